/*
 * Shows reward transactions in a RecyclerView through ListAdapter, which diffs each submitted list
 * with Diff so that only changed rows are rebound. Each row shows the title, the creation time as
 * a date and the signed coin count.
 */
package com.myapp.android.wallet.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import app.util.AppUtils
import com.myapp.android.R
import com.myapp.android.wallet.model.WalletTransaction

/** The wallet's reward transactions: what earned or spent the coins, when, and how many. */
class WalletTransactionAdapter(val activity: FragmentActivity) :
    ListAdapter<WalletTransaction, WalletTransactionAdapter.ViewHolder>(Diff) {

    class ViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        val title: TextView = view.findViewById(R.id.transaction_title)
        val date: TextView = view.findViewById(R.id.transaction_date)
        val coins: TextView = view.findViewById(R.id.transaction_coins)
    }

    object Diff : DiffUtil.ItemCallback<WalletTransaction>() {
        /**
         * Rows match by id. Since WalletTransaction is a data class, the content check compares
         * all four fields.
         */
        override fun areItemsTheSame(oldItem: WalletTransaction, newItem: WalletTransaction) = oldItem.id == newItem.id
        override fun areContentsTheSame(oldItem: WalletTransaction, newItem: WalletTransaction) = oldItem == newItem
    }

    /**
     * The row is inflated with the activity's inflater against parent without attaching it, as
     * RecyclerView adds the row itself.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
        ViewHolder(LayoutInflater.from(activity).inflate(R.layout.wallet_transaction_item, parent, false))

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val item = getItem(position)
        holder.title.text = item.title
        // creation_time is in seconds and is multiplied by 1000 for formatDate; a missing or
        // non-numeric value leaves the date blank.
        holder.date.text = item.creation_time?.toLongOrNull()?.let { AppUtils.formatDate(it * 1000L, "dd MMM, yyyy") } ?: ""
        val coins = item.coins?.toLongOrNull() ?: 0L
        // A positive count gets a plus sign: "25" shows "+25 coins" and "-10" shows "-10 coins". A
        // missing or unparseable value shows "0 coins".
        holder.coins.text = (if (coins > 0) "+$coins" else "$coins") + " coins"
    }
}
