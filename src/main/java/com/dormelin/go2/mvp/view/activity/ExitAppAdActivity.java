/*
 * Full-screen exit step that shows an exit ad and then closes itself while posting an ExitEvent
 * with exitApp set to true. initViews asks the ExitAd presenter, created in createPresenters, to
 * show the ad; if showAd returns false the exit happens at once, otherwise the ad's DelayedTask
 * performs it. An eight-second CountDownTimer is a backstop that exits unless the activity is
 * destroyed or adClosed is true, and onDestroy cancels that timer.
 */
package com.dormelin.go2.mvp.view.activity;

import android.os.CountDownTimer;

import com.components.BaseMvpActivity;
import com.dormelin.go.R;

import defaultpackage.AdListener2;
import defaultpackage.DelayedTask;
import defaultpackage.EventDispatcher;
import defaultpackage.ExitAd;
import defaultpackage.ExitEvent;
import defaultpackage.Presenter;

import java.util.List;

public class ExitAppAdActivity extends BaseMvpActivity implements AdListener2 {


    public ExitAd exitAd;

    public CountDownTimer exitTimer;

    public boolean adClosed;

    public static boolean isAdClosed(ExitAppAdActivity activity) {
        return activity.adClosed;
    }

    @Override
    public void createPresenters(List<Presenter> presenters) {
        // initViews dereferences exitAd, so it relies on createPresenters having run first.
        exitAd = new ExitAd(this,34359738368L,"exit_splash","app_exit");
        presenters.add(exitAd);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (exitTimer != null) {
            // Cancelling stops onFinish from posting an exit event after the activity is gone.
            exitTimer.cancel();
            exitTimer = null;
        }
    }

    @Override
    public void initViews() {
        if( !exitAd.showAd(this,new DelayedTask(1) {
            @Override
            public void run() {
                // The isDestroyed check stops a late ad callback from posting the exit event for a
                // screen that is already gone.
                if( !ExitAppAdActivity.this.isDestroyed() ) {
                    ExitAppAdActivity.this.finish();
                    EventDispatcher dispatcher = EventDispatcher.getDefault();
                    ExitEvent exitEvent = new ExitEvent();
                    exitEvent.setExitApp(true);
                    dispatcher.post(exitEvent);
                }
            }
        }) ){
            // showAd returning false means the ad was not shown, so the exit does not wait.
            if( !isDestroyed() ) {
                finish();
                EventDispatcher dispatcher = EventDispatcher.getDefault();
                ExitEvent exitEvent = new ExitEvent();
                exitEvent.setExitApp(true);
                dispatcher.post(exitEvent);
            }
        }
        // 8000 ms in total with 1000 ms ticks; only onFinish acts.
        exitTimer = new CountDownTimer(8000, 1000) {
            @Override
            public void onTick(long l) {

            }

            @Override
            public void onFinish() {
                // If the activity is still alive and adClosed is false when the eight seconds end,
                // the exit runs here.
                if( !isDestroyed() && !isAdClosed(ExitAppAdActivity.this) ) {
                    finish();
                    EventDispatcher dispatcher = EventDispatcher.getDefault();
                    ExitEvent exitEvent = new ExitEvent();
                    exitEvent.setExitApp(true);
                    dispatcher.post(exitEvent);
                }
            }
        };
        exitTimer.start();
    }

    @Override
    public int getLayoutId() {
        return R.layout.a8;
    }

    @Override
    public void onAdLoad(String scenes) {

    }

    @Override
    public void onAdError(String scenes) {

    }

    @Override
    public void onBackPressed() {

    }

    @Override
    public void onAdShown(String scenes) {

    }
}
