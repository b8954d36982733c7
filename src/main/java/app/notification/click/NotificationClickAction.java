package app.notification.click;

import android.content.Intent;
import android.net.Uri;

import com.myapp.android.courses.activity.WebFragActivity;
import com.myapp.android.notification.NotificationDescription;
import com.myapp.android.theme.activity.SubCatActivity;

import app.util.AppUtils;
import app.sync.ApiCaller;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.text.StringsKt;

/**
 * Click handler for one notification row: marks an unread item as read, then opens the target its
 * action element names.
 */
public final class NotificationClickAction extends Lambda<Object> implements Function0<Object> {
    public final NotificationAdapter adapter;
    public final int position;

    public NotificationClickAction(NotificationAdapter adapter, int position) {
        super(0);
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public Object invoke() {
        // Unread notification: mark it as read on the server
        if (StringsKt.equals(adapter.notifications.get(position).getViewState(), "0", true)) {
            NotificationAdapter notificationAdapter = adapter;
            String id = notificationAdapter.notifications.get(position).getId();
            notificationAdapter.notificationId = id;
            notificationAdapter.selectedPosition = position;
            ApiCaller apiCaller = notificationAdapter.apiCaller;
            Intrinsics.checkNotNull(apiCaller);
            // The call's result is not handled here; this only sends the request.
            apiCaller.callApi("https://api.app.example/index.php/api/notification/mark_as_read", "", false, false);
        }
        // A null action element means the notification just gets marked read and opens nothing.
        if (adapter.notifications.get(position).getActionElement() != null) {
            String actionElement = adapter.notifications.get(position).getActionElement();
            if (actionElement != null) {
                // Switch on a string: each case is the hash of a one-character code ("1" is 49
                // through "8" is 56), and equals() guards against hash collisions.
                switch (actionElement.hashCode()) {
                    case 49:
                        if (!actionElement.equals("1")) break;
                        // Code "1" opens the message text as a URL in the in-app web screen,
                        // tagged as coming from a notification.
                        Intent intent2 = new Intent(adapter.context, WebFragActivity.class);
                        intent2.putExtra("title", adapter.notifications.get(position).getTitle());
                        intent2.putExtra("url", adapter.notifications.get(position).getMessage());
                        intent2.putExtra("from", "noti");
                        adapter.context.startActivity(intent2);
                        break;
                    case 50:
                        if (!actionElement.equals("2")) break;
                        // Code "2" opens the course given by the action element id directly, as a
                        // non-combo, non-batch course with no parent.
                        Intent intent4 = new Intent(adapter.context, SubCatActivity.class);
                        NotificationAdapter notificationAdapter2 = adapter;
                        int i2 = position;
                        intent4.putExtra("course_id_main", notificationAdapter2.notifications.get(i2).getActionElementId());
                        intent4.putExtra("course_parent_id", "");
                        intent4.putExtra("course_name", "");
                        intent4.putExtra("is_combo", false);
                        intent4.putExtra("isBatch", false);
                        intent4.putExtra("direct_course_open", true);
                        AppUtils.launchActivity(intent4, adapter.context);
                        break;
                    case 51:
                        // Codes "3" and "7" open nothing.
                        actionElement.equals("3");
                        break;
                    case 52:
                        if (!actionElement.equals("4")) break;
                        // Code "4" stores the tile type on the adapter and asks for master data
                        // with it, so the response handler can read both.
                        adapter.selectedPosition = position;
                        NotificationAdapter notificationAdapter3 = adapter;
                        String tiletype = notificationAdapter3.notifications.get(notificationAdapter3.selectedPosition).getExtra().getTiletype();
                        notificationAdapter3.tileType = tiletype;
                        ApiCaller apiCaller2 = adapter.apiCaller;
                        Intrinsics.checkNotNull(apiCaller2);
                        apiCaller2.callApi("https://api.app.example/index.php/api/course/get_master_data", adapter.tileType, true, false);
                        break;
                    case 53:
                        if (!actionElement.equals("5")) break;
                        // Code "5" shows an image notification with its title, message and
                        // creation time.
                        Intent intent7 = new Intent(adapter.context, NotificationDescription.class);
                        intent7.putExtra("urlType", "IMAGE");
                        intent7.putExtra("title", adapter.notifications.get(position).getTitle());
                        intent7.putExtra("url", adapter.notifications.get(position).getExtra().getImage());
                        intent7.putExtra("description", adapter.notifications.get(position).getMessage());
                        NotificationAdapter notificationAdapter4 = adapter;
                        String created = notificationAdapter4.notifications.get(position).getCreated();
                        // "created" is in seconds; formatTime expects milliseconds
                        intent7.putExtra("time", notificationAdapter4.formatTime(String.valueOf(Long.parseLong(created) * ((long) 1000))));
                        AppUtils.launchActivity(intent7, adapter.context);
                        break;
                    case 54:
                        if (!actionElement.equals("6")) break;
                        // Code "6" hands the extra URL to any app that can view it.
                        Intent intent8 = new Intent("android.intent.action.VIEW");
                        intent8.setData(Uri.parse(adapter.notifications.get(position).getExtra().getUrl()));
                        AppUtils.launchActivity(intent8, adapter.context);
                        break;
                    case 55:
                        actionElement.equals("7");
                        break;
                    case 56:
                        if (!actionElement.equals("8")) break;
                        // Code "8" shows a link notification the same way as code "5"; unlike it,
                        // it starts the activity directly on the context.
                        Intent intent5 = new Intent(adapter.context, NotificationDescription.class);
                        intent5.putExtra("urlType", "URL");
                        intent5.putExtra("title", adapter.notifications.get(position).getTitle());
                        intent5.putExtra("url", adapter.notifications.get(position).getExtra().getUrl());
                        intent5.putExtra("description", adapter.notifications.get(position).getMessage());
                        NotificationAdapter notificationAdapter5 = adapter;
                        String created2 = notificationAdapter5.notifications.get(position).getCreated();
                        intent5.putExtra("time", notificationAdapter5.formatTime(String.valueOf(Long.parseLong(created2) * ((long) 1000))));
                        adapter.context.startActivity(intent5);
                        break;
                    default:
                        break;
                }
            }
        }
        // Nothing useful is returned; the Unit result only meets the function's type.
        return Unit.INSTANCE;
    }
}
