/*
 * Red bag screen that picks its fragment from the int extra "type": 1 shows
 * RetailStyleOneFragment, and any other value, including a missing extra read as 0, shows
 * AnswerRedBagFragment. It relies on BaseRedBagActivity for the ad and result flow: it asks for
 * the result fragment rather than an inline result, does nothing on the fallback path, and
 * finishes when the red bag is closed or on back.
 */
package com.dormelin.go2.mvp.view.activity;

import android.content.Context;
import android.os.Bundle;

import com.evvemex.base.framework.BaseMvpFragment;
import com.dormelin.go2.mvp.view.fragment.AnswerRedBagFragment;
import com.dormelin.go2.mvp.view.fragment.RetailStyleOneFragment;

public class AnswerQuestionRedBagActivity extends BaseRedBagActivity {

    public int redBagType;

    /**
     * Goes through launchActivityWithExtras, so a guest user gets LoginActivity with this bundle
     * instead.
     */
    public static void startActivity(Context context, int type) {
        Bundle bundle = new Bundle();
        bundle.putInt("type",type);
        launchActivityWithExtras(context, AnswerQuestionRedBagActivity.class,bundle);
    }

    @Override
    public BaseMvpFragment createFragment() {
        // Stored in the field because getRedBagAmount reads it later, after this switch has chosen
        // the fragment.
        redBagType = getIntent().getIntExtra("type",0);
        switch (redBagType) {
            case 1:
                return RetailStyleOneFragment.newInstance();
            case 0:
            default:
                return AnswerRedBagFragment.newInstance();
        }
    }

    @Override
    public long getRedBagAmount() {
        // Passed to ad loading and to the result fragment: the exit red bag (type 1) pays as
        // itself, as RetailStyleOneFragment's type, and the quiz's as the quiz's.
        return redBagType == 1 ? 16384 : 1024;
    }

    @Override
    public boolean isInlineResult() {
        return false;
    }

    @Override
    public void showFallback() {
    }

    @Override
    public void onResultReady(long amount, String adId, String scenes) {
    }

    @Override
    public void onRedBagClosed(int action) {
        finish();
    }

    /**
     * Returning true makes the back key finish the activity even while a fragment is visible.
     */
    @Override
    public boolean isExitAllowed() {
        return true;
    }

}
