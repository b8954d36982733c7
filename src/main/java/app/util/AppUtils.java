package app.util;

import android.app.Activity;
import android.app.Dialog;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.provider.Settings;
import android.view.Window;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.myapp.android.R;
import com.myapp.android.utils.MyApp;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/** Shared helpers of the app's screens. */
public class AppUtils {

    /** The one progress dialog the app shows at a time (see ProgressDialogRunnable). */
    public static Dialog progressDialog;

    /** A message with an OK button; closing it calls back. */
    public static void showMessageDialog(Activity activity, String message, DialogDismissCallback callback) {
        Dialog dialog = new Dialog(activity);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.message_dialog);
        dialog.setCancelable(false);
        ((TextView) dialog.findViewById(R.id.message)).setText(message);
        dialog.findViewById(R.id.close).setOnClickListener(new CloseDialogListener(dialog, callback));
        dialog.show();
    }

    public static String getText(EditText editText) {
        return editText.getText().toString().trim();
    }

    /** Marks an empty field as required and moves the focus to it. */
    public static void focus(EditText editText) {
        showEmptyError(editText);
    }

    public static void showEmptyError(EditText editText) {
        editText.setError(editText.getContext().getString(R.string.field_required));
        editText.requestFocus();
    }

    /** Shows the error of the given kind on the field: 2 is a mobile number that is not valid. */
    public static void showError(EditText editText, int kind) {
        editText.setError(editText.getContext().getString(kind == 2 ? R.string.invalid_mobile : R.string.field_required));
        editText.requestFocus();
    }

    /** True when the number can't be a mobile number: ten digits, the first one 6 to 9. */
    public static boolean isBlocked(String mobile) {
        return mobile == null || !mobile.trim().matches("[6-9][0-9]{9}");
    }

    /** The device id sent where no push token has been stored yet. */
    public static String getDeviceToken() {
        return MyApp.androidId == null ? "" : MyApp.androidId;
    }

    public static void launchActivity(Intent intent, Context context) {
        context.startActivity(intent);
    }

    public static boolean isNetworkAvailable(Context context) {
        if (context == null) return false;
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = manager == null ? null : manager.getActiveNetworkInfo();
        return info != null && info.isConnected();
    }

    public static void showProgress(Activity activity) {
        activity.runOnUiThread(new ProgressDialogRunnable(activity));
    }

    public static void hideProgress() {
        if (progressDialog != null && progressDialog.isShowing())
            progressDialog.dismiss();
        progressDialog = null;
    }

    public static void showToast(Context context, String message, int duration) {
        if (context != null && message != null)
            Toast.makeText(context, message, duration).show();
    }

    public static String formatDate(long millis, String pattern) {
        return new SimpleDateFormat(pattern, Locale.ENGLISH).format(new Date(millis));
    }

    public static void copyToClipboard(String label, String text, Context context) {
        ClipboardManager clipboard = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
        clipboard.setPrimaryClip(ClipData.newPlainText(label, text));
        Toast.makeText(context, label + " copied", Toast.LENGTH_SHORT).show();
    }

    /** Writes the am/pm marker of a formatted time in capitals. */
    public static String changeAMPM(String time) {
        return time.replace("am", "AM").replace("pm", "PM");
    }

    /** True when the device's developer options are switched on. */
    public static boolean isDeveloperMode() {
        return Settings.Global.getInt(MyApp.appContext.getContentResolver(),
                Settings.Global.DEVELOPMENT_SETTINGS_ENABLED, 0) != 0;
    }

    /**
     * Shares a course: a chooser with a text naming the app and a link that carries the course
     * id, whether it is a combo child and its parent course.
     */
    public static void shareCourse(Activity activity, String courseId, String isCombo, String parentId) {
        String link = "https://play.google.com/store/apps/details?id=" + activity.getPackageName()
                + "&course_id=" + courseId + "&is_combo=" + isCombo + "&parent_id=" + parentId;
        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setType("text/plain");
        intent.putExtra(Intent.EXTRA_SUBJECT, activity.getString(R.string.app_name));
        intent.putExtra(Intent.EXTRA_TEXT, activity.getString(R.string.b_share_course_text) + "\n" + link);
        activity.startActivity(Intent.createChooser(intent, activity.getString(R.string.b_share)));
    }

    /** Wraps an HTML fragment into a page that fits the screen width. */
    public static String formatContent(String content) {
        return "<html><head><meta name=\"viewport\" content=\"width=device-width, initial-scale=1\">"
                + "<style>img{max-width:100%;height:auto;}</style></head><body>"
                + (content == null ? "" : content) + "</body></html>";
    }

    /** Shows an HTML page in the web view. */
    public static void loadIntoWebView(Activity activity, String html, WebView webView) {
        webView.loadDataWithBaseURL(null, html, "text/html", "utf-8", null);
    }
}
