/*
 * Matches SolutionQuestion rows by getId() for DiffUtil and treats a matched row as changed only
 * when its isActiveStatus() flag differs between the old and new list.
 */
package app.testseries.diff;

import com.myapp.android.testSerise.model.SolutionQuestion;

import androidx.recyclerview.widget.DiffUtil;

import kotlin.jvm.internal.Intrinsics;

import org.jetbrains.annotations.NotNull;

public final class SolutionQuestionDiffCallback extends DiffUtil.ItemCallback<SolutionQuestion> {
    @Override
    public boolean areItemsTheSame(@NotNull SolutionQuestion questions2, @NotNull SolutionQuestion questions22) {
        Intrinsics.checkNotNullParameter(questions2, "oldItem");
        Intrinsics.checkNotNullParameter(questions22, "newItem");
        return Intrinsics.areEqual(questions2.getId(), questions22.getId());
    }

    @Override
    public boolean areContentsTheSame(@NotNull SolutionQuestion questions2, @NotNull SolutionQuestion questions22) {
        Intrinsics.checkNotNullParameter(questions2, "oldItem");
        Intrinsics.checkNotNullParameter(questions22, "newItem");
        // No other field is compared, so a content change that keeps the same status leaves the
        // row's old binding on screen.
        return questions2.isActiveStatus() == questions22.isActiveStatus();
    }
}
