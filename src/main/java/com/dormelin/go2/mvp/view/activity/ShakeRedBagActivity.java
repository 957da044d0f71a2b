/*
 * A red-bag screen built on BaseRedBagActivity that hosts ShakeRedBagFragment. initViews reads the
 * optional launch extras "type" and "red_packet_click" into redBagType and redPacketClick, and
 * these steer the rest. A "gold" type resets RedEnvelopeManager2 and turns inline results off. A
 * "redEnvelope" type makes onResultReady show an ad and a cash result dialog. Closing the bag may
 * post a RedEnvelopeLeapEvent before the screen finishes. cashDialogShown keeps the dialog to one
 * showing per activity instance.
 */
package com.dormelin.go2.mvp.view.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import com.evvemex.base.framework.BaseMvpFragment;
import com.zentetec.common.utils.thread.ThreadPool;
import com.dormelin.go2.mvp.view.dialog.CashResultDialog;
import com.dormelin.go2.mvp.view.fragment.ShakeRedBagFragment;
import com.dormelin.go2.mvp.view.fragment.WithdrawalSuccessFragment;

import defaultpackage.AdManager;
import defaultpackage.EventBus;
import defaultpackage.RedEnvelopeLeapEvent;
import defaultpackage.RedEnvelopeManager2;

public class ShakeRedBagActivity extends BaseRedBagActivity {
    /**
     * Read from the "red_packet_click" extra, defaulting to false; when true, closing the bag
     * never posts the leap event.
     */
    public boolean redPacketClick;
    public String redBagType;
    /**
     * Starts true and is set false only for the "gold" type; isInlineResult returns it.
     */
    public boolean cashEnabled = true;
    /**
     * Set to true once the ad and cash result dialog have been shown; read and written through the
     * static accessors below.
     */
    public boolean cashDialogShown;

    public static void startActivity(Context context) {
        launchActivity(context, ShakeRedBagActivity.class);
    }

    /**
     * isShowAd is stored under "red_packet_click", which initViews reads back into redPacketClick.
     */
    public static void startActivity(Context context, String type, boolean isShowAd) {
        Bundle bundle = new Bundle();
        bundle.putString("type", type);
        bundle.putBoolean("red_packet_click", isShowAd);
        launchActivityWithExtras(context, ShakeRedBagActivity.class, bundle);
    }

    public static boolean isCashDialogShown(ShakeRedBagActivity activity) {
        return activity.cashDialogShown;
    }

    /**
     * Returns the value it stored, so a caller can use the assignment inside an expression.
     */
    public static boolean setCashDialogShown(ShakeRedBagActivity activity, boolean shown) {
        activity.cashDialogShown = shown;
        return shown;
    }

    @Override
    public long getRedBagAmount() {
        return 128;
    }

    @Override
    public void showFallback() {
        final String amount = "0.30";
        WithdrawalSuccessFragment.show(getSupportFragmentManager(), amount, 0, false);
    }

    public final boolean canShowRedPack() {
        // Both values come from RedEnvelopeManager2. The result is true only for step status 0 at
        // the current time together with reward type 2; for example, status 0 with type 1 returns
        // false.
        int stepStatus = RedEnvelopeManager2.getInstance().getStepStatus(System.currentTimeMillis());
        int reardType = RedEnvelopeManager2.getInstance().getRewardType();
        if (stepStatus == 0
                && reardType == 2) {
            return true;
        }
        return false;
    }

    @Override
    public BaseMvpFragment createFragment() {
        return ShakeRedBagFragment.newInstance(redBagType, redPacketClick);
    }

    @Override
    public void onResultReady(long amount, String api, String plugin) {
        showCashResult();
    }

    @Override
    public void onRedBagClosed(int amount) {
        // The leap event is posted only when the screen was not opened through a red-packet click
        // and canShowRedPack agrees; finish runs in every case.
        if (!redPacketClick && canShowRedPack()) {
            RedEnvelopeLeapEvent redEnvelopeLeapEvent = new RedEnvelopeLeapEvent();
            EventBus.getInstance().post(redEnvelopeLeapEvent);
        }
        finish();
    }

    @Override
    public boolean isExitAllowed() {
        return false;
    }


    public final void showCashResult() {
        // Any type other than "redEnvelope", including a missing or empty one, shows nothing here.
        if (!TextUtils.isEmpty(redBagType) && redBagType.equals("redEnvelope")) {
            // The flag is tested and then set inside the same task, after the ad and dialog calls,
            // so later results in this activity skip both.
            ThreadPool.runUITask(new Runnable() {
                @Override
                public void run() {
                    // 只弹一次提现结果
                    if (!isCashDialogShown(ShakeRedBagActivity.this)) {
                        AdManager.getInstance().showAd(ShakeRedBagActivity.this);
                        CashResultDialog.show(ShakeRedBagActivity.this);
                        setCashDialogShown(ShakeRedBagActivity.this, true);
                    }
                }
            });

        }

    }

    @Override
    public boolean isInlineResult() {
        return cashEnabled;
    }

    @Override
    public void initViews() {
        super.initViews();
        Intent intent = getIntent();
        if (intent != null) {
            redBagType = intent.getStringExtra("type");
            redPacketClick = intent.getBooleanExtra("red_packet_click", false);
            // Calling equals on the literal avoids a null check; a missing type leaves cashEnabled
            // true and does not reset the manager.
            if ("gold".equals(redBagType)) {
                RedEnvelopeManager2.getInstance().reset();
                cashEnabled = false;
            }
        }
    }
}
