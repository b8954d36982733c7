/*
 * Diffs QuestionOption lists for DiffUtil, keyed by option_id, with only the isDefault flag
 * deciding whether a matched row changed. When the flag has changed, getChangePayload returns a
 * payload so the row can be rebound partially.
 */
package app.testseries.diff;

import app.quiz.model.QuestionOption;

import androidx.recyclerview.widget.DiffUtil;

import kotlin.jvm.internal.Intrinsics;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class ChoiceDiffCallback extends DiffUtil.ItemCallback<QuestionOption> {


    @Override
    public boolean areItemsTheSame(@NotNull QuestionOption questionOption,
                     @NotNull QuestionOption questionOption2) {
        Intrinsics.checkNotNullParameter(questionOption, "oldItem");
        Intrinsics.checkNotNullParameter(questionOption2, "newItem");
        return Intrinsics.areEqual(questionOption.option_id, questionOption2.option_id);
    }

    @Override
    public boolean areContentsTheSame(@NotNull QuestionOption questionOption,
                     @NotNull QuestionOption questionOption2) {
        Intrinsics.checkNotNullParameter(questionOption, "oldItem");
        Intrinsics.checkNotNullParameter(questionOption2, "newItem");
        // Other fields that change under the same option_id go unnoticed; only a flip of isDefault
        // triggers a rebind.
        return questionOption.isDefault == questionOption2.isDefault;

    }

    @Nullable
    @Override
    public Object getChangePayload(@NotNull QuestionOption questionOption,
                      @NotNull QuestionOption questionOption2) {
        Intrinsics.checkNotNullParameter(questionOption, "oldItem");
        Intrinsics.checkNotNullParameter(questionOption2, "newItem");
        // Null means no partial payload; a Boolean true reaches onBindViewHolder's payload list to
        // say isDefault flipped.
        if ((questionOption.isDefault == questionOption2.isDefault)) {
            return null;
        }
        return true;
    }

}
