/*
 * Supplies DiffUtil with the rules for TestSection lists: getId() decides whether two entries are
 * the same row, and that row is rebound when its name or its isStatus() flag has changed.
 */
package app.testseries.diff;

import com.myapp.android.testSerise.model.TestSection;

import androidx.recyclerview.widget.DiffUtil;

import kotlin.jvm.internal.Intrinsics;

import org.jetbrains.annotations.NotNull;

public final class TestSectionDiffCallback extends DiffUtil.ItemCallback<TestSection> {
    @Override
    public boolean areItemsTheSame(@NotNull TestSection testSection,
                     @NotNull TestSection testSection2) {
        Intrinsics.checkNotNullParameter(testSection, "oldItem");
        Intrinsics.checkNotNullParameter(testSection2, "newItem");
        return Intrinsics.areEqual(testSection.getId(), testSection2.getId());
    }

    @Override
    public boolean areContentsTheSame(@NotNull TestSection testSection,
                     @NotNull TestSection testSection2) {
        Intrinsics.checkNotNullParameter(testSection, "oldItem");
        Intrinsics.checkNotNullParameter(testSection2, "newItem");
        // Both checks must pass for a row to stay as it is; a rename alone or a status flip alone
        // is enough to rebind it.
        return Intrinsics.areEqual(testSection.getName(), testSection2.getName()) && testSection.isStatus() == testSection2.isStatus();

    }
}
