/*
 * RecyclerView ListAdapter that shows one numbered button for each question in a section. Each
 * button is colored by whether its question is active and, when it is not, by its answer code.
 * Every bind also attaches a QuestionNavigationClick carrying this adapter, the question and its
 * position, through ViewUtilKt.singleClick with the value 500. Lists are diffed with
 * QuestionDiffCallback, and TestSectionAdapter creates one of these adapters per section.
 */
package app.solution.adapter;

import kotlin.jvm.internal.Intrinsics;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import app.util.ViewUtilKt;
import com.myapp.android.R;
import com.myapp.android.testSerise.model.Question;

import androidx.recyclerview.widget.ListAdapter;

import app.databinding.QuestionItemBinding;
import app.testseries.diff.QuestionDiffCallback;

public final class QuestionItemAdapter extends ListAdapter {
    public final Context context;
    /**
     * The section position TestSectionAdapter passes in when it binds the row that holds this
     * grid.
     */
    public final int sectionIndex;

    public QuestionItemAdapter(Context context2, int i) {
        super(new QuestionDiffCallback());
        Intrinsics.checkNotNullParameter(context2, "context");
        this.context = context2;
        this.sectionIndex = i;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        QuestionViewHolder questionViewHolder = (QuestionViewHolder) holder;
        Intrinsics.checkNotNullParameter(questionViewHolder, "holder");
        Question question = (Question) getItem(questionViewHolder.getAbsoluteAdapterPosition());
        int absoluteAdapterPosition = questionViewHolder.getAbsoluteAdapterPosition();
        // Labels are 1-based. For example, absolute position 0 shows "1" and position 9 shows
        // "10".
        questionViewHolder.binding.textView.setText(String.valueOf(absoluteAdapterPosition + 1));
        // For a null item only the number and the click are set, so the colors from the holder's
        // previous binding stay as they were.
        if (question != null) {
            // The active question ignores its answer code and always gets the circle9 background
            // with white text.
            if (question.isActiveStatus()) {
                questionViewHolder.binding.itemView.setBackground(androidx.core.content.ContextCompat.getDrawable(QuestionItemAdapter.this.context, R.drawable.circle9));
                questionViewHolder.binding.textView.setTextColor(androidx.core.content.ContextCompat.getColor(QuestionItemAdapter.this.context, R.color.white));
            } else {
                // These unanswered defaults are applied first so a recycled holder loses its
                // earlier colors. The switch below replaces them only for a recognized code.
                questionViewHolder.binding.textView.setTextColor(androidx.core.content.ContextCompat.getColor(QuestionItemAdapter.this.context, R.color.blackApp));
                questionViewHolder.binding.itemView.setBackground(androidx.core.content.ContextCompat.getDrawable(QuestionItemAdapter.this.context, R.drawable.circle_bg));
                String myAppAnswer = question.getMyAppAnswer();
                if (myAppAnswer != null) {
                    // As with the dots, "" and "0" look the same, and "2" and "4" share one
                    // drawable; an unknown code keeps the unanswered background set above.
                    switch (myAppAnswer.hashCode()) {
                        // The switch uses String.hashCode, which is 0 for "" and the character
                        // code for a one-character string: '0' is 48 and '4' is 52. Each case then
                        // checks equals, because other strings can share the same hash.
                        case 0:
                            // A different string with hash 0 breaks out here, keeping the
                            // defaults.
                            if (!myAppAnswer.equals("")) {
                                break;
                            } else {
                                questionViewHolder.binding.itemView.setBackground(androidx.core.content.ContextCompat.getDrawable(QuestionItemAdapter.this.context, R.drawable.circle_bg));
                                break;
                            }
                        case 48:
                            if (!myAppAnswer.equals("0")) {
                                break;
                            } else {
                                questionViewHolder.binding.itemView.setBackground(androidx.core.content.ContextCompat.getDrawable(QuestionItemAdapter.this.context, R.drawable.circle_bg));
                                break;
                            }
                        case 49:
                            if (!myAppAnswer.equals("1")) {
                                break;
                            } else {
                                // Codes "1" to "4" all switch the text to white, unlike the
                                // blackApp text used for unanswered buttons. Code "1" alone uses
                                // circle2.
                                questionViewHolder.binding.itemView.setBackground(androidx.core.content.ContextCompat.getDrawable(QuestionItemAdapter.this.context, R.drawable.circle2));
                                questionViewHolder.binding.textView.setTextColor(androidx.core.content.ContextCompat.getColor(QuestionItemAdapter.this.context, R.color.white));
                                break;
                            }
                        case 50:
                            if (!myAppAnswer.equals("2")) {
                                break;
                            } else {
                                questionViewHolder.binding.itemView.setBackground(androidx.core.content.ContextCompat.getDrawable(QuestionItemAdapter.this.context, R.drawable.circle));
                                questionViewHolder.binding.textView.setTextColor(androidx.core.content.ContextCompat.getColor(QuestionItemAdapter.this.context, R.color.white));
                                break;
                            }
                        case 51:
                            if (!myAppAnswer.equals("3")) {
                                break;
                            } else {
                                // Code "3" alone is drawn with circle_black.
                                questionViewHolder.binding.itemView.setBackground(androidx.core.content.ContextCompat.getDrawable(QuestionItemAdapter.this.context, R.drawable.circle_black));
                                questionViewHolder.binding.textView.setTextColor(androidx.core.content.ContextCompat.getColor(QuestionItemAdapter.this.context, R.color.white));
                                break;
                            }
                        case 52:
                            if (!myAppAnswer.equals("4")) {
                                break;
                            } else {
                                questionViewHolder.binding.itemView.setBackground(androidx.core.content.ContextCompat.getDrawable(QuestionItemAdapter.this.context, R.drawable.circle));
                                questionViewHolder.binding.textView.setTextColor(androidx.core.content.ContextCompat.getColor(QuestionItemAdapter.this.context, R.color.white));
                                break;
                            }
                    }
                }
            }
        }
        // The click is wired again on every bind, so it carries this bind's question, which may be
        // null, and the position captured at bind time.
        ViewUtilKt.singleClick(questionViewHolder.binding.container, 500, new QuestionNavigationClick(QuestionItemAdapter.this, question, absoluteAdapterPosition));
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        Intrinsics.checkNotNullParameter(parent, "parent");
        // attachToRoot is false because RecyclerView adds the row to its parent itself. Attaching
        // it here as well would give the view two parents.
        QuestionItemBinding inflate = QuestionItemBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false);
        Intrinsics.checkNotNullExpressionValue(inflate, "inflate(\n               …      false\n            )");
        return new QuestionViewHolder(inflate);
    }

    /**
     * Keeps the row binding. rootLayout becomes the holder's itemView, and the bind code works
     * through the binding's textView, itemView and container.
     */
    public final class QuestionViewHolder extends RecyclerView.ViewHolder {
        public final QuestionItemBinding binding;

        public QuestionViewHolder(QuestionItemBinding binding2) {
            super(binding2.rootLayout);
            Intrinsics.checkNotNullParameter(binding2, "bindind");
            this.binding = binding2;
        }
    }
}
