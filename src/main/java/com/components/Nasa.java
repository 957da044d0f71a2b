/*
 * Full-screen ad activity built on Ada. It picks the ad layout from the intent and styles a
 * transparent status bar. When the ad for adKey is cached or loading, it shows a countdown
 * starting at 5s and closes the ad when the countdown ends. A CountDownTimer updates the countdown
 * text through the static helpers. onDestroy cancels the timer and hides the ad container before
 * the superclass teardown.
 */
package com.components;

import android.content.Intent;
import android.os.CountDownTimer;
import android.view.View;
import android.widget.TextView;

import com.growingio.android.sdk.autoburry.VdsAgent;
import com.gyf.immersionbar.ImmersionBar;
import com.zentetec.xy.R;
import com.ui.Ada;

import defaultpackage.AdCacheManager;
import defaultpackage.AdIntent;

public class Nasa extends Ada {
    public CountDownTimer countDownTimer;
    public TextView countdownText;

    @Override
    public int getContentLayoutId() {
        return R.layout.commercialize_ad_activity_new_full_screen;
    }

    @Override
    public int getAdLayoutId(Intent intent) {
        // A missing extra and an explicit 0 both fall back to the default full-screen layout.
        int layoutId = intent.getIntExtra(AdIntent.EXTRA_LAYOUT_ID, 0);
        if (0 == layoutId) {
            return R.layout.commercialize_ad_full_screen;
        }
        return layoutId;
    }

    @Override
    public void initImmersionBar() {
        // Styling is skipped for an activity that is already finishing.
        if (isFinishing()) {
            return;
        }
        super.initImmersionBar();
            ImmersionBar.with(this)
                    .statusBarColor(R.color.transparent)
                    .statusBarDarkFont(true)
                    .fitsSystemWindows(true)
                    .init();
    }

    @Override
    public boolean handleIntent(Intent intent) {
        if (isFinishing()) {
            return false;
        }
        // When the superclass rejects the intent, the ad is closed at once and false is returned.
        if (!super.handleIntent(intent)) {
            closeAd();
            return false;
        }

        // 广告已缓存或正在加载时显示 5 秒倒计时，结束后关闭
        if (AdCacheManager.getInstance().isCached(adKey) || AdCacheManager.getInstance().isLoading(adKey)) {
            adContainer.setBackgroundResource(android.R.color.white);
            countdownText = findViewById(R.id.tv_countdown);
            if (countdownText != null) {
                countdownText.setVisibility(View.VISIBLE);
                VdsAgent.onSetViewVisibility(countdownText, View.VISIBLE);
                countdownText.setText(5 + "s");
            }
            if (countDownTimer == null) {
                // The timer runs 5000 ms with 1000 ms ticks, and the text shows l / 1000 in whole
                // seconds, so 3999 ms remaining shows 3s. The timer is created once; a later
                // handleIntent restarts the same timer from 5 seconds.
                countDownTimer = new CountDownTimer(5000, 1000) {
                    @Override
                    public void onTick(long l) {
                        if (getCountdownText(Nasa.this) != null) {
                            getCountdownText(Nasa.this).setText(l / 1000 + "s");
                        }
                    }

                    @Override
                    public void onFinish() {
                        // The ad closes itself when the countdown ends, with no user action
                        // needed.
                        skipAd(Nasa.this);
                    }
                };
            }
            countDownTimer.start();
        }
        return true;
    }

    public static void skipAd(Nasa adActivity) {
        adActivity.closeAd();
    }

    public static TextView getCountdownText(Nasa adActivity) {
        return adActivity.countdownText;
    }

    @Override
    public void finish() {
        super.finish();
    }

    @Override
    public void onDestroy() {
        if (countDownTimer != null) {
            // Cancelling here keeps onFinish from calling closeAd after the activity is gone.
            countDownTimer.cancel();
        }
        if (adContainer != null) {
            adContainer.setVisibility(View.GONE);
            VdsAgent.onSetViewVisibility(adContainer, View.GONE);
        }
        super.onDestroy();
    }
}
