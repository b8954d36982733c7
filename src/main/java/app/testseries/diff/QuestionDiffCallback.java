/*
 * Diffs Question lists for DiffUtil: rows are matched by getId(), and a matched row counts as
 * changed when either getMyAppAnswer() or isActiveStatus() differs between the old and new item.
 */
package app.testseries.diff;

import com.myapp.android.testSerise.model.Question;

import androidx.recyclerview.widget.DiffUtil;

import kotlin.jvm.internal.Intrinsics;

import org.jetbrains.annotations.NotNull;

public final class QuestionDiffCallback extends DiffUtil.ItemCallback<Question> {
    @Override
    public boolean areItemsTheSame(@NotNull Question question, @NotNull Question question2) {
        Intrinsics.checkNotNullParameter(question, "oldItem");
        Intrinsics.checkNotNullParameter(question2, "newItem");
        return Intrinsics.areEqual(question.getId(), question2.getId());
    }

    @Override
    public boolean areContentsTheSame(@NotNull Question question, @NotNull Question question2) {
        Intrinsics.checkNotNullParameter(question, "oldItem");
        Intrinsics.checkNotNullParameter(question2, "newItem");
        // Other Question fields are not compared, so a change confined to them leaves the row as
        // it was on screen.
        return Intrinsics.areEqual(question.getMyAppAnswer(), question2.getMyAppAnswer())
                && question.isActiveStatus() == question2.isActiveStatus();

    }
}
