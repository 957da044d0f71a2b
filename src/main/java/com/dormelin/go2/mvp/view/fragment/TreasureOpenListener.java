/*
 * When the floating box's fly-in animator set ends, puts the treasure Lottie view into the
 * fragment's container, removes the floating box, and waits for the new view's layout through
 * TreasureLayoutListener, which receives this listener and the start button's half width and half
 * height.
 */
package com.dormelin.go2.mvp.view.fragment;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

public class TreasureOpenListener extends AnimatorListenerAdapter {
    public final TurntableFragment fragment;
    public final int startHalfWidth;
    public final int startHalfHeight;

    public TreasureOpenListener(TurntableFragment fragment, int startHalfWidth, int startHalfHeight) {
        this.fragment = fragment;
        this.startHalfWidth = startHalfWidth;
        this.startHalfHeight = startHalfHeight;
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        super.onAnimationEnd(animation);
        fragment.rlContainer.addView(fragment.ivTreasure2);
        fragment.rlContainer.removeView(fragment.floatingBox);
        fragment.ivTreasure2.getViewTreeObserver().addOnGlobalLayoutListener(new TreasureLayoutListener(this));
    }

}
