/*
 * Shows AddressData rows through ListAdapter, which diffs each submitted list against the previous
 * one with Diff, so only added, moved or changed rows are bound again. A bound row only reports
 * taps to the AddressSelection listener, with a type string and the row's current position. The
 * listener decides what a selection, an edit or a delete does, and it submits a new list for the
 * change to show.
 */
package com.myapp.android.address.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import com.myapp.android.R
import com.myapp.android.address.AddressData
import com.myapp.android.address.interfaces.AddressSelection

/** The address sheet's rows: tapping a row selects it, its buttons edit or delete it. */
class AddressAdapter(private val listener: AddressSelection) :
    ListAdapter<AddressData, AddressAdapter.Holder>(Diff) {

    /**
     * Looks up the row's views once per inflated item, so binding only sets their values.
     */
    class Holder(view: View) : RecyclerView.ViewHolder(view) {
        val name: TextView = view.findViewById(R.id.address_name)
        val text: TextView = view.findViewById(R.id.address_text)
        val edit: View = view.findViewById(R.id.address_edit)
        val delete: View = view.findViewById(R.id.address_delete)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
        Holder(LayoutInflater.from(parent.context).inflate(R.layout.address_item, parent, false))

    override fun onBindViewHolder(holder: Holder, position: Int) {
        val item = getItem(position)
        val a = item.address
        holder.name.text = a.name
        // Drops null or empty parts before joining. For example, with no second line this gives
        // "Line one, City, State, Pincode, Phone" with no empty gap.
        holder.text.text = listOf(a.addressOne, a.addressTwo, a.city, a.state, a.pincode, a.phone)
            .filter { !it.isNullOrEmpty() }.joinToString(", ")
        // A recycled row keeps the last row's look, so both the selected flag and the background
        // are set on every bind, for both choices.
        holder.itemView.isSelected = item.selected
        holder.itemView.setBackgroundResource(if (item.selected) R.drawable.address_selected_bg else R.drawable.address_card_bg)
        // The position is read when the tap happens, not captured at bind, so it follows later
        // moves; a row already removed reports RecyclerView.NO_POSITION (-1).
        holder.itemView.setOnClickListener { listener.addressSelect(item, "Selection", holder.bindingAdapterPosition) }
        holder.edit.setOnClickListener { listener.addressSelect(item, "Edit", holder.bindingAdapterPosition) }
        holder.delete.setOnClickListener { listener.addressSelect(item, "Delete", holder.bindingAdapterPosition) }
    }

    private object Diff : DiffUtil.ItemCallback<AddressData>() {
        /**
         * Rows count as the same item when their ids match, so an edited address keeps its row.
         */
        override fun areItemsTheSame(a: AddressData, b: AddressData) = a.id == b.id
        /**
         * Data class equality compares id, address and selected. Address declares no equals, so
         * two Address objects compare by reference.
         */
        override fun areContentsTheSame(a: AddressData, b: AddressData) = a == b
    }
}
