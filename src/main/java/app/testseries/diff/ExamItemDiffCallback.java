/*
 * Lets DiffUtil match AnswerResponse entries by optionTxt, and treats a matched entry as unchanged
 * only when the whole objects compare equal through Intrinsics.areEqual, which checks for null and
 * then calls equals.
 */
package app.testseries.diff;

import app.quiz.model.AnswerResponse;

import androidx.recyclerview.widget.DiffUtil;

import kotlin.jvm.internal.Intrinsics;

import org.jetbrains.annotations.NotNull;

public final class ExamItemDiffCallback extends DiffUtil.ItemCallback<AnswerResponse> {
    @Override
    public boolean areContentsTheSame(@NotNull AnswerResponse answerResponse,
                     @NotNull AnswerResponse answerResponse2) {
        Intrinsics.checkNotNullParameter(answerResponse, "oldItem");
        Intrinsics.checkNotNullParameter(answerResponse2, "newItem");
        return Intrinsics.areEqual(answerResponse, answerResponse2);
    }

    @Override
    public boolean areItemsTheSame(@NotNull AnswerResponse answerResponse, @NotNull AnswerResponse answerResponse2) {
        Intrinsics.checkNotNullParameter(answerResponse, "oldItem");
        Intrinsics.checkNotNullParameter(answerResponse2, "newItem");
        // Entries with the same option text, including two null texts, share one row identity.
        return Intrinsics.areEqual(answerResponse.optionTxt, answerResponse2.optionTxt);
    }
}
