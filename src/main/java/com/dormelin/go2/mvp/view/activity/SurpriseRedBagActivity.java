/*
 * Red bag page that hosts SurpriseRedBagFragment and finishes once the red bag closes. Exit is not
 * allowed, the result is not shown inline, and the fallback and result callbacks do nothing.
 */
package com.dormelin.go2.mvp.view.activity;

import android.content.Context;

import com.evvemex.base.framework.BaseMvpFragment;
import com.dormelin.go2.mvp.view.fragment.SurpriseRedBagFragment;

/**
 * 惊喜红包。
 */
public class SurpriseRedBagActivity extends BaseRedBagActivity {

    public static void startActivity(Context context) {
        launchActivity(context, SurpriseRedBagActivity.class);
    }

    @Override
    public BaseMvpFragment createFragment() {
        return SurpriseRedBagFragment.newInstance();
    }

    @Override
    public void onRedBagClosed(int closeScenes) {
        finish();
    }

    @Override
    public void showFallback() {
    }

    @Override
    public boolean isExitAllowed() {
        return false;
    }

    @Override
    public long getRedBagAmount() {
        // 8 * 1024 = 8192 is this page's red bag amount.
        return 8 * 1024;
    }

    @Override
    public boolean isInlineResult() {
        return false;
    }

    @Override
    public void onResultReady(long amountRatio, String rmbAmountDesc, String rmbUnit) {
    }
}
