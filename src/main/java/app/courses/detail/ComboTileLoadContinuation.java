/*
 * A coroutine block that, for a ComboFragment, either opens the first content tile of a purchased
 * course or starts a new fetch of its details. The purchased branch filters the course's tile list
 * down to tiles of type content. It hands the first of them to the fragment's ComboCourseAdapter
 * together with the stored view, or shows a no-data toast when none match. The other branch shows
 * progress and schedules a ComboNetworkTask after 400 ms. invoke clones the block through create,
 * keeping the course data, fragment and view, and runs invokeSuspend with Unit.
 */
package app.courses.detail;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentActivity;

import kotlin.ResultKt;
import app.core.common.util.CommonUtilKt;
import com.myapp.android.courses.fragment.ComboFragment;
import com.myapp.android.courses.modal.TileModel;
import com.myapp.android.table.CourseDetailTable;

import app.course.adapter.ComboCourseAdapter;
import app.util.AppUtils;

import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.Timer;

@DebugMetadata(
        c = "com.myapp.android.courses.fragment.ComboFragment$handleApiAndLocalData$2",
        f = "ComboFragment.kt",
        l = {},
        m = "invokeSuspend"
)
public final class ComboTileLoadContinuation extends SuspendLambda implements Function2<Object, Object, Object> {
    public final CourseDetailTable courseData;
    public final ComboFragment fragment;
    public final View view;

    @Nullable
    @Override
    public final Object invokeSuspend(@NonNull Object result) {
        ResultKt.throwOnFailure(result);
        // Purchased courses open their first content tile; otherwise the details are fetched again.
        if (!courseData.getTileList().isEmpty() && courseData.getIs_purchased().equals("1")) {
            ArrayList list = new ArrayList();
            Iterable tiles = courseData.getTileList();
            Collection contentTiles = new ArrayList();
            Iterator iterator = tiles.iterator();

            while (iterator.hasNext()) {
                Object element = iterator.next();
                TileModel tile = (TileModel)element;

                // areEqual compares null-safely, so a tile with a null type is skipped rather than
                // throwing.
                if (Intrinsics.areEqual(tile.getType(), "content")) {
                    contentTiles.add(element);
                }
            }

            // list starts empty, so after addAll it holds just the content tiles in tile-list
            // order. For example, tiles [video, content A, content B] give [A, B], and A is
            // opened.
            list.addAll(CollectionsKt.toList(contentTiles));
            if (!list.isEmpty()) {
                ComboCourseAdapter adapter = fragment.comboCourseAdapter;
                if (adapter == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("comboCourseAdapter");
                }

                adapter.onTileClick((TileModel)list.get(0), this.view);
            } else {
                FragmentActivity activity = this.fragment.requireActivity();
                Intrinsics.checkNotNullExpressionValue(activity, "requireActivity()");
                // This message appears when the course is purchased and has tiles, but none of
                // them is of type content.
                String message = this.fragment.getString(com.myapp.android.R.string.nodatafound);
                Intrinsics.checkNotNullExpressionValue(message, "getString(R.string.nodatafound)");
                CommonUtilKt.toast(activity, message);
            }
        } else {
            ComboFragment comboFragment = this.fragment;

            AppUtils.showProgress(comboFragment.requireActivity());
            (new Timer()).schedule(new ComboNetworkTask(comboFragment), 400L);
        }

        return Unit.INSTANCE;
    }

    @Nullable
    @Override
    public Object invoke(@Nullable Object scope, @Nullable Object completion) {
        return ((ComboTileLoadContinuation)this.create(scope, (Continuation)completion)).invokeSuspend(Unit.INSTANCE);
    }

    @NonNull
    @Override
    public final Continuation create(@Nullable Object value, @NonNull Continuation completion) {
        ComboTileLoadContinuation continuation = new ComboTileLoadContinuation(this.courseData, this.fragment, this.view, completion);
        return continuation;
    }

    public ComboTileLoadContinuation(CourseDetailTable courseData, ComboFragment fragment, View view, Continuation completion) {
        super(2, completion);
        this.courseData = courseData;
        this.fragment = fragment;
        this.view = view;
    }
}
