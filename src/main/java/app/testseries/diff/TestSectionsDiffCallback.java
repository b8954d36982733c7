package app.testseries.diff;

import com.myapp.android.testSerise.model.TestSections;

import androidx.recyclerview.widget.DiffUtil;

import kotlin.jvm.internal.Intrinsics;

import org.jetbrains.annotations.NotNull;

/**
 * Diffs section entries by id; only the name counts as content.
 */
public final class TestSectionsDiffCallback extends DiffUtil.ItemCallback<TestSections> {
    @Override
    public boolean areItemsTheSame(@NotNull TestSections testSections,
                     @NotNull TestSections testSections2) {
        Intrinsics.checkNotNullParameter(testSections, "oldItem");
        Intrinsics.checkNotNullParameter(testSections2, "newItem");
        return Intrinsics.areEqual(testSections.getId(), testSections2.getId());
    }

    @Override
    public boolean areContentsTheSame(@NotNull TestSections testSections,
                     @NotNull TestSections testSections2) {
        Intrinsics.checkNotNullParameter(testSections, "oldItem");
        Intrinsics.checkNotNullParameter(testSections2, "newItem");
        // Changes to fields other than the name do not refresh the row.
        return Intrinsics.areEqual(testSections.getName(), testSections2.getName());
    }
}
