/*
 * Pop-up that shows the sign-in reward result. While it waits, a coin animation loops and a 10
 * second timeout is armed. A presenter callback (onSignInSuccess or onNewUserRedBag) passes the
 * coin amount through reportReward, which stores the new balance and sends a Message to
 * ResultHandler. The handler then calls showResult. A positive amount fades in the reward texts.
 * Zero, which is also what the timeout sends, swaps in a static coin image and a default seven-day
 * list. The awaitingResult flag blocks the confirm button until one of these paths has run, and
 * onDestroyView cancels the handler messages, the timeout and the animations.
 */
package com.dormelin.go2.mvp.view.fragment;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.os.Handler;
import android.os.Message;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.TextAppearanceSpan;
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
import com.dormelin.go2.bean.response.SignInDetailedBean;
import com.dormelin.go2.bean.response.SignInDetailedResponse;
import com.dormelin.go2.bean.response.SignInResponse;

import defaultpackage.AdContainerProvider2;
import defaultpackage.AdCallback2;
import defaultpackage.AdManager;
import defaultpackage.AdShowEvent;
import defaultpackage.AppStorage;
import defaultpackage.Analytics;
import defaultpackage.CoinRecordReporter;
import defaultpackage.CoinsUpdateEvent;
import defaultpackage.DelayedTask;
import defaultpackage.EventDispatcher;
import defaultpackage.Logger;
import defaultpackage.Presenter;
import defaultpackage.PlayRecordManager;
import defaultpackage.RedBagConfig;
import defaultpackage.RewardTextProvider;
import defaultpackage.SignInAdLoader;
import defaultpackage.SignInAdapter;
import defaultpackage.UserCoinManager;
import defaultpackage.VideoCoinEvent;

import java.util.ArrayList;
import java.util.List;

public class SignInResultFragment extends BaseRedBagFragment implements
        AdCallback2, AdContainerProvider2 {


    @BindView(R.id.p4) public LottieAnimationView mLottieCoin;//coin
    @BindView(R.id.jt) public ImageView mCongratulations;//congratulations
    @BindView(R.id.hi) public ImageView mCoinBg;//coin bg
    @BindView(R.id.a4d) public TextView mRewardName;//reward Name
    @BindView(R.id.a0e) public TextView tvCoin;//coin number
    @BindView(R.id.s6) public RecyclerView mRecyclerView;//recycler view
    @BindView(R.id.fi) public FrameLayout mFlAdCheckContainer;//checked ad

    @BindView(R.id.a4r)
    public TextView mSigInTime;
    @BindView(R.id.a4s)
    public TextView mSigInTimeLeft;
    /**
     * Adapter for the sign-in day grid; created in initRecyclerView and replaced wholesale by
     * setData calls from showDefaultSignList and onSignInDetailLoaded.
     */
    public SignInAdapter signInAdapter;
    /**
     * Created in initView, so reward messages sent before initView runs would hit a null field.
     */
    public Handler resultHandler;
    /**
     * Built lazily by playCongratsAnimation and reused; cancelCongratsAnimation drops it only if
     * it is running.
     */
    public AnimatorSet congratsAnimator;
    @Override public int getLayoutId() {
        return R.layout.e1;
    }

    @Override public boolean isAutoSwitchDisabled() {
        return true;
    }

    @Override
    public String getPopupName() {
        return getArguments() != null ? getArguments().getString("EXTRA_STATISTIC_ENTRANCE") : null;
    }

    @Override
    public String getSourceName() {
        return getArguments() != null ? getArguments().getString("EXTRA_AD_SCENE") : null;
    }

    @Override public boolean shouldAutoSubmit() {
        return false;
    }

    @Override public void onCountdownTick(long seconds) {
    }

    @Override public void onTimeout() {
    }

    /**
     * Keeps the super presenters and adds a SignInAdLoader, which loadSignInList and the reward
     * callbacks use afterwards; it must exist before initData runs.
     */
    @Override public void createPresenters(List<Presenter> presenters) {
        super.createPresenters(presenters);
        adLoader = new SignInAdLoader(getContext());
        presenters.add(adLoader);
    }

    public SignInAdLoader adLoader;

    /**
     * Starts the ad check, requests the sign-in list and arms the fallback timeout together, so
     * the timeout covers the whole wait for a result.
     */
    @Override public void initData() {
        checkRewardAd();
        loadSignInList();
        scheduleTimeout();
    }

    /**
     * True from creation until showResult runs; while true, onViewClicked returns without doing
     * anything.
     */
    public boolean awaitingResult = true;

    /**
     * Posts timeoutTask to run on the UI thread after 10000 ms; if no reward arrives by then the
     * result view falls back to the zero-coin case.
     */
    public final void scheduleTimeout() {
        ThreadPool.runUITask(timeoutTask, 10000L);
    }

    /**
     * Zero coins selects the default-list branch of showResult.
     */
    public Runnable timeoutTask = () -> showResult(0);

    /**
     * Called first in showResult so a result that arrives before the deadline is not overwritten
     * by the fallback later.
     */
    public final void cancelTimeout() {
        if (timeoutTask != null) ThreadPool.removeUITaskCallbacks(timeoutTask);
    }

    /**
     * First call builds four fade-ins from alpha 0 to 1, each lasting 1000 ms after a 500 ms
     * delay. Because each one is passed to a separate play() call, they all run together, so the
     * whole fade ends 1500 ms after start. Later calls restart the same set.
     */
    public final void playCongratsAnimation() {
        if (congratsAnimator == null) {
            congratsAnimator = new AnimatorSet();
            ObjectAnimator mgrAnimator = ObjectAnimator.ofFloat(mCongratulations,
                    "alpha", 0f, 1f);
            ObjectAnimator mgrnAnimator = ObjectAnimator.ofFloat(mRewardName,
                    "alpha", 0f, 1f);
            ObjectAnimator tvCoinAnimator = ObjectAnimator.ofFloat(tvCoin,
                    "alpha", 0f, 1f);
            ObjectAnimator mCoinBgAnimator = ObjectAnimator.ofFloat(mCoinBg,
                    "alpha", 0f, 1f);
            mgrAnimator.setDuration(1000);
            mgrAnimator.setStartDelay(500);
            mgrnAnimator.setDuration(1000);
            mgrnAnimator.setStartDelay(500);
            tvCoinAnimator.setDuration(1000);
            tvCoinAnimator.setStartDelay(500);
            mCoinBgAnimator.setDuration(1000);
            mCoinBgAnimator.setStartDelay(500);
            congratsAnimator.play(mgrAnimator);
            congratsAnimator.play(mgrnAnimator);
            congratsAnimator.play(tvCoinAnimator);
            congratsAnimator.play(mCoinBgAnimator);
        }
        congratsAnimator.start();
    }

    /**
     * Does nothing when the set is null or already finished, in which case the built set is kept
     * for reuse.
     */
    public final void cancelCongratsAnimation() {
        if (congratsAnimator != null && congratsAnimator.isRunning()) {
            congratsAnimator.cancel();
            congratsAnimator = null;
        }
    }

    /**
     * Returns the result of loadAndShow; initData ignores it, while the item click path only logs
     * it.
     */
    public final boolean checkRewardAd() {
        return redBagModel.loadAndShow(getActivity(), 4, true, true, null);
    }

    /**
     * Entrance ID from the arguments, 0 when there are none; other methods compare it with 4 and
     * 256 to pick tracking and reporting paths.
     */
    @Override
    public long getRedBagType() {
        return getArguments() != null ? getArguments().getLong("EXTRA_ENTRANCE_ID") : 0L;
    }

    /** 展示签到结果，金币为 0 时显示默认签到列表 */
    public final void showResult(int rewardCoin) {
        // With rewardCoin 30, the congratulation views fade in, tvCoin shows "30" and the looping
        // coin is hidden; with 0, the default seven-day list is shown instead.
        cancelTimeout();
        if (rewardCoin > 0) {
            playCongratsAnimation();
            mRewardName.setText(RewardTextProvider.getRewardText());
            tvCoin.setText(String.valueOf(rewardCoin));
            hideCoinAnimation();
        } else {
            // Null check because the timeout or a late message can arrive when the bound views may
            // already have been cleared.
            if (mLottieCoin != null) {
                mLottieCoin.cancelAnimation();
                mLottieCoin.setImageDrawable(ContextCompat.getDrawable(getContext(), R.drawable.tq));
                mLottieCoin.removeAllAnimatorListeners();
            }
            cancelCongratsAnimation();
            showDefaultSignList();
        }
        // Set only after one branch has finished, which unblocks the confirm button.
        awaitingResult = false;
    }

    public final void hideCoinAnimation() {
        if (mLottieCoin != null) {
            mLottieCoin.cancelAnimation();
            mLottieCoin.removeAllAnimatorListeners();
            mLottieCoin.setVisibility(View.GONE);
        }
    }

    @Override public void initView(View rootView) {
        super.initView(rootView);
        // The handler is created with no looper argument, so it uses the calling thread's looper;
        // showResult therefore runs on that thread.
        resultHandler = new ResultHandler();
        redBagModel.loadAdDelayed(getRedBagType());

        // Only the entrance with ID 256 reports game stats, posts a VideoCoinEvent and tracks the
        // pop-up together with the first-show flag that AppStorage consumes.
        if (256L == getRedBagType()) {
            AppStorage.reportPlayGameStats();
            EventDispatcher.getDefault().post(new VideoCoinEvent());
            Analytics.track("VedioGoldCoinResultPopup", "ifFirst", AppStorage.consumeVideoGoldCoinResultPopupFirst());
        }

        AdManager.getInstance().init(getActivity());
        startCoinAnimation();
        initRecyclerView();
    }

    /**
     * Loads the Lottie JSON and its image folder from assets and plays it; a repeat count of -1
     * makes it loop until showResult or onDestroyView cancels it.
     */
    public final void startCoinAnimation() {
        mLottieCoin.setVisibility(View.VISIBLE);
        mLottieCoin.setAnimation("coin_lottie.json");
        mLottieCoin.setImageAssetsFolder("coin_lottie");
        mLottieCoin.addAnimatorListener(new AnimatorListenerAdapter() {
            @Override public void onAnimationEnd(Animator animation) {
            }
        });
        mLottieCoin.playAnimation();
        mLottieCoin.setRepeatCount(-1);
    }

    /**
     * Grid of 4 columns where items of view type 2 take two columns and all others take one; for
     * example, one row can hold two single items plus one type-2 item.
     */
    public final void initRecyclerView() {
        signInAdapter = new SignInAdapter(getContext());
        int spanCount = 4;
        final GridLayoutManager lm = new GridLayoutManager(getContext(), spanCount);
        lm.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {
                int viewType = signInAdapter.getItemViewType(position);
                int spanSize = 1;
                if (viewType == 2) {
                    spanSize = 2;
                }
                return spanSize;
            }
        });
        //设置布局管理器
        mRecyclerView.setLayoutManager(lm);
        mRecyclerView.setAdapter(signInAdapter);
        // The click position is zero-based, so the first item stores the selected index "1".
        signInAdapter.setOnItemClickListener((model, position) -> {

            Logger.d("SingInRedBag","onItemClick"+position);
            //执行补签操作
            String index = String.valueOf(position+1);
            //更新当前选中的索引
            RedBagConfig.getInstance().setSelectedIndex(index);
            // After the make-up sign-in ad flow, the delayed task loads the bottom ad again and
            // reloads the list so the grid shows the new state.
            redBagModel.loadAndShow(getActivity(), 2, true, true, new DelayedTask(500L, 1) {
                @Override public void run() {
                    Logger.d("SingInRedBag","PlayAdModel.AD_STEP_TWO(补签两步广告结束)");
                    //加载底部广告
                    Logger.d("SingInRedBag","loadBottomAd[底部信息流广告加载] = ["+ checkRewardAd() + "]");
                    //刷新界面数据
                    SignInResultFragment.this.loadSignInList();
                }
            });
        });
    }

    /**
     * Returns early when PlayRecordManager has no units; otherwise a wheel value of 0 uses the
     * two-argument loadAd, and any other value passes the configured wheel value to the other
     * overload.
     */
    public final void loadSignInList(){
        List list = PlayRecordManager.getInstance().getUnits();
        Logger.d("SignInFunction","List<UnitsBean> :  =  " + (list == null ? 0 : list.size()));

        if (list == null || list.isEmpty() || list.size() == 0){
            return;
        }

        if (RedBagConfig.getInstance().getWheel() == 0){//走原来的接口
            Logger.d("SignInFunction","wheel == 0 [原来接口]");
            adLoader.loadAd(2, "sign");

        }else{ //走新的签到接口
            Logger.d("SignInFunction","wheel == 1 [新签到接口]");
            adLoader.loadAd( "sign",
                    RedBagConfig.getInstance().getWheelValue());
        }

    }

    /**
     * Styles the text around the first "天" and the first "时": the text before each of these
     * characters gets style ny and the character itself gets style nz. For "3天5时", indexOne is 1
     * and indexTwo is 3, giving the spans [0,1) ny, [1,2) nz, [2,3) ny and [3,4) nz. Both
     * characters must be present, with "天" first, or setSpan receives an invalid range. Empty or
     * null text leaves the view unchanged.
     */
    public final void setRemainingTimeText(String signInTimeLeft) {
        if (!TextUtils.isEmpty(signInTimeLeft)){
            SpannableString spannableString = new SpannableString(signInTimeLeft);
            int indexOne = signInTimeLeft.indexOf("天");
            int indexTwo = signInTimeLeft.indexOf("时");
            spannableString.setSpan(new TextAppearanceSpan(getContext(), R.style.ny), 0, indexOne, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            spannableString.setSpan(new TextAppearanceSpan(getContext(), R.style.nz), indexOne, indexOne + 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            spannableString.setSpan(new TextAppearanceSpan(getContext(), R.style.ny), indexOne + 1, indexTwo, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            spannableString.setSpan(new TextAppearanceSpan(getContext(), R.style.nz), indexTwo, indexTwo + 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            mSigInTimeLeft.setText(spannableString, TextView.BufferType.SPANNABLE);
        }

    }

    /**
     * Placeholder grid of days 1 to 7, all with status 3, used when no reward arrived.
     */
    public final void showDefaultSignList(){
        List<SignInDetailedBean> signList = new ArrayList<>();
        for (int i = 1; i <= 7; i++) {
            SignInDetailedBean day = new SignInDetailedBean();
            day.setDays(i);
            day.setStatus(3);
            signList.add(day);
        }
        signInAdapter.setData(signList);
    }

    @Override
    public ViewGroup getAdContainer() {
        return mFlAdCheckContainer;
    }

    /**
     * The response's getNo value becomes the shown reward amount and getHno becomes the stored
     * coin balance; a null result changes nothing.
     */
    @Override public void onSignInSuccess(SignInResponse result) {
        if (result != null) {
            reportReward(result.getNo(), result.getHno());
            adLoader.refresh();
        }
    }

    /**
     * Same flow as onSignInSuccess, with getObtainCoin as the reward and getCurrentCoinNum as the
     * balance.
     */
    @Override public void onNewUserRedBag(NewUserRedBagResponse result) {
        if (result != null) {
            reportReward(result.getObtainCoin(), result.getCurrentCoinNum());
            adLoader.refresh();
        }
    }

    /**
     * Replaces the grid data with the server list and formats the remaining-time text.
     */
    @Override public void onSignInDetailLoaded(SignInDetailedResponse result) {
        if (result != null) {
            signInAdapter.setData(result.getSignList());
            String signInTimeLeft = result.getRemainingTime();
            setRemainingTimeText(signInTimeLeft);
        }
    }

    /**
     * Stores the balance and posts a CoinsUpdateEvent. The reward is then sent as message arg1 so
     * ResultHandler calls showResult with it on the handler's thread. A coin record is reported
     * only for entrance 4, since every other entrance leaves fromWhere null.
     */
    public final void reportReward(int coinType, int coins) {
        UserCoinManager.getInstance().setCoins(coins);
        EventDispatcher.getDefault().post(new CoinsUpdateEvent(getRedBagType(), coinType));
        Message message = Message.obtain();
        message.arg1 = coinType;
        resultHandler.sendMessage(message);
        String fromWhere = null;
        if (4L == getRedBagType()) {
            fromWhere = CoinRecordFromWhere.FROM_SIGN.name;
        }
        if (fromWhere != null) {
            CoinRecordReporter.getInstance(getContext()).report(fromWhere, coinType);
        }
    }

    /**
     * Inner class, so it keeps a reference to the fragment; onDestroyView removes its pending
     * messages so showResult does not run on views that have been torn down.
     */
    public class ResultHandler extends Handler {
        @Override public void handleMessage(Message msg) {
            super.handleMessage(msg);
            int coinType = msg.arg1;
            showResult(coinType);
        }
    }

    /**
     * Ignored until a result is shown; afterwards it clears the ad cache, posts an AdShowEvent and
     * releases the pop-up.
     */
    @OnClick(R.id.a0d) public void onViewClicked(View view) {
        if (awaitingResult) {
            return;
        }
        if (4L == getRedBagType()) {
            Analytics.track("SignAcceptClick");
        }
        if (redBagModel != null) {
            redBagModel.clearAdCache();
        }
        EventDispatcher.getDefault().post(new AdShowEvent());
        releaseResources();
    }

    /**
     * Removes all pending handler messages, the timeout and both animations, so no deferred work
     * touches the view after it is destroyed.
     */
    @Override public void onDestroyView() {
        super.onDestroyView();
        resultHandler.removeCallbacksAndMessages(null);
        cancelTimeout();
        hideCoinAnimation();
        cancelCongratsAnimation();
    }

}
