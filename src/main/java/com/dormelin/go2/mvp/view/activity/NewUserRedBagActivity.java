/*
 * Runs the new-user red bag screen. It hosts a NewUserRedBagFragment in the base red bag activity
 * and reports an amount of 2. When the bag closes, it hands off to SingInRedBagActivity. Exit is
 * not allowed, the result is not shown inline, and the fallback and result callbacks do nothing.
 */
package com.dormelin.go2.mvp.view.activity;

import android.content.Context;

import com.evvemex.base.framework.BaseMvpFragment;
import com.dormelin.go2.mvp.view.fragment.NewUserRedBagFragment;

import defaultpackage.AdProvider;
import defaultpackage.ConsentManager;

/**
 * 新用户红包
 */
public class NewUserRedBagActivity extends BaseRedBagActivity {

    public static void startActivity(Context context) {
        launchActivity(context, NewUserRedBagActivity.class);
    }

    @Override
    public void initViews() {
        super.initViews();
        // The result-page flag is set after the base views are ready, and only when the ad
        // provider's strategy does not block it.
        if (!AdProvider.isBlockedByStrategy()) {
            ConsentManager.setNewUserRbShowResultPage(true);
        }
    }

    @Override
    public BaseMvpFragment createFragment() {
        return NewUserRedBagFragment.newInstance();
    }

    @Override
    public long getRedBagAmount() {
        return 2;
    }

    @Override
    public void onRedBagClosed(int interstitialLoad) {
        // This screen finishes before the next one starts, and the interstitialLoad value is
        // ignored.
        finish();
        SingInRedBagActivity.startActivity(this);
    }

    @Override
    public void showFallback() {
    }

    @Override
    public boolean isInlineResult() {
        return false;
    }

    @Override
    public boolean isExitAllowed() {
        return false;
    }

    @Override
    public void onResultReady(long amount, String tab, String page) {
    }

}
