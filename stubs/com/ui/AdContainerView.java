package com.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

/**
 * Stand-in for AdContainerView of the maker's ad SDK (not available here): the frame a dialog's
 * ad view is put in. It holds nothing but the ad, so it has an ad while it has a child.
 */
public class AdContainerView extends FrameLayout {

    public AdContainerView(Context context) {
        super(context);
    }

    public AdContainerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public boolean hasAd() {
        return getChildCount() > 0;
    }
}
