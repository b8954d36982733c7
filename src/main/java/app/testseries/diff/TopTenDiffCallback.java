/*
 * Diffs TopTenList rows for DiffUtil: a row is identified by getUserId(), so the same user at a
 * new position is matched rather than removed and re-added, and its content counts as changed only
 * when getRank() differs.
 */
package app.testseries.diff;

import com.myapp.android.testSerise.model.TopTenList;

import androidx.recyclerview.widget.DiffUtil;

import kotlin.jvm.internal.Intrinsics;

import org.jetbrains.annotations.NotNull;

public final class TopTenDiffCallback extends DiffUtil.ItemCallback<TopTenList> {
    @Override
    public boolean areItemsTheSame(@NotNull TopTenList topTenList, @NotNull TopTenList topTenList2) {
        Intrinsics.checkNotNullParameter(topTenList, "oldItem");
        Intrinsics.checkNotNullParameter(topTenList2, "newItem");
        return Intrinsics.areEqual(topTenList.getUserId(), topTenList2.getUserId());
    }

    @Override
    public boolean areContentsTheSame(@NotNull TopTenList topTenList, @NotNull TopTenList topTenList2) {
        Intrinsics.checkNotNullParameter(topTenList, "oldItem");
        Intrinsics.checkNotNullParameter(topTenList2, "newItem");
        // No field other than rank is compared.
        return Intrinsics.areEqual(topTenList.getRank(), topTenList2.getRank());
    }
}
