/*
 * Forwards a tap on an FAQ row to the adapter's faqClickListener, passing the FaqData at the
 * holder's current position together with that position.
 */
package app.course.adapter;

import android.view.View;

import com.myapp.android.model.faqs.FaqData;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class FaqItemClickHandler extends Lambda implements Function1 {
    public final FaqAdapter adapter;
    public final FaqAdapter.FaqViewHolder holder;

    public FaqItemClickHandler(FaqAdapter adapter, FaqAdapter.FaqViewHolder holder) {
        super(1);
        this.adapter = adapter;
        this.holder = holder;
    }

    public Object invoke(Object obj) {
        View view = (View) obj;
        Intrinsics.checkNotNullParameter(view, "it");
        int position = this.holder.getAbsoluteAdapterPosition();
        // getAbsoluteAdapterPosition returns RecyclerView.NO_POSITION (-1) while the row is being
        // removed or is not yet laid out, so such a tap is dropped instead of indexing the list
        // with -1.
        if (position < 0) {
            return Unit.INSTANCE;
        }
        this.adapter.faqClickListener.onFaqSelected((FaqData) this.adapter.getCurrentList().get(position), position);
        return Unit.INSTANCE;
    }
}
