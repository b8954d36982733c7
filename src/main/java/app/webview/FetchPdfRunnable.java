/*
 * Reads a document's HTML from the network, posts it to the WebView on the UI thread, then stores
 * a history row in the Room database. Before the URL is opened, it is passed through
 * MyApp.routeToBackend. Reading and recording run in separate try blocks. A failed fetch posts
 * StopLoadingRunnable and writes no history. A failed history insert is only printed, after the
 * page is already queued for display.
 */
package app.webview;

import android.webkit.WebView;

import com.myapp.android.room.MyAppRoom;
import com.myapp.android.table.UserHistroyTable;
import com.myapp.android.utils.MyApp;
import com.myapp.android.webview.PdfHtmlAcivity;

import app.data.dao.UserHistoryDao;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.net.URL;

public final class FetchPdfRunnable implements Runnable {
    public final PdfHtmlAcivity activity;
    public final String url;
    public final WebView webView;

    public FetchPdfRunnable(PdfHtmlAcivity pdfHtmlAcivity, String url, WebView webView) {
        this.activity = pdfHtmlAcivity;
        this.url = url;
        this.webView = webView;
    }

    @Override
    public final void run() {
        PdfHtmlAcivity pdfHtmlAcivity = this.activity;
        String url = this.url;
        WebView webView = this.webView;
        try {
            URL source = new URL(MyApp.routeToBackend(url));
            // readLine drops each line terminator, so the appended lines run together with no
            // newline between them.
            BufferedReader bufferedReader = new BufferedReader(new InputStreamReader(source.openStream()));
            StringBuffer stringBuffer = new StringBuffer();
            while (true) {
                String readLine = bufferedReader.readLine();
                if (readLine == null) {
                    break;
                }
                stringBuffer.append(readLine);
            }
            bufferedReader.close();
            // The HTML is queued for display before history is written, so an error in the
            // database step cannot stop the page from showing.
            pdfHtmlAcivity.runOnUiThread(new LoadHtmlRunnable(webView, stringBuffer.toString()));
            try {
                // Record the opened document in the user's history.
                UserHistroyTable userHistroyTable = new UserHistroyTable();
                userHistroyTable.setVideo_id(pdfHtmlAcivity.videoId);
                userHistroyTable.setPdf_name(pdfHtmlAcivity.pdfNameView.getText().toString().trim());
                userHistroyTable.setType("PDF");
                userHistroyTable.setPdf_url(url);
                userHistroyTable.setUser_id(MyApp.userId);
                userHistroyTable.setCourse_id(pdfHtmlAcivity.courseId);
                // The time comes from the shared MyApp.timestamp field as it stands now, not from
                // a clock read here, and is turned into a string by concatenation.
                userHistroyTable.setCurrent_time("" + MyApp.timestamp);
                ((UserHistoryDao) MyAppRoom.getInstance().getUserHistoryDao()).insertUserHistory(userHistroyTable);
            } catch (Exception e) {
                e.printStackTrace();
            }
        } catch (Exception e) {
            // Any failure to fetch (a missing file, a network error, a bad URL) stops loading.
            e.printStackTrace();
            // WebView calls must happen on the UI thread, so the cleanup is posted rather than run
            // here.
            pdfHtmlAcivity.runOnUiThread(new StopLoadingRunnable(webView));
        }
    }
}
