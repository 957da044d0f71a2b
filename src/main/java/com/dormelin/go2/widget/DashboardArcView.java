package com.dormelin.go2.widget;

import android.content.Context;
import android.support.annotation.Nullable;
import android.util.AttributeSet;

import com.dormelin.go2.bean.WalkStepTipsBean;

import java.util.List;

/**
 * The walk page's step gauge (DashboardView): today's steps, and the step-reward tips that go
 * with them.
 */
public class DashboardArcView extends DashboardView {

    public DashboardArcView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Shows the steps; redraw draws them at once.
     */
    public void setProgress(int steps, boolean redraw) {
        stepCount = steps;
        displayValue = steps;
        if (redraw) {
            invalidate();
        }
    }

    /**
     * The tips for the step reward, from the step targets (smallest first; the gauge's scale when
     * there are none), the steps already rewarded today and today's steps: the next target above
     * the rewarded steps (0 once all are rewarded, so the button keeps walking), the largest
     * target reached and the last target.
     */
    public WalkStepTipsBean createTips(List<Integer> targets, int rewardedSteps, int steps) {
        int[] tiers = new int[targets == null || targets.isEmpty() ? scaleLabels.length : targets.size()];
        for (int i = 0; i < tiers.length; i++) {
            tiers[i] = targets == null || targets.isEmpty() ? Integer.parseInt(scaleLabels[i]) : targets.get(i);
        }
        int maxStep = tiers[tiers.length - 1];
        int rewardStep = 0;
        for (int tier : tiers) {
            if (tier > rewardedSteps) {
                rewardStep = tier;
                break;
            }
        }
        int reached = 0;
        for (int tier : tiers) {
            if (tier <= steps) {
                reached = tier;
            }
        }
        String message = steps < rewardStep ? "再走" + (rewardStep - steps) + "步可领取红包"
                : steps >= maxStep ? "今日步数红包已全部达成" : "已达成" + reached + "步";
        return new WalkStepTipsBean(rewardStep, message, reached, "领取红包奖励", maxStep);
    }
}
