/*
 * Handles a tap on one notification row, as a no-argument Kotlin function bound to an adapter and
 * a row position. An unread row (viewState "0") is first marked read through the adapter's
 * ApiCaller. Then the row's actionElement code picks the reaction: opening a screen with extras
 * taken from the notification, or sending a second API call. The click writes notificationId,
 * selectedPosition and tileType onto the shared adapter.
 */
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
 * super(0) sets an arity of zero to match Function0, and invoke returns Unit.INSTANCE, so callers
 * get nothing back but the side effects.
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
            // The id and position are stored on the adapter rather than passed to the call, whose
            // second argument is an empty string. The comparison above ignores case, and any
            // viewState other than "0" skips this step.
            String id = adapter.notifications.get(position).getId();
            adapter.notificationId = id;
            adapter.selectedPosition = position;
            ApiCaller apiCaller = adapter.apiCaller;
            Intrinsics.checkNotNull(apiCaller);
            apiCaller.callApi("https://api.app.example/index.php/api/notification/mark_as_read", "", false, false);
        }
        if (adapter.notifications.get(position).getActionElement() != null) {
            String actionElement = adapter.notifications.get(position).getActionElement();
            if (actionElement != null) {
                // A one-character string's hashCode equals its character code, so cases 49 to 56
                // are "1" to "8". Each case repeats equals because different strings can share a
                // hash. Codes "3" and "7", and any unmatched code, lead to no action.
                switch (actionElement.hashCode()) {
                    case 49:
                        if (!actionElement.equals("1")) break;
                        // Code "1": the notification's message goes in as the url extra and its
                        // title as the title, with from set to "noti". The screen is started
                        // directly on the adapter's context.
                        Intent webIntent = new Intent(adapter.context, WebFragActivity.class);
                        webIntent.putExtra("title", adapter.notifications.get(position).getTitle());
                        webIntent.putExtra("url", adapter.notifications.get(position).getMessage());
                        webIntent.putExtra("from", "noti");
                        adapter.context.startActivity(webIntent);
                        break;
                    case 50:
                        if (!actionElement.equals("2")) break;
                        // Code "2": opens the course screen for actionElementId, with an empty
                        // parent id and name, the combo and batch flags false, and
                        // direct_course_open true.
                        Intent courseIntent = new Intent(adapter.context, SubCatActivity.class);
                        courseIntent.putExtra("course_id_main", adapter.notifications.get(position).getActionElementId());
                        courseIntent.putExtra("course_parent_id", "");
                        courseIntent.putExtra("course_name", "");
                        courseIntent.putExtra("is_combo", false);
                        courseIntent.putExtra("isBatch", false);
                        courseIntent.putExtra("direct_course_open", true);
                        AppUtils.launchActivity(courseIntent, adapter.context);
                        break;
                    case 51:
                        actionElement.equals("3");
                        break;
                    case 52:
                        if (!actionElement.equals("4")) break;
                        // Code "4": selectedPosition is set first because the tile type is then
                        // read back through it. The value is kept on adapter.tileType and sent as
                        // the second argument of the master-data call.
                        adapter.selectedPosition = position;
                        String tiletype = adapter.notifications.get(adapter.selectedPosition).getExtra().getTiletype();
                        adapter.tileType = tiletype;
                        ApiCaller apiCaller = adapter.apiCaller;
                        Intrinsics.checkNotNull(apiCaller);
                        apiCaller.callApi("https://api.app.example/index.php/api/course/get_master_data", adapter.tileType, true, false);
                        break;
                    case 53:
                        if (!actionElement.equals("5")) break;
                        // Code "5": shows an image notification, using extra.image as the url and
                        // the message as the description.
                        Intent imageIntent = new Intent(adapter.context, NotificationDescription.class);
                        imageIntent.putExtra("urlType", "IMAGE");
                        imageIntent.putExtra("title", adapter.notifications.get(position).getTitle());
                        imageIntent.putExtra("url", adapter.notifications.get(position).getExtra().getImage());
                        imageIntent.putExtra("description", adapter.notifications.get(position).getMessage());
                        String imageCreated = adapter.notifications.get(position).getCreated();
                        // "created" is in seconds; formatTime expects milliseconds
                        imageIntent.putExtra("time", adapter.formatTime(String.valueOf(Long.parseLong(imageCreated) * 1000)));
                        AppUtils.launchActivity(imageIntent, adapter.context);
                        break;
                    case 54:
                        if (!actionElement.equals("6")) break;
                        // Code "6": hands extra.url to whatever app handles ACTION_VIEW for that
                        // URI.
                        Intent viewIntent = new Intent(Intent.ACTION_VIEW);
                        viewIntent.setData(Uri.parse(adapter.notifications.get(position).getExtra().getUrl()));
                        AppUtils.launchActivity(viewIntent, adapter.context);
                        break;
                    case 55:
                        actionElement.equals("7");
                        break;
                    case 56:
                        if (!actionElement.equals("8")) break;
                        // Code "8": the same description screen as code "5", but with urlType
                        // "URL" and extra.url, and started directly on the context.
                        Intent linkIntent = new Intent(adapter.context, NotificationDescription.class);
                        linkIntent.putExtra("urlType", "URL");
                        linkIntent.putExtra("title", adapter.notifications.get(position).getTitle());
                        linkIntent.putExtra("url", adapter.notifications.get(position).getExtra().getUrl());
                        linkIntent.putExtra("description", adapter.notifications.get(position).getMessage());
                        String linkCreated = adapter.notifications.get(position).getCreated();
                        // A created value of "120" becomes "120000" before formatting. A
                        // non-numeric value makes Long.parseLong throw NumberFormatException, and
                        // the screen does not open.
                        linkIntent.putExtra("time", adapter.formatTime(String.valueOf(Long.parseLong(linkCreated) * 1000)));
                        adapter.context.startActivity(linkIntent);
                        break;
                    default:
                        break;
                }
            }
        }
        return Unit.INSTANCE;
    }
}
