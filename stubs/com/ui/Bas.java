package com.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

/**
 * Stand-in for Bas of the maker's ad SDK (not available here): the frame that the maker's splash
 * screen puts a splash ad's view in. SplashAdWrapper looks past it to reach the splash screen.
 */
public class Bas extends FrameLayout {

    public Bas(Context context) {
        super(context);
    }

    public Bas(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
