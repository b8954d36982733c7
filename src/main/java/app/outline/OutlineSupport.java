package app.outline;

import android.app.Activity;
import android.widget.Toast;

import java.text.SimpleDateFormat;
import java.util.Date;

import app.util.AppUtils;

/**
 * Code the row actions of app/course/adapter share (outlined): a date in a format, and a toast of
 * a string resource. The String arguments are the check messages of the inlined code; unused.
 */
public final class OutlineSupport {
    private OutlineSupport() {
    }

    /**
     * SimpleDateFormat is not thread-safe, so one format must not be used by two threads at once.
     */
    public static String formatDate(long millis, SimpleDateFormat format, String message) {
        return format.format(new Date(millis));
    }

    /**
     * The text comes from context, the toast is shown on activity, and the length is always short.
     */
    public static void showStringToast(Activity context, int resId, String message, Activity activity) {
        AppUtils.showToast(activity, context.getString(resId), Toast.LENGTH_SHORT);
    }

    public static void showResourceToast(Activity context, int resId, Activity activity, int length) {
        AppUtils.showToast(activity, context.getResources().getString(resId), length);
    }
}
