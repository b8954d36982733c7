package com.myapp.android.webview

import android.content.Context
import android.util.AttributeSet
import android.webkit.WebView

/** A WebView that takes part in nested scrolling, so it scrolls inside the course detail page. */
class NestedScrollWebView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    WebView(context, attrs) {
    init {
        // Lets the enclosing scrolling parent take part in this WebView's scrolling.
        isNestedScrollingEnabled = true
    }
}
