/*
 * Shows master categories as rows with a text label and a selection marker view.
 * onCreateViewHolder inflates a MainCategoryItemBinding. onBindViewHolder reads the MasterCat for
 * the holder's position, shows or hides selectView from isSelectStatus(), and attaches a
 * MasterCategoryClickListener built from this adapter, the item and the holder.
 * MasterCatDiffCallback decides which rows change when a list is submitted.
 */
package app.course.adapter;

import kotlin.jvm.internal.Intrinsics;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.ListAdapter;
import androidx.recyclerview.widget.RecyclerView;

import com.myapp.android.table.MasterCat;

import app.courses.ui.callbacks.MasterCategoryListener;
import app.ui.diff.MasterCatDiffCallback;
import app.databinding.MainCategoryItemBinding;

public final class CategoryAdapter extends ListAdapter {
    public MasterCategoryListener listener;

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int i) {
        CategoryViewHolder holder = (CategoryViewHolder) viewHolder;
        Intrinsics.checkNotNullParameter(holder, "holder");
        MainCategoryItemBinding binding = holder.binding;
        // The item is looked up by the holder's absolute adapter position; the bind parameter i is
        // not used.
        int position = holder.getAbsoluteAdapterPosition();
        Object object = this.getItem(position);
        MasterCat item = (MasterCat) object;
        binding.category.setText(item.getCat());
        View selectView = binding.selectView;
        Intrinsics.checkNotNullExpressionValue(selectView, "selectView");

        boolean isSelected = item.isSelectStatus();
        // Visibility is set in both directions because holders are recycled; a GONE marker takes
        // no layout space at all.
        selectView.setVisibility(isSelected ? View.VISIBLE : View.GONE);
        // The listener is rebuilt per bind, so it carries the item shown at that moment.
        binding.container.setOnClickListener(new MasterCategoryClickListener(this, item, holder));
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int i) {
        CategoryAdapter.CategoryViewHolder holder;
        Intrinsics.checkNotNullParameter(parent, "parent");
        MainCategoryItemBinding binding = MainCategoryItemBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false);
        // The message only labels the failed check; it reproduces the text of the inflate call.
        Intrinsics.checkNotNullExpressionValue(binding, "inflate(LayoutInflater.f\u2026.context), parent, false)");
        holder = new CategoryAdapter.CategoryViewHolder(binding);
        return holder;
    }


    public final class CategoryViewHolder extends RecyclerView.ViewHolder {
        public final MainCategoryItemBinding binding;

        public CategoryViewHolder(MainCategoryItemBinding binding) {
            super(binding.root);
            Intrinsics.checkNotNullParameter(binding, "binding");
            this.binding = binding;
        }
    }

    public CategoryAdapter(Context context) {
        // Only the diff callback is kept; the context is checked for null and then dropped.
        super(new MasterCatDiffCallback());
        Intrinsics.checkNotNullParameter(context, "context");
    }
}
