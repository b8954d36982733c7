/*
 * Shows Lists entries as topic chips, with ListAdapter handing diffing to
 * DiffUtillSubTopicCurrentAffair, the same diff class the subject adapter uses. Each bind styles a
 * chip as selected or unselected from the item's select status. It also sets a click handler that
 * hands the item and its current adapter position to the MenuTopicClickListener given at
 * construction.
 */
package com.myapp.android.currentAffair.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.ListAdapter;
import androidx.recyclerview.widget.RecyclerView;

import app.util.ViewUtilKt;
import com.myapp.android.R;
import com.myapp.android.currentAffair.diffUtil.DiffUtillSubTopicCurrentAffair;
import com.myapp.android.model.courses.Lists;

import app.databinding.CourseCategoryBinding;
import app.theme.callbacks.MenuTopicClickListener;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class TopicCurrentAffairAdapter extends ListAdapter<Lists, TopicCurrentAffairAdapter.CategoryHolder> {
    private final Context context;
     private final MenuTopicClickListener  topicItem;
    public TopicCurrentAffairAdapter(Context  context, MenuTopicClickListener  topicItem){
        super( new DiffUtillSubTopicCurrentAffair() );
        this.context=context;
        this.topicItem=topicItem;
    }

    public final Context getContext() {
        return this.context;
    }

    public final MenuTopicClickListener getTopicItem() {
        return this.topicItem;
    }

    public void onBindViewHolder(
            CategoryHolder categoryHolder,
            int  i
    ){
        // Unlike the subject adapter, this looks up the item by the position argument directly.
        Lists item = getItem(i);
        categoryHolder.setData(item);
    }

    public CategoryHolder onCreateViewHolder(
        ViewGroup viewGroup,
        int  i
    ){
        CourseCategoryBinding binding  = CourseCategoryBinding.inflate( LayoutInflater.from(viewGroup.getContext()), viewGroup, false );

        return new CategoryHolder(binding);
    }

    public final class CategoryHolder extends RecyclerView.ViewHolder {
        /**
         * Not final, because setBinding can replace it. setData always writes to whichever binding
         * is current, which need not be the one whose root was given to the ViewHolder.
         */
        private CourseCategoryBinding binding;


        public CategoryHolder(CourseCategoryBinding binding) {
            super(binding.getRoot());
            this.binding=binding;
        }

        public final CourseCategoryBinding getBinding() {
            return this.binding;
        }

        public final void setBinding(CourseCategoryBinding binding) {
            this.binding = binding;
        }

        public final void setData(Lists item){
            String title=item.getTitle();
            binding.category.setText(title);
            // Both branches set the text color and the background, so a recycled chip never keeps
            // the style of its previous item.
            if(item.isSelectStatus()) {
                binding.category.setTextColor(TopicCurrentAffairAdapter.this.getContext().getResources().getColor(R.color.app_text_color));
                binding.parentLl.setBackground(TopicCurrentAffairAdapter.this.getContext().getResources().getDrawable(R.drawable.bg_course_category_selected));
            }else {
                binding.category.setTextColor(TopicCurrentAffairAdapter.this.getContext().getResources().getColor(R.color.gray_7F7F8A));
                binding.parentLl.setBackground(TopicCurrentAffairAdapter.this.getContext().getResources().getDrawable(R.drawable.bg_course_category));
            }

            RelativeLayout relativeLayout = binding.parentLl;
            ViewUtilKt.singleClick(relativeLayout, (long)500, new Function1<View, Unit>(){
                @Override
                public Unit invoke(View view) {
                    // The position is read when the click happens, so it reflects any moves since
                    // this bind.
                    getTopicItem().onMenuTopicClick(item,  getAbsoluteAdapterPosition() );
                    return Unit.INSTANCE;
                }
            });

        }
    }
}
