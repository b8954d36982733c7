/*
 * RecyclerView ListAdapter that draws one dot per question, diffed with QuestionDiffCallback. Each
 * dot is colored from the question's active flag and answer code by the same rules
 * QuestionItemAdapter uses for its numbered buttons, but it has no label, no text color and no
 * click. Binding changes only the background of the binding's second view.
 */
package app.solution.adapter;

import kotlin.jvm.internal.Intrinsics;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.myapp.android.R;
import com.myapp.android.testSerise.model.Question;

import androidx.recyclerview.widget.ListAdapter;

import app.databinding.DividerPairBinding;
import app.testseries.diff.QuestionDiffCallback;

import java.util.Objects;

public final class TestDotAdapter extends ListAdapter {
    public final Context context;

    public TestDotAdapter(Context context) {
        super(new QuestionDiffCallback());
        Intrinsics.checkNotNullParameter(context, "context");
        this.context = context;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        DotViewHolder dotViewHolder = (DotViewHolder) holder;
        Intrinsics.checkNotNullParameter(dotViewHolder, "holder");
        // The item is read at the holder's absolute adapter position. A null item returns without
        // changes, so the dot keeps whatever background it had before.
        Question question = (Question) getItem(dotViewHolder.getAbsoluteAdapterPosition());
        if (question != null) {
            // The active question gets circle9 whatever its answer code is.
            if (question.isActiveStatus()) {
                dotViewHolder.binding.second.setBackground(androidx.core.content.ContextCompat.getDrawable(TestDotAdapter.this.context, R.drawable.circle9));
            } else {
                // The unanswered background is set first, so a recycled dot loses its old color
                // unless a recognized code below replaces it.
                dotViewHolder.binding.second.setBackground(androidx.core.content.ContextCompat.getDrawable(TestDotAdapter.this.context, R.drawable.circle_bg));
                String myAppAnswer = question.getMyAppAnswer();
                if (myAppAnswer != null) {
                    // The hash chooses the case and equals confirms it. "" hashes to 0, and "0" to
                    // "4" hash to their character codes 48 to 52. For example, "3" reaches case 51
                    // and gets circle_black.
                    switch (myAppAnswer.hashCode()) {
                        case 0:
                            // Every case returns because nothing follows the switch. A string with
                            // the same hash that fails equals also returns with the unanswered
                            // background.
                            if (!myAppAnswer.equals("")) {
                                return;
                            }
                            dotViewHolder.binding.second.setBackground(androidx.core.content.ContextCompat.getDrawable(TestDotAdapter.this.context, R.drawable.circle_bg));
                            return;
                        case 48:
                            if (!myAppAnswer.equals("0")) {
                                return;
                            }
                            dotViewHolder.binding.second.setBackground(androidx.core.content.ContextCompat.getDrawable(TestDotAdapter.this.context, R.drawable.circle_bg));
                            return;
                        case 49:
                            if (!myAppAnswer.equals("1")) {
                                return;
                            }
                            // Only "1" uses circle2. Codes "2" and "4" both use circle, so their
                            // dots look identical.
                            dotViewHolder.binding.second.setBackground(androidx.core.content.ContextCompat.getDrawable(TestDotAdapter.this.context, R.drawable.circle2));
                            return;
                        case 50:
                            if (!myAppAnswer.equals("2")) {
                                return;
                            }
                            dotViewHolder.binding.second.setBackground(androidx.core.content.ContextCompat.getDrawable(TestDotAdapter.this.context, R.drawable.circle));
                            return;
                        case 51:
                            if (!myAppAnswer.equals("3")) {
                                return;
                            }
                            dotViewHolder.binding.second.setBackground(androidx.core.content.ContextCompat.getDrawable(TestDotAdapter.this.context, R.drawable.circle_black));
                            return;
                        case 52:
                            if (!myAppAnswer.equals("4")) {
                                return;
                            }
                            dotViewHolder.binding.second.setBackground(androidx.core.content.ContextCompat.getDrawable(TestDotAdapter.this.context, R.drawable.circle));
                            return;
                        // For unknown codes, or a null answer, the unanswered background set above
                        // is kept.
                        default:
                            return;
                    }
                }
            }
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        Intrinsics.checkNotNullParameter(parent, "parent");
        // The inflated root of test_serise_dot_layout is passed as both constructor arguments of
        // DividerPairBinding.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.test_serise_dot_layout, parent, false);
        // requireNonNull throws NullPointerException with the message rootView if the view is
        // null.
        Objects.requireNonNull(view, "rootView");
        DividerPairBinding inflate = new DividerPairBinding(view, view);
        Intrinsics.checkNotNullExpressionValue(inflate, "inflate(LayoutInflater.f\u2026.context), parent, false)");
        return new DotViewHolder(inflate);
    }

    /**
     * Keeps the dot binding. binding.first becomes the holder's itemView, and bind colors
     * binding.second.
     */
    public final class DotViewHolder extends RecyclerView.ViewHolder {
        public final DividerPairBinding binding;

        public DotViewHolder(DividerPairBinding binding2) {
            super(binding2.first);
            Intrinsics.checkNotNullParameter(binding2, "bindind");
            this.binding = binding2;
        }
    }
}
