/*
 * Base for red bag screens that ties together an ad loader, a behavior reporter, a delayed
 * animation and an optional countdown. createPresenters builds both presenters from the subclass's
 * type, source and popup names, and initView uses the reporter, so createPresenters must run
 * first. The countdown starts from initData or onFragmentVisible once an ad is cached; when it
 * ends, it either hands off to the subclass or finishes the bag. Finishing cancels the timer and
 * asks a BaseRedBagActivity host to show the ad, and destroying the view cancels the timer and
 * animation and clears play records.
 */
package com.dormelin.go2.mvp.view.fragment;

import android.os.CountDownTimer;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;

import com.evvemex.base.framework.BaseMvpFragment;
import com.zentetec.common.utils.thread.ThreadPool;
import com.dormelin.go.R;
import com.dormelin.go2.mvp.view.activity.BaseRedBagActivity;

import defaultpackage.AdListener;
import defaultpackage.AdLoadController;
import defaultpackage.AdManagerFactory;
import defaultpackage.AdRecord;
import defaultpackage.AdViewCallback;
import defaultpackage.AppContext;
import defaultpackage.Logger;
import defaultpackage.PlayRecordManager;
import defaultpackage.Presenter;
import defaultpackage.UserBehaviorReporter;

import java.util.List;

public abstract class BaseRedBagFragment extends BaseMvpFragment implements AdViewCallback, AdListener {

    /**
     * Default of three seconds; it is replaced by the cached ad's seconds only when that ad has
     * auto-switch on.
     */
    public long countdownMillis = 3000L;
    public boolean autoSwitch = false;
    /**
     * Set once a start is attempted with a cached ad, so tryStartAutoSwitch never starts a second
     * timer.
     */
    public boolean autoSwitchStarted = false;

    public CountDownTimer countDownTimer;
    public AdLoadController redBagModel;

    public UserBehaviorReporter statsReporter;

    public View animView;

    public final void cancelAnimation() {
        if (animView != null) {
            Animation animation = animView.getAnimation();
            if (animation != null) {
                animation.cancel();
            }
            animView.clearAnimation();
        }
    }

    public void close() {
        finishRedBag(false);
    }

    @Override
    public void createPresenters(List<Presenter> presenters) {
        redBagModel = AdManagerFactory.getInstance().createAdLoader(getRedBagType(), getSourceName(), getPopupName());
        presenters.add(redBagModel);
        statsReporter = new UserBehaviorReporter(getActivity());
        presenters.add(statsReporter);
    }

    public void playRedBagAnimation(final View view) {
        this.animView = view;
        // animView is kept so that cancelAnimation can stop it later; the animation itself starts
        // on the UI thread after a 500 ms delay.
        ThreadPool.runUITask(new Runnable() {
            @Override
            public void run() {
                view.clearAnimation();
                Animation anim = AnimationUtils.loadAnimation(AppContext.getContext(), R.anim.m);
                view.startAnimation(anim);
            }
        }, 500L);
    }

    @Override
    public int[] getMargins() {
        return new int[]{85, 0, 30, 0, 4};
    }

    @Override
    public void initView(View root) {
        String behavior = getBehaviorName();
        Logger.debug("DLog", getClass().getSimpleName() + "behavior:" + behavior);
        // Uses statsReporter created in createPresenters; for unlisted types getBehaviorName gives
        // null, and that null is passed on unchanged.
        statsReporter.report(behavior);
    }

    @Override
    public void initData() {
        tryStartAutoSwitch();
    }

    @Override
    public int getAdLayoutId() {
        return R.layout.aw;
    }

    @Override
    public void onStateChanged(int state) {

    }

    @Override
    public void onAdReady() {

    }

    @Override
    public void onAdEvent(boolean closed, boolean isError, int code) {

    }

    @Override
    public void onAdClose() {

    }

    @Override
    public void onError(Throwable msg) {

    }

    @Override
    public ViewGroup getAdContainerView() {
        return getAdContainer();
    }

    /**
     * Behavior name for the current red bag type, or null if the type is not known.
     */
    public final String getBehaviorName() {
        // Each power-of-two type from 2 to 16384 maps to a fixed name; for example 1024 gives
        // fun_answering_king, while 1, 3 or 32768 give null.
        String name = null;
        if (getRedBagType() == 2L) {
            name = "new_comer_red";
        } else if (getRedBagType() == 4L) {
            name = "sign";
        } else if (getRedBagType() == 8L) {
            name = "withdraw";
        } else if (getRedBagType() == 16L) {
            name = "step_red";
        } else if (getRedBagType() == 32L) {
            name = "luck_red";
        } else if (getRedBagType() == 64L) {
            name = "suspend_red";
        } else if (getRedBagType() == 128L) {
            name = "shake_red";
        } else if (getRedBagType() == 256L) {
            name = "watch_video";
        } else if (getRedBagType() == 512L) {
            name = "crazy_guess_idiom";
        } else if (getRedBagType() == 1024L) {
            name = "fun_answering_king";
        } else if (getRedBagType() == 2048L) {
            name = "limited_red_rain";
        } else if (getRedBagType() == 4096L) {
            name = "luck_turntable";
        } else if (getRedBagType() == 8192L) {
            name = "surprise_red";
        } else if (getRedBagType() == 16384L) {
            name = "exit_app_retain_1";
        }
        return name;
    }

    public abstract void onTimeout();

    public abstract ViewGroup getAdContainer();

    public abstract boolean shouldAutoSubmit();

    public abstract void onCountdownTick(long progress);

    public void finish() {
        getActivity().finish();
    }

    public void releaseResources() {
        cancelTimer();
        cancelAnimation();
        PlayRecordManager.getInstance().clearUnits();
    }

    public final void startAutoSwitchTimer() {
        AdRecord.CachedAd cachedAd = redBagModel.getCurrentAd();
        // With no cached ad it returns before setting autoSwitchStarted, so the next
        // tryStartAutoSwitch tries again.
        if (cachedAd == null) {
            return;
        }
        // autoSwitch is only ever raised here, never lowered; for example, a cached ad with
        // auto-switch and 5 seconds gives a 5000 ms timer.
        if (cachedAd.isAutoSwitch()) {
            autoSwitch = cachedAd.isAutoSwitch();
            countdownMillis = cachedAd.getCountdownSeconds() * 1000L;
        }
        autoSwitchStarted = true;
        Logger.info("DLog", "autoSwitch====" + autoSwitch + ";;;millisInFuture====" + countdownMillis);
        // Only one timer exists at a time; cancelTimer nulls the field, but autoSwitchStarted
        // still blocks a restart through tryStartAutoSwitch.
        if (countDownTimer == null) {
            countDownTimer = new CountDownTimer(countdownMillis, 1000L) {
                @Override
                public void onTick(long l) {
                    if (!autoSwitch) {
                        // Ticks report whole seconds left, for example 2400 ms gives 2; with
                        // auto-switch the ticks are silent.
                        onCountdownTick(l / 1000L);
                    }
                }

                @Override
                public void onFinish() {
                    if (!autoSwitch) {
                        onTimeout();
                    } else {
                        // With auto-switch the bag finishes by itself, and the ad is shown only if
                        // shouldAutoSubmit returns true.
                        finishRedBag(shouldAutoSubmit());
                    }
                }
            }.start();
        }
    }

    @Override
    public void onDestroyView() {
        // Cancelling here means no timer callback reaches onTimeout or finishRedBag after the view
        // is gone.
        releaseResources();
        super.onDestroyView();
    }

    public void finishRedBag(boolean showAd) {
        // The timer is cancelled first so that a pending onFinish cannot call finishRedBag a
        // second time.
        cancelTimer();
        // With any other host activity, only the timer is cancelled.
        if (getActivity() instanceof BaseRedBagActivity) {
            ((BaseRedBagActivity) getActivity()).showAd(getSourceName(), getPopupName(), showAd);
        }
    }

    public final void cancelTimer() {
        if (countDownTimer != null) {
            countDownTimer.cancel();
            countDownTimer = null;
        }
    }

    @Override
    public void initListener(View root) {
    }

    public abstract String getSourceName();

    public abstract long getRedBagType();

    public abstract String getPopupName();

    public abstract boolean isAutoSwitchDisabled();

    public final void tryStartAutoSwitch() {
        if (!isAutoSwitchDisabled() && !autoSwitchStarted) {
            startAutoSwitchTimer();
        }
    }

    @Override
    public void onFragmentVisible() {
        tryStartAutoSwitch();
    }
}
