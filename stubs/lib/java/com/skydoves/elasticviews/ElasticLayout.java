/*
 * Stand-in for com.skydoves:elasticviews' ElasticLayout (not served here): a FrameLayout, which is
 * all the app's layouts and bindings use of it; the press animation of the library is not rebuilt.
 */
package com.skydoves.elasticviews;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public class ElasticLayout extends FrameLayout {
    public ElasticLayout(Context context) {
        super(context);
    }

    public ElasticLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
