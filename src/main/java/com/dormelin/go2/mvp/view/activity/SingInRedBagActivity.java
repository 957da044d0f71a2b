/*
 * A sign-in red-bag screen on BaseRedBagActivity that hosts SingInRedBagFragment and reports a
 * fixed amount of 4. Its result and fallback hooks do nothing. Beyond the base class, its only
 * behaviour is in onRedBagClosed, which finishes the screen and may open the withdraw-cash screen.
 */
package com.dormelin.go2.mvp.view.activity;

import android.content.Context;

import com.evvemex.base.framework.BaseMvpFragment;
import com.dormelin.go2.mvp.view.fragment.SingInRedBagFragment;

import defaultpackage.AdCloseConfig;
import defaultpackage.AppStorage;
import defaultpackage.Logger;

public class SingInRedBagActivity extends BaseRedBagActivity{

    public static void startActivity(Context context) {
        launchActivity(context, SingInRedBagActivity.class);
    }

    @Override
    public long getRedBagAmount() {
        return 4;
    }


    @Override
    public boolean isExitAllowed() {
        return false;
    }

    @Override
    public BaseMvpFragment createFragment() {
        return SingInRedBagFragment.newInstance();
    }

    @Override
    public void showFallback() {

    }

    @Override
    public void onResultReady(long amount, String api, String plugin) {

    }

    @Override
    public void onRedBagClosed(int amount) {
        // finish only marks the activity to close; the checks below still run and can start
        // WithdrawCashActivity from this context.
        finish();
        // 新提现开关打开时进入提现页
        if (!AppStorage.isWithdrawCash()) {
            Logger.d("DLog", "isNewCshOn:" + AdCloseConfig.getInstance().isNewCashOn());
            // Reached only when AppStorage.isWithdrawCash() is false. The withdraw screen then
            // opens only if isNewCashOn is also true; otherwise the screen simply closes.
            if (AdCloseConfig.getInstance().isNewCashOn()) {
                WithdrawCashActivity.startActivity(this);
            }

        }
    }


    @Override
    public boolean isInlineResult() {
        return false;
    }
}
