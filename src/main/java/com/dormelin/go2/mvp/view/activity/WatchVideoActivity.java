/*
 * Red bag page for watching a video, built on BaseRedBagActivity. createPresenters adds a reward
 * ad controller tagged "watchVideo" and a UserBehaviorReporter. initViews reports the visit,
 * records a play and calls showAd. showFallback plays the video through the controller and then
 * starts the red bag. It supplies no fragment or ad container, and its ad and result callbacks do
 * nothing.
 */
package com.dormelin.go2.mvp.view.activity;

import android.content.Context;
import android.view.ViewGroup;

import com.evvemex.base.framework.BaseMvpFragment;
import com.dormelin.go.R;

import defaultpackage.AdCallback2;
import defaultpackage.AdListener;
import defaultpackage.AdLoadController;
import defaultpackage.AdManagerFactory;
import defaultpackage.DelayedTask;
import defaultpackage.PlayRecordManager;
import defaultpackage.Presenter;
import defaultpackage.UserBehaviorReporter;

import java.util.List;

/**
 * 看视频赚红包。
 */
public class WatchVideoActivity extends BaseRedBagActivity implements AdCallback2, AdListener {

    public AdLoadController rewardVideoAd;

    public UserBehaviorReporter tracker;

    public static void startActivity(Context context) {
        launchActivity(context, WatchVideoActivity.class);
    }

    @Override
    public void createPresenters(List<Presenter> presenters) {
        // Calling super first puts the base class's presenters ahead of the two added here.
        super.createPresenters(presenters);
        // getRedBagAmount returns the constant 256, so calling it during presenter creation gives
        // the same value that recordPlay later uses.
        rewardVideoAd = AdManagerFactory.getInstance().createAdLoadController(getRedBagAmount(), "watchVideo", "watchVideo");
        presenters.add(rewardVideoAd);
        // tracker is assigned inline here and used in initViews, so initViews depends on this
        // method having run first.
        presenters.add(tracker = new UserBehaviorReporter(this));
    }

    @Override
    public int[] getAdSizes() {
        return new int[]{85, 0, 30, 0, 4};
    }

    @Override
    public void onRedBagClosed(int closeScenes) {
        finish();
    }

    @Override
    public void initViews() {
        super.initViews();

        tracker.report("watch_video");
        // Each visit is one of the day's plays, which the task list's entrance counts.
        PlayRecordManager.getInstance().recordPlay(getRedBagAmount());
        showAd("watchVideo", "", true);
    }

    @Override
    public int getLayoutId3() {
        return R.layout.aw;
    }

    @Override
    public BaseMvpFragment createFragment() {
        return null;
    }

    /**
     * The video plays through this page's own controller, which keeps the ad seen for the reward;
     * the red bag's result follows without another ad.
     */
    @Override
    public void showFallback() {
        rewardVideoAd.loadAndShow(this, 2, true, true, new DelayedTask(1) {
            @Override
            public void run() {
                // Passes the same "watchVideo" tag and empty string as the showAd call in
                // initViews, but false where that call passes true.
                startRedBag("watchVideo", "", false);
            }
        });
    }

    @Override
    public boolean isExitAllowed() {
        return false;
    }

    @Override
    public long getRedBagAmount() {
        // 256 goes both to createAdLoadController and to recordPlay.
        return 256;
    }

    @Override
    public ViewGroup getAdContainerView() {
        return null;
    }

    @Override
    public boolean isInlineResult() {
        return false;
    }


    @Override
    public void onAdReady() {

    }

    @Override
    public void onResult(boolean ok, boolean rewarded, int rewardResult) {

    }


    @Override
    public void onAdError(int reason) {

    }

    @Override
    public void onAdShown() {

    }

    @Override
    public void onAdClose() {

    }

    @Override
    public void onResultReady(long amountRatio, String rmbAmountDesc, String rmbUnit) {

    }
}
