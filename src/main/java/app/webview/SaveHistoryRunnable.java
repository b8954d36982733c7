/*
 * Builds one history row for the page shown in a WebViewActivty and inserts it through the Room
 * DAO. The row takes its video, course and title from the activity, its URL from the one given at
 * construction, and the user id and timestamp from MyApp. Any failure, including a null title
 * view, is printed and dropped.
 */
package app.webview;

import com.myapp.android.room.MyAppRoom;
import com.myapp.android.table.UserHistroyTable;
import com.myapp.android.utils.MyApp;
import com.myapp.android.webview.WebViewActivty;

import app.data.dao.UserHistoryDao;

public final class SaveHistoryRunnable implements Runnable {
    public final WebViewActivty activity;
    public final String url;

    public SaveHistoryRunnable(WebViewActivty webViewActivty, String url) {
        this.activity = webViewActivty;
        this.url = url;
    }

    @Override
    public final void run() {
        WebViewActivty webViewActivty = this.activity;
        String url = this.url;
        try {
            UserHistroyTable userHistroyTable = new UserHistroyTable();
            userHistroyTable.setVideo_id(webViewActivty.videoId);
            userHistroyTable.setPdf_name(webViewActivty.pdfNameView.getText().toString().trim());
            // The type here is the string "8", unlike the "PDF" written by FetchPdfRunnable.
            userHistroyTable.setType("8");
            userHistroyTable.setPdf_url(url);
            userHistroyTable.setUser_id(MyApp.userId);
            userHistroyTable.setCurrent_time("" + MyApp.timestamp);
            userHistroyTable.setCourse_id(webViewActivty.courseId);
            ((UserHistoryDao) MyAppRoom.getInstance().getUserHistoryDao()).insertUserHistory(userHistroyTable);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
