package com.ui;

import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

/**
 * Stand-in for BackgroundAlphaView of the maker's ad SDK (not available here): a background view
 * whose alpha startAnim() makes breathe between 0.3 and 1 (0.8 s each way) until stopAnim(), which
 * leaves it fully opaque.
 */
public class BackgroundAlphaView extends View {

    private ObjectAnimator animator;

    public BackgroundAlphaView(Context context) {
        super(context);
    }

    public BackgroundAlphaView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Starts the breathing; a call while it runs does nothing.
     */
    public void startAnim() {
        if (animator != null && animator.isRunning()) {
            return;
        }
        animator = ObjectAnimator.ofFloat(this, View.ALPHA, 1f, 0.3f);
        animator.setDuration(800L);
        animator.setRepeatCount(ValueAnimator.INFINITE);
        animator.setRepeatMode(ValueAnimator.REVERSE);
        animator.start();
    }

    public void stopAnim() {
        if (animator != null) {
            animator.cancel();
            animator = null;
        }
        setAlpha(1f);
    }

    @Override
    protected void onDetachedFromWindow() {
        stopAnim();
        super.onDetachedFromWindow();
    }
}
