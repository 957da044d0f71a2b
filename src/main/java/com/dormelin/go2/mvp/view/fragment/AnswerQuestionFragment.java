/*
 * Quiz tab that shows the player's correct-answer progress as "count/per-round" and hosts a bottom
 * ad. When AnswerQuestionView reports a completed streak, it opens AnswerQuestionRedBagActivity
 * unless AdProvider's strategy block is on. initView() and lazyLoad() both refresh the counter and
 * request the ad. lazyLoad() also updates the per-round target from a cached config, reports
 * behaviour and logs a show event by entrance. initListener() keeps the counter in step with the
 * view's own count.
 */
package com.dormelin.go2.mvp.view.fragment;

import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.evvemex.base.framework.BaseMvpFragment;
import com.gyf.immersionbar.ImmersionBar;
import com.dormelin.go.R;
import com.dormelin.go2.mvp.view.activity.AnswerQuestionRedBagActivity;
import com.dormelin.go2.widget.AnswerQuestionView;

import defaultpackage.AdCloseListener;
import defaultpackage.AdContainerProvider3;
import defaultpackage.AdProvider;
import defaultpackage.AdRecord;
import defaultpackage.AnsweringKingReporter;
import defaultpackage.Analytics;
import defaultpackage.AppStorage;
import defaultpackage.BottomAdView;
import defaultpackage.ConfigManager;
import defaultpackage.Logger;
import defaultpackage.Presenter;
import defaultpackage.ScreenUtil;

import java.util.List;

public class AnswerQuestionFragment extends BaseMvpFragment implements AdContainerProvider3, AdCloseListener {

    @BindView(R.id.b_)
    public AnswerQuestionView mAqView;

    @BindView(R.id.zf)
    public TextView mTvAnswerCount;

    @BindView(R.id.fh)
    public FrameLayout mFlAdContainer;

    @BindView(R.id.lg)
    public ImageView ivRedBagBg;

    public BottomAdView adLoader;
    public AnsweringKingReporter answerAdItem;

    /**
     * Entrance 0 (the default unless setEntrance() is called) logs the tab entrance and 1 logs the
     * home entrance; any other value logs nothing.
     */
    public int entrance;

    public static AnswerQuestionFragment newInstance() {
        return new AnswerQuestionFragment();
    }


    @Override
    public void createPresenters(List<Presenter> presenters) {
        adLoader = new BottomAdView(getActivity(),
                120,
                8589934592L,
                "panto_answer",
                "playQuiz",
                "quiz",
                "pageBottom",
                "playQuiz");

        presenters.add(adLoader);

        // Kept in a field so lazyLoad() can call reportBehavior() on it.
        presenters.add(answerAdItem=new AnsweringKingReporter(getActivity()));

    }


    @Override
    public int[] getAdMargins() {
        return new int[]{85, 0, 30, 0, 4};
    }


    public final void loadAd(){
        int adWidth = ScreenUtil.getScreenWidthDp();
        // The ad is requested at the screen width in dp and at 16 less, e.g. 360 and 344.
        adLoader.loadAd(getActivity(), adWidth, adWidth - 16);
    }

    @Override
    public ViewGroup getAdContainerView() {
        return mFlAdContainer;
    }

    private void loadUserSumCorrect() {
        int sumCorrectAnswerTime = AppStorage.getSumCorrectAnswerTime();
        // Stored total over the shared per-round target, e.g. 3 correct with 10 per round shows
        // "3/10".
        mTvAnswerCount.setText(String.format("%d/%d", sumCorrectAnswerTime, AnswerQuestionView.CORRECT_PER_ROUND));
    }

    public void setEntrance(int entrance) {
        this.entrance = entrance;
    }

    @Override
    public void initView(final View view) {
        ImmersionBar.with(this)
                .statusBarDarkFont(true)
                .statusBarView(R.id.a7r)
                .init();

        loadUserSumCorrect();

        // When the strategy block is on, the red bag background is hidden, matching the check that
        // skips the red bag activity in onStreakCompleted().
        if (AdProvider.isBlockedByStrategy()) {
            ivRedBagBg.setVisibility(View.GONE);
        }

        loadAd();
    }

    @Override
    public void initData() {

    }

    @Override
    public void lazyLoad() {
        super.lazyLoad();


        // A cached entry overrides the static CORRECT_PER_ROUND only when it exists and is
        // positive, so a missing or zero value keeps the current target; because the field is
        // static, the change reaches every AnswerQuestionView.
        AdRecord.CachedAd cacedAd = ConfigManager.getInstance().getCachedAd(1024L);
        Logger.d("Fragment", "AnswerQuestionFragment : 对象是否为空 ---- "+(cacedAd==null));

        if (cacedAd!=null && cacedAd.getCorrectPerRound()>0){
            AnswerQuestionView.CORRECT_PER_ROUND = cacedAd.getCorrectPerRound();
        }

        // The counter is redrawn after the target may have changed.
        loadUserSumCorrect();

        loadAd();

        answerAdItem.reportBehavior();

        // consumeFirstKey is called only inside these branches, so other entrance values neither
        // log an event nor use up the first-show flag.
        if (entrance==0){
            String keyIfFirst =  AppStorage.consumeFirstKey("AnswerQuestionShow_ifFirst") ? "Firstin" : "UnFirstin";
            Analytics.onEvent("AnswerQuestionShow","ifFirst", keyIfFirst, "entrance","tabclick");
        }else if (1==entrance){
            String keyIfFirst =  AppStorage.consumeFirstKey("AnswerQuestionShow_ifFirst") ? "Firstin" : "UnFirstin";
            Analytics.onEvent("AnswerQuestionShow","ifFirst", keyIfFirst, "entrance","homeclick");
        }
    }

    @Override
    public void initListener(View view) {

        mAqView.setOnAnswerStateListener(new AnswerQuestionView.AnswerStateListener() {
            @Override
            public void onCorrectCountChanged(int total) {
                // Uses the total reported by the view rather than reading AppStorage again.
                mTvAnswerCount.setText(String.format("%d/%d", total, AnswerQuestionView.CORRECT_PER_ROUND));

            }

            @Override
            public void onStreakCompleted() {

                Logger.i("AnswerQuestionView", "onMaxCorrectAnswer");
                // Same strategy check as in initView(); when blocked, the completed streak only
                // logs.
                if (!AdProvider.isBlockedByStrategy())
                AnswerQuestionRedBagActivity.startActivity(getActivity(), 0);
            }
        });
    }

    @Override
    public int getLayoutId() {
        return R.layout.da;

    }

    @Override
    public int getContainerLayoutId() {
        return R.layout.aw;
    }

    @Override
    public void onAdReady() {

    }

    @Override
    public void onAdClose() {

    }

    @Override
    public void onAdVisibilityChanged(boolean visible, boolean isReady) {

    }
}
