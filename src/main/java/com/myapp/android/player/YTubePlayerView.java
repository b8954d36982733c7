package com.myapp.android.player;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Space;

import com.myapp.android.utils.MyApp;

import app.player.listeners.LongClickConsumer;
import app.player.listeners.PlayerClickListener;
import app.player.listeners.PlayerLongClickConsumer;
import app.player.listeners.PlayerLongClickListener;
import app.player.listeners.ShowOverlayClickListener;

/**
 * The YouTube players' view: the page of an embedded YouTube (IFrame API) player in a web view,
 * with a hint shown while seeking back and an overlay shown while seeking forward. seek("+") and
 * seek("-") move the page's player 10 s forward or back; a tap on the view's left or right third
 * does the same, and long presses are consumed.
 */
public class YTubePlayerView extends FrameLayout {
    /** What a touch on the view does; a long press is consumed. */
    public static final class TouchState {
        /**
         * Read as it stands by code elsewhere; nothing in this view reads or changes it.
         */
        public static int consume = 1;
    }

    private final WebView webView;
    public final View seekHintView;
    public final View doubleTapOverlay;

    public YTubePlayerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        webView = new WebView(context);
        // The page's player and the script that seek() evaluates both need JavaScript; without it
        // nothing on the page plays or seeks.
        webView.getSettings().setJavaScriptEnabled(true);
        webView.setOnLongClickListener(PlayerLongClickListener.INSTANCE);
        seekHintView = overlay(context, android.R.drawable.ic_media_rew);
        doubleTapOverlay = overlay(context, android.R.drawable.ic_media_ff);
        // The zones form a row of three equal weights: left third, a middle Space, right third.
        LinearLayout zones = new LinearLayout(context);
        zone(zones, new PlayerClickListener(this), PlayerLongClickConsumer.instance);
        // A Space takes no clicks, so taps in the middle third fall through to the web view below.
        zones.addView(new Space(context), new LinearLayout.LayoutParams(0, LayoutParams.MATCH_PARENT, 1));
        zone(zones, new ShowOverlayClickListener(this), LongClickConsumer.instance);
        addView(webView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        // The zones are added after the web view so they lie above it and get touches on the side
        // thirds first.
        addView(zones, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        // The hint and overlay are added last so they draw above the zones, at the left and right
        // edges.
        addView(seekHintView, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER_VERTICAL | Gravity.START));
        addView(doubleTapOverlay, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER_VERTICAL | Gravity.END));
    }

    private static View overlay(Context context, int icon) {
        ImageView view = new ImageView(context);
        view.setImageResource(icon);
        // Both overlays start hidden.
        view.setVisibility(GONE);
        return view;
    }

    private static void zone(LinearLayout zones, OnClickListener tap, OnLongClickListener longPress) {
        View zone = new View(zones.getContext());
        zone.setOnClickListener(tap);
        zone.setOnLongClickListener(longPress);
        zones.addView(zone, new LinearLayout.LayoutParams(0, LayoutParams.MATCH_PARENT, 1));
    }

    /**
     * Loads the media host's page of the YouTube player for the video with that id (its script
     * holds the IFrame API's `player`); with the backend setting, from that server.
     */
    public void load(String videoId) {
        webView.loadUrl(MyApp.routeToBackend("https://media.learnhub.example/embed/" + videoId));
    }

    public void seek(String direction) {
        // Anything but exactly "+" seeks back, including null. For example, at 95 s, "+" evaluates
        // player.seekTo(95 + 10, true), which lands at 105 s.
        String by = "+".equals(direction) ? "+ 10" : "- 10";
        // The script runs against the page's global player object. The result is not read.
        webView.evaluateJavascript("player.seekTo(player.getCurrentTime() " + by + ", true);", null);
    }
}
