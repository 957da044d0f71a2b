/*
 * When the chest image's flight ends, puts the stage's Lottie view in its place. It registers a
 * TreasureLayoutListener to place and play the Lottie once measured, adds the Lottie to the
 * fragment's rlContainer and removes the static chest image. It holds the one-slot view array and
 * the grid's half sizes for that listener.
 */
package com.dormelin.go2.mvp.view.fragment;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.widget.RelativeLayout;

import com.airbnb.lottie.LottieAnimationView;

public class TreasureAnimEndListener extends AnimatorListenerAdapter {
    public final LottieAnimationView[] views;
    public final IdiomFragment fragment;
    public final int halfWidth;
    public final int halfHeight;

    public TreasureAnimEndListener(IdiomFragment fragment, LottieAnimationView[] animationViews, int halfWidth, int halfHeight) {
        this.fragment = fragment;
        this.views = animationViews;
        this.halfWidth = halfWidth;
        this.halfHeight = halfHeight;
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        super.onAnimationEnd(animation);

        // Registered before addView, so the layout pass after adding the view, when its size is
        // known, triggers the placement.
        views[0].getViewTreeObserver().addOnGlobalLayoutListener(new TreasureLayoutListener(this));

        RelativeLayout.LayoutParams lParams = new RelativeLayout.LayoutParams(-2, -2);
        fragment.rlContainer.addView(views[0], lParams);
        fragment.mainLayout.removeView(fragment.treasureImage);
    }
}
