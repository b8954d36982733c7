/*
 * Relays a tap on a master-category row to the CategoryAdapter's listener with the bound MasterCat
 * and the row's current absolute position. Unlike the all-category, course and teacher row
 * listeners, a missing listener is treated as an error rather than ignored.
 */
package app.course.adapter;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import app.courses.ui.callbacks.MasterCategoryListener;
import com.myapp.android.table.MasterCat;

import kotlin.jvm.internal.Intrinsics;

public final class MasterCategoryClickListener implements View.OnClickListener {
    public final CategoryAdapter adapter;
    public final MasterCat category;
    public final CategoryAdapter.CategoryViewHolder holder;

    public MasterCategoryClickListener(CategoryAdapter categoryAdapter, MasterCat masterCat, CategoryAdapter.CategoryViewHolder categoryViewHolder) {
        this.adapter = categoryAdapter;
        this.category = masterCat;
        this.holder = categoryViewHolder;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        CategoryAdapter categoryAdapter = this.adapter;
        MasterCat masterCat = this.category;
        RecyclerView.ViewHolder viewHolder = this.holder;
        Intrinsics.checkNotNullParameter(categoryAdapter, "this$0");
        Intrinsics.checkNotNullParameter(viewHolder, "$holder");
        MasterCategoryListener masterCategoryListener = categoryAdapter.listener;
        // The listener must be set on the adapter before any row can be tapped; if it is null, an
        // UninitializedPropertyAccessException naming clickOnMasterCategory is thrown.
        if (masterCategoryListener == null) {
            Intrinsics.throwUninitializedPropertyAccessException("clickOnMasterCategory");
            // Never reached, since the call above always throws; it only tells the compiler the
            // branch ends.
            throw null;
        }
        Intrinsics.checkNotNullExpressionValue(masterCat, "data");
        // The absolute position is read at click time, so it stays correct after items move; a
        // row being removed or not yet laid out has none, and its tap is ignored.
        if (viewHolder.getAbsoluteAdapterPosition() == RecyclerView.NO_POSITION) return;
        masterCategoryListener.OnMasterCategory(masterCat, viewHolder.getAbsoluteAdapterPosition());
    }
}
