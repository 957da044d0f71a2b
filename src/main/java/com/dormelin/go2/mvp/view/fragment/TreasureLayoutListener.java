package com.dormelin.go2.mvp.view.fragment;

import android.view.ViewTreeObserver;

/**
 * Centres the Lottie chest over the question grid once its size is known. questionLocation is
 * fetched again because the static flight already shifted it for the chest image.
 */
public class TreasureLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {
    public final TreasureAnimEndListener parent;

    public TreasureLayoutListener(TreasureAnimEndListener parent) {
        this.parent = parent;
    }

    @Override
    public void onGlobalLayout() {
        //把宝箱动画移到题目区域中心
        parent.views[0].getViewTreeObserver().removeOnGlobalLayoutListener(this);
        parent.fragment.rvIdiomQuestion.getLocationOnScreen(parent.fragment.questionLocation);
        int propertyHalfWidth = parent.views[0].getWidth() / 2;
        int propertyHalfHeight = parent.views[0].getHeight() / 2;
        parent.fragment.questionLocation[0] = parent.fragment.questionLocation[0] - propertyHalfWidth + parent.halfWidth;
        parent.fragment.questionLocation[1] = parent.fragment.questionLocation[1] - propertyHalfHeight + parent.halfHeight;
        parent.views[0].setTranslationX(parent.fragment.questionLocation[0]);
        parent.views[0].setTranslationY(parent.fragment.questionLocation[1]);
        parent.views[0].bringToFront();
        parent.views[0].playAnimation();
        parent.views[0].loop(false);
    }
}
