/*
 * Runs a daily lucky wheel where a saved, seeded-shuffled queue of reward types 1, 2 and 3 decides
 * where each spin lands, and the queue's size is the day's remaining count. Config and strategy
 * callbacks set totalSpins and call loadRewardQueue and updateProgressView. tryStartSpin hands the
 * queue head to spinToSlot, whose animation end drops it, updates the count and progress view, and
 * opens a red bag or the gift ad. Dialogs built with this fragment as listener report back through
 * onDialogAction, which compares the session coin balance with the one on screen, flies coins to
 * the coin bar and may start the next spin. An EventPauseTurntable pauses the wheel and holds
 * results back until a PopupConfirmEvent releases them, and boolean fields such as spinning,
 * spinPaused, adPending and onRetainPage keep spins, ads and dialogs from overlapping.
 */
package com.dormelin.go2.mvp.view.fragment;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.animation.PropertyValuesHolder;
import android.animation.ValueAnimator;
import android.graphics.Path;
import android.graphics.PathMeasure;
import android.graphics.drawable.AnimationDrawable;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.RequiresApi;
import android.support.constraint.motion.MotionLayout;
import android.support.v4.widget.NestedScrollView;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.LinearInterpolator;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.airbnb.lottie.LottieAnimationView;
import com.evvemex.base.framework.BaseMvpFragment;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.gyf.immersionbar.ImmersionBar;
import com.zentetec.common.utils.thread.ThreadPool;
import com.dormelin.go.R;
import com.dormelin.go2.bean.PlayGuideStrategyBeanManager;
import com.dormelin.go2.bean.event.EventPauseTurntable;
import com.dormelin.go2.bean.response.CoinLayoutParams;
import com.dormelin.go2.bean.response.TurntableGameCfgResponse;
import com.dormelin.go2.bean.response.TurntableGameResponse;
import com.dormelin.go2.mvp.view.dialog.RedBagDialog;
import com.dormelin.go2.widget.DrawEntranceView;
import com.dormelin.go2.widget.TurntableProgressView;

import defaultpackage.AdBannerHelper;
import defaultpackage.AdCallback2;
import defaultpackage.AdConfig;
import defaultpackage.AdContainerProvider3;
import defaultpackage.AdListener2;
import defaultpackage.AdManagerFactory;
import defaultpackage.AdRecord;
import defaultpackage.AdSession;
import defaultpackage.Analytics;
import defaultpackage.AnimationUtil;
import defaultpackage.AppStorage;
import defaultpackage.BottomAdView;
import defaultpackage.CoinResultDialogBuilder;
import defaultpackage.CoinsUpdateEvent;
import defaultpackage.ConfigManager;
import defaultpackage.DelayedTask;
import defaultpackage.DurationFormatter;
import defaultpackage.EmptyStub;
import defaultpackage.ExitAd;
import defaultpackage.GiftResultHandler;
import defaultpackage.LimitCoinVideoAd;
import defaultpackage.Logger;
import defaultpackage.PageTracker;
import defaultpackage.PlayPopupManager;
import defaultpackage.PlayRecommendEvent;
import defaultpackage.PlayWheelAdLoader;
import defaultpackage.PopupConfirmEvent;
import defaultpackage.Presenter;
import defaultpackage.EventBus;
import defaultpackage.RangeListener;
import defaultpackage.RedBagEvent;
import defaultpackage.RedBagFinishEvent;
import defaultpackage.ScreenUtil;
import defaultpackage.SpinListener;
import defaultpackage.SpinView;
import defaultpackage.StrategyLoadedEvent;
import defaultpackage.ToastUtil;
import defaultpackage.UserLevelChangeEvent;
import defaultpackage.UserSessionManager;
import defaultpackage.Subscribe;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Random;
import java.util.concurrent.TimeUnit;

import org.greenrobot.eventbus.ThreadMode;

/**
 * The fragment is its own listener for the result, gift and bottom coin dialogs, the gift ad
 * loader and the progress view, so their callbacks land in the methods below; several interface
 * callbacks here have empty bodies and do nothing.
 */
public class TurntableFragment extends BaseMvpFragment implements SpinView, RangeListener, AdContainerProvider3, AdSession.OnActionListener, AdListener2, SpinListener, AdCallback2 {
    /**
     * guideAnimation is the finger guide's frame animation, taken from ivGuide's background in
     * initView and stopped by tryStartSpin and onDestroy.
     */
    public AnimationDrawable guideAnimation;
    public ObjectAnimator spinAnimator;
    /**
     * guideAnimator, scaleAnimator, entranceAnimator and rewardAnimator are cancelled, stripped of
     * listeners and set to null by cancelAnimations.
     */
    public ObjectAnimator guideAnimator;
    public ObjectAnimator scaleAnimator;
    public ObjectAnimator entranceAnimator;
    @BindView(R.id.fh)
    public ViewGroup adContainerView;
    @BindView(R.id.tb)
    public RelativeLayout rlMyCoin;
    @BindView(R.id.us)
    public RelativeLayout rlTurntable;
    @BindView(R.id.u4)
    public RelativeLayout rlRule;
    @BindView(R.id.uc)
    public RelativeLayout rlStart;
    @BindView(R.id.sk)
    public RelativeLayout rlExtraReward;
    @BindView(R.id.lb)
    public MotionLayout ivPlayGuide;
    @BindView(R.id.ka)
    public ImageView ivGuide;
    @BindView(R.id.mw)
    public LottieAnimationView ivViewEntrance;
    @BindView(R.id.a0x)
    public TextView tvCount;
    @BindView(R.id.a4k)
    public TextView tvRuleTitle;
    @BindView(R.id.a4l)
    public TextView tvRules;
    @BindView(R.id.y2)
    public TextView textView6;
    @BindView(R.id.a1o)
    public TextView mTvEntranceDes;
    @BindView(R.id.a1n)
    public TextView mTvEntranceCoin;
    @BindView(R.id.a32)
    public TextView tvMyCoinName;
    @BindView(R.id.a33)
    public TextView tvMyCoinNumber;
    @BindView(R.id.a1p)
    public TextView mTvEntranceValue;
    @BindView(R.id.m_)
    public ImageView ivStart;
    @BindView(R.id.m1)
    public ImageView ivRewardType;
    @BindView(R.id.a4f)
    public TextView tvRewardRedTips;
    @BindView(R.id.a4g)
    public TextView tvRewardTips;
    @BindView(R.id.ix)
    public ImageView ivMyCoin;
    @BindView(R.id.jq)
    public ImageView ivCoinLab;
    @BindView(R.id.a7w)
    public View viewBg;
    @BindView(R.id.j9)
    public ImageView ivBgTurntable;
    @BindView(R.id.j4)
    public ImageView ivBack;
    @BindView(R.id.rw)
    public RelativeLayout rlContainer;
    @BindView(R.id.kw)
    public ImageView ivLuckTurntable;
    @BindView(R.id.uo)
    public RelativeLayout rlTitle;
    @BindView(R.id.p5)
    public LottieAnimationView lottieFiggerGuide;
    @BindView(com.kwad.sdk.R.id.scrollView)
    public NestedScrollView scrollView;
    @BindView(R.id.sh)
    public DrawEntranceView rl_entrance;
    @BindView(R.id.sm)
    public RelativeLayout rlFlyCoin;
    @BindView(R.id.j2)
    public ImageView ivAutoIcon;
    @BindView(R.id.nt)
    public LinearLayout llAutoView;
    /**
     * floatingBox is created in code by showFloatingBox rather than bound, and an earlier box is
     * removed from rlContainer before a new one replaces it.
     */
    public ImageView floatingBox;
    @BindView(R.id.yu)
    public TurntableProgressView mTurntableProgressView;
    public LimitCoinVideoAd spinController;
    /**
     * coinResultDialog is built on the first coin result and then reused: later results only
     * rewrite its contents through the builder's update call.
     */
    public AdSession coinResultDialog;
    public AdSession retainDialog;
    public AdSession giftDialog;
    /**
     * pendingResponse holds a spin result that arrived while the retain page was up;
     * dismissRetainDialog hands it back to handleSpinResult.
     */
    public TurntableGameResponse pendingResponse;
    public AdSession bottomCoinDialog;
    public PlayWheelAdLoader giftRewardHelper;
    public ExitAd loginGuard;
    public AdBannerHelper adBannerHelper;
    public BottomAdView bottomAdView;
    public TreasureVideoDialogFragment treasureVideoDialog;
    /**
     * adPending is true from the moment a type 3 spin shows the gift ad until that ad closes,
     * fails to show or a type 6 red bag reports back; start clicks are ignored meanwhile.
     */
    public boolean adPending;
    /**
     * spinAgain is set by onSpinResult for slot index 1 and consumed by the next action 1 in
     * onDialogAction, which flies five coins and marks coinsCompensated.
     */
    public boolean spinAgain;
    public boolean spinPending;
    /**
     * pendingRewardClick, once the reward icon has been clicked, suppresses the delayed spin that
     * onDialogAction schedules when no coins were gained.
     */
    public boolean pendingRewardClick;
    /**
     * pendingBackDialog is copied from showResultDialog's isDialog argument; the next action 102
     * or 999 then opens the gift dialog instead of the usual handling.
     */
    public boolean pendingBackDialog;
    /**
     * pendingGiftDialog makes the next matching dialog action offer the exit ad through loginGuard
     * before anything else is done.
     */
    public boolean pendingGiftDialog;
    /**
     * spinPaused separates a wheel paused on purpose from one that just finished;
     * resumeSpinAnimation and dismissRetainDialog restart the animator only when it is set.
     */
    public boolean spinPaused;
    /**
     * resultPending gates the delayed resume in onDialogAction's action 1 path; onSpinResult
     * clears it so that resume is skipped.
     */
    public boolean resultPending;
    /**
     * resultRunnable is kept so onDestroy can remove it from the UI queue before it runs.
     */
    public Runnable resultRunnable;
    /**
     * retainPending, retainReward and retainFlag each record one kind of event that finished while
     * the retain page was up, so dismissRetainDialog knows what to pick up afterwards.
     */
    public boolean retainPending;
    public boolean retainReward;
    /**
     * coinsCompensated switches the next coin gap in onDialogAction from the session balance to
     * totalCoins; it is set after the five compensation coins and cleared after one use.
     */
    public boolean coinsCompensated;
    /**
     * coinDiff persists between calls, so an action that skips both parse branches still sees the
     * previous gap when onDialogAction decides whether to schedule a spin.
     */
    public int coinDiff;
    public int totalCoins;
    /**
     * targetSlot starts at -1 and is handed to showFloatingBox as its stage when the reward icon
     * is clicked; only 0, 1 and 2 choose an image and animation there.
     */
    public int targetSlot = -1;
    /**
     * startLocation and rewardIconLocation first hold the screen positions of the start button and
     * reward icon, then are shifted in place to the floating box's top-left at each end of its
     * flight.
     */
    public int[] startLocation;
    public int[] rewardIconLocation;
    public int rewardBoxOffsetY;
    public int rewardBoxHalfWidth;
    /**
     * Every coin frame animation and fly animator is listed here while it runs, so onDestroy and
     * cancelAnimations can release or cancel the ones still going.
     */
    public List<AnimationDrawable> coinAnimations = new ArrayList<>();
    public List<ValueAnimator> flyAnimators = new ArrayList<>();
    public boolean destroyed;
    public int retryCount;
    /**
     * coinFlying blocks a second burst of coins until the final coin's bounce clean-up clears it.
     */
    public boolean coinFlying = false;
    /**
     * coinPathMeasure and coinPosition are reused fields: each flyCoinToBar call measures its new
     * path into coinPathMeasure, and every animation update writes its point into the same
     * two-element array.
     */
    public PathMeasure coinPathMeasure;
    public float[] coinPosition = new float[2];
    /**
     * translationOffset is added to both Y ends of the floating box's flight, shifting the whole
     * path vertically.
     */
    public int translationOffset;
    /**
     * visibleToUser mirrors setUserVisibleHint; red bags, the gift ad and automatic spins after an
     * ad or red bag are started only while it is true.
     */
    public boolean visibleToUser;
    /**
     * totalSpins is the daily spin allowance, 100 until a strategy's limit count replaces it; it
     * sizes the queue only when a new day resets it.
     */
    public int totalSpins = 100;
    /**
     * remainingCount follows rewardQueue's size: loadRewardQueue sets it from the size, and a
     * finished spin removes the head and subtracts one.
     */
    public int remainingCount;
    /**
     * slotCount divides the circle; with 8 slots each one is 360 / 8 = 45 degrees.
     */
    public int slotCount = 8;
    public int rewardIndex;
    public int rewardCount;
    public int rewardValue;
    /**
     * currentSlot is the slot the wheel last stopped on, kept in 0 to 7 by spinToSlot's modulo.
     */
    public int currentSlot;
    public TurntableGameCfgResponse gameConfig;
    public boolean spinning;
    /**
     * rewardQueue holds reward types 1, 2 and 3; its head decides the next spin, and it is saved
     * as JSON after every change.
     */
    public List<Integer> rewardQueue;
    /**
     * lastRewardType is the previous spin's type; spinToSlot uses it to choose how far a type 2 or
     * type 3 spin advances.
     */
    public int lastRewardType;
    public LottieAnimationView ivTreasure2;
    public int firstBoxReward;
    public int secondBoxReward;
    public int floatRewardAmount;
    public int firstStageCount;
    public int secondStageCount;
    public int thirdStageCount;
    /**
     * autoPlay is stored in AppStorage and restored in initView; when set, a closed gift ad, a
     * closed type 6 red bag or the end of a coin flight starts the next spin.
     */
    public boolean autoPlay;
    public boolean retainFlag;
    public ObjectAnimator rewardAnimator;
    /**
     * pendingRewardIndex is the stage whose red bag was opened last; onRedBagEvent type 7 marks
     * that stage withdrawn.
     */
    public int pendingRewardIndex;
    /**
     * entranceType comes from the key_entrance argument; 1 is tracked as pieces and anything else
     * as taskList.
     */
    public int entranceType;
    public ObjectAnimator rewardBounceAnimator;

    /**
     * wheelLimit comes from the bottom ad config's show interval, and spinCount counts spins since
     * the bottom ad was last resized.
     */
    public int wheelLimit;
    public int spinCount;

    /**
     * onRetainPage is true between EventPauseTurntable and PopupConfirmEvent; while it holds, a
     * spin result, the end of a coin flight and the end of the treasure animation record a flag
     * instead of moving on.
     */
    public boolean onRetainPage;

    public static TurntableFragment newInstance() {
        return new TurntableFragment();
    }

    @Override
    public void initListener(View view) {
    }

    @Override
    public void onTaskStateChanged(boolean shouldNewTask, boolean isRedPop) {

    }

    @Override
    public void onAdClick() {

    }

    @Override
    public void onTaskResult(boolean isResume, boolean justDone, int retry) {

    }

    @Override
    public int getContainerLayoutId() {
        return R.layout.aw;
    }

    @Override
    public void onAdReward(String s) {

    }

    /**
     * The gift ad's reward: the gift spin ends in its result.
     */
    @Override
    public void onAdReward(boolean shown, boolean rewarded, int step) {
        // Passes type 3 and the current time with no spin response, unlike the type 1 path of
        // handleSpinResult, which passes the response it received.
        new GiftResultHandler(this, 3, System.currentTimeMillis(), null);
    }

    @Override
    public void onAdShow() {

    }

    @Override
    public void onAdError(String s) {

    }

    @Override
    public int getLayoutId() {
        return R.layout.db;
    }

    /**
     * Stage data comes from createDefaultConfig, not from the strategy; only the used-spin count
     * is live. With totalSpins 100 and 93 left, currentCount is 7.
     */
    public void updateProgressView() {
        // The stage data the progress view shows is what trackWheelReward reads: its stages and
        // the spins used.
        gameConfig = createDefaultConfig();
        gameConfig.setCurrentCount(totalSpins - remainingCount);
        firstStageCount = gameConfig.getRewards().get(0).getCount();
        secondStageCount = gameConfig.getRewards().get(1).getCount();
        thirdStageCount = gameConfig.getRewards().get(2).getCount();
        // The view binding runs one second later and checks getView first, so a fragment whose
        // view is gone by then skips it.
        ThreadPool.runUITask(new Runnable() {
            @Override
            public void run() {
                if (getView() == null) {
                    return;
                }
                mTurntableProgressView.bindData(gameConfig, TurntableFragment.this);
                mTurntableProgressView.setProgress(totalSpins - remainingCount);
                mTurntableProgressView.setAmount(totalSpins - remainingCount);
            }
        }, 1000L);
    }

    public void onProgressChanged(int i) {

    }

    public void onSpinFinished() {

    }

    /**
     * Runs on back press. Without a config it leaves at once through handleBackPress; otherwise it
     * picks the stage whose range holds the used count and shows the play popup with that stage's
     * spin count and reward.
     */
    public void trackWheelReward() {
        if (gameConfig == null) {
            handleBackPress();
            return;
        }
        // With the default stages, 0 to 4 used picks stage 1 (5, 100), 5 to 9 picks stage 2 (10,
        // 150) and 10 to 19 picks stage 3 (20, 180); 7 used gives 150. At 20 or more no branch
        // matches, and rewardCount and rewardValue keep their previous values, 0 if never set.
        if (gameConfig.getCurrentCount() >= 0
                && gameConfig.getCurrentCount() < firstStageCount) {
            rewardCount = gameConfig.getRewards().get(0).getCount();
            rewardValue = gameConfig.getRewards().get(0).getReward();
        } else if (gameConfig.getCurrentCount() >= firstStageCount
                && gameConfig.getCurrentCount() < secondStageCount) {
            rewardCount = gameConfig.getRewards().get(1).getCount();
            rewardValue = gameConfig.getRewards().get(1).getReward();
        } else if (gameConfig.getCurrentCount() >= secondStageCount
                && gameConfig.getCurrentCount() < thirdStageCount) {
            rewardCount = gameConfig.getRewards().get(2).getCount();
            rewardValue = gameConfig.getRewards().get(2).getReward();
        }
        PlayPopupManager.getInstance().showPlayPopup(getActivity(), "play_wheel", rewardCount, gameConfig.getCurrentCount(), rewardValue);
    }


    /**
     * Dialog type 103 with this fragment as listener; its buttons come back through
     * onDialogAction, which returns early for 103 while the retain or coin result dialog is up.
     */
    public void showGiftDialog() {
        giftDialog = new CoinResultDialogBuilder(getActivity(), 103)
                .setTrackParams("gift", "playWheel")
                .setListener(this).build();
        giftDialog.show();
    }

    /**
     * Type 109 variant; the flag it stores makes the dialog's next 109 action offer the exit ad.
     */
    public void showGiftResultDialog(boolean pendingGiftDialog) {
        this.pendingGiftDialog = pendingGiftDialog;
        giftDialog = new CoinResultDialogBuilder(getActivity(), 109)
                .setTrackParams("gift", "playWheel")
                .setListener(this).build();
        giftDialog.show();
    }


    /**
     * The bottom ad presenter uses 120 and 2L, the same pair initData reads the show interval
     * from, and the gift loader uses 4096L, the key refreshCoinInfo reads the spin limit from.
     */
    @Override
    public void createPresenters(List<Presenter> list) {
        adBannerHelper = new AdBannerHelper(getActivity());
        list.add(adBannerHelper);
        bottomAdView = new BottomAdView(getActivity(), 120, 2L,
                "wheelbottomad", "playWheel", "wheel", "pageBottom", "playWheel");
        list.add(bottomAdView);

        loginGuard = AdManagerFactory.getInstance().getExitAd();
        list.add(loginGuard);
        giftRewardHelper = new PlayWheelAdLoader(getContext(), 4096L, "wheelgift", "wheelResult");
        list.add(giftRewardHelper);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onUserLevelChangeEvent(UserLevelChangeEvent event) {

    }

    /**
     * Called with a stage index. The treasure view comes off the container and the start button
     * becomes clickable again; a type 7 red bag opens only for a stage not yet withdrawn, and its
     * result reaches onRedBagEvent, which uses the index saved here.
     */
    public void onRedBagClicked(int i) {
        pendingRewardIndex = i;
        Analytics.track("BottomRedPacketClick", "ifFirst", AppStorage.isFirstTime("BottomRedPacketClick") ? "Firstin" : "UnFirstin");
        rlContainer.removeView(ivTreasure2);
        if (!AppStorage.isWithdrawn(i)) {
            RedBagDialog.startActivity(getContext(), 7);
        }
        rlStart.setClickable(true);

    }

    /**
     * stage chooses the stage box, 0 to 2. Start clicks stay off until onRedBagClicked turns them
     * back on.
     */
    public final void showFloatingBox(int stage) {
        // Removing an earlier box first keeps repeated clicks from stacking boxes in rlContainer.
        if (floatingBox != null) {
            rlContainer.removeView(floatingBox);
        }
        // Screen positions are read now, but the box's own size is known only after layout, so the
        // centring shift happens in the layout callback below.
        startLocation = new int[2];
        ivStart.getLocationOnScreen(startLocation);
        rewardIconLocation = new int[2];

        floatingBox = new ImageView(getActivity());
        ViewGroup.LayoutParams params = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        floatingBox.setLayoutParams(params);

        ivRewardType.getLocationOnScreen(rewardIconLocation);
        rewardBoxOffsetY = ivRewardType.getHeight() / 2;
        rewardBoxHalfWidth = ivRewardType.getWidth() / 2;
        // A new Lottie view is created on each call; TreasureOpenListener adds it to rlContainer
        // once the box's flight ends.
        ivTreasure2 = new LottieAnimationView(getActivity());
        // Start clicks stay off while the box is out; onRedBagClicked turns them back on.
        rlStart.setClickable(false);
        // Any stage other than 0, 1 or 2 leaves the box without an image and the Lottie view
        // without an animation, and no click is tracked.
        switch (stage) {
            case 0:
                floatingBox.setImageResource(R.drawable.vl);
                ivTreasure2.setImageAssetsFolder("first_treasure_lottie");
                ivTreasure2.setAnimation("first.json");
                Analytics.track("floatingBoxClick","playMode","wheel","playStage",String.valueOf(firstStageCount),"rewardAmount",String.valueOf(firstBoxReward));
                break;
            case 1:
                floatingBox.setImageResource(R.drawable.vm);
                ivTreasure2.setImageAssetsFolder("second_treasure_lottie");
                ivTreasure2.setAnimation("second.json");
                Analytics.track("floatingBoxClick","playMode","wheel","playStage",String.valueOf(secondStageCount),"rewardAmount",String.valueOf(secondBoxReward));
                break;
            case 2:
                floatingBox.setImageResource(R.drawable.vn);
                ivTreasure2.setImageAssetsFolder("third_trasure_lottie");
                ivTreasure2.setAnimation("third.json");
                Analytics.track("floatingBoxClick","playMode","wheel","playStage",String.valueOf(thirdStageCount),"rewardAmount",String.valueOf(floatRewardAmount));
                break;
        }
        AnimatorSet set = new AnimatorSet();

        final int startHalfHeight = ivStart.getHeight() / 2;
        final int startHalfWidth = ivStart.getWidth() / 2;
        // The box is added with wrap-content size so it gets measured; the global layout callback
        // then fires with its real width and height.
        rlContainer.addView(floatingBox);

        floatingBox.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                viewBg.setVisibility(View.VISIBLE);
                // Removed at once so the flight is built and started only on the first layout
                // pass.
                floatingBox.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                // Each location moves from the other view's top-left to where the box's top-left
                // must be for the centres to match. Icon at x 100, width 60, box width 40: 100 -
                // 20 + 30 = 110, so the box centre sits at 130, the icon's centre.
                final int halfWidth = floatingBox.getWidth() / 2;
                final int halfHeight = floatingBox.getHeight() / 2;
                //获取中点坐标
                startLocation[0] = startLocation[0] - halfWidth + startHalfWidth;
                startLocation[1] = startLocation[1] - halfHeight + startHalfHeight;
                rewardIconLocation[0] = rewardIconLocation[0] - halfWidth + rewardBoxHalfWidth;
                rewardIconLocation[1] = rewardIconLocation[1] - halfHeight + rewardBoxOffsetY;

                // The box starts at 23% size over the reward icon and grows to full size while
                // moving to the start button, as viewBg fades in; all three animators run for 400
                // ms.
                PropertyValuesHolder propertyValues1 = PropertyValuesHolder.ofFloat("ScaleX", 0.23f, 1.0f);
                PropertyValuesHolder propertyValues2 = PropertyValuesHolder.ofFloat("ScaleY", 0.23f, 1.0f);
                PropertyValuesHolder propertyX = PropertyValuesHolder.ofFloat("translationX", rewardIconLocation[0], startLocation[0]);
                PropertyValuesHolder propertyY = PropertyValuesHolder.ofFloat("translationY", rewardIconLocation[1] + translationOffset, startLocation[1] + translationOffset);
                ObjectAnimator objectAnimatorTranslate = ObjectAnimator.ofPropertyValuesHolder(floatingBox, propertyX, propertyY);
                ObjectAnimator objectAnimatorScale = ObjectAnimator.ofPropertyValuesHolder(floatingBox, propertyValues1, propertyValues2);
                PropertyValuesHolder keyAlpha = PropertyValuesHolder.ofFloat("Alpha", 0.0f, 1.0f);
                ObjectAnimator objectAnimatorAlpha = ObjectAnimator.ofPropertyValuesHolder(viewBg, keyAlpha);
                objectAnimatorScale.setDuration(400);
                objectAnimatorTranslate.setDuration(400);
                objectAnimatorAlpha.setDuration(400);
                set.playTogether(objectAnimatorTranslate, objectAnimatorScale, objectAnimatorAlpha);
                set.play(objectAnimatorTranslate);
                set.start();
                // The wheel is paused while the box flies.
                pauseSpinAnimation();
            }
        });


        // Attached before the layout callback can start the set, so the flight's end reaches
        // TreasureOpenListener.
        set.addListener(new TreasureOpenListener(this, startHalfWidth, startHalfHeight));
        // When the treasure animation ends during the retain page, retainReward is set for
        // dismissRetainDialog to clear; otherwise it is cleared here.
        ivTreasure2.addAnimatorListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);
                if (onRetainPage){
                    retainReward = true;
                }
                else {
                    retainReward = false;
                }
            }
        });
    }


    /**
     * Handles every action from dialogs built with this fragment as listener. It returns true only
     * after opening the gift dialog or when loginGuard accepts the exit ad; every other path
     * returns false. Actions 102 and 999 take the first branch, 103 and 109 can stop early, and
     * everything that passes goes on to the shared coin, resize and guide steps.
     */
    @Override
    @RequiresApi(api = Build.VERSION_CODES.KITKAT)
    public boolean onDialogAction(int action) {
        // For 103 the method stops while the retain or coin result dialog is still up; 109 stops
        // here only when showGiftResultDialog left pendingGiftDialog set.
        if (action != 102 && action != 999) {
            if (action == 103) {
                if (retainDialog != null && retainDialog.isShowing()) {
                    return false;
                }
                if (coinResultDialog != null && coinResultDialog.isShowing()) {
                    return false;
                }
            } else if (action == 109 && pendingGiftDialog) {
                pendingGiftDialog = false;
                // If loginGuard takes the show, its delayed task records the show and closes the
                // gift dialog; a toast appears and the action counts as handled.
                if (loginGuard.tryShow(getActivity(), new DelayedTask(1) {
                    @Override
                    public void run() {
                        loginGuard.recordShow(getActivity());
                        giftDialog.dismiss();
                    }
                })) {
                    ToastUtil.show(R.string.he);
                    return true;
                }
                return false;
            }
        } else {
            // A result dialog opened with isDialog set sends its next 102 or 999 to the gift
            // dialog instead.
            if (pendingBackDialog) {
                pendingBackDialog = false;
                showGiftDialog();
                return true;
            }
            // 999 only resumes a paused spin and returns before any coin or spin handling.
            if (action == 999) {
                Logger.d("9991", String.valueOf(action));
                resumeSpinAnimation();
                return false;
            }
            // While another dialog is still up, 102 does nothing further.
            if (retainDialog != null && retainDialog.isShowing()) {
                return false;
            }
            if (giftDialog != null && giftDialog.isShowing()) {
                return false;
            }
            // Same exit-ad offer as for 109, but it closes the coin result dialog afterwards.
            if (pendingGiftDialog) {
                pendingGiftDialog = false;
                if (loginGuard.tryShow(getActivity(), new DelayedTask(1) {
                    @Override
                    public void run() {
                        loginGuard.recordShow(getActivity());
                        coinResultDialog.dismiss();
                    }
                })) {
                    ToastUtil.show(R.string.he);
                    return true;
                }
                return false;
            }
        }
        // spinning is cleared for every action that gets here. The bottom ad is resized every
        // wheelLimit spins: with wheelLimit 3, spinCount reaching 3 resets it and resizes; a limit
        // of 0 or less resizes on every action.
        spinning = false;
        if (wheelLimit > 0) {
            if (spinCount == wheelLimit) {
                spinCount = 0;
                updateBottomAdSize();
            }
        } else {
            spinCount = 0;
            updateBottomAdSize();
        }
        // The on-screen balance is the reference point for how many coins to fly.
        String myCoinStr = tvMyCoinNumber.getText().toString().trim();

        if (!TextUtils.isEmpty(myCoinStr) && action != 999 && action != 1 && !coinsCompensated) {
            // Text that is not a whole number makes parseInt throw; the catch then skips both the
            // coins and onSpinFinished.
            try {
                int myCoin = Integer.parseInt(myCoinStr);
                // The gap is the session balance minus the balance on screen.
                coinDiff = UserSessionManager.getInstance().getCoins() - myCoin;
                // Gap to coin count: 1 to 10 gives 1 coin, 11 to 30 gives 2, 31 to 100 gives 4 and
                // above 100 gives 5, so a gap of 25 flies 2. A gap of 0 or less flies none.
                if (coinDiff > 0 && coinDiff <= 10) {
                    spawnFlyingCoins(1, action);
                } else if (10 < coinDiff && coinDiff <= 30) {
                    spawnFlyingCoins(2, action);
                } else if (30 < coinDiff && coinDiff <= 100) {
                    spawnFlyingCoins(4, action);
                } else if (coinDiff > 100) {
                    spawnFlyingCoins(5, action);
                }
                onSpinFinished();
            } catch (Exception ignore) {
            }
        } else if (!TextUtils.isEmpty(myCoinStr) && action != 999 && action != 1 && coinsCompensated) {
            // After the compensation coins, the target balance is totalCoins instead of the
            // session balance; the flag is cleared after this one use.
            try {
                int myCoin = Integer.parseInt(myCoinStr);
                coinDiff = totalCoins - myCoin;

                if (coinDiff > 0 && coinDiff <= 10) {
                    spawnFlyingCoins(1, action);
                } else if (10 < coinDiff && coinDiff <= 30) {
                    spawnFlyingCoins(2, action);
                } else if (30 < coinDiff && coinDiff <= 100) {
                    spawnFlyingCoins(4, action);
                } else if (coinDiff > 100) {
                    spawnFlyingCoins(5, action);
                }
                onSpinFinished();
                coinsCompensated = false;
            } catch (Exception ignore) {
            }
        } else if (action == 999) {
            spawnFlyingCoins(5, action);
            onSpinFinished();
        } else if (action == 1 && !spinPending && !spinAgain) {
            // Action 1 with no spin pending: half a second later the paused spin resumes only if
            // resultPending is still set, since onSpinResult clears it.
            ThreadPool.runUITask(new Runnable() {
                @Override
                public void run() {
                    if (resultPending) {
                        resumeSpinAnimation();
                        resultPending = false;
                    }
                }
            }, 500L);
        } else if (action == 1 && spinPending && !spinAgain) {
            // Action 1 while a spin is pending resumes it at once.
            resumeSpinAnimation();
            spinPending = false;
        } else if (action == 1 && !spinPending && spinAgain) {
            // When onSpinResult asked for a second spin, five coins fly with 10 as the final
            // action; that 10 ends up in retryCount, which makes scheduleRewardPopup resume the
            // wheel instead of starting a spin.
            spawnFlyingCoins(5, 10);
            spinAgain = false;
            onSpinFinished();
            coinsCompensated = true;
        } else if (action == 1 && spinPending && spinAgain) {
            spawnFlyingCoins(5, 10);
            spinAgain = false;
            spinPending = false;
            onSpinFinished();
            coinsCompensated = true;
        }
        // With no gain to animate, no coin flight will chain the next spin, so one is tried about
        // a second later (500 ms timer plus 500 ms UI delay) unless the reward icon was clicked.
        // Observable.timer emits on RxJava's computation scheduler by default, which subscribeOn
        // does not change, so the view work is passed to ThreadPool.runUITask.
        if (coinDiff <= 0 && action != 1) {
            Observable.timer(500L, TimeUnit.MILLISECONDS).subscribeOn(AndroidSchedulers.mainThread()).
                    subscribe(new Consumer<Long>() {
                        @Override
                        public void accept(Long aLong) throws Exception {
                            ThreadPool.runUITask(new Runnable() {
                                @Override
                                public void run() {
                                    if (!pendingRewardClick) {
                                        tryStartSpin();
                                    }
                                }
                            }, 500L);
                        }
                    });
        }
        // Closing a coin result (102) or gift result (109) counts as a play for the guide
        // strategy; the play guide is hidden when tryShowPlayGuide returns false.
        if (action == 102 || action == 109) {
            PlayGuideStrategyBeanManager.getInstance().recordPlay("play_wheel", ivPlayGuide);
            if (!tryShowPlayGuide()) {
                ivPlayGuide.setVisibility(View.GONE);
            }
        }
        // The bottom ad refreshes after every action that reaches this point.
        bottomAdView.refresh();
        return false;
    }

    /**
     * The stored slot is later used as the floating box stage when the reward icon is clicked.
     */
    public void setTargetSlot(final int slotIndex) {
        targetSlot = slotIndex;
    }

    public final void validateConfig(int slotIndex) {
        if (gameConfig == null) {
        }
    }

    /**
     * Only slot index 1 is acted on: it asks for a second spin through spinAgain and clears
     * resultPending so the delayed resume in onDialogAction's action 1 path is skipped.
     */
    @Override
    public void onSpinResult(int rangeIndex, int slotIndex, int rewardType, boolean isFirstTime) {
        if (slotIndex == 1) {
            validateConfig(targetSlot);
            spinAgain = true;
            resultPending = false;
        }
    }

    /**
     * Turns the reward type into a number of slots to advance from currentSlot. Type 1 always
     * lands on slot 7: from slot 3 it advances 4. Type 2 advances 1 after a type 1 or 3, else 0.
     * Type 3 advances 0 after a type 3, 2 after a type 1, otherwise 3 from slot 6 or 1 elsewhere;
     * unknown types advance 0.
     */
    public void spinToSlot(int rewardType) {
        int target;
        switch (rewardType) {
            case 1:
                target = (7 - currentSlot);
                break;
            case 2:
                if (lastRewardType == 1 || lastRewardType == 3) {
                    target = 1;
                } else {
                    target = 0;
                }
                break;
            case 3:
                if (lastRewardType == 3) {
                    target = 0;
                } else if (lastRewardType == 1) {
                    target = 2;
                } else {
                    if (currentSlot == 6) {
                        target = 3;
                    } else {
                        target = 1;
                    }

                }
                break;
            default:
                target = 0;
                break;
        }

        // Advances stay between 0 and 7, so the modulo keeps currentSlot in 0 to 7: slot 7 after a
        // type 1, then a type 3 advancing 2, gives slot 1.
        currentSlot = (currentSlot + target) % 8;
        lastRewardType = rewardType;

        // 45 degrees per slot plus five full turns
        float angle = 360 / slotCount * target + 1800;
        // 360 / slotCount is integer division, 45 for 8 slots, so advancing 2 slots turns 90 +
        // 1800 = 1890 degrees. Starting from the rotation modulo 360 keeps values small: a wheel
        // resting at 1890 restarts at 90 and ends at 90 plus the new angle, which looks the same.
        float current = ivLuckTurntable.getRotation();
        float startAngle = current % 360;
        float endAngle = startAngle + angle;

        // A new animator starts unpaused, so the flag is reset before it runs.
        spinPaused = false;
        spinAnimator = ObjectAnimator.ofFloat(ivLuckTurntable, "rotation", startAngle, endAngle);
        spinAnimator.setDuration(3000);
        spinAnimator.addListener(new AnimatorListenerAdapter() {
            @RequiresApi(api = Build.VERSION_CODES.KITKAT)
            @Override
            public void onAnimationEnd(Animator animation) {
                // On arrival the spent head of the queue is dropped and saved first, keeping the
                // stored queue and remainingCount one item shorter together.
                if (rewardQueue.size() > 0) {
                    rewardQueue.remove(0);
                }
                saveRewardQueue();
                remainingCount--;
                if (gameConfig != null) {
                    gameConfig.setCurrentCount(totalSpins - remainingCount);
                }
                tvCount.setText("剩余" + remainingCount + "次");
                mTurntableProgressView.setProgress(totalSpins - remainingCount);
                mTurntableProgressView.setAmount(totalSpins - remainingCount);
                // Types 1 and 2 open a type 6 red bag and type 3 shows the gift ad, but only while
                // the page is visible. If the gift ad cannot show, adPending is cleared at once so
                // start clicks work again.
                switch (rewardType) {
                    case 1:
                    case 2:
                        if (visibleToUser)
                            RedBagDialog.startActivity(getContext(), 6);
                        break;
                    case 3:
                        if (visibleToUser) {
                            adPending = true;
                            if (!giftRewardHelper.show(getActivity(),
                                    2, false, false, null)) {
                                adPending = false;
                            }
                        }
                        break;
                    default:
                        break;
                }
                // spinning drops here at the end of a normal turn, so tryStartSpin refuses
                // overlapping spins until then.
                spinning = false;
                AppStorage.recordSpin();
            }
        });
        spinAnimator.setInterpolator(new AccelerateDecelerateInterpolator());
        spinAnimator.start();
        // spinCount counts started spins for the bottom ad resize cadence in onDialogAction.
        spinCount++;
    }


    /**
     * Acts only on an animator paused on purpose. From API 19 the animator resumes where it
     * stopped; older versions restart it with start.
     */
    public final void resumeSpinAnimation() {
        if (spinAnimator != null && spinPaused) {
            spinPaused = false;
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
                spinAnimator.resume();
            } else {
                spinAnimator.start();
            }
            spinning = true;
        }
    }

    /**
     * Acts only on a running animator. From API 19 it pauses in place; older versions cancel it
     * instead. spinPaused marks the wheel for resumeSpinAnimation and dismissRetainDialog.
     */
    public final void pauseSpinAnimation() {
        if (spinAnimator != null && spinAnimator.isRunning()) {
            spinPaused = true;
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
                spinAnimator.pause();
            } else {
                spinAnimator.cancel();
            }
            spinning = false;
        }
    }

    /**
     * Three fixed stages: finish 5 spins for 100, 10 for 150 and 20 for 180. Each stage's
     * withdrawn flag is read from AppStorage by index 0 to 2, the same indices onRedBagEvent and
     * resetRewardQueue write.
     */
    public final TurntableGameCfgResponse createDefaultConfig() {
        TurntableGameCfgResponse response = new TurntableGameCfgResponse();
        List<TurntableGameCfgResponse.RewardsBean> rewards = new ArrayList<>();
        TurntableGameCfgResponse.RewardsBean reward1 = new TurntableGameCfgResponse.RewardsBean();
        reward1.setCount(5);
        reward1.setId(1);
        reward1.setReward(100);
        reward1.setWithDraw(AppStorage.isWithdrawn(0));
        rewards.add(reward1);
        TurntableGameCfgResponse.RewardsBean reward2 = new TurntableGameCfgResponse.RewardsBean();
        reward2.setCount(10);
        reward2.setId(2);
        reward2.setReward(150);
        reward2.setWithDraw(AppStorage.isWithdrawn(1));
        rewards.add(reward2);
        TurntableGameCfgResponse.RewardsBean reward3 = new TurntableGameCfgResponse.RewardsBean();
        reward3.setCount(20);
        reward3.setId(3);
        reward3.setReward(180);
        reward3.setWithDraw(AppStorage.isWithdrawn(2));
        rewards.add(reward3);
        response.setRewards(rewards);
        return response;
    }


    @Override
    public void onAdLoad(String featureId) {

    }

    /**
     * Only a close that follows the gift ad, with adPending set, matters here; it starts the next
     * spin when auto play is on and the page is visible.
     */
    @Override
    public void onAdClose() {
        if (adPending) {
            adPending = false;
            if (autoPlay && visibleToUser) {
                tryStartSpin();
            }
        }
    }

    /**
     * A failed show clears the gift flag without starting a spin.
     */
    @Override
    public void onAdShowFailed(int i) {
        if (adPending) {
            adPending = false;
        }
    }

    @Override
    public ViewGroup getAdContainerView() {
        return adContainerView;
    }

    @Override
    public int[] getAdMargins() {
        return new int[]{85, 0, 30, 0, 4};
    }

    /**
     * The back icon goes through trackWheelReward, the start button spins unless the gift ad is
     * pending, the reward icon opens the floating box for targetSlot, and the auto row toggles
     * auto play, saves it and swaps the icon.
     */
    @OnClick({R.id.uc, R.id.j4, R.id.m1, R.id.nt})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.j4:
                trackWheelReward();
                break;
            case R.id.uc: {
                Analytics.track("LuckydrawClick", "ifFirst",
                        AppStorage.isFirstTime("LuckydrawClick")?
                                "Firstin":"UnFirstin");
                if (adPending) {
                    return;
                }
                tryStartSpin();
                break;
            }
            case R.id.m1:
                // Set before the box opens so onDialogAction does not start its delayed spin; the
                // icon is disabled against a second click.
                pendingRewardClick = true;
                ivRewardType.setEnabled(false);
                showFloatingBox(targetSlot);
                break;
            case R.id.nt:
                if (autoPlay) {
                    autoPlay = false;
                    AppStorage.setAutoPlay(autoPlay);
                    ivAutoIcon.setImageResource(R.drawable.og);
                } else {
                    autoPlay = true;
                    AppStorage.setAutoPlay(autoPlay);
                    ivAutoIcon.setImageResource(R.drawable.oh);
                }
                break;
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void playRecommend2(PlayRecommendEvent data) {
        handleBackPress();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onRedBagEvent(RedBagEvent event) {
        switch (event.getType()) {
            case 6:
                // A gift's red bag takes over its ad's close: the gift is over when the bag closes.
                adPending = false;
                if (autoPlay && visibleToUser) {
                    tryStartSpin();
                }
                break;
            case 7:
                // Type 7 is the stage red bag opened by onRedBagClicked: unless it was canceled or
                // the stage is already withdrawn, the stage is stored as withdrawn and the
                // progress view's copy of it is updated and redrawn.
                if (!event.isCanceled() && !AppStorage.isWithdrawn(pendingRewardIndex)) {
                    AppStorage.setWithdrawn(true, pendingRewardIndex);
                    mTurntableProgressView.getmRewards().get(pendingRewardIndex).setWithDraw(true);
                    mTurntableProgressView.setProgress(totalSpins - remainingCount);
                    mTurntableProgressView.setAmount(totalSpins - remainingCount);
                    mTurntableProgressView.refreshProgressBar();
                }
                break;
        }
    }

    /**
     * Dialogs that are showing when the host resumes are told so through onHostResume.
     */
    @Override
    public void onResume() {
        super.onResume();
        if (coinResultDialog != null && coinResultDialog.isShowing()) {
            coinResultDialog.onHostResume();
        }
        if (retainDialog != null && retainDialog.isShowing()) {
            retainDialog.onHostResume();
        }
        if (giftDialog != null && giftDialog.isShowing()) {
            giftDialog.onHostResume();
        }
    }

    /**
     * Starts a new day: stamps today's date, clears all three stage withdrawals and fills the
     * queue with totalSpins items.
     */
    public final void resetRewardQueue() {
        AppStorage.saveDrawDate(DurationFormatter.currentDate());
        AppStorage.setWithdrawn(false, 0);
        AppStorage.setWithdrawn(false, 1);
        AppStorage.setWithdrawn(false, 2);
        remainingCount = totalSpins;
        generateRewardQueue(remainingCount);
    }

    // 40% type 1, 40% type 2, 20% type 3, the rest filled with type 1
    public final void generateRewardQueue(int totalSpins) {
        // Counts truncate, so the remainder goes to type 1. With 100 spins: 40, 40 and 20, nothing
        // left over. With 7: 2, 2 and 1, plus 2 more of type 1, giving 4 of type 1. The parameter
        // shadows the field of the same name.
        rewardQueue = new ArrayList<>(totalSpins);
        int count1 = (int) (totalSpins * 0.4);
        int count2 = (int) (totalSpins * 0.4);
        int count3 = (int) (totalSpins * 0.2);
        for (int i = 0; i < count1; i++) rewardQueue.add(1);
        for (int i = 0; i < count2; i++) rewardQueue.add(2);
        for (int i = 0; i < count3; i++) rewardQueue.add(3);
        int remaining = totalSpins - rewardQueue.size();
        if (remaining > 0) {
            for (int i = 0; i < remaining; i++) rewardQueue.add(1);
        }
        // The fixed seed makes the shuffle give the same order for the same list, so a given spin
        // count yields the same sequence each day.
        Collections.shuffle(rewardQueue, new Random(7L));
        saveRewardQueue();
    }

    /**
     * A missing or past draw date rebuilds the queue; otherwise the saved JSON is restored and
     * remainingCount follows its size, or drops to 0 when nothing was saved. totalSpins therefore
     * matters only on the day's first load.
     */
    public final void loadRewardQueue() {
        String savedSeed = AppStorage.getDrawDate();
        if (savedSeed == null || !DurationFormatter.isToday(savedSeed)) {
            resetRewardQueue();
        } else {
            rewardQueue = new ArrayList<>();
            String json = AppStorage.getRewardQueue();
            if (json != null) {
                Gson gson = new Gson();
                Type listType = new TypeToken<List<Integer>>() {
                }.getType();
                rewardQueue = gson.fromJson(json, listType);
                remainingCount = rewardQueue.size();
            } else {
                remainingCount = 0;
            }
        }
    }

    /**
     * Written as JSON after each spin, on generation and in onDestroy, so loadRewardQueue can
     * restore the same day's queue.
     */
    public final void saveRewardQueue() {
        if (rewardQueue != null) {
            Gson gson = new Gson();
            String json = gson.toJson(rewardQueue);
            AppStorage.saveRewardQueue(json);
        }
    }

    @Override
    public void onRangeChanged(int maxRange, int minRange) {
    }

    /**
     * Reads the entrance type, plays the finger guide animation when it is due, sizes the wheel
     * background, prepares the reward icon's bounce animator and restores the saved auto play
     * state.
     */
    @Override
    public void initView(View view) {
        Bundle args = getArguments();
        if (args != null) {
            entranceType = args.getInt("key_entrance", 0);
        }
        initImmersion();
        Analytics.track("playShow","playMode","wheel","playEntrance",entranceType==0?"taskList":"pieces");
        onSpinFinished();
        showMessage("wheelPage");
        // The flag is cleared first, so later calls skip the guide.
        if (AppStorage.shouldShowGuide()) {
            AppStorage.setShowGuide(false);
            ivGuide.setVisibility(View.VISIBLE);
            guideAnimation = (AnimationDrawable) ivGuide.getBackground();
            if (!guideAnimation.isRunning()) {
                guideAnimation.start();
            }
        }
        // 获取布局参数
        ViewGroup.LayoutParams layoutParams = ivBgTurntable.getLayoutParams();
        float addedHeightDp = 480.0F; // 修改高度的值
        int addedHeightPx = ScreenUtil.dp2px(addedHeightDp);
        int staturHeight = ImmersionBar.getStatusBarHeight(getActivity());
        // Height is 480 dp plus the status bar height, less 15 dp, converted to pixels.
        layoutParams.height = addedHeightPx + staturHeight - ScreenUtil.dp2px(15.0F);
        // 应用更新后的布局参数
        ivBgTurntable.setLayoutParams(layoutParams);

        float originalY = ivRewardType.getTranslationY();

        // Moves between originalY, -10, originalY and +10 over 800 ms, repeating forever and
        // reversing each time.
        rewardBounceAnimator = ObjectAnimator.ofFloat(ivRewardType, "translationY", originalY, -10.0F, originalY, 10.0F);
        rewardBounceAnimator.setInterpolator(new LinearInterpolator());
        rewardBounceAnimator.setDuration(800);
        rewardBounceAnimator.setRepeatCount(ObjectAnimator.INFINITE);
        rewardBounceAnimator.setRepeatMode(ObjectAnimator.REVERSE);

        PageTracker.getInstance().track("page", "page", "page_turntable");
        autoPlay = AppStorage.isAutoPlay();
        if (autoPlay) {
            ivAutoIcon.setImageResource(R.drawable.oh);
        }

    }

    @Override
    public void lazyLoad() {
        super.lazyLoad();
        adBannerHelper.load();
    }

    /**
     * Only the strategy matching id 199 and 4096L applies. Its limit count becomes totalSpins,
     * after which the queue, progress view and count text are refreshed.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onStrategyLoadedEvent(StrategyLoadedEvent event) {
        if (TextUtils.equals(event.getStrategyId(),
                ConfigManager.getInstance().getStrategyId(199, 4096L))) {
            if (event.getStrategy() != null) {
                totalSpins = event.getStrategy().getLimitCount();
            }
            loadRewardQueue();
            updateProgressView();
            tvCount.setText("剩余" + remainingCount + "次");
        }

    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onUpdateCoinsEvent(CoinsUpdateEvent event) {
        tvMyCoinNumber.setText(String.valueOf(UserSessionManager.getInstance().getCoins()));
    }

    /**
     * Starts one burst of count coins; while a burst is flying, further calls return. Coins leave
     * 100 ms apart, so count 4 launches at 0, 100, 200 and 300 ms, and only the last carries
     * finalAction and triggers the final bounce.
     */
    public final void spawnFlyingCoins(int count, int finalAction) {
        if (coinFlying) {
            return;
        }
        coinFlying = true;
        rlFlyCoin.setVisibility(View.VISIBLE);
        Animation animation = AnimationUtils.loadAnimation(getActivity(), R.anim.r);
        rlFlyCoin.startAnimation(animation);
        int index = 1;
        while (index <= count) {
            final int coin = index;
            ThreadPool.runUITask(new Runnable() {
                @Override
                public void run() {
                    if (coin == count) {
                        flyCoinToBar(true, coin, finalAction);
                    } else {
                        flyCoinToBar(false, coin, 0);
                    }
                }
            }, (index - 1) * 100);
            index++;
        }
    }

    /**
     * The final coin scales the coin icon up for 80 ms and back over 320 ms, plays a one-off frame
     * animation just above and left of it, and after that animation's total frame time clears
     * coinFlying and removes the overlay. Any other coin just pulses the icon for 160 ms.
     */
    public final void playCoinBounce(boolean isFinal, final int finalAction) {
        if (isFinal) {
            ObjectAnimator animatorX = ObjectAnimator.ofFloat(ivMyCoin, "scaleX", 1f, 1.35f);
            animatorX.setDuration(80);
            ObjectAnimator animatorY = ObjectAnimator.ofFloat(ivMyCoin, "scaleY", 1f, 1.35f);
            animatorY.setDuration(80);

            ObjectAnimator animatorX1 = ObjectAnimator.ofFloat(ivMyCoin, "scaleX", 1.35f, 1.0f);
            animatorX1.setDuration(320);
            ObjectAnimator animatorY1 = ObjectAnimator.ofFloat(ivMyCoin, "scaleY", 1.35f, 1.0f);
            animatorY1.setDuration(320);

            AnimatorSet animatorSet = new AnimatorSet();
            animatorSet.setInterpolator(new LinearInterpolator());
            animatorSet.play(animatorX).with(animatorY);
            AnimatorSet animatorSet1 = new AnimatorSet();
            animatorSet1.setInterpolator(new LinearInterpolator());
            animatorSet1.play(animatorX1).with(animatorY1).after(animatorSet);
            animatorSet1.start();

            // 获取 ivMyCoin 的位置
            int[] location = new int[2];
            ivMyCoin.getLocationInWindow(location);

            final ImageView flyingCoin = new ImageView(getActivity());
            final AnimationDrawable coinAnimation = (AnimationDrawable) getResources().getDrawable(R.drawable.c1);
            coinAnimations.add(coinAnimation);
            flyingCoin.setImageDrawable(coinAnimation);

            RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(
                    RelativeLayout.LayoutParams.WRAP_CONTENT,
                    RelativeLayout.LayoutParams.WRAP_CONTENT
            );
            params.leftMargin = location[0] - ScreenUtil.dp2px(19.0F);
            params.topMargin = location[1] - ScreenUtil.dp2px(19.0F);
            rlContainer.addView(flyingCoin, params);

            ivMyCoin.bringToFront();

            coinAnimation.start();

            // 计算动画总时长
            int totalDuration = 0;
            // The wait is the sum of every frame's duration, so clean-up runs after one
            // play-through.
            for (int i = 0; i < coinAnimation.getNumberOfFrames(); i++) {
                totalDuration += coinAnimation.getDuration(i);
            }

            // 等动画播放完再清除金币
            ThreadPool.runUITask(new Runnable() {
                @Override
                public void run() {
                    // Clean-up is skipped when rlContainer is null, before any view is touched.
                    if (rlContainer == null) {
                        return;
                    }
                    coinFlying = false;
                    rlFlyCoin.setVisibility(View.GONE);
                    AnimationUtil.release(coinAnimation);
                    coinAnimations.remove(coinAnimation);
                    rlContainer.removeView(flyingCoin);

                    // During the retain page the next spin is left to dismissRetainDialog through
                    // retainFlag; otherwise finalAction is stored in retryCount and, with auto
                    // play on, a spin is tried 500 ms later.
                    if (onRetainPage){
                        retainFlag = true;
                    }
                    else {
                        retainFlag = false;
                        retryCount = finalAction;
                        ThreadPool.runUITask(new Runnable() {
                            @Override
                            public void run() {
                                if (autoPlay) {
                                    tryStartSpin();
                                }
                            }
                        }, 500L);
                    }
                }
            }, totalDuration);
        } else {
            ObjectAnimator animatorX = ObjectAnimator.ofFloat(ivMyCoin, "scaleX", 1f, 1.35f, 1f);
            animatorX.setDuration(160);
            ObjectAnimator animatorY = ObjectAnimator.ofFloat(ivMyCoin, "scaleY", 1f, 1.35f, 1f);
            animatorY.setDuration(160);
            AnimatorSet animatorSet = new AnimatorSet();
            animatorSet.setInterpolator(new LinearInterpolator());
            animatorSet.playTogether(animatorX, animatorY);
            animatorSet.start();
        }
    }

    /**
     * Flies one coin inside rlContainer from ivCoinLab to a point left of and above ivMyCoin, with
     * all coordinates taken relative to the container's window position. It shrinks and rotates on
     * the way, then is removed and hands over to playCoinBounce.
     */
    public final void flyCoinToBar(final boolean isFinal, int index, final int finalAction) {
        final ImageView flyingCoin = new ImageView(getActivity());
        final AnimationDrawable coinAnimation = (AnimationDrawable) getResources().getDrawable(R.drawable.c2);
        coinAnimations.add(coinAnimation);
        flyingCoin.setImageDrawable(coinAnimation);
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.WRAP_CONTENT,
                RelativeLayout.LayoutParams.WRAP_CONTENT
        );
        rlContainer.addView(flyingCoin, params);

        coinAnimation.start();

        int[] start = new int[2];
        rlContainer.getLocationInWindow(start);
        final int startX = start[0];
        final int startY = start[1];

        int[] end = new int[2];
        ivCoinLab.getLocationInWindow(end);
        int[] myCoinLocation = new int[2];
        ivMyCoin.getLocationInWindow(myCoinLocation);
        final float endX = end[0] - startX;
        final float endY = end[1] - startY;
        // The end point is 1.7 icon widths left of and one icon height above ivMyCoin's top-left.
        final float myCoinEndX = myCoinLocation[0] - startX - ivMyCoin.getWidth() * 1.7f;
        final float myCoinEndY = myCoinLocation[1] - startY - ivMyCoin.getHeight();

        // 创建路径
        Path path = new Path();
        path.moveTo(endX, endY);

        // 添加控制点（形成弧线）
        float controlX = endX / 2f;
        // The control point is halfway between the container's origin and the path's start, which
        // bends the arc toward the container's top-left; a start at (300, 800) puts it at (150,
        // 400).
        float controlY = endY / 2f;

        path.quadTo(controlX, controlY, myCoinEndX, myCoinEndY);

        coinPathMeasure = new PathMeasure(path, false);

        // 动画控制飞行路径
        final ValueAnimator flyAnimator = ValueAnimator.ofFloat(0, coinPathMeasure.getLength());
        flyAnimator.setDuration(600);
        flyAnimator.setInterpolator(new AccelerateDecelerateInterpolator());
        flyAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                float value = (float) animation.getAnimatedValue();
                coinPathMeasure.getPosTan(value, coinPosition, null);

                flyingCoin.setTranslationX(coinPosition[0]);
                flyingCoin.setTranslationY(coinPosition[1]);
            }
        });

        flyAnimators.add(flyAnimator);
        // 动画组合：位移 + 旋转 + 缩放
        AnimatorSet flySet = new AnimatorSet();
        flySet.playTogether(
                ObjectAnimator.ofFloat(flyingCoin, "scaleX", 0.85f, 0.7f, 0.5f),  // 变小
                ObjectAnimator.ofFloat(flyingCoin, "scaleY", 0.85f, 0.7f, 0.5f),
                ObjectAnimator.ofFloat(flyingCoin, "rotation", 60f, 90f, 120f,180f),
                flyAnimator
        );

        // Setting the set's duration gives every child 400 ms, including flyAnimator, whose own
        // 600 ms is replaced.
        flySet.setDuration(400);
        flySet.start();

        // 动画结束后移除视图
        flyAnimator.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                // On arrival the coin's animator, frame animation and view are released before the
                // bounce, and the set is cancelled so its other children stop with the flight.
                flyAnimators.remove(flyAnimator);
                flySet.cancel();
                AnimationUtil.release(coinAnimation);
                coinAnimations.remove(coinAnimation);
                rlContainer.removeView(flyingCoin);
                // 在金币飞到金币栏后播放弹跳动画
                playCoinBounce(isFinal, finalAction);
            }

            @Override
            public void onAnimationCancel(Animator animation) {
            }

            @Override
            public void onAnimationRepeat(Animator animation) {
            }
        });
    }

    /**
     * Ignores a null result and any result arriving while the wheel is paused. Otherwise the
     * dialog for the reward type is posted 500 ms later, while progress is updated at once from
     * the server's task count.
     */
    @RequiresApi(api = Build.VERSION_CODES.KITKAT)
    public final void handleSpinResult(TurntableGameResponse tableGameResponse) {
        if (tableGameResponse == null){
            return;
        }
        if (spinPaused){
            return;
        }
        resultRunnable = new Runnable() {
            @Override
            public void run() {
                if (destroyed) {
                    return;
                }

                CoinLayoutParams coinLayoutParam = tableGameResponse.getCoinLayoutParam();
                // If the retain page is up when the runnable fires, the response is parked for
                // dismissRetainDialog.
                if (onRetainPage){
                    pendingResponse = tableGameResponse;
                    retainPending = true;
                    return;
                }
                retainPending = false;
                // Resolves to pieces only when entranceType is 1.
                String playEntrance = entranceType != 0 && entranceType == 1 ? "pieces" : "taskList";
                switch (tableGameResponse.getRewardType()) {
                    case 1:
                        long endTime = System.currentTimeMillis();
                        new GiftResultHandler(TurntableFragment.this, 1, endTime, tableGameResponse);
                        Analytics.track("playResult","playMode","wheel","rewardType","gift","playEntrance",playEntrance);
                        break;
                    case 2:
                        showCoinResultDialog(tableGameResponse.getObtainCoin(), coinLayoutParam.isDisplayIncentiveVideo(),
                                coinLayoutParam.getMultiple(),
                                tableGameResponse.isDisplayVideo(),
                                coinLayoutParam.getActiveCoin(), coinLayoutParam.getActiveCoinPage(),
                                tableGameResponse.isWatchAd());
                        Analytics.track("playResult","playMode","wheel","rewardType","coin","winIconnumber",String.valueOf(tableGameResponse.getObtainCoin()),"playEntrance",playEntrance);
                        break;
                    case 3:
                        // tipIndex is 1, 2 or 3 with equal chance.
                        int tipIndex = (int) (Math.random() * 3.0) + 1;
                        showBottomCoinDialog(tableGameResponse.getObtainCoin(), 126, 126, tipIndex, false, "");
                        break;
                }
            }

        };
        ThreadPool.runUITask(resultRunnable, 500L);
        onProgressChanged(tableGameResponse.getTaskCurrentCount());
        if (gameConfig != null){
            gameConfig.setCurrentCount(tableGameResponse.getTaskCurrentCount());
        }

        mTurntableProgressView.setProgress(tableGameResponse.getTaskCurrentCount());
    }

    /**
     * isWatchAd sets pendingGiftDialog, and isLimitReached is passed on as showResultDialog's
     * isDialog, which sets pendingBackDialog. The dialog uses click action 102, with no icon and
     * -1 for the ids.
     */
    public void showCoinResultDialog(int coinCount, boolean hasVideoButton,
                                     int advanceMultiplier, boolean isLimitReached,
                                     int activeCoinCount, int activeCoinPage, boolean isWatchAd) {
        pendingGiftDialog = isWatchAd;
        showResultDialog(false, coinCount, hasVideoButton,
                advanceMultiplier, isLimitReached, activeCoinCount, activeCoinPage,
                R.string.e0, -1, -1, 102, -1, -1);
    }

    /**
     * The first call builds and shows the coin result dialog; later calls apply the new values to
     * the same instance with update and show it again. isFloatingCoin only changes the tracking
     * source.
     */
    public void showResultDialog(boolean isFloatingCoin, int coinCount, boolean isLuxuryCoinEnabled,
                                 final int coinMultiplier, boolean isDialog, final int activeCoinCount,
                                 final int activeCoinPage, int gifTip, int icon, int incentiveLadeId,
                                 int clickAction, int fixCoinDesignateIncentiveId, int retentionSourceId) {
        pendingBackDialog = isDialog;
        if (coinResultDialog == null) {
            coinResultDialog = new CoinResultDialogBuilder(getActivity(), 102)
                    .setCoin(coinCount).setClickAction(clickAction)
                    .setDisplayIncentiveVideo(isLuxuryCoinEnabled).setMultiple(coinMultiplier)
                    .setIcon(icon).setTip(gifTip)
                    .setListener(this).setFixCoinIncentiveId(fixCoinDesignateIncentiveId)
                    .setActiveCoin(activeCoinCount).setActiveCoinPage(activeCoinPage)
                    .setIncentiveLadderId(incentiveLadeId).setRetentionSourceId(retentionSourceId)
                    .setTrackParams("coinResultBottom",
                            isFloatingCoin ? "playWheelBox" : "playWheel")
                    .build();
            coinResultDialog.show();
        } else {
            new CoinResultDialogBuilder(getActivity(), 102)
                    .setCoin(coinCount).setClickAction(clickAction)
                    .setDisplayIncentiveVideo(isLuxuryCoinEnabled).setMultiple(coinMultiplier)
                    .setIcon(icon).setTip(gifTip).setActiveCoin(activeCoinCount)
                    .setActiveCoinPage(activeCoinPage).setFixCoinIncentiveId(fixCoinDesignateIncentiveId)
                    .setIncentiveLadderId(incentiveLadeId).setRetentionSourceId(retentionSourceId)
                    .setTrackParams("coinResultBottom", isFloatingCoin ? "playWheelBox" : "playWheel")
                    .update(coinResultDialog).show();
        }
    }

    /**
     * Same build-once, update-after pattern as showResultDialog; the wheel is paused before the
     * dialog shows.
     */
    public void showBottomCoinDialog(int coinCount, int dialogType, int clickAction, int tipRes, boolean hasVideoButton, String coinDescription) {
        if (bottomCoinDialog == null) {
            bottomCoinDialog = new CoinResultDialogBuilder(getActivity(), dialogType)
                    .setCoin(coinCount).setClickAction(clickAction).setVideoButtonVisible(hasVideoButton).setCoin(coinCount)
                    .setCoinDescription(coinDescription)
                    .setTip(tipRes).setListener(this)
                    .setTrackParams("coinResultBottom", "playWheel")
                    .build();

        } else {
            new CoinResultDialogBuilder(getActivity(), dialogType).setCoin(coinCount).setClickAction(clickAction)
                    .setVideoButtonVisible(hasVideoButton).setCoin(coinCount).setCoinDescription(coinDescription).setTip(tipRes)
                    .setListener(this).setTrackParams("coinResultBottom", "playWheel").update(bottomCoinDialog);
        }
        pauseSpinAnimation();
        bottomCoinDialog.show();
    }

    /**
     * Visibility is posted as a RedBagFinishEvent; coins are refreshed only once the views are
     * bound, which a non-null tvMyCoinNumber indicates.
     */
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        visibleToUser = isVisibleToUser;
        EventBus.getDefault().post(new RedBagFinishEvent(isVisibleToUser));
        if (isVisibleToUser) {
            Analytics.track("BigTurntableShow","ifFirst", AppStorage.isFirstTime("BigTurntableShow") ? "Firstin":"UnFirstin","entrance",AppStorage.getEntrance());
        }
        if (isVisibleToUser && tvMyCoinNumber != null) {
            refreshCoinInfo();
        }
    }

    /**
     * Three strategies are looked up, but the other two are only logged: the 4096L one's limit
     * count becomes totalSpins, and the queue, progress and count are refreshed. The coin balance
     * is updated in every case.
     */
    public final void refreshCoinInfo() {
        AdRecord.CachedAd adRecord = ConfigManager.getInstance().getStrategy(4096L);
        AdRecord.CachedAd adRecord1 = ConfigManager.getInstance().getStrategy(512L);
        AdRecord.CachedAd adRecord2 = ConfigManager.getInstance().getStrategy(1024L);
        Logger.d("Fragment",  "TurntableFragment幸运大转盘 config ---- > " + (adRecord == null? true:false));
        Logger.d("Fragment",  "TurntableFragment疯狂猜成语(提取获取策略) config1 ---- > " + (adRecord1 == null? true:false));
        Logger.d("Fragment",  "TurntableFragment趣味答题王(提取获取策略) config2 ---- > " + (adRecord2 == null? true:false));
        if (adRecord != null) {
            totalSpins = adRecord.getLimitCount();
            loadRewardQueue();
            updateProgressView();
            tvCount.setText("剩余" + remainingCount + "次");
        }
        tvMyCoinNumber.setText(String.valueOf(UserSessionManager.getInstance().getCoins()));
    }

    /**
     * Reads the bottom ad's show interval into wheelLimit before the first resize, then loads
     * coins and the queue.
     */
    @Override
    public void initData() {
        if (coinAnimations != null) {
            coinAnimations.clear();
        }
        AdConfig.AdConfigItem adConfigItem = ConfigManager.getInstance().getAdConfigItem(120, 2L);
        if (adConfigItem != null) {
            wheelLimit = adConfigItem.getShowCountInterval();
        }
        updateBottomAdSize();
        refreshCoinInfo();
    }

    /**
     * Width is the screen width minus 40 and height 8 less than that: a screen width of 1080 gives
     * 1040 by 1032.
     */
    public final void updateBottomAdSize() {
        int width = ScreenUtil.getScreenWidth() - 40;
        int height = width - 8;
        bottomAdView.setSize(getActivity(), width, height);
    }

    /**
     * Saves the queue first and drops the pending result runnable; destroyed then stops any
     * delayed work that still fires.
     */
    @Override
    public void onDestroy() {
        saveRewardQueue();
        ThreadPool.removeUITaskCallbacks(resultRunnable);
        super.onDestroy();
        destroyed = true;
        if (coinResultDialog != null) {
            coinResultDialog.release();
        }
        if (retainDialog != null) {
            retainDialog.release();
        }
        if (giftDialog != null) {
            giftDialog.release();
        }
        if (spinAnimator != null) {
            // Listeners come off before cancel because cancel also reports the end, which would
            // otherwise drop a queue item and count a spin.
            spinAnimator.removeAllListeners();
            spinAnimator.cancel();
        }
        if (guideAnimation != null) {
            guideAnimation.stop();
        }
        if (spinController != null) {
            spinController.destroy();
        }
        EventBus.getDefault().post(new EmptyStub());
        cancelAnimations();
        if (flyAnimators != null && flyAnimators.size() != 0) {
            // Same order for coin flights: without listeners, cancel cannot run the end handler
            // that touches views.
            for (ValueAnimator va : flyAnimators) {
                va.removeAllUpdateListeners();
                va.removeAllListeners();
                va.cancel();
            }
        }
        if (mTurntableProgressView != null){
            mTurntableProgressView.cancelAnimators();
        }

    }

    /**
     * Cancels the entrance, scale, guide and reward animators and forgets them, rewinds the play
     * guide, and releases every coin frame animation still listed.
     */
    public final void cancelAnimations() {
        if (ivViewEntrance != null && ivViewEntrance.isAnimating()) {
            // The Lottie entrance animation is moved to its last frame before cancelling, so it
            // rests in its finished state.
            ivViewEntrance.loop(false);
            ivViewEntrance.setProgress(1f);
            ivViewEntrance.cancelAnimation();
        }

        if (entranceAnimator != null) {
            entranceAnimator.cancel();
            entranceAnimator.removeAllListeners();
            entranceAnimator = null;
        }

        if (scaleAnimator != null) {
            scaleAnimator.cancel();
            scaleAnimator.removeAllListeners();
            scaleAnimator = null;
        }
        if (guideAnimator != null) {
            guideAnimator.cancel();
            guideAnimator.removeAllListeners();
            guideAnimator = null;
        }
        if (rewardAnimator != null) {
            rewardAnimator.cancel();
            rewardAnimator.removeAllListeners();
            rewardAnimator = null;
        }
        if (ivPlayGuide != null){
            ivPlayGuide.setTransitionListener(null);
            ivPlayGuide.transitionToStart();
        }

        // 动画清理
        if (coinAnimations != null && coinAnimations.size() != 0) {
            for (AnimationDrawable ad : coinAnimations) {
                AnimationUtil.release(ad);
            }
        }


    }

    @Override
    public void initImmersion() {
        super.initImmersion();
        ImmersionBar.with(this)
                .statusBarDarkFont(true,0.2f)
                .init();
    }

    /**
     * The guides are hidden even when the spin is refused. A spin is refused while any listed
     * dialog (the gift's result among them) or the play guide is showing.
     */
    public void tryStartSpin() {
        // destroyed stops delayed calls that arrive after onDestroy.
        if (destroyed) {
            return;
        }
        lottieFiggerGuide.setVisibility(View.GONE);
        if (guideAnimation != null && guideAnimation.isRunning()) {
            guideAnimation.stop();
        }
        ivGuide.setVisibility(View.GONE);
        if (treasureVideoDialog != null && treasureVideoDialog.isVisible()) {
            return;
        }
        if (retainDialog != null && retainDialog.isShowing()) {
            return;
        }
        if (coinResultDialog != null && coinResultDialog.isShowing()) {
            return;
        }
        if (giftDialog != null && giftDialog.isShowing()) {
            return;
        }
        if (PlayGuideStrategyBeanManager.getInstance().dialogShowing) {
            return;
        }
        // spinning is set before the turn starts and cleared when it ends; with no spins left,
        // only the used-up toast shows.
        if (!spinning) {
            if (remainingCount == 0) {
                ToastUtil.show("今天抽奖次数已用完，请明天再来~");
            } else {
                spinning = true;
                if (rewardQueue != null && rewardQueue.size() > 0) {
                    spinToSlot(rewardQueue.get(0));
                }
            }
        }
    }

    /**
     * Pauses the wheel and closes all four result dialogs when the retain page opens; results
     * arriving meanwhile are parked by handleSpinResult and playCoinBounce.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void showRetainDialog(EventPauseTurntable data) {
        onRetainPage = true;
        pauseSpinAnimation();
        if (coinResultDialog != null && coinResultDialog.isShowing()) {
            coinResultDialog.dismiss();
        }
        if (retainDialog != null && retainDialog.isShowing()) {
            retainDialog.dismiss();
        }
        if (giftDialog != null && giftDialog.isShowing()) {
            giftDialog.dismiss();
        }
        if (bottomCoinDialog != null && bottomCoinDialog.isShowing()) {
            bottomCoinDialog.dismiss();
        }
    }

    /**
     * Only the first matching case runs: a paused wheel resumes; else a coin flight that ended
     * during the retain page schedules the next spin; else a parked result is replayed; else the
     * treasure flag is cleared.
     */
    @RequiresApi(api = Build.VERSION_CODES.KITKAT)
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void dismissRetainDialog(PopupConfirmEvent data) {
        onRetainPage = false;
        if (spinAnimator != null && spinPaused) {
            spinPaused = false;
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
                spinAnimator.resume();
            } else {
                spinAnimator.start();
            }
            spinning = true;
        } else if (retainFlag) {
            retainFlag = false;
            scheduleRewardPopup();
        } else if (retainPending) {
            retainPending = false;
            handleSpinResult(pendingResponse);
        } else if (retainReward) {
            retainReward = false;
        }
    }

    // 稍微延迟一下，避免立刻弹窗冲突
    public final void scheduleRewardPopup() {
        // retryCount 10 marks the compensation flight from onDialogAction, so the paused wheel
        // resumes instead. Otherwise a spin is tried about a second later, whether or not auto
        // play is on.
        if (retryCount == 10){
            resumeSpinAnimation();
            return;
        }
        Observable.timer(500L, TimeUnit.MILLISECONDS)
                .subscribeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<Long>() {
                    @Override
                    public void accept(Long aLong) throws Exception {
                        ThreadPool.runUITask(new Runnable() {
                            @Override
                            public void run() {
                                tryStartSpin();
                            }
                        }, 500L);
                    }
                });
    }

    /**
     * Returns false when the guide count is out of range; otherwise it cancels the entrance
     * animation, pauses the wheel, and returns true only when showRecommendPopup returns an empty
     * or null string.
     */
    public final boolean tryShowPlayGuide() {
        boolean eligible = PlayGuideStrategyBeanManager.getInstance()
                .isGuideCountInRange("play_wheel");
        Logger.d("dfsff：", String.valueOf(eligible));
        if (!eligible) {
            return false;
        }
        ivViewEntrance.cancelAnimation();
        pauseSpinAnimation();
        String recommendBean = PlayGuideStrategyBeanManager.getInstance()
                .showRecommendPopup(getActivity(), "playinside",
                        "play_wheel", null);
        return TextUtils.isEmpty(recommendBean);
    }

}
