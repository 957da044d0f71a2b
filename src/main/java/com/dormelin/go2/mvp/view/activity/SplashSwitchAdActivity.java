/*
 * Shows the "switch" exit ad as a splash screen and closes the page when the ad is done, when it
 * can't be shown, or after five seconds. createPresenters builds the ad and initViews shows it,
 * then starts the timer. onAdFinished marks the ad closed and cancels the timer, and onDestroy
 * cancels it too.
 */
package com.dormelin.go2.mvp.view.activity;

import android.os.CountDownTimer;

import com.components.BaseMvpActivity;
import com.dormelin.go.R;

import defaultpackage.AdListener2;
import defaultpackage.AdManagerFactory;
import defaultpackage.DelayedTask;
import defaultpackage.ExitAd;
import defaultpackage.Presenter;

import java.util.List;

/**
 * 开屏。
 */
public class SplashSwitchAdActivity extends BaseMvpActivity implements AdListener2 {
    /**
     * Built in createPresenters and read in initViews, so initViews depends on createPresenters
     * having run first.
     */
    public ExitAd switchAd;

    public CountDownTimer countDownTimer;

    /**
     * Set by onAdFinished so that the timer's onFinish leaves the page open once the ad has
     * finished.
     */
    public boolean adClosed;

    @Override
    public void createPresenters(List<Presenter> presenters) {
        switchAd = AdManagerFactory.getInstance().createExitAd("switch");
        presenters.add(switchAd);
    }

    @Override
    public void onAdLoad(String adPlaceId) {

    }

    @Override
    public void onAdFailed(String adPlaceId) {

    }

    @Override
    public void onAdFinished(String adPlaceId) {
        adClosed = true;
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
    }

    @Override
    public void onDestroy() {
        if (countDownTimer != null) {
            countDownTimer.cancel();
            countDownTimer = null;
        }
        super.onDestroy();
    }

    @Override
    public void initViews() {
        // When switchAd runs the task it finishes the page. If show returns false, the page
        // finishes at once.
        boolean showed = switchAd.show(this, new DelayedTask(1) {
            @Override
            public void run() {
                finish();
            }
        });

        if (!showed) {
            finish();
        }

        // A 5000 ms countdown with 1000 ms ticks. onTick does nothing, so only the end at five
        // seconds matters.
        countDownTimer = new CountDownTimer(5000, 1000) {

            @Override
            public void onTick(long l) {

            }

            @Override
            public void onFinish() {
                // Skips finish when the page is already destroyed or the ad has reported it
                // finished.
                if (!isDestroyed() && !adClosed) {
                    finish();
                }
            }
        };

        countDownTimer.start();
    }

    @Override
    public int getLayoutId() {
        return R.layout.ao;
    }
}
