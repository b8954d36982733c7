/*
 * Click callback for topic rows. With a network it calls the adapter's listener with the bound
 * topic and -1. Without one it shows a long no-internet toast and does not call the listener.
 */
package app.home.adapter;

import android.content.Context;
import android.view.View;
import android.widget.Toast;

import com.myapp.android.R;
import com.myapp.android.model.courses.Lists;

import app.util.AppUtils;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

public final class TopicClickHandler extends Lambda<Unit> implements Function1<View, Unit> {
    public final TopicAdapter adapter;
    public final Lists topicdata;

    public TopicClickHandler(TopicAdapter adapter, Lists topicdata) {
        super(1);
        this.adapter = adapter;
        this.topicdata = topicdata;
    }

    @Override
    public Unit invoke(View it) {
        // The network is checked at tap time, not at bind time, so the result follows the current
        // connection.
        if (AppUtils.isNetworkAvailable(adapter.context)) {
            adapter.subjectItem.menuItemListner(topicdata, -1);
        } else {
            // Uses the adapter's context for both string lookup and toast.
            Context context = adapter.context;
            AppUtils.showToast(context, context.getResources().getString(R.string.no_internet_connection), Toast.LENGTH_LONG);
        }
        return Unit.INSTANCE;
    }
}
