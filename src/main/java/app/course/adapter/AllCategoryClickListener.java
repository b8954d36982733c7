/*
 * Forwards a tap on one all-category row to the listener held by its AllCatAdapter, passing the
 * row's current position and the table item bound when this listener was built. The adapter, view
 * holder and item are captured once per bind; only the position is looked up at click time.
 */
package app.course.adapter;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import app.courses.ui.callbacks.AllCatTableListener;
import com.myapp.android.table.MasteAllCatTable;

import kotlin.jvm.internal.Intrinsics;

public final class AllCategoryClickListener implements View.OnClickListener {
    public final AllCatAdapter adapter;
    public final AllCatAdapter.AllCatViewHolder holder;
    public final MasteAllCatTable item;

    public AllCategoryClickListener(AllCatAdapter allCatAdapter, AllCatAdapter.AllCatViewHolder allCatViewHolder, MasteAllCatTable masteAllCatTable) {
        this.adapter = allCatAdapter;
        this.holder = allCatViewHolder;
        this.item = masteAllCatTable;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        AllCatAdapter allCatAdapter = this.adapter;
        RecyclerView.ViewHolder viewHolder = this.holder;
        MasteAllCatTable masteAllCatTable = this.item;
        Intrinsics.checkNotNullParameter(allCatAdapter, "this$0");
        Intrinsics.checkNotNullParameter(viewHolder, "this$1");
        Intrinsics.checkNotNullParameter(masteAllCatTable, "$item");
        // The listener is read from the adapter on every click, so one set or replaced after
        // binding still receives taps.
        AllCatTableListener allCatTableListener = allCatAdapter.listener;
        // With no listener set, or on a row being removed or not yet laid out, the click does
        // nothing.
        if (allCatTableListener != null && viewHolder.getAbsoluteAdapterPosition() != RecyclerView.NO_POSITION) {
            allCatTableListener.onAllCatTableChanged(viewHolder.getAbsoluteAdapterPosition(), masteAllCatTable);
        }
    }
}
