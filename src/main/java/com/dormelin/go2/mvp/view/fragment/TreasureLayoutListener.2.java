package com.dormelin.go2.mvp.view.fragment;

import android.view.ViewTreeObserver;

public class TreasureLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {
    public final TreasureOpenListener openListener;

    public TreasureLayoutListener(TreasureOpenListener openListener) {
        this.openListener = openListener;
    }

    /**
     * Runs once. The start button is measured again because layout may have moved it, then the
     * lottie's centre is put on the button's centre.
     */
    @Override
    public void onGlobalLayout() {
        TurntableFragment fragment = openListener.fragment;
        fragment.ivTreasure2.getViewTreeObserver().removeOnGlobalLayoutListener(this);
        //获取起点View中点坐标
        fragment.ivStart.getLocationOnScreen(fragment.startLocation);
        int halfWidth = fragment.ivTreasure2.getWidth() / 2;
        int halfHeight = fragment.ivTreasure2.getHeight() / 2;
        //获取中点坐标
        fragment.startLocation[0] = fragment.startLocation[0] - halfWidth + openListener.startHalfWidth;
        fragment.startLocation[1] = fragment.startLocation[1] - halfHeight + openListener.startHalfHeight;

        fragment.ivTreasure2.setTranslationX(fragment.startLocation[0]);
        fragment.ivTreasure2.setTranslationY(fragment.startLocation[1] + fragment.translationOffset);
        fragment.ivTreasure2.playAnimation();
        fragment.ivTreasure2.loop(false);
    }

}
