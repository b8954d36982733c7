/*
 * Shows FAQ entries whose answer area expands and collapses. onCreateViewHolder inflates
 * item_course_faq with the stored context and builds a TwoTextBinding by hand. onBindViewHolder
 * writes the question and description from the FaqData at the position. It shows or hides
 * binding.container from getExpanded(), and hands question taps to ViewUtilKt.singleClick with a
 * 500 ms interval and a FaqItemClickHandler bound to this adapter and holder. FaqDiffCallback
 * decides which rows are rebound after a new list is submitted.
 */
package app.course.adapter;

import kotlin.jvm.internal.Intrinsics;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.ListAdapter;
import androidx.recyclerview.widget.RecyclerView;

import app.util.ViewUtilKt;
import com.myapp.android.R;
import com.myapp.android.model.faqs.FaqData;

import app.courses.ui.callbacks.FaqListener;
import app.ui.diff.FaqDiffCallback;
import app.databinding.TwoTextBinding;

public final class FaqAdapter extends ListAdapter {
    /**
     * Used for inflation instead of the parent's context.
     */
    public final Context context;

    /**
     * Kept for the click handler, which receives this adapter.
     */
    public final FaqListener faqClickListener;

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        FaqViewHolder holder = (FaqViewHolder) viewHolder;
        Intrinsics.checkNotNullParameter(holder, "holder");
        TwoTextBinding binding = holder.binding;
        Object item = this.getItem(position);
        FaqData data = (FaqData)item;
        // The question goes into subtitleText and the description into titleText.
        binding.subtitleText.setText(data.getQuestion());
        binding.titleText.setText(data.getDescription());
        boolean isSelected = data.getExpanded();
        // Both branches are needed so a recycled holder does not keep the previous row's expanded
        // state.
        if(isSelected){
            binding.container.setVisibility(View.VISIBLE);
        }
        else{
            binding.container.setVisibility(View.GONE);
        }

        TextView question = binding.subtitleText;
        Intrinsics.checkNotNullExpressionValue(question, "this.question");
        // The handler captures the holder, not the item; the item to act on is resolved when the
        // click happens.
        ViewUtilKt.singleClick(question, 500L, new FaqItemClickHandler(this, holder));
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        Intrinsics.checkNotNullParameter(parent, "parent");
        // id always holds the last id looked up, so the exception below names the first missing
        // view. Example: if question is absent, the message names R.id.question.
        View view = LayoutInflater.from(context).inflate(R.layout.item_course_faq, parent, false);
        int id = R.id.description;
        TextView description = view.findViewById(id);
        if (description != null) {
            // The root must be a LinearLayout, or this cast throws ClassCastException.
            LinearLayout root = (LinearLayout)view;
            id = R.id.question;
            TextView question = view.findViewById(id);
            if (question != null) {
                id = R.id.subItemCover;
                RelativeLayout subItemCover = view.findViewById(id);
                if (subItemCover != null) {
                    id = R.id.ttlCover;
                    RelativeLayout ttlCover = view.findViewById(id);
                    if (ttlCover != null) {
                        // The root LinearLayout is passed in two argument positions of the binding
                        // constructor.
                        TwoTextBinding binding = new TwoTextBinding(root, description, root, question, subItemCover, ttlCover);
                        Intrinsics.checkNotNullExpressionValue(binding, "inflate(LayoutInflater.f\u2026(context), parent, false)");
                        return new FaqAdapter.FaqViewHolder(binding);
                    }
                }
            }
        }

        String message = "Missing required view with ID: ".concat(view.getResources().getResourceName(id));
        // Inflation fails with NullPointerException; nothing is returned.
        throw new NullPointerException(message);
    }

    public final class FaqViewHolder extends RecyclerView.ViewHolder {
        public final TwoTextBinding binding;

        public FaqViewHolder(TwoTextBinding binding) {
            super(binding.root);
            Intrinsics.checkNotNullParameter(binding, "binding");
            this.binding = binding;
        }
    }

    public FaqAdapter(Context context, FaqListener onFaqClick) {
        super(new FaqDiffCallback());
        Intrinsics.checkNotNullParameter(context, "context");
        Intrinsics.checkNotNullParameter(onFaqClick, "onFaqClick");
        this.context = context;
        this.faqClickListener = onFaqClick;
    }
}
