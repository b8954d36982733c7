package com.myapp.android.webview;

import android.os.Bundle;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.TextView;

import com.myapp.android.R;
import com.myapp.android.baseClass.MyAppBaseActivity;

import app.util.LoadingDialog;
import app.webview.FetchPdfRunnable;
import app.webview.FinishActivityAction;

/**
 * A document kept as an HTML page (extras url, pdf_name, id, course_id): FetchPdfRunnable reads the
 * page off the main thread, shows it and records it in the user's history. The loading dialog stays
 * until the page has been drawn.
 */
public class PdfHtmlAcivity extends MyAppBaseActivity {
    /**
     * Static, so it holds one screen's dialog. onDestroy nulls it so the finished activity is not
     * kept reachable.
     */
    public static LoadingDialog loadingDialog;
    public String videoId;
    public String courseId;
    public TextView pdfNameView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_pdf_html);
        videoId = getIntent().getStringExtra("id");
        courseId = getIntent().getStringExtra("course_id");
        pdfNameView = findViewById(R.id.toolbarTitleTV);
        pdfNameView.setText(getIntent().getStringExtra("pdf_name"));
        findViewById(R.id.iv_back).setOnClickListener(v -> new FinishActivityAction(this).invoke());
        WebView webView = findViewById(R.id.web_view);
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageFinished(WebView view, String url) {
                // Null-checked because onDestroy may already have cleared it.
                if (loadingDialog != null) loadingDialog.dismiss();
            }
        });
        // Shown before the fetch thread starts, so it is up before the page can finish.
        loadingDialog = new LoadingDialog(this);
        loadingDialog.show();
        new Thread(new FetchPdfRunnable(this, getIntent().getStringExtra("url"), webView)).start();
    }

    @Override
    protected void onDestroy() {
        // Dismissed before destruction so the dialog window does not outlive its activity.
        if (loadingDialog != null) loadingDialog.dismiss();
        loadingDialog = null;
        super.onDestroy();
    }
}
