/*
 * Shows a single notification in full from the extras of the intent that opened it. Title, time
 * and message go straight into their text views, and the extra "url" is either loaded as an image
 * or shown as link text, depending on urlType. The back button ends the screen through
 * FinishActivityAction.
 */
package com.myapp.android.notification;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.myapp.android.R;
import com.myapp.android.baseClass.MyAppBaseActivity;

import notification.listeners.FinishActivityAction;

/**
 * One notification in full: title, time and message, with its image (extra urlType "IMAGE") or its
 * link (urlType "URL") from extra url. Opened by a tap on a notification (NotificationClickAction).
 */
public class NotificationDescription extends MyAppBaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_notification_description);
        ((TextView) findViewById(R.id.notification_title)).setText(getIntent().getStringExtra("title"));
        ((TextView) findViewById(R.id.notification_time)).setText(getIntent().getStringExtra("time"));
        ((TextView) findViewById(R.id.notification_message)).setText(getIntent().getStringExtra("description"));
        String url = getIntent().getStringExtra("url");
        // Only the exact values "IMAGE" and "URL" are recognised; with any other urlType, or none,
        // neither the image nor the link view is made visible here.
        if ("IMAGE".equals(getIntent().getStringExtra("urlType"))) {
            ImageView image = findViewById(R.id.notification_image);
            image.setVisibility(View.VISIBLE);
            // Glide loads the image asynchronously, tied to this activity's lifecycle, so the view
            // fills in after the screen is already shown.
            Glide.with(this).load(url).into(image);
        } else if ("URL".equals(getIntent().getStringExtra("urlType"))) {
            TextView link = findViewById(R.id.notification_link);
            link.setVisibility(View.VISIBLE);
            link.setText(url);
        }
        findViewById(R.id.iv_back).setOnClickListener(v -> new FinishActivityAction(this).invoke());
    }
}
