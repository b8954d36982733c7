package app.util;

import android.app.Activity;
import android.app.Dialog;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.provider.Settings;
import android.util.Log;
import android.view.Window;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.myapp.android.R;
import com.myapp.android.courses.activity.PdfInAppActivity;
import com.myapp.android.encryptionModel.EncryptionData;
import com.myapp.android.home.liveclasses.Datum;
import com.myapp.android.model.UrlObject;
import com.myapp.android.testSerise.model.TestBasic;
import com.myapp.android.utils.MyApp;

import org.json.JSONObject;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Locale;

import app.sync.ApiCaller;
import app.sync.ApiService;
import retrofit2.Call;

/** Shared helpers of the app's screens. */
public class AppUtils {

    /** The one progress dialog the app shows at a time (see ProgressDialogRunnable). */
    public static Dialog progressDialog;

    /** A message with an OK button; closing it calls back. */
    public static void showMessageDialog(Activity activity, String message, DialogDismissCallback callback) {
        Dialog dialog = new Dialog(activity);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.message_dialog);
        // Back presses and taps outside cannot dismiss it, so the close button is the only way out
        // and the callback always runs through it.
        dialog.setCancelable(false);
        ((TextView) dialog.findViewById(R.id.message)).setText(message);
        dialog.findViewById(R.id.close).setOnClickListener(new CloseDialogListener(dialog, callback));
        dialog.show();
    }

    public static String getText(EditText editText) {
        // The text is trimmed, so a field that holds only spaces reads as empty.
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
        // Any kind other than 2, including 0 or 1, shows the required-field message.
        editText.setError(editText.getContext().getString(kind == 2 ? R.string.invalid_mobile : R.string.field_required));
        editText.requestFocus();
    }

    /** True when the number can't be a mobile number: ten digits, the first one 6 to 9. */
    public static boolean isBlocked(String mobile) {
        // The number is trimmed before matching, so " 9876543210 " passes. "5123456789", a
        // nine-digit number and null are all blocked.
        return mobile == null || !mobile.trim().matches("[6-9][0-9]{9}");
    }

    /** The device id sent where no push token has been stored yet. */
    public static String getDeviceToken() {
        // Returns an empty string, never null, which requestMetaSource replaces with the user id.
        return MyApp.androidId == null ? "" : MyApp.androidId;
    }

    public static void launchActivity(Intent intent, Context context) {
        context.startActivity(intent);
    }

    public static boolean isNetworkAvailable(Context context) {
        // A null context reports no network instead of throwing.
        if (context == null) return false;
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = manager == null ? null : manager.getActiveNetworkInfo();
        return info != null && info.isConnected();
    }

    public static void showProgress(Activity activity) {
        // The dialog is posted to the UI thread, so this can be called from a background callback.
        activity.runOnUiThread(new ProgressDialogRunnable(activity));
    }

    public static void hideProgress() {
        if (progressDialog != null && progressDialog.isShowing())
            progressDialog.dismiss();
        // The field is cleared in every case, including when the dialog was never shown.
        progressDialog = null;
    }

    public static void showToast(Context context, String message, int duration) {
        if (context != null && message != null)
            Toast.makeText(context, message, duration).show();
    }

    public static String formatDate(long millis, String pattern) {
        // A new formatter on each call means no SimpleDateFormat instance is shared between
        // threads. The English locale keeps month and day names in English on any device.
        return new SimpleDateFormat(pattern, Locale.ENGLISH).format(new Date(millis));
    }

    public static void copyToClipboard(String label, String text, Context context) {
        ClipboardManager clipboard = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
        clipboard.setPrimaryClip(ClipData.newPlainText(label, text));
        Toast.makeText(context, label + " copied", Toast.LENGTH_SHORT).show();
    }

    /** Writes the am/pm marker of a formatted time in capitals. */
    public static String changeAMPM(String time) {
        // Every lowercase "am" or "pm" in the string is replaced, not only the marker.
        // Already-capital markers are left alone.
        return time.replace("am", "AM").replace("pm", "PM");
    }

    /** True when the device's developer options are switched on. */
    public static boolean isDeveloperMode() {
        // If the setting is absent, the default 0 is read, which means off.
        return Settings.Global.getInt(MyApp.appContext.getContentResolver(),
                Settings.Global.DEVELOPMENT_SETTINGS_ENABLED, 0) != 0;
    }

    /** The playback speeds offered by the players; the entry at index 3 is "Normal" (1x). */
    public static ArrayList<UrlObject> getSpeedList() {
        ArrayList<UrlObject> list = new ArrayList<>();
        for (String title : new String[]{"0.25x", "0.5x", "0.75x", "Normal", "1.25x", "1.5x", "1.75x", "2x"}) {
            UrlObject speed = new UrlObject();
            speed.setTitle(title);
            list.add(speed);
        }
        return list;
    }

    /** Milliseconds as hours:minutes:seconds, for example 3723000 as "01:02:03". */
    public static String formatTime(long millis) {
        long seconds = millis / 1000;
        // Hours do not wrap at a day: 90000000 ms gives "25:00:00".
        return String.format(Locale.ENGLISH, "%02d:%02d:%02d", seconds / 3600, seconds / 60 % 60, seconds % 60);
    }

    /** A byte count in the largest unit that keeps it at 1 or more, for example 1536 as "1.50 KB". */
    public static String formatSize(long bytes) {
        String[] units = {"B", "KB", "MB", "GB", "TB"};
        double size = bytes;
        int unit = 0;
        // The loop stops at TB: 1125899906842624 bytes gives "1024.00 TB".
        while (size >= 1024 && unit < units.length - 1) {
            size /= 1024;
            unit++;
        }
        // Below 1024 the count is shown as a whole number, so 512 gives "512 B".
        return unit == 0 ? bytes + " B" : String.format(Locale.ENGLISH, "%.2f %s", size, units[unit]);
    }

    /** Records that a screen met an error it could only skip. */
    public static void logError() {
        // The new Throwable puts the caller's stack trace into the log entry.
        Log.e("AppUtils", "An error was caught and skipped", new Throwable());
    }

    /** Shows the HTML in the web view, in the font size of the test's font setting when it has one. */
    public static void loadHtml(WebView webView, String html, TestBasic.TestFontSetting fontSetting) {
        // A font size of "16" adds "font-size:16px;". An empty size keeps the web view's default.
        String size = fontSetting == null || fontSetting.getFont_size().isEmpty() ? "" : "font-size:" + fontSetting.getFont_size() + "px;";
        webView.loadDataWithBaseURL(null, "<html><body style=\"margin:0;" + size + "\">" + html + "</body></html>",
                "text/html", "UTF-8", null);
    }

    /** A request failed in a way the user can only retry. */
    public static void showErrorMessage(Activity activity) {
        Toast.makeText(activity, R.string.something_went_wrong, Toast.LENGTH_SHORT).show();
    }

    /** Shares a link to a course item (a test, a video, ...) of this app through the share sheet. */
    public static void shareContent(Activity activity, String courseId, String id, String topicId, String tileType,
                                    String tileId, String revertApi, String type, String parentCourseId, String folderId) {
        // getEncodedQuery returns "type=...&course_id=...". That whole string is encoded again
        // below as the single referrer value, so its '&' and '=' do not split the store link.
        String referrer = new Uri.Builder().appendQueryParameter("type", type).appendQueryParameter("course_id", courseId)
                .appendQueryParameter("id", id).appendQueryParameter("topic_id", topicId)
                .appendQueryParameter("tile_type", tileType).appendQueryParameter("tile_id", tileId)
                .appendQueryParameter("revert_api", revertApi).appendQueryParameter("parent_course_id", parentCourseId)
                .appendQueryParameter("folder_id", folderId).build().getEncodedQuery();
        Uri link = Uri.parse("https://play.google.com/store/apps/details").buildUpon()
                .appendQueryParameter("id", activity.getPackageName()).appendQueryParameter("referrer", referrer).build();
        Intent intent = new Intent(Intent.ACTION_SEND).setType("text/plain")
                .putExtra(Intent.EXTRA_TEXT, activity.getString(R.string.share_content, type, activity.getString(R.string.app_name), link));
        activity.startActivity(Intent.createChooser(intent, activity.getString(R.string.share)));
    }

    /** A date the caller has already formatted, as the screens show it. */
    public static String toDisplayDate(String date) {
        // Returns the input unchanged.
        return date;
    }

    /**
     * Plays a class or video (its Gson JSON) in the app's video player, with the meta-source reply
     * that holds its link. The player is named by class name: it is another part of the app.
     */
    public static void openPlayer(String videoJson, String apiResponse, Activity activity) {
        openPlayer(videoJson, apiResponse, activity, "com.myapp.android.player.AwsExoActivity");
    }

    private static void openPlayer(String videoJson, String apiResponse, Activity activity, String player) {
        // The player is named by a string, so a wrong class name fails only at startActivity, not
        // at compile time.
        Intent intent = new Intent().setClassName(activity, player);
        intent.putExtra("videoJson", videoJson);
        intent.putExtra("apiresponse", apiResponse);
        activity.startActivity(intent);
    }

    /**
     * Plays a YouTube class that opens in the app (open_in_app "1", the JSON of its Datum): asks
     * for its meta source as openVideo does (the reply's link is the YouTube id) and opens a live
     * class (live_status "1") in the live embed with its chat, any other in the recorded embed.
     */
    public static void openInAppPlayer(String videoJson, Activity activity) {
        Datum liveClass = new Gson().fromJson(videoJson, Datum.class);
        // Only a live status of exactly "1" opens the live embed. A null status or any other value
        // opens the recorded embed.
        requestMetaSource(activity, liveClass.getId(), liveClass.getPayload().getCourse_id(), liveClass.getPayload().getTile_id(),
                liveClass.getPayload().getTile_type(), videoJson, "1".equals(liveClass.getLiveStatus())
                        ? "com.myapp.android.player.YoutubeEmdedActivity" : "com.myapp.android.player.YoutubeVodEmdedActivity");
    }

    /**
     * Opens one video of a course in the player, from its ids: asks for its meta source as the
     * live class rows do and hands the player the video, with its type, and that reply.
     */
    public static void openVideo(Activity activity, String courseId, String id, String topicId,
            String tileType, String tileId, String revertApi, String type, String parentCourseId,
            String isLive, String folderId) {
        JsonObject payload = new JsonObject();
        payload.addProperty("course_id", courseId);
        payload.addProperty("topic_id", topicId);
        payload.addProperty("tile_type", tileType);
        payload.addProperty("tile_id", tileId);
        payload.addProperty("revert_api", revertApi);
        JsonObject video = new JsonObject();
        video.addProperty("id", id);
        video.addProperty("is_live", isLive);
        video.addProperty("video_type", "1".equals(isLive) ? "5" : "0");
        // These keys are present in the JSON but empty, since only the ids are known here.
        for (String unknown : new String[]{"title", "thumbnail_url", "chat_node", "file_type", "video_length"}) {
            video.addProperty(unknown, "");
        }
        video.add("payload", payload);
        requestMetaSource(activity, id, courseId, tileId, tileType, video.toString(), "com.myapp.android.player.AwsExoActivity");
    }

    /** Asks for the meta source of the video with that id and opens the player with the video and the reply. */
    private static void requestMetaSource(Activity activity, String id, String courseId, String tileId, String tileType,
            String videoJson, String player) {
        new ApiCaller(new ApiCaller.ApiCallback() {
            @Override
            public Call<String> getAPIB(String url, String tag, ApiService service) {
                EncryptionData data = new EncryptionData();
                // The name is the id followed by "_0_0": id "42" gives "42_0_0".
                data.setName(id + "_0_0");
                data.setCourse_id(courseId);
                data.setTile_id(tileId);
                data.setType(tileType);
                data.setDevice_id(getDeviceToken().length() > 0 ? getDeviceToken() : MyApp.userId);
                // Manufacturer and model are joined with no separator.
                data.setDevice_name(android.os.Build.MANUFACTURER + android.os.Build.MODEL);
                return service.onRequestMetaSource(EncryptionUtils.encrypt(new Gson().toJson(data)));
            }

            @Override
            public void SuccessCallBack(JSONObject reply, String url, String tag, boolean flag) {
                // Status is compared as a string, ignoring case, so a boolean true and the string
                // "TRUE" both pass.
                if (reply.optString("status").equalsIgnoreCase("true")) {
                    openPlayer(videoJson, reply.toString(), activity, player);
                } else {
                    Toast.makeText(activity, reply.optString("message"), Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void ErrorCallBack(String message, String url, String tag) {
                Toast.makeText(activity, message, Toast.LENGTH_SHORT).show();
            }
        }, activity).callApi("https://api.learnhub.example/index.php/api/meta_distributer/on_request_meta_source", "", true, false);
    }

    /**
     * Shares a course: a chooser with a text naming the app and a link that carries the course
     * id, whether it is a combo child and its parent course.
     */
    public static void shareCourse(Activity activity, String courseId, String isCombo, String parentId) {
        // Unlike shareContent, the course fields are direct parameters of the store link rather
        // than being packed into referrer.
        String link = "https://play.google.com/store/apps/details?id=" + activity.getPackageName()
                + "&course_id=" + courseId + "&is_combo=" + isCombo + "&parent_id=" + parentId;
        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setType("text/plain");
        intent.putExtra(Intent.EXTRA_SUBJECT, activity.getString(R.string.app_name));
        intent.putExtra(Intent.EXTRA_TEXT, activity.getString(R.string.share_course_text) + "\n" + link);
        activity.startActivity(Intent.createChooser(intent, activity.getString(R.string.course_share)));
    }

    /** Wraps an HTML fragment into a page that fits the screen width. */
    public static String formatContent(String content) {
        // Null content gives a page with an empty body.
        return "<html><head><meta name=\"viewport\" content=\"width=device-width, initial-scale=1\">"
                + "<style>img{max-width:100%;height:auto;}</style></head><body>"
                + (content == null ? "" : content) + "</body></html>";
    }

    /** Shows an HTML page in the web view. */
    public static void loadIntoWebView(Activity activity, String html, WebView webView) {
        webView.loadDataWithBaseURL(null, html, "text/html", "utf-8", null);
    }

    /**
     * Opens a PDF in the in-app viewer, which fetches it from url; with isDownload the user can
     * keep it for offline reading, under the course key and the subject and topic of meta (JSON).
     */
    public static void openPdf(Context context, String id, String url, boolean isDownload, String title,
            String courseKey, String meta) {
        openPdfIn(PdfInAppActivity.class, context, id, url, isDownload, title, courseKey, meta);
    }

    /** Opens a PDF in the viewer that keeps a downloaded copy in the app's Downloads (system download). */
    public static void openPdfScreen(Context context, String id, String url, boolean isDownload, String title,
            String courseKey) {
        // This viewer is always given an empty meta.
        openPdfIn(com.myapp.android.courses.activity.PdfScreen.class, context, id, url, isDownload, title, courseKey, "");
    }

    /** Opens a PDF in the locale viewer, which saves it under the user and records it with the subject and topic of meta. */
    public static void openPdfLocale(Context context, String id, String url, boolean isDownload, String title,
            String courseKey, String meta) {
        openPdfIn(com.myapp.android.courses.activity.PdfViewerLocale.class, context, id, url, isDownload, title, courseKey, meta);
    }

    private static void openPdfIn(Class<?> viewer, Context context, String id, String url, boolean isDownload,
            String title, String courseKey, String meta) {
        Intent intent = new Intent(context, viewer);
        intent.putExtra("id", id);
        intent.putExtra("url", url);
        intent.putExtra("pdf_name", title);
        intent.putExtra("is_download", isDownload);
        // The course key is sent under the extra "course_id", which the viewers read.
        intent.putExtra("course_id", courseKey);
        intent.putExtra("meta", meta);
        launchActivity(intent, context);
    }

    /** Shows the progress while a PDF screen prepares its pages. */
    public static void prepareScreen(Activity activity) {
        showProgress(activity);
    }

    /** Ends what prepareScreen started. */
    public static void resetScreen() {
        hideProgress();
    }

    /** Shows the image at the url, with the placeholder while it loads or when it fails. */
    public static void loadImage(Context context, String url, android.graphics.drawable.Drawable placeholder, android.widget.ImageView view) {
        // The same drawable is shown while loading and when loading fails.
        com.bumptech.glide.Glide.with(context).load(url).placeholder(placeholder).error(placeholder).into(view);
    }

    public static void hideKeyboard(Activity activity) {
        android.view.View focus = activity.getCurrentFocus();
        android.view.inputmethod.InputMethodManager manager = (android.view.inputmethod.InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
        // If no view has focus, nothing is hidden.
        if (focus != null && manager != null) manager.hideSoftInputFromWindow(focus.getWindowToken(), 0);
    }

    public static void showSnackbar(android.view.View view, String message) {
        com.google.android.material.snackbar.Snackbar.make(view, message, com.google.android.material.snackbar.Snackbar.LENGTH_SHORT).show();
    }

}
