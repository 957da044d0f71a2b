/*
 * Shows the coin reward result popup for one red-bag type, which is read from the fragment
 * arguments, and unlocks its accept button once a result is shown. initView starts ad loading and
 * a looping coin animation. initData then either shows an ad first or asks the presenter for coins
 * straight away; with an ad, the type-4 ad callbacks start the coin request later. Coin results go
 * through onCoinObtained into showCoinCount, while errors and a 5-second fallback call
 * showCoinCount(0). showCoinCount cancels the fallback and clears acceptable, which the accept
 * click handler checks, so the button does nothing until a result, an error or the timeout
 * arrives.
 */
package com.dormelin.go2.mvp.view.fragment;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.AbsoluteSizeSpan;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.airbnb.lottie.LottieAnimationView;
import com.zentetec.common.utils.thread.ThreadPool;
import com.dormelin.go.R;
import com.dormelin.go2.bean.enumlation.CoinRecordFromWhere;
import com.dormelin.go2.bean.response.NewUserRedBagResponse;
import com.dormelin.go2.bean.response.RedBagCoinResponse;

import defaultpackage.AdListener3;
import defaultpackage.AdCallback2;
import defaultpackage.AdShowEvent;
import defaultpackage.AppStorage;
import defaultpackage.Analytics;
import defaultpackage.CoinRecordReporter;
import defaultpackage.CoinsUpdateEvent;
import defaultpackage.EventDispatcher;
import defaultpackage.EventTracker;
import defaultpackage.Logger;
import defaultpackage.JsonUtil;
import defaultpackage.Presenter;
import defaultpackage.PlayRecordManager;
import defaultpackage.RedBagCoinPresenter;
import defaultpackage.ScreenUtil;
import defaultpackage.UserSessionManager;
import defaultpackage.AdManager;
import defaultpackage.VideoCoinEvent;
import defaultpackage.AdProvider;

import java.util.List;

/**
 * Implements the two ad callback interfaces so that ad outcomes arriving through onAdEvent and
 * onStateChanged can start the coin request.
 */
public class RedBagResultFragment
    extends BaseRedBagFragment implements AdCallback2, AdListener3
{
    @BindView(R.id.fh)
    public FrameLayout mFlAdContainer;
    @BindView(R.id.a3u)
    public TextView tvCoin;
    @BindView(R.id.a29)
    public TextView tvHappyGet;
    @BindView(R.id.jp)
    public ImageView ivCoin;
    @BindView(R.id.lf)
    public ImageView ivAlpha;
    @BindView(R.id.p3)
    public LottieAnimationView mLottieCoin;
    /**
     * Fade-in for ivCoin, built lazily by startCoinAnimation and reused on later calls;
     * cancelCoinAnimator drops it only while it is running.
     */
    public AnimatorSet coinAnimatorSet;
    /**
     * Coin presenter registered in createPresenters; requestCoinReward sends its coin requests
     * through it.
     */
    public RedBagCoinPresenter redBagAdapter;
    /**
     * Starts true and is cleared only in showCoinCount; while it is true, onViewClicked returns at
     * once, so the accept button stays inert until a coin result, an error or the 5-second
     * fallback has been shown.
     */
    public boolean acceptable = true;
    /**
     * Fallback that shows the result without an amount; it is kept in a field so that
     * cancelResetTask can remove the same Runnable instance from the UI queue.
     */
    public Runnable delayedResetTask = () -> showCoinCount(0);

    @Override
    public void createPresenters(List<Presenter> presenters) {
        super.createPresenters(presenters);
        redBagAdapter = new RedBagCoinPresenter(getContext());
        presenters.add(redBagAdapter);
    }

    /**
     * Packs the type, ad scene and statistic entrance into the arguments Bundle; getRedBagType,
     * getSourceName and getPopupName read them back under the same keys, so the keys must stay in
     * sync.
     */
    public static RedBagResultFragment newInstance(long typeId, String sourceName,
                                                   String traceName) {
        Bundle b = new Bundle();
        b.putLong("EXTRA_ENTRANCE_ID", typeId);
        b.putString("EXTRA_AD_SCENE", sourceName);
        b.putString("EXTRA_STATISTIC_ENTRANCE", traceName);
        RedBagResultFragment f = new RedBagResultFragment();
        f.setArguments(b);
        return f;
    }

    @Override
    public String getPopupName() {
        return getArguments() != null ? getArguments().getString("EXTRA_STATISTIC_ENTRANCE")
                : null;

    }

    @Override
    public long getRedBagType() {
        // Falls back to 0 when there are no arguments; 0 matches none of the type branches, so it
        // yields no click analytics, no coin record and a null entrance key.
        return getArguments() != null ? getArguments().getLong("EXTRA_ENTRANCE_ID", 0) : 0;
    }

    @Override
    public String getSourceName() {
        return getArguments() != null ? getArguments().getString("EXTRA_AD_SCENE") : null;
    }

    @Override
    public int getLayoutId() {
        return R.layout.e0;
    }

    @Override
    public ViewGroup getAdContainer() {
        return mFlAdContainer;
    }

    @Override
    public void initView(View contentView) {
        redBagModel.loadAdDelayed(getRedBagType());
        // Type 256 also posts a VideoCoinEvent and tracks whether this is the first such popup,
        // consuming the stored first-time flag; types 16, 32, 64 and 128 only report play stats,
        // and other types report nothing here.
        if (256 == getRedBagType()) {
            AppStorage.reportPlayGameStats();
            EventDispatcher.getInstance().post(new VideoCoinEvent());
            Analytics.track("VedioGoldCoinResultPopup", "ifFirst",
                            AppStorage.consumeVideoGoldCoinResultPopupFirst());

        } else if (128 == getRedBagType() || 32 == getRedBagType() || 16 == getRedBagType()
                   || 64 == getRedBagType())
            AppStorage.reportPlayGameStats();
        AdManager.getInstance().preload(getActivity());
        playCoinLottie();
        // The popup impression is tracked only when a statistic entrance name was passed to
        // newInstance.
        if (!TextUtils.isEmpty(getPopupName()))
            Analytics.track(getPopupName());
        // setTextSize(float) takes sp units, so types 2 and 4 get a 21sp accept label.
        if (2 == getRedBagType() || 4 == getRedBagType()) tvHappyGet.setTextSize(21);
    }

    /**
     * Only a running set is cancelled and dropped; a finished set is kept and started again by the
     * next startCoinAnimation.
     */
    public final void cancelCoinAnimator() {
        if (coinAnimatorSet != null && coinAnimatorSet.isRunning()) {
            coinAnimatorSet.cancel();
            coinAnimatorSet = null;
        }
    }

    public final void hideLottieCoin() {
        // The bound view field can be null once the binding's unbind has cleared it, hence the
        // check.
        if (mLottieCoin != null) {
            mLottieCoin.cancelAnimation();
            mLottieCoin.removeAllAnimatorListeners();
            mLottieCoin.setVisibility(View.GONE);
        }
    }

    /**
     * Loops the coin Lottie animation from the coin_lottie assets until showCoinCount or
     * hideLottieCoin cancels it.
     */
    public final void playCoinLottie() {
        mLottieCoin.setVisibility(View.VISIBLE);
        mLottieCoin.setAnimation("coin_lottie.json");
        mLottieCoin.setImageAssetsFolder("coin_lottie");
        mLottieCoin.addAnimatorListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
            }
        });
        mLottieCoin.playAnimation();
        mLottieCoin.setRepeatCount(ValueAnimator.INFINITE);
    }

    @Override
    public void initData() {
        // A false return means no ad is shown now, so coins are requested at once; otherwise the
        // request waits for an ad callback of type 4 in onAdEvent or onStateChanged.
        if (!redBagModel.loadAndShow(getActivity(), 4, false,
                                     false, null))
            requestCoinReward();
        // Armed in both branches, so the popup still becomes usable after 5000 ms if no result or
        // error arrives.
        scheduleReset();
    }

    @Override
    public void initListener(View contentView) {

    }

    @Override
    public boolean shouldAutoSubmit() {
        return false;
    }

    @Override
    public void onCountdownTick(long remain) {

    }

    @Override
    public void onTimeout() {

    }

    @Override
    public boolean isAutoSwitchDisabled() {
        return true;
    }

    public final void scheduleReset() {
        // Runs delayedResetTask on the UI thread after 5000 ms; showCoinCount and onDestroyView
        // remove it through cancelResetTask.
        ThreadPool.runUITask(delayedResetTask, 5000);
    }

    public final void startCoinAnimation() {
        // Fades ivCoin from transparent to opaque over 1000 ms after a 500 ms delay, so it is
        // fully visible 1.5 s after the call.
        if (coinAnimatorSet == null) {
            coinAnimatorSet = new AnimatorSet();
            ObjectAnimator oa = ObjectAnimator.ofFloat(ivCoin, "alpha", 0.0f, 1f);
            oa.setDuration(1000);
            oa.setStartDelay(500);
            coinAnimatorSet.play(oa);
        }
        coinAnimatorSet.start();
    }

    @OnClick(R.id.a29)
    public void onViewClicked(View v) {
        // true means no result has been shown yet, so the click is ignored.
        if (acceptable) return;
        // Each type maps to its own click event; 4096 also splits on the stored draw-type flag.
        // Types outside the list track nothing but still run the steps below.
        if (2 == getRedBagType()) Analytics.track("NewAcceptClick");
        else if (4 == getRedBagType()) Analytics.track("SignAcceptClick");
        else if (8 == getRedBagType())
            Analytics.track("RewardResultAcceptClick", "adScene", "WithdrawCash");
        else if (16 == getRedBagType())
            Analytics.track("RewardResultAcceptClick", "adScene", "Sport");
        else if (32 == getRedBagType())
            Analytics.track("RewardResultAcceptClick", "adScene", "Lucky");
        else if (64 == getRedBagType())
            Analytics.track("RewardResultAcceptClick", "adScene", "Suspended");
        else if (128 == getRedBagType())
            Analytics.track("RewardResultAcceptClick", "adScene", "Shake");
        else if (256 == getRedBagType())
            Analytics.track("RewardResultAcceptClick", "adScene", "Videocoin");
        else if (512 == getRedBagType())
            Analytics.track("RewardResultAcceptClick", "adScene", "Idiom");
        else if (1024 == getRedBagType())
            Analytics.track("RewardResultAcceptClick", "adScene", "AnswerQuestion");
        else if (2048 == getRedBagType())
            Analytics.track("RewardResultAcceptClick", "adScene", "TimeLimit");
        else if (4096 == getRedBagType()) {
            if (AppStorage.isDrawType())
                Analytics.track("RewardResultAcceptClick", "adScene", "Luckydraw");
            else Analytics.track("RewardResultAcceptClick", "adScene", "Bottom");

        } else if (8192 == getRedBagType())
            Analytics.track("RewardResultAcceptClick", "adScene", "Surprised");
        else if (16384 == getRedBagType())
            Analytics.track("RewardResultAcceptClick", "adScene", "popupstay1");
        // After tracking, the ad cache is cleared, an AdShowEvent is broadcast and the fragment
        // releases its resources, in that order.
        if (redBagModel != null) redBagModel.clearAdCache();
        EventDispatcher.getInstance().post(new AdShowEvent());
        releaseResources();
    }

    /**
     * Stores the new balance in the session, broadcasts the type and amount, shows the amount and
     * records the coin source; e.g. obtainCoin 30 with currentCoinNum 530 sets the session balance
     * to 530 and displays 30.
     */
    public final void onCoinObtained(int obtainCoin, int currentCoinNum) {
        UserSessionManager.getInstance().setCoins(currentCoinNum);
        EventDispatcher.getInstance().post(new CoinsUpdateEvent(getRedBagType(), obtainCoin));
        showCoinCount(obtainCoin);
        // Stays null for types outside the table, in which case no coin record is written.
        String recordSource = null;
        if (getRedBagType() == 2) {// 新用户红包
            recordSource = CoinRecordFromWhere.fROM_NEW_USER.name;
        } else if (getRedBagType() == 4) {// 签到
            recordSource = CoinRecordFromWhere.FROM_SIGN.name;
        } else if (getRedBagType() == 8) {// 提现金币
            recordSource = CoinRecordFromWhere.FROM_GET_MONEY.name;
        } else if (getRedBagType() == 16) {// 运动转化
            recordSource = CoinRecordFromWhere.FROM_STEP_TO_COIN.name;
        } else if (getRedBagType() == 32) {// 幸运红包
            recordSource = CoinRecordFromWhere.FROM_RED_LUCKY.name;
        } else if (getRedBagType() == 64) {// 悬浮红包
            recordSource = CoinRecordFromWhere.FROM_RED_SUSPENDED.name;
        } else if (getRedBagType() == 128) {// 摇一摇红包
            recordSource = CoinRecordFromWhere.FROM_RED_SHAKE.name;
        } else if (getRedBagType() == 256) {// 视频赚金币
            recordSource = CoinRecordFromWhere.FROM_WACTH_VIDEO.name;
        } else if (getRedBagType() == 512) {// 猜成语红包
            recordSource = CoinRecordFromWhere.FROM_RED_GUESS_IDIOM.name;
        } else if (getRedBagType() == 1024) {// 答题小达人
            recordSource = CoinRecordFromWhere.FROM_IDIOMGAME.name;
        } else if (getRedBagType() == 2048) {// 限时红包雨
            recordSource = CoinRecordFromWhere.FROM_RED_RAIN.name;
        } else if (getRedBagType() == 4096) {// 幸运抽签
            recordSource = CoinRecordFromWhere.FROM_TURNTABLE.name;
        } else if (getRedBagType() == 8192) {// 惊喜弹窗
            recordSource = CoinRecordFromWhere.FROM_RED_SURPRISE.name;
        } else if (getRedBagType() == 16384) {// 退出app红包
            recordSource = CoinRecordFromWhere.FROM_RED_EXIT_APP.name;
        }
        if (recordSource != null) {
            CoinRecordReporter.getInstance(getContext()).record(recordSource, obtainCoin);
        }
    }

    @Override
    public void onDestroyView() {
        // Stops the looping animation, the fade-in and the pending fallback before the views go
        // away, so the 5000 ms fallback cannot fire after the view is destroyed.
        hideLottieCoin();
        cancelCoinAnimator();
        cancelResetTask();
        super.onDestroyView();
    }

    public final void cancelResetTask() {
        if (delayedResetTask != null) {
            ThreadPool.removeUITaskCallbacks(delayedResetTask);
        }
    }

    /**
     * For a positive count it renders the amount followed by the suffix, with the suffix at 15dp
     * (for 30 the text has length 4 and the span covers indexes 2 to 4), shows ivAlpha and hides
     * the Lottie view. For zero or a negative count it freezes the Lottie view on a static
     * drawable instead.
     */
    public final void showCoinCount(int count) {
        // Cancelling first keeps the 5000 ms fallback from later overwriting a real amount with 0.
        cancelResetTask();
        startCoinAnimation();
        if (count > 0) {
            Spannable span = new SpannableString(count + "金币");
            span.setSpan(new AbsoluteSizeSpan((int) ScreenUtil.dp(15f)),
                         span.toString().indexOf("金币"), span.toString().length(),
                         Spanned.SPAN_INCLUSIVE_INCLUSIVE);
            tvCoin.setText(span);
            ivAlpha.setVisibility(View.VISIBLE);
            hideLottieCoin();
        } else {
            if (mLottieCoin != null) {
                mLottieCoin.cancelAnimation();
                mLottieCoin.setImageDrawable(ContextCompat.getDrawable(getContext(), R.drawable.tq));
                mLottieCoin.removeAllAnimatorListeners();
            }
        }
        // Cleared whichever branch ran, which lets onViewClicked proceed.
        acceptable = false;
    }

    @Override
    public void onNewUserBagResult(NewUserRedBagResponse res) {
        // Null responses are ignored, leaving the fallback to unlock the popup.
        if (res != null) onCoinObtained(res.getObtainCoin(), res.getCurrentCoinNum());
    }

    @Override
    public void onRedBagCoinResult(RedBagCoinResponse res) {
        if (res != null) {
            // getNo() is passed as the obtained amount and getHno() as the new balance.
            onCoinObtained(res.getNo(), res.getHno());
        }
    }

    @Override
    public void onAdEvent(boolean success, boolean loaded, int adType) {
        super.onAdEvent(success, loaded, adType);
        // Only ad type 4 starts the coin request; for other types only the super call runs.
        if (adType == 4) {
            requestCoinReward();
        }
    }

    public final void requestCoinReward() {
        // With no play record units nothing is requested, and the 5000 ms fallback then unlocks
        // the popup with 0.
        List exchangedUnits = PlayRecordManager.getInstance().getUnits();
        if (exchangedUnits == null || exchangedUnits.isEmpty() || exchangedUnits.size() == 0) {
            return;
        }

        // The key is null for types outside getEntranceKey's table and is passed on as it is.
        String ub = getEntranceKey();
        Logger.d("wslog", "ub:" + ub);
        Logger.d("wslog", "请求金币接口=======" + JsonUtil.toJson(exchangedUnits));
        // Types 2 and 4 use the two-argument request with codes 1 and 2 and report tracker events
        // 80 and 81; all other types use the key-only request.
        if (getRedBagType() == 2) {// 新用户红包
            redBagAdapter.requestCoin(1, ub);
            EventTracker.getInstance().report(80);
        } else if (getRedBagType() == 4) {// 签到
            redBagAdapter.requestCoin(2, ub);
            EventTracker.getInstance().report(81);
        } else {
            redBagAdapter.requestCoin(ub);
            Logger.d("SignInFunction",
                     "from RedBagResultFragment / 305 \n 签到红包 - 用户行为 ：（ub）"
                     + ub);
        }
    }

    private String getEntranceKey() {
        // Returns null for any type not listed, including the default 0.
        String eventStr = null;
        if (getRedBagType() == 2) {// 新用户红包
            eventStr = "new_comer_red";
        } else if (getRedBagType() == 4) {// 签到
            eventStr = "sign";
        } else if (getRedBagType() == 8) {// 提现金币
            eventStr = "withdraw";
        } else if (getRedBagType() == 16) {// 运动转化
            eventStr = "step_red";
        } else if (getRedBagType() == 32) {// 幸运红包
            eventStr = "luck_red";
        } else if (getRedBagType() == 64) {// 悬浮红包
            eventStr = "suspend_red";
        } else if (getRedBagType() == 128) {// 摇一摇红包
            eventStr = "shake_red";
        } else if (getRedBagType() == 256) {// 视频赚金币
            eventStr = "watch_video";
        } else if (getRedBagType() == 512) {// 猜成语红包
            eventStr = "crazy_guess_idiom";
        } else if (getRedBagType() == 1024) {// 答题小达人
            eventStr = "fun_answering_king";
        } else if (getRedBagType() == 2048) {// 限时红包雨
            eventStr = "limited_red_rain";
        } else if (getRedBagType() == 4096) {// 幸运抽签
            eventStr = "luck_turntable";
        } else if (getRedBagType() == 8192) {// 惊喜弹窗
            eventStr = "surprise_red";
        } else if (getRedBagType() == 16384) {// 退出app
            eventStr = "exit_app_retain_1";
        }
        return eventStr;
    }

    @Override
    public void onError(Throwable throwable) {
        // Errors show the result without an amount, which still unlocks the accept button.
        showCoinCount(0);
    }

    @Override
    public void onStateChanged(int type) {
        Logger.w("wslog", "onAdFail:" + type);
        // Only state 4 starts the coin request, the same path onAdEvent takes for ad type 4.
        switch (type) {
            case 4:
                requestCoinReward();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // For type 2, the stored new-user result-page flag is cleared on every resume unless the
        // ad strategy blocks ads.
        if (getRedBagType() == 2 && !AdProvider.isBlockedByStrategy()) {
            AppStorage.setNewUserRbShowResultPage(false);
        }
    }
}
