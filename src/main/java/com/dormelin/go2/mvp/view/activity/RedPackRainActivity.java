/*
 * Runs a timed red packet rain screen as a chain of phases. initViews plays the first Lottie
 * animation, and its end starts a five-tick countdown in showCountdownPhase. When the countdown
 * completes, showTimerPhase starts the 10-second timer and the falling items. playSecondAnimation
 * shows the result with the packet count, and the open tap starts an ad load whose task launches
 * the red bag flow. createPresenters builds the rain adapter, ad controller and reporter these
 * steps use, and onDestroy cancels every timer, animation and Lottie listener the phases may have
 * started.
 */
package com.dormelin.go2.mvp.view.activity;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.AnimationDrawable;
import android.support.constraint.ConstraintLayout;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.view.animation.TranslateAnimation;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.airbnb.lottie.LottieAnimationView;
import com.evvemex.base.framework.BaseMvpFragment;
import com.growingio.android.sdk.autoburry.VdsAgent;
import com.gyf.immersionbar.BarHide;
import com.gyf.immersionbar.ImmersionBar;
import com.dormelin.go.R;
import com.dormelin.go2.bean.event.Http801Event;
import com.dormelin.go2.bean.event.showNewGuideEvent;

import defaultpackage.AdCallback2;
import defaultpackage.AdListener;
import defaultpackage.AdLoadController;
import defaultpackage.AdManagerFactory;
import defaultpackage.AdSession;
import defaultpackage.Analytics;
import defaultpackage.ConsentManager;
import defaultpackage.DelayedTask;
import defaultpackage.Logger;
import defaultpackage.PageTracker;
import defaultpackage.Presenter;
import defaultpackage.EventBus;
import defaultpackage.RedRainAdapter;
import defaultpackage.RedRainItem;
import defaultpackage.RedRainItemListener;
import defaultpackage.ScreenUtil;
import defaultpackage.UserBehaviorReporter;
import defaultpackage.Subscribe;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Action;
import io.reactivex.functions.Consumer;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import org.greenrobot.eventbus.ThreadMode;

public class RedPackRainActivity extends BaseRedBagActivity
        implements AdSession.AdLoadListener, AdCallback2, AdListener {

    @BindView(R.id.p6)
    public LottieAnimationView mLottieFirst;
    @BindView(R.id.ka)
    public ImageView mIvGuide;
    @BindView(R.id.dd)
    public ConstraintLayout mConstraintSecond;
    @BindView(R.id.mo)
    public ImageView mIvTimer;
    @BindView(R.id.a5u)
    public TextView mTvTimer;
    @BindView(R.id.a0x)
    public TextView mTvCount;
    @BindView(R.id.dc)
    public ConstraintLayout mConstraintResult;
    @BindView(R.id.pa)
    public LottieAnimationView mLottieSecond;
    @BindView(R.id.a3d)
    public TextView mTvOpenPack;
    @BindView(R.id.jb)
    public ImageView mIvBtnLight;
    @BindView(R.id.a49)
    public TextView mTvResult;
    @BindView(R.id.a4_)
    public TextView mTvResultTitle;
    @BindView(R.id.ry)
    public FrameLayout mRlAdContainer;
    @BindView(R.id.jv)
    public ImageView mIvCount;


    /**
     * Taken from the guide image background in showCountdownPhase. It is null until then, which
     * onDestroy checks for.
     */
    public AnimationDrawable guideAnimation;
    /**
     * Created only when the second animation ends. It is null before that, so the open click and
     * onDestroy check it before cancelling.
     */
    public TranslateAnimation lightAnimation;
    /**
     * The count shown in the result text; its number of digits sets the styled span range.
     */
    public int redPackCount;

    public RedRainAdapter rainView;
    /**
     * Holds the countdown subscription from showCountdownPhase; timerDisposable holds the
     * 10-second timer, and pendingDisposable is disposed in onDestroy if it is set.
     */
    public Disposable countdownDisposable;
    public Disposable timerDisposable;
    public Disposable pendingDisposable;
    public UserBehaviorReporter rainTask;
    public AdLoadController adController;

    public static void startActivity(Context context) {
        launchActivity(context, RedPackRainActivity.class);
    }

    /**
     * Hides the ad container and the countdown group, then shows the timer and count views and
     * starts the rain. While the container stays hidden, getAdContainerView returns null.
     */
    public final void showTimerPhase() {
        startCountdownTimer();
        mRlAdContainer.setVisibility(View.GONE);
        VdsAgent.onSetViewVisibility(mRlAdContainer, View.GONE);
        mConstraintSecond.setVisibility(View.GONE);
        VdsAgent.onSetViewVisibility(mConstraintSecond, View.GONE);
        mTvTimer.setVisibility(View.VISIBLE);
        VdsAgent.onSetViewVisibility(mTvTimer, View.VISIBLE);
        mTvCount.setVisibility(View.VISIBLE);
        VdsAgent.onSetViewVisibility(mTvCount, View.VISIBLE);
        mIvCount.setVisibility(View.VISIBLE);

        Analytics.track("TimeLimitRedPacketDropShow");
        startRain();
    }

    public final void playFirstAnimation() {
        mLottieFirst.setVisibility(View.VISIBLE);
        mLottieFirst.setAnimation("red_rain_first.json");
        mLottieFirst.setImageAssetsFolder("red_rain_first");
        // When playback ends, this listener moves on to the countdown phase; onDestroy removes it
        // so it cannot fire on a destroyed screen.
        mLottieFirst.addAnimatorListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                showCountdownPhase();
            }
        });
        mLottieFirst.playAnimation();
    }

    @Override
    public void initStatusBar() {
        ImmersionBar.with(this).hideBar(BarHide.FLAG_HIDE_STATUS_BAR).init();
    }

    @Override
    public void createPresenters(List<Presenter> presenters) {
        // rainView is created here, before any phase runs, because startRain and onDestroy call it
        // without a null check.
        rainView = new RedRainAdapter(this);
        // The controller is assigned inside the add call so that the next line can call
        // loadAndShow on it.
        presenters.add(adController = AdManagerFactory.getInstance()
                .createController(2048L, "redRain", "redRain"));
        adController.loadAndShow(this, 1, true, true, null);
        // rainTask is created here and is used without a null check in initViews.
        presenters.add(rainTask = new UserBehaviorReporter(this));
    }

    public final void playSecondAnimation() {
        mTvTimer.setVisibility(View.GONE);
        VdsAgent.onSetViewVisibility(mTvTimer, View.GONE);
        mIvCount.setVisibility(View.GONE);
        mLottieSecond.setAnimation("red_rain_second.json");
        mLottieSecond.setImageAssetsFolder("red_rain_second");

        Analytics.trackWithProperty("TimeLimitRedPacketPlusAnimation",
                "ifFirst", ConsentManager.consumeRedPacketPlusAnimationFirst());
        mLottieSecond.playAnimation();
        // The listener is attached after playback starts. It returns early if the activity is
        // finishing, so no views are changed during teardown.
        mLottieSecond.addAnimatorListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                if (isFinishing()) {
                    return;
                }
                mTvCount.setVisibility(View.GONE);
                VdsAgent.onSetViewVisibility(mTvCount, View.GONE);
                mTvResult.setVisibility(View.VISIBLE);
                VdsAgent.onSetViewVisibility(mTvResult, View.VISIBLE);
                mTvResultTitle.setVisibility(View.VISIBLE);
                VdsAgent.onSetViewVisibility(mTvResultTitle, View.VISIBLE);
                mTvOpenPack.setVisibility(View.VISIBLE);
                VdsAgent.onSetViewVisibility(mTvOpenPack, View.VISIBLE);
                mIvBtnLight.setVisibility(View.VISIBLE);

                // A light strip slides 150dp to the right in 600ms after a 100ms offset. With a
                // repeat count of -1 it restarts from 0 indefinitely, until the open click or
                // onDestroy cancels it.
                lightAnimation = new TranslateAnimation(0, ScreenUtil.dpToPx(150), 0, 0);
                lightAnimation.setRepeatCount(-1);
                lightAnimation.setRepeatMode(Animation.RESTART);
                lightAnimation.setDuration(600);
                lightAnimation.setStartOffset(100);
                lightAnimation.setInterpolator(new LinearInterpolator());
                mIvBtnLight.startAnimation(lightAnimation);

                // The number starts after the three-character prefix, so both spans run from index
                // 3 to 3 plus the digit count. For example, with redPackCount 12 the text is
                // 已获得12个现金红包, and indices 3 to 5 get the light-yellow colour and the 38sp size.
                String resultStr = "已获得" + redPackCount + "个现金红包";
                SpannableString span = new SpannableString(resultStr);
                span.setSpan(new ForegroundColorSpan(Color.parseColor("#FFFAAB")), 3,
                        String.valueOf(redPackCount).length() + 3,
                        Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
                span.setSpan(new AbsoluteSizeSpan((int) ScreenUtil.spToPx(38)), 3,
                        String.valueOf(redPackCount).length() + 3,
                        Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                mTvResult.setText(span);
                Analytics.track("TimeLimitRedPacketRecPopup");
            }
        });
    }

    @Override
    public int getContentLayoutId() {
        return R.layout.aw;
    }

    @Override
    public int getLayoutId() {
        return R.layout.e2;
    }

    @Override
    public int[] getMarginsArray() {
        return new int[]{85, 0, 30, 0, 4};
    }

    @Override
    public BaseMvpFragment createFragment() {
        return null;
    }

    @Override
    public long getRedBagAmount() {
        return 2048L;
    }

    @Override
    public void onRedBagClosed(int error) {
        finish();
    }

    @Override
    public boolean onRedBagError(int code) {
        // Any red bag error closes the screen before returning false.
        finish();
        return false;
    }

    @Override
    public boolean isInlineResult() {
        return false;
    }

    @Override
    public boolean isExitAllowed() {
        return true;
    }

    @Override
    public void onResultReady(long amount, String tab, String page) {
    }

    @Override
    public ViewGroup getAdContainerView() {
        // Returns the ad container only while it is visible, and null otherwise.
        return mRlAdContainer.getVisibility() == View.VISIBLE ? mRlAdContainer : null;
    }

    @Override
    public void showFallback() {
    }

    public void startRain() {
        // Any earlier run is stopped first. The new one starts 500ms later from a post on the
        // decor view, with 30 items indexed 0 to 29.
        rainView.stop();
        getWindow().getDecorView().postDelayed(() -> {
            List<RedRainItem> items = new ArrayList<>();
            for (int i = 0; i < 30; i++) {
                RedRainItem item = new RedRainItem();
                item.setIndex(i);
                item.setName("ice " + i);
                items.add(item);
            }
            rainView.start(0, items, new RedRainItemListener(this));
        }, 500);
    }

    @SuppressLint("DefaultLocale")
    public final void startCountdownTimer() {
        // intervalRange(0, 11, 0, 1s) emits 0 right away and then one value per second up to 10.
        // The label therefore counts from 10 seconds down to 0 over ten seconds, and nothing
        // further happens on completion.
        timerDisposable = Observable.intervalRange(0L, 11L, 0L, 1L, TimeUnit.SECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .doOnNext((Long aLong) -> {
                    mTvTimer.setText(String.format("倒计时：%d秒", 10 - aLong));
                }).doOnComplete(() -> {

                }).subscribe();
    }

    public final void showCountdownPhase() {
        mLottieFirst.setVisibility(View.GONE);
        mConstraintSecond.setVisibility(View.VISIBLE);
        VdsAgent.onSetViewVisibility(mConstraintSecond, View.VISIBLE);

        // The cast requires the guide image background to be an AnimationDrawable; start is
        // skipped if it is already running.
        guideAnimation = (AnimationDrawable) mIvGuide.getBackground();
        if (!guideAnimation.isRunning()) {
            guideAnimation.start();
        }

        // Emits 0 to 4, starting now and then once per second. Ticks 0 to 3 swap in the four
        // countdown images and tick 4 changes nothing. Completion follows the last tick, about
        // four seconds in, and moves on to showTimerPhase on the main thread.
        countdownDisposable = Observable.intervalRange(0L, 5L, 0L, 1L, TimeUnit.SECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .doOnNext(new Consumer<Long>() {
                    @Override
                    public void accept(Long aLong) throws Exception {
                        if (aLong == 0) {
                            mIvTimer.setImageResource(R.drawable.nm);
                        } else if (aLong == 1) {
                            mIvTimer.setImageResource(R.drawable.nl);
                        } else if (aLong == 2) {
                            mIvTimer.setImageResource(R.drawable.nk);
                        } else if (aLong == 3) {
                            mIvTimer.setImageResource(R.drawable.nj);
                        }
                    }
                }).doOnComplete(new Action() {
                    @Override
                    public void run() throws Exception {
                        Logger.log("wsLog", "完成");
                        showTimerPhase();
                    }
                }).subscribe();

        Analytics.trackWithProperty("TimeLimitRedPacketRecShow",
                "ifFirst", ConsentManager.consumeRedPacketRecShowFirst());
    }

    @Override
    public void onDestroy() {
        // The guide event is posted first, even when the screen closes before any phase has run.
        EventBus.getDefault().post(new showNewGuideEvent());
        rainView.stop();
        if (lightAnimation != null) {
            lightAnimation.cancel();
        }
        if (guideAnimation != null) {
            guideAnimation.stop();
        }
        // Each subscription is disposed only if it exists and is still active, because phases that
        // never ran leave their field null.
        if (countdownDisposable != null && !countdownDisposable.isDisposed()) {
            countdownDisposable.dispose();
        }
        if (timerDisposable != null && !timerDisposable.isDisposed()) {
            timerDisposable.dispose();
        }
        if (pendingDisposable != null && !pendingDisposable.isDisposed()) {
            pendingDisposable.dispose();
        }
        // Removing the Lottie listeners stops a late onAnimationEnd from starting the countdown or
        // the result views after destroy.
        if (mLottieFirst != null) {
            mLottieFirst.removeAllAnimatorListeners();
        }
        if (mLottieSecond != null) {
            mLottieSecond.removeAllAnimatorListeners();
        }
        super.onDestroy();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void acceptHttp801Exception(Http801Event event) {
        finish();
    }

    @OnClick(R.id.a3d)
    public void onTvOpenPackClick(View view) {
        Analytics.track("redEnvelopeClick");
        mIvBtnLight.setVisibility(View.GONE);
        if (lightAnimation != null) {
            lightAnimation.cancel();
        }
        mConstraintResult.setVisibility(View.GONE);
        VdsAgent.onSetViewVisibility(mConstraintResult, View.GONE);
        mLottieSecond.setVisibility(View.GONE);
        mTvResult.setVisibility(View.GONE);
        VdsAgent.onSetViewVisibility(mTvResult, View.GONE);
        mTvResultTitle.setVisibility(View.GONE);
        VdsAgent.onSetViewVisibility(mTvResultTitle, View.GONE);
        mTvOpenPack.setVisibility(View.GONE);
        VdsAgent.onSetViewVisibility(mTvOpenPack, View.GONE);
        // Disabling the button stops a second tap from starting another ad load.
        view.setEnabled(false);
        // This second loadAndShow passes a DelayedTask. When the task runs, it records the ad
        // result show and opens the red bag through startRedBag with the redRain source.
        adController.loadAndShow(this, 2, true, true, new DelayedTask(1) {
            @Override
            public void run() {
                Analytics.trackWithProperty("TimeLimitRedPacketADRecShow",
                        "ifFirst", ConsentManager.consumeRedPacketAdRecShowFirst());
                startRedBag("redRain",
                        "TimeLimitRedPacketResultPopup", false);
            }
        });
    }

    @Override
    public void initViews() {
        // Reports the page, tracks the show, and then starts the phase chain with the first
        // animation.
        rainTask.report("limited_red_rain");
        Analytics.track("redEnvelopeShow");
        playFirstAnimation();

        PageTracker.getInstance().track("page", "page", "page_red_rain");
        ConsentManager.markRedRainShown();
    }

    /**
     * None of the ad callbacks change any state here; the only follow-up after the open click is
     * the DelayedTask passed to loadAndShow.
     */
    @Override
    public void onAdLoaded(int actionId, int index, int tag, boolean success) {
    }

    @Override
    public void onAdResult(boolean status, boolean present, int tag) {
    }

    @Override
    public void onAdClose() {
    }

    @Override
    public void onAdError(int code) {
    }

    @Override
    public void onAdPause() {
    }

    @Override
    public void onAdReady() {
    }

}
