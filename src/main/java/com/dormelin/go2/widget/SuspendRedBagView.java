/*
 * Floats an image up and down with an endlessly repeating translation animator and forwards clicks
 * to a red-bag listener. setSuspend starts or stops the animator, and detaching cancels it.
 */
package com.dormelin.go2.widget;

import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.support.v7.widget.AppCompatImageView;
import android.util.AttributeSet;
import android.view.View;

/**
 * The floating red bag: while suspended it floats up and down (faster with a higher move speed),
 * and a tap on it goes to its listener.
 */
public class SuspendRedBagView extends AppCompatImageView {

    public interface OnRedBagClickListener {
        void onRedBagClick();
    }

    private int moveSpeed = 1;
    private ObjectAnimator floating;

    public SuspendRedBagView(Context context) {
        super(context);
    }

    public SuspendRedBagView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setResourceId(int resId) {
        setImageResource(resId);
    }

    public void setMoveSpeed(int moveSpeed) {
        // Kept at least 1, so the duration division below never divides by zero; a speed of 4
        // gives a 500ms cycle.
        this.moveSpeed = Math.max(1, moveSpeed);
    }

    public void setSuspend(boolean suspend) {
        // Any running animator is cancelled and the offset cleared first, so repeated calls never
        // stack animations and stopping leaves the image at rest.
        if (floating != null) {
            floating.cancel();
            floating = null;
            setTranslationY(0f);
        }
        if (suspend) {
            float range = 8 * getResources().getDisplayMetrics().density;
            // One cycle goes up by range, back, down by range and back; range is 8dp.
            floating = ObjectAnimator.ofFloat(this, "translationY", 0f, -range, 0f, range, 0f);
            floating.setDuration(2000L / moveSpeed);
            floating.setRepeatCount(ValueAnimator.INFINITE);
            floating.start();
        }
    }

    public void setOnRedBagClickListener(final OnRedBagClickListener listener) {
        setOnClickListener(listener == null ? null : new OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.onRedBagClick();
            }
        });
    }

    @Override
    protected void onDetachedFromWindow() {
        if (floating != null) {
            floating.cancel();
        }
        super.onDetachedFromWindow();
    }
}
