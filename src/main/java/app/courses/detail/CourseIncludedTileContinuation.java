/*
 * A coroutine block that shows a CourseIncludedFragment's tiles. When the tile list has entries,
 * the list view is made visible and given a new TileAdapter over those tiles; when the list is
 * empty, the empty view is shown instead. invoke clones the block through create with the same
 * fragment and runs invokeSuspend with Unit, which rethrows a failed result first. The fragment's
 * tiles and binding fields are read when the block runs, not when it is created.
 */
package app.courses.detail;

import android.content.Context;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import kotlin.ResultKt;
import com.myapp.android.courses.modal.TileModel;

import app.courses.tiles.TileAdapter;
import com.myapp.android.databinding.FragmentCourseIncludedBinding;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;

import java.util.List;

@DebugMetadata(
        c = "com.myapp.android.courses.fragment.CourseIncludedFragment$getTileData$3",
        f = "CourseIncludedFragment.kt",
        l = {},
        m = "invokeSuspend"
)
public final class CourseIncludedTileContinuation extends SuspendLambda implements Function2<Object, Object, Object> {
    public final CourseIncludedFragment fragment;

    @Nullable
    @Override
    public final Object invokeSuspend(@NonNull Object result) {
        ResultKt.throwOnFailure(result);
        CourseIncludedFragment includedFragment = this.fragment;
        List<TileModel> tiles = includedFragment.tiles;
        // tiles must be non-null when the block runs; only whether it is empty decides which views
        // are shown.
        if (!tiles.isEmpty()) {
            FragmentCourseIncludedBinding binding = includedFragment.binding;
            // checkNotNull throws if the fragment's binding is null, so the block must run while
            // that binding is set.
            Intrinsics.checkNotNull(binding);
            // List and empty view never show together.
            binding.toolbarContent.emptyView.setVisibility(View.GONE);
            binding.recyclerView.setVisibility(View.VISIBLE);
            RecyclerView recyclerView = binding.recyclerView;
            Context context = includedFragment.requireContext();
            Intrinsics.checkNotNullExpressionValue(context, "requireContext()");
            // A new adapter is built on every run, replacing any adapter the RecyclerView had
            // before.
            recyclerView.setAdapter(new TileAdapter(tiles, context, includedFragment));
        } else {
            FragmentCourseIncludedBinding binding = includedFragment.binding;
            Intrinsics.checkNotNull(binding);
            binding.toolbarContent.emptyView.setVisibility(View.VISIBLE);
            binding = includedFragment.binding;
            Intrinsics.checkNotNull(binding);
            binding.recyclerView.setVisibility(View.GONE);
        }

        return Unit.INSTANCE;
    }

    @Nullable
    @Override
    public Object invoke(@Nullable Object scope, @Nullable Object completion) {
        return ((CourseIncludedTileContinuation)this.create(scope, (Continuation)completion)).invokeSuspend(Unit.INSTANCE);
    }

    @NonNull
    @Override
    public final Continuation create(@Nullable Object value, @NonNull Continuation completion) {
        CourseIncludedTileContinuation continuation = new CourseIncludedTileContinuation(this.fragment, completion);
        return continuation;
    }

    public CourseIncludedTileContinuation(CourseIncludedFragment fragment, Continuation completion) {
        super(2, completion);
        this.fragment = fragment;
    }
}
