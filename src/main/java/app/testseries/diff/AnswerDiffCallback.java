/*
 * Tells DiffUtil how to compare LearnResponse entries: an entry keeps its row when optionTxt
 * matches, and that row is left untouched only when the two whole objects are equal.
 */
package app.testseries.diff;

import app.quiz.model.LearnResponse;

import androidx.recyclerview.widget.DiffUtil;

import kotlin.jvm.internal.Intrinsics;

import org.jetbrains.annotations.NotNull;

public final class AnswerDiffCallback extends DiffUtil.ItemCallback<LearnResponse> {

    @Override
    public boolean areContentsTheSame(@NotNull LearnResponse learnResponse,
                     @NotNull LearnResponse learnResponse2) {
        Intrinsics.checkNotNullParameter(learnResponse, "oldItem");
        Intrinsics.checkNotNullParameter(learnResponse2, "newItem");
        return Intrinsics.areEqual(learnResponse, learnResponse2);
    }

    @Override
    public boolean areItemsTheSame(@NotNull LearnResponse learnResponse,
                     @NotNull LearnResponse learnResponse2) {
        Intrinsics.checkNotNullParameter(learnResponse, "oldItem");
        Intrinsics.checkNotNullParameter(learnResponse2, "newItem");
        // Intrinsics.areEqual treats two null texts as equal, and different entries that share one
        // text count as the same row.
        return Intrinsics.areEqual(learnResponse.optionTxt, learnResponse2.optionTxt);
    }
}
