package com.myapp.android.player;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.ImageView;

/**
 * The YouTube players' view: the page of an embedded YouTube (IFrame API) player in a web view,
 * with a hint shown while seeking back and an overlay shown while seeking forward. seek("+") and
 * seek("-") move the page's player 10 s forward or back.
 */
public class YTubePlayerView extends FrameLayout {
    /** What a touch on the view does; a long press is consumed. */
    public static final class TouchState {
        public static int consume = 1;
    }

    private final WebView webView;
    public final View seekHintView;
    public final View doubleTapOverlay;

    public YTubePlayerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        webView = new WebView(context);
        seekHintView = overlay(context, android.R.drawable.ic_media_rew);
        doubleTapOverlay = overlay(context, android.R.drawable.ic_media_ff);
        addView(webView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        addView(seekHintView, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER_VERTICAL | Gravity.START));
        addView(doubleTapOverlay, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER_VERTICAL | Gravity.END));
    }

    private static View overlay(Context context, int icon) {
        ImageView view = new ImageView(context);
        view.setImageResource(icon);
        view.setVisibility(GONE);
        return view;
    }

    public void seek(String direction) {
        String by = "+".equals(direction) ? "+ 10" : "- 10";
        webView.evaluateJavascript("player.seekTo(player.getCurrentTime() " + by + ", true);", null);
    }
}
