/*
 * Shows Lists entries as subject rows, with ListAdapter handing diffing to
 * DiffUtillSubTopicCurrentAffair. Each row shows the item's title and a selection marker that is
 * visible only when the item's select status is set. A click passes the item and its current
 * adapter position to the CourseMenuListener given at construction. Nothing here changes select
 * status; the adapter only reflects it from the submitted list.
 */
package com.myapp.android.currentAffair.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.ListAdapter;
import androidx.recyclerview.widget.RecyclerView;

import app.util.ViewUtilKt;
import com.myapp.android.currentAffair.diffUtil.DiffUtillSubTopicCurrentAffair;
import com.myapp.android.model.courses.Lists;

import app.databinding.MainCategoryItemBinding;
import app.theme.callbacks.CourseMenuListener;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class SubjectCurrentAffairAdapter extends ListAdapter<Lists, SubjectCurrentAffairAdapter.ViewHolder> {
    private final Context context;
    /**
     * Receives every row click through menuItemListner.
     */
    private final CourseMenuListener subjectItem;
    
    public SubjectCurrentAffairAdapter(Context context, CourseMenuListener subjectItem){
        super(new DiffUtillSubTopicCurrentAffair());
        this.context=context;
        this.subjectItem=subjectItem;
    }

    public final CourseMenuListener getSubjectItem() {
        return this.subjectItem;
    }

    public final Context getContext() {
        return this.context;
    }


    @SuppressLint("SetTextI18n")
    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        MainCategoryItemBinding binding  = holder.getBinding();
        // The item is looked up by the holder's absolute position rather than by the position
        // argument.
        final Lists item = getItem(holder.getAbsoluteAdapterPosition());
        binding.category.setText(item.getTitle());
        View     view   = binding.selectView;
        // GONE rather than INVISIBLE, so unselected rows take no space for the marker.
        view.setVisibility(item.isSelectStatus() ?
                View.VISIBLE :
                View.GONE);
        RelativeLayout relativeLayout = binding.parentLl;
        // The handler is replaced on every bind. The position is read when the click happens, so
        // it is the row's position at click time, not at bind time.
        ViewUtilKt.singleClick(relativeLayout,  (long) 500 , new Function1<View, Unit>(){
                    @Override
                    public Unit invoke(View view) {
                        getSubjectItem().menuItemListner(item, holder.getAbsoluteAdapterPosition());
                        return Unit.INSTANCE;
                    }
        });
    }
    
    @Override
    public SubjectCurrentAffairAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        MainCategoryItemBinding binding = MainCategoryItemBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false);
        return new ViewHolder( binding);
    }
    
    public final class ViewHolder extends RecyclerView.ViewHolder {
        private final MainCategoryItemBinding binding;
        public ViewHolder(MainCategoryItemBinding binding) {
            super(binding.getRoot());
            this.binding=binding;
        }

        public final MainCategoryItemBinding getBinding() {
            return this.binding;
        }
    }
}
