/*
 * Red bag page for cash withdrawal that hosts WithdrawCashFragment and shows the result inline.
 * Exit is not allowed. Its fallback closes this page and opens AccountWithdrawalActivity, while
 * the close and result callbacks do nothing.
 */
package com.dormelin.go2.mvp.view.activity;

import android.content.Context;

import com.evvemex.base.framework.BaseMvpFragment;
import com.dormelin.go2.mvp.view.fragment.WithdrawCashFragment;

/**
 * 现金提现
 */
public class WithdrawCashActivity extends BaseRedBagActivity {

    public static void startActivity(Context context) {
        launchActivity(context, WithdrawCashActivity.class);
    }

    @Override
    public BaseMvpFragment createFragment() {
        return WithdrawCashFragment.newInstance();
    }

    @Override
    public void showFallback() {
        finish();
        // finish() does not end the method, so this launch still runs with this page as its
        // context, passing 1 and "Newbonuspopup".
        AccountWithdrawalActivity.startActivity(this, 1, "Newbonuspopup");
    }

    @Override
    public void onRedBagClosed(int closeScenes) {

    }

    @Override
    public boolean isExitAllowed() {
        return false;
    }

    @Override
    public long getRedBagAmount() {
        // This page's red bag amount is 8.
        return 8;
    }

    @Override
    public boolean isInlineResult() {
        return true;
    }

    @Override
    public void onResultReady(long amountRatio, String rmbAmountDesc, String rmbUnit) {

    }
}
