package app.testseries.diff;

import com.myapp.android.testSerise.model.Questions2;

import androidx.recyclerview.widget.DiffUtil;

import kotlin.jvm.internal.Intrinsics;

import org.jetbrains.annotations.NotNull;

/**
 * Diffs questions by id; only the active status counts as content.
 */
public final class Questions2DiffCallback extends DiffUtil.ItemCallback<Questions2> {
    @Override
    public boolean areItemsTheSame(@NotNull Questions2 questions2, @NotNull Questions2 questions22) {
        Intrinsics.checkNotNullParameter(questions2, "oldItem");
        Intrinsics.checkNotNullParameter(questions22, "newItem");
        return Intrinsics.areEqual(questions2.getId(), questions22.getId());
    }

    @Override
    public boolean areContentsTheSame(@NotNull Questions2 questions2, @NotNull Questions2 questions22) {
        Intrinsics.checkNotNullParameter(questions2, "oldItem");
        Intrinsics.checkNotNullParameter(questions22, "newItem");
        // Answer or text changes with the same status leave the row as it was.
        return questions2.isActiveStatus() == questions22.isActiveStatus();
    }
}
