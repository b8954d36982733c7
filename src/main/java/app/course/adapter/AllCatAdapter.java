/*
 * Renders category rows in a RecyclerView and highlights the selected one. ListAdapter uses
 * MasterAllCatDiffCallback to work out which rows changed when a new list is submitted.
 * onCreateViewHolder inflates one CourseCategoryBinding per row. onBindViewHolder fills that
 * binding from the MasteAllCatTable at the position and attaches a fresh AllCategoryClickListener.
 * The highlight comes only from item.isSelectStatus(), so a row's style changes only when that row
 * is bound again with updated data.
 */
package app.course.adapter;

import kotlin.jvm.internal.Intrinsics;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.ListAdapter;
import androidx.recyclerview.widget.RecyclerView;

import com.myapp.android.R;
import com.myapp.android.table.MasteAllCatTable;

import app.courses.ui.callbacks.AllCatTableListener;
import app.ui.diff.MasterAllCatDiffCallback;
import app.databinding.CourseCategoryBinding;

public final class AllCatAdapter extends ListAdapter {
    /**
     * Used on every bind to resolve text colors and background drawables.
     */
    public final Context context;
    public AllCatTableListener listener;

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        Intrinsics.checkNotNullParameter(parent, "parent");
        // Passing the parent with attachToParent false applies the parent's layout params, and
        // RecyclerView still adds the view itself.
        CourseCategoryBinding binding = CourseCategoryBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false);
        return new AllCatViewHolder(binding);


    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        AllCatViewHolder holder = (AllCatViewHolder) viewHolder;
        Intrinsics.checkNotNullParameter(holder, "holder");
        // The adapter is a raw ListAdapter, so getItem returns Object and the row is cast to
        // MasteAllCatTable below.
        Object object = this.getItem(position);
        Intrinsics.checkNotNullExpressionValue(object, "getItem(position)");
        MasteAllCatTable item = (MasteAllCatTable) object;
        Intrinsics.checkNotNullParameter(item, "item");
        CourseCategoryBinding binding = holder.binding;
        binding.category.setText(item.getName());
        // Both branches set the text color and the background, so a recycled holder never keeps
        // the previous row's selected look.
        if (item.isSelectStatus()) {
            binding.category.setTextColor(this.context.getResources().getColor(R.color.app_text_color));
            RelativeLayout selectedContainer = binding.container;
            selectedContainer.setBackground(this.context.getResources().getDrawable(R.drawable.bg_course_category_selected));
        } else {
            binding.category.setTextColor(this.context.getResources().getColor(R.color.gray_7F7F8A));
            RelativeLayout container = binding.container;
            container.setBackground(this.context.getResources().getDrawable(R.drawable.bg_course_category));
        }

        RelativeLayout clickTarget = binding.container;
        // A new listener is built on every bind, capturing this adapter, the holder and this row's
        // item, so a click always refers to the data currently shown.
        clickTarget.setOnClickListener(new AllCategoryClickListener(this, holder, item));
    }


    public final class AllCatViewHolder extends RecyclerView.ViewHolder {
        public CourseCategoryBinding binding;


        public AllCatViewHolder(CourseCategoryBinding binding) {
            super(binding.root);
            Intrinsics.checkNotNullParameter(binding, "binding");
            this.binding = binding;
        }
    }

    public AllCatAdapter(Context context) {
        // The diff callback must be given to super before anything else; it decides which rows are
        // rebound after submitList.
        super(new MasterAllCatDiffCallback());
        Intrinsics.checkNotNullParameter(context, "context");
        this.context = context;
    }
}
