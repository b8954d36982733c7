/*
 * Scroll listener that loads more items when a downward scroll brings the end of the list into
 * view. On each downward scroll it checks the layout manager of the watched RecyclerView. For a
 * LinearLayoutManager it calls onLoadMore once the visible count plus the first visible position
 * reaches the item count. Otherwise it reports an error string through the optional onError
 * callback.
 */
package app.ui.toast;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

public final class ScrollPaginationListener extends RecyclerView.OnScrollListener {
    public final RecyclerView recyclerView;
    public final Function0<Unit> onLoadMore;
    public final Function1<String, Unit> onError;

    public ScrollPaginationListener(RecyclerView recyclerView, Function0<Unit> onLoadMore, Function1<? super String, Unit> onError) {
        this.recyclerView = recyclerView;
        this.onLoadMore = onLoadMore;
        this.onError = (Function1<String, Unit>) onError;
    }

    @Override
    public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        Unit managerResult;
        Unit result;
        Intrinsics.checkNotNullParameter(recyclerView, "recyclerView");
        if (dy > 0) {
            // The layout manager is read from the RecyclerView given at construction, not from the
            // callback's argument.
            RecyclerView.LayoutManager layoutManager = this.recyclerView.getLayoutManager();
            if (layoutManager != null) {
                Function0 onLoadMore = this.onLoadMore;
                Function1 onError = this.onError;
                if (layoutManager instanceof LinearLayoutManager) {
                    int visibleItemCount = layoutManager.getChildCount();
                    int totalItemCount = layoutManager.getItemCount();
                    int firstVisibleItemPosition = ((LinearLayoutManager) layoutManager).findFirstVisibleItemPosition();
                    // Example: 10 children visible from position 40 with 50 items gives 50 >= 50,
                    // so more are loaded; this fires again on every further downward scroll while
                    // the end stays in view.
                    if (visibleItemCount + firstVisibleItemPosition >= totalItemCount) {
                        onLoadMore.invoke();
                    }
                    managerResult = Unit.INSTANCE;
                } else if (onError != null) {
                    onError.invoke("RecyclerView layout manager is not a LinearLayoutManager or GridLayoutManager");
                    managerResult = Unit.INSTANCE;
                } else {
                    managerResult = null;
                }
                result = managerResult;
            } else {
                result = null;
            }
        } else {
            // Upward or zero scrolls count as handled, so no error is reported for them.
            result = Unit.INSTANCE;
        }
        // A null result means no layout manager, or a non-linear one without an error callback
        if (result == null && this.onError != null) {
            this.onError.invoke("RecyclerView does not have a layout manager.");
        }
    }
}
