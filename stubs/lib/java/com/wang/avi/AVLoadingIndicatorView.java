/*
 * Stand-in for com.wang.avi's AVLoadingIndicatorView (not served here): a plain indeterminate
 * ProgressBar, which is all the app's loading dialog needs of it.
 */
package com.wang.avi;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ProgressBar;

public class AVLoadingIndicatorView extends ProgressBar {
    public AVLoadingIndicatorView(Context context) {
        super(context);
    }

    public AVLoadingIndicatorView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
