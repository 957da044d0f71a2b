package com.dormelin.go2.mvp.view.fragment;

import android.view.ViewTreeObserver;

/**
 * Places a chest's Lottie view once its size is known: the idiom chest (built from
 * TreasureAnimEndListener) over the centre of the question grid, the wheel chest (built from
 * TreasureOpenListener) on the centre of the start button. Each layout pass does what its own
 * chest needs.
 */
public class TreasureLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {
    public final TreasureAnimEndListener parent;
    public final TreasureOpenListener openListener;

    /**
     * questionLocation is fetched again because the static flight already shifted it for the
     * chest image.
     */
    public TreasureLayoutListener(TreasureAnimEndListener parent) {
        this.parent = parent;
        this.openListener = null;
    }

    public TreasureLayoutListener(TreasureOpenListener openListener) {
        this.parent = null;
        this.openListener = openListener;
    }

    @Override
    public void onGlobalLayout() {
        if (parent != null) {
            onIdiomChestLayout();
        } else {
            onWheelChestLayout();
        }
    }

    private void onIdiomChestLayout() {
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

    /**
     * Runs once. The start button is measured again because layout may have moved it, then the
     * lottie's centre is put on the button's centre.
     */
    private void onWheelChestLayout() {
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
