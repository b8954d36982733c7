package app.outline;

import android.app.Activity;

/** The same shared toasts as OutlineSupport, under the names the video row actions call. */
public final class OutlineHelper {
    private OutlineHelper() {
    }

    /**
     * The text is looked up on context and shown through activity; message is not shown.
     */
    public static void showResourceMessage(Activity context, int resId, String message, Activity activity) {
        OutlineSupport.showStringToast(context, resId, message, activity);
    }

    public static void showResourceToast(Activity context, int resId, Activity activity, int length) {
        OutlineSupport.showResourceToast(context, resId, activity, length);
    }
}
