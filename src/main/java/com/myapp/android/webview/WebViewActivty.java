/*
 * Shows a course web page in a JavaScript-enabled WebView and records the visit on a separate
 * thread through SaveHistoryRunnable. onCreate reads the extras, then wires each WebView hook:
 * back to FinishWebViewAction, downloads to PdfDownloadListener, main-page load errors to a
 * dialog, and file inputs to the chooser launcher. filePathCallback and fileChooserRequestCode are
 * set just before the chooser opens. FileChooserResultCallback is given this activity when the
 * launcher is registered.
 */
package com.myapp.android.webview;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.TextView;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.appcompat.app.AlertDialog;

import com.myapp.android.R;
import com.myapp.android.baseClass.MyAppBaseActivity;

import app.webview.FileChooserResultCallback;
import app.webview.FinishWebViewAction;
import app.webview.PdfDownloadListener;
import app.webview.RestartOnClickListener;
import app.webview.SaveHistoryRunnable;

/**
 * A course item that is a web page (extras url, pdf_name, id, course_id), recorded in the user's
 * history (type "8"). Files the page offers are handed to a viewer (PdfDownloadListener), file
 * inputs open the system chooser, and a page that fails to load offers to start again.
 */
public class WebViewActivty extends MyAppBaseActivity {
    /**
     * Filled from the id and course_id extras in onCreate; getStringExtra gives null when the
     * starting intent leaves an extra out.
     */
    public String videoId;
    public String courseId;
    public TextView pdfNameView;
    /**
     * Stays 0 until a page opens a file chooser, then holds 100.
     */
    public int fileChooserRequestCode;
    /**
     * The WebView's pending file-chooser callback, kept from onShowFileChooser until the chooser
     * returns.
     */
    public ValueCallback<Uri[]> filePathCallback;
    /**
     * Registered in a field initializer, so registration happens before the activity is started,
     * which registerForActivityResult requires.
     */
    private final ActivityResultLauncher<Intent> fileChooser =
            registerForActivityResult(new ActivityResultContracts.StartActivityForResult(), new FileChooserResultCallback(this));

    /** Holds the activity for the failed page's dialog. */
    public static final class DialogOwner {
        public final WebViewActivty activity;

        /**
         * Package-private; in this file only the error dialog's try-again button creates one.
         */
        DialogOwner(WebViewActivty activity) {
            this.activity = activity;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_pdf_html);
        String url = getIntent().getStringExtra("url");
        videoId = getIntent().getStringExtra("id");
        courseId = getIntent().getStringExtra("course_id");
        pdfNameView = findViewById(R.id.toolbarTitleTV);
        pdfNameView.setText(getIntent().getStringExtra("pdf_name"));
        findViewById(R.id.iv_back).setOnClickListener(v -> new FinishWebViewAction(this).invoke());
        WebView webView = findViewById(R.id.web_view);
        webView.getSettings().setJavaScriptEnabled(true);
        webView.setDownloadListener(new PdfDownloadListener(this, url));
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
                // Failed sub-resources such as images or scripts are ignored, so a single broken
                // asset does not interrupt the page. Only a failed main document opens the dialog.
                if (!request.isForMainFrame()) return;
                // Not cancelable, so the user must choose: try again (RestartOnClickListener) or
                // back, which finishes the activity.
                new AlertDialog.Builder(WebViewActivty.this).setMessage(R.string.page_not_loaded).setCancelable(false)
                        .setPositiveButton(R.string.try_again, new RestartOnClickListener(new DialogOwner(WebViewActivty.this)))
                        .setNegativeButton(R.string.back, (dialog, which) -> finish()).show();
            }
        });
        webView.setWebChromeClient(new WebChromeClient() {
            @Override
            public boolean onShowFileChooser(WebView view, ValueCallback<Uri[]> callback, FileChooserParams params) {
                // Returning true below commits the app to answering this callback, so it is kept
                // for the chooser's result.
                filePathCallback = callback;
                fileChooserRequestCode = 100;
                // createIntent builds the chooser intent from the accept types and options of the
                // page's file input.
                fileChooser.launch(params.createIntent());
                return true;
            }
        });
        webView.loadUrl(url);
        // The history thread starts right after loading begins and runs independently of it, with
        // the same url.
        new Thread(new SaveHistoryRunnable(this, url)).start();
    }
}
