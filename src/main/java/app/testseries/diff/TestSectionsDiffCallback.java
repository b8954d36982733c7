/*
 * Diffs TestSectionInst lists for DiffUtil, identifying rows by getId() and treating a row as
 * changed only when getName() differs.
 */
package app.testseries.diff;

import com.myapp.android.testSerise.model.TestSectionInst;

import androidx.recyclerview.widget.DiffUtil;

import kotlin.jvm.internal.Intrinsics;

import org.jetbrains.annotations.NotNull;

public final class TestSectionsDiffCallback extends DiffUtil.ItemCallback<TestSectionInst> {
    @Override
    public boolean areItemsTheSame(@NotNull TestSectionInst testSections,
                     @NotNull TestSectionInst testSections2) {
        Intrinsics.checkNotNullParameter(testSections, "oldItem");
        Intrinsics.checkNotNullParameter(testSections2, "newItem");
        return Intrinsics.areEqual(testSections.getId(), testSections2.getId());
    }

    @Override
    public boolean areContentsTheSame(@NotNull TestSectionInst testSections,
                     @NotNull TestSectionInst testSections2) {
        Intrinsics.checkNotNullParameter(testSections, "oldItem");
        Intrinsics.checkNotNullParameter(testSections2, "newItem");
        // Status, question totals, marks and timing are ignored here, so a section whose figures
        // change but whose name stays the same keeps its old binding.
        return Intrinsics.areEqual(testSections.getName(), testSections2.getName());
    }
}
