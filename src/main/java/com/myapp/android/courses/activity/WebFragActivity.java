package com.myapp.android.courses.activity;

import android.os.Bundle;
import android.view.View;
import android.webkit.WebViewClient;

import com.myapp.android.R;
import com.myapp.android.baseClass.MyAppBaseActivity;

import app.databinding.WebViewBinding;
import app.util.AppUtils;

/**
 * A web page in the app: extra url under the title extra title. Links open inside; back goes back
 * through the pages first. Offline, a no-connection note with a back button takes the page's
 * place. Opened by a notification's tap (extra from "noti") and by a concept page's web search.
 */
public class WebFragActivity extends MyAppBaseActivity {
    WebViewBinding binding;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = WebViewBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        // The title extra may be absent, in which case the title is left empty.
        binding.title.setText(getIntent().getStringExtra("title"));
        // The back image goes through the same path as the back key, so it steps back through the
        // page history too.
        binding.image.setOnClickListener(v -> onBackPressed());
        // JavaScript and DOM storage are turned on for pages that need them to render.
        binding.webView.getSettings().setJavaScriptEnabled(true);
        binding.webView.getSettings().setDomStorageEnabled(true);
        // A plain WebViewClient keeps taps on links inside this view instead of handing them to a
        // browser.
        binding.webView.setWebViewClient(new WebViewClient());
        // The network is checked once, at creation. If the app starts offline, the page is not
        // loaded later even when the connection comes back.
        if (AppUtils.isNetworkAvailable(this)) {
            binding.webView.loadUrl(getIntent().getStringExtra("url"));
        } else {
            binding.webView.setVisibility(View.GONE);
            binding.includedBar.getRoot().setVisibility(View.VISIBLE);
            binding.includedBar.descriptionText.setText(R.string.no_internet_connection);
            binding.includedBar.backButton.setOnClickListener(v -> finish());
        }
    }

    @Override
    public void onBackPressed() {
        // Back goes through the WebView's history before it closes the screen.
        if (binding.webView.canGoBack()) binding.webView.goBack();
        else super.onBackPressed();
    }
}
