/*
 * Runs one round of a scratch-card game. The card data comes from the fragment arguments, and a
 * shuffled grid of icons is built to match it; when the mask is fully scratched, every card is
 * revealed and a ScratchFinishTask runs 250 ms later. Coin results arrive through showCoinResult
 * and open dialog type 100. Closing that dialog passes through onDialogResult, which opens the
 * type-101 gift dialog if a play-again was flagged, and otherwise calls finishPlay to leave the
 * page and post a PlayCardEvent. Both dialogs are built once, refreshed in place later, resumed in
 * onResume and destroyed in onDestroy.
 */
package com.dormelin.go2.mvp.view.fragment;

import android.os.Bundle;
import android.text.format.DateUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.evvemex.base.framework.BaseMvpFragment;
import com.zentetec.common.utils.thread.ThreadPool;
import com.dormelin.go.R;
import com.dormelin.go2.bean.response.CardListBean;
import com.dormelin.go2.widget.MaskCardView;

import defaultpackage.AdContainerProvider;
import defaultpackage.AdContainerProvider3;
import defaultpackage.AdSession;
import defaultpackage.Analytics;
import defaultpackage.AnimationUtil;
import defaultpackage.AppStorage;
import defaultpackage.BottomAdView;
import defaultpackage.CoinFormatter;
import defaultpackage.CoinManager;
import defaultpackage.CoinResultDialogBuilder;
import defaultpackage.DeviceUtils;
import defaultpackage.DoubleCoinPresenter;
import defaultpackage.EventBus;
import defaultpackage.PageTracker;
import defaultpackage.PlayCardEvent;
import defaultpackage.Presenter;
import defaultpackage.PrefsManager;
import defaultpackage.ProgressTipView;
import defaultpackage.ScratchCard;
import defaultpackage.ScratchCardAdapter;
import defaultpackage.ScratchCardUtils;
import defaultpackage.ScratchFinishTask;
import defaultpackage.ScreenUtil;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;

public class ScrapCardFragment extends BaseMvpFragment implements AdContainerProvider, AdContainerProvider3, AdSession.Listener {

    @BindView(R.id.xb)
    public ViewGroup mParentView;
    @BindView(R.id.a0k)
    public TextView mTvTotalCoin;
    @BindView(R.id.a0j)
    public TextView mTvTotalMoney;

    @BindView(R.id.vd)
    public GridView mRvScrapCard;
    @BindView(R.id.pg)
    public MaskCardView mMaskCardView;
    @BindView(R.id.a06)
    public TextView mTvCardWinText;
    @BindView(R.id.my)
    public ImageView mIvWin;
    @BindView(R.id.a4a)
    public TextView mTvReward;
    @BindView(R.id.a4e)
    public TextView mTvRewardNum;

    /**
     * Picked once in initView; every matching card, the win icon and the adapter all use this same
     * type.
     */
    public int cardIconType;
    public CardListBean cardBean;
    public AdSession coinResultDialog;
    public AdSession giftDialog;
    public ScratchCardAdapter cardAdapter;
    /**
     * Set from showCoinResult and cleared in onDialogResult; while true, closing the result dialog
     * opens the gift dialog instead of finishing.
     */
    public boolean playAgainPending;
    public BottomAdView adManager;
    public DoubleCoinPresenter videoRewardHelper;
    /**
     * Built in initView and handed to the result dialog only when it is first built; the update
     * path does not pass it again.
     */
    public Map<String, String> statParams;
    public ProgressTipView progressTipView;
    public CoinManager coinManager;
    @BindView(R.id.fh)
    public ViewGroup adContainerView;

    /**
     * initView reads the bean back under the same "ex_card_bean" key, so the two keys must stay
     * equal.
     */
    public static ScrapCardFragment newInstance(CardListBean cardListBean) {
        Bundle args = new Bundle();
        args.putSerializable("ex_card_bean", cardListBean);
        ScrapCardFragment fragment = new ScrapCardFragment();
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * The null check skips the update when views are not bound, for example after
     * ScrapCardFragment_ViewBinding.unbind has cleared them.
     */
    public void updateCoinText() {
        if (mTvTotalCoin != null) {
            int currentCoin = coinManager.getCoinCount();
            AnimationUtil.animateNumber(mTvTotalCoin, currentCoin);
            mTvTotalMoney.setText(getString(R.string.b7, String.valueOf(CoinFormatter.format(currentCoin))));
        }
    }

    /**
     * Builds the type-101 dialog with this fragment as listener only on first use; later calls
     * re-apply the tracking params to the same instance through update and then show it.
     */
    public void showGiftDialog() {
        if (giftDialog == null) {
            giftDialog = new CoinResultDialogBuilder(getActivity(), 101)
                    .setTrackParams("gift", "playCard")
                    .setListener(this)
                    .build();
        } else {
            new CoinResultDialogBuilder(getActivity(), 101)
                    .setTrackParams("gift", "playCard")
                    .update(giftDialog);
        }
        giftDialog.show();
    }

    /**
     * initView and the later callbacks use coinManager, adManager, videoRewardHelper and
     * progressTipView, so these must be created before them.
     */
    @Override
    public void createPresenters(List<Presenter> presenters) {
        coinManager = new CoinManager(getActivity());
        presenters.add(coinManager);
        videoRewardHelper = new DoubleCoinPresenter(getActivity());
        presenters.add(videoRewardHelper);
        progressTipView = new ProgressTipView(getContext());
        presenters.add(progressTipView);
        adManager = new BottomAdView(getActivity(), 120, 4L, "cardbottomad", "scratchCards", "cards", "pageBottom", "playCard");
        presenters.add(adManager);
    }

    @Override
    public int getLayoutId() {
        return R.layout.e3;
    }

    @Override
    public void initView(View root) {
        // With no bean the page closes at once, and statParams and cardAdapter stay null.
        cardBean = (CardListBean) getArguments().getSerializable("ex_card_bean");
        if (cardBean == null) {
            onBackClick();
            return;
        }

        statParams = new HashMap<>();
        statParams.put("cardname", cardBean.getTitle());
        statParams.put("winIconnumber", String.valueOf(cardBean.getWinningCardCount()));
        statParams.put("playcount", String.valueOf(AppStorage.getPlayCardCount() + 1));

        if (DeviceUtils.isTablet(getActivity())) {
            mParentView.setPadding(0, ScreenUtil.dp2px(20.0F), 0, 0);
        }
        // The ad is the screen width minus a 10-unit margin on each side, with its height 8 less;
        // a width of 1080 gives 1060 by 1052.
        int adMargin = 10;
        int adWidth = ScreenUtil.getScreenWidth() - adMargin * 2;
        adManager.setAdSize(getActivity(), adWidth, adWidth - 8);
        // Reveals every card first, then delays the finish task 250 ms so the revealed grid is
        // visible before it runs.
        mMaskCardView.setOnCompleteListener(() -> {
            Analytics.logEvent("playClick", "playMode", "cards", "playEntrance", "taskList");
            if (cardAdapter != null) {
                cardAdapter.revealAll();
            }
            ThreadPool.runUITask(new ScratchFinishTask(this), 250);
        });
        cardIconType = ScratchCardUtils.getCardIconType();
        updateCoinText();
        mTvCardWinText.setText(getString(R.string.bh, cardBean.getWinningCardCount()));
        mIvWin.setImageResource(ScratchCardUtils.getWinIconRes(cardIconType));

        // Reward type 1 picks one label and every other value picks the other; both show
        // getSubPageTitle as the amount.
        if (cardBean.getRewardType() == 1) {
            mTvReward.setText(R.string.ff);
            mTvRewardNum.setText(cardBean.getSubPageTitle());
        } else {
            mTvReward.setText(R.string.fe);
            mTvRewardNum.setText(cardBean.getSubPageTitle());
        }

        // A winning card gets exactly getWinningCardCount matching icons. A losing one gets 1 plus
        // a coin flip for each of count−2 slots, so it stays below the count; with a count of 3,
        // it has 1 or 2.
        List<ScratchCard> cardList = new ArrayList<>();
        if (cardBean.isWinning()) {
            for (int i = 0; i < cardBean.getWinningCardCount(); i++) {
                cardList.add(new ScratchCard(cardIconType));
            }
        } else {
            cardList.add(new ScratchCard(cardIconType));
            Random random = new Random();
            for (int i = 0; i < cardBean.getWinningCardCount() - 2; i++) {
                if (random.nextInt(2) == 1) {
                    cardList.add(new ScratchCard(cardIconType));
                }
            }
        }
        // Fill up with distinct other icons
        while (cardList.size() < Math.min(6, cardBean.getScratchCardCount())) {
            int iconType = ScratchCardUtils.getRandomLoseIconType();
            boolean exist = false;
            for (int i = 0; i < cardList.size(); i++) {
                if (cardList.get(i).getIconType() == iconType) {
                    exist = true;
                    break;
                }
            }
            if (!exist) {
                cardList.add(new ScratchCard(iconType));
            }
        }
        // Shuffling places the matching icons at random grid positions.
        Collections.shuffle(cardList);
        cardAdapter = new ScratchCardAdapter(getContext(), cardList, cardIconType);
        mRvScrapCard.setAdapter(cardAdapter);

        Analytics.logEvent("cardPageShow", "cardname", cardBean.getTitle(), "winIconnumber", String.valueOf(cardBean.getWinningCardCount()));
        Analytics.logEvent("playShow", "playMode", "cards", "playEntrance", "taskList");
        PageTracker.getInstance().trackPage("page", new String[] { "page", "page_scratch_card_play" });
    }

    @Override
    public void initData() {

    }

    @Override
    public void initListener(View root) {

    }

    @Override
    public void lazyLoad() {

    }

    @Override
    public void onVisibilityChange(boolean currentVisible, boolean isVisibleToUser) {

    }

    /**
     * Only the first build sets the listener and statParams; later calls update the existing
     * dialog with the new amounts and title. The title depends on whether the card is a winner.
     */
    @Override
    public void showCoinResult(int stableCoin, boolean doubled, int bonusNum, boolean hasPlayAgain, int watchAmount, int watchBonusNum) {
        playAgainPending = hasPlayAgain;
        if (coinResultDialog == null) {
            coinResultDialog = new CoinResultDialogBuilder(getActivity(), 100)
                    .setCoinAmount(stableCoin)
                    .setDoubled(doubled)
                    .setMultiplier(bonusNum)
                    .setListener(this)
                    .setTitleRes(cardBean.isWinning() ? R.string.ea : R.string.e6)
                    .setRewardCount(watchAmount)
                    .setBonus(watchBonusNum)
                    .setTrackParams("coinResultBottom", "playCard")
                    .setStatParams(statParams)
                    .build();
            coinResultDialog.show();
        } else {
            new CoinResultDialogBuilder(getActivity(), 100)
                    .setCoinAmount(stableCoin)
                    .setDoubled(doubled)
                    .setMultiplier(bonusNum)
                    .setTitleRes(cardBean.isWinning() ? R.string.ea : R.string.e6)
                    .setRewardCount(watchAmount)
                    .setBonus(watchBonusNum)
                    .setTrackParams("coinResultBottom", "playCard")
                    .update(coinResultDialog).show();
        }
    }

    @Override
    public void onVideoRewardResult(int amount, int stopReason, int orderID, boolean succ) {
        // The doubling request is always sent, but the progress tip appears only when orderID is
        // positive.
        videoRewardHelper.requestDoubleCoin(amount, "\u89c2\u770b\u89c6\u9891\u7ffb\u500d", orderID);
        if (orderID > 0)
            progressTipView.show(succ);
    }

    /**
     * Type 100 either opens the gift dialog or finishes. Type 101 dismisses a still-showing result
     * dialog and then finishes. For every dialog type, a winning card logs the win event and the
     * ad is refreshed.
     */
    @Override
    public boolean onDialogResult(int dlgType) {
        if (dlgType == 100) {
            if (playAgainPending) {
                playAgainPending = false;
                showGiftDialog();
            } else {
                finishPlay();
            }
        } else if (dlgType == 101) {
            if (coinResultDialog != null && coinResultDialog.isShowing()) {
                coinResultDialog.dismiss();
            }
            finishPlay();
        }
        if (cardBean.isWinning()) {
            Analytics.logEvent("cardWIn", "cardname", cardBean.getTitle(), "winIconnumber", String.valueOf(cardBean.getWinningCardCount()));
        }
        adManager.refreshAd();
        return false;
    }

    @Override
    public int getPlaceholderLayoutId() {
        return R.layout.aw;
    }

    @Override
    public int[] getAdMargins() {
        return new int[]{85, 0, 30, 0, 4};
    }

    @Override
    public void onAdClose() {

    }

    @Override
    public ViewGroup getAdContainerView() {
        return adContainerView;
    }

    /**
     * Closing the page and posting the event wait 200 ms, while the win bookkeeping runs at once.
     * A win stores the current time. A loss logs "notwin" only if the stored win time is not
     * today; the default 0 is never today, so a player who has never won is logged.
     */
    public final void finishPlay() {
        ThreadPool.runUITask(new Runnable() {
            @Override
            public void run() {
                handleBackPress();
                EventBus.getDefault().post(new PlayCardEvent(cardBean.getId()));
            }
        }, 200L);
        if (cardBean.isWinning()) {
            PrefsManager.getInstance().putLong("sp_last_win_time", System.currentTimeMillis());
            Analytics.logEventWithValue("playcardsifWin", "winner");
        } else if (!DateUtils.isToday(PrefsManager.getInstance().getLong("sp_last_win_time", 0L))) {
            Analytics.logEventWithValue("playcardsifWin", "notwin");
        }
        Analytics.logEvent("playResult", "playMode", "cards", "rewardType", "coin", "rewardAmount", String.valueOf(cardBean.getRewardNum()), "cardname", cardBean.getTitle(), "winIconnumber", String.valueOf(cardBean.getWinningCardCount()), "playEntrance", "taskList");
    }

    /**
     * Bound by ScrapCardFragment_ViewBinding; initView also calls it when no bean is present.
     */
    @OnClick(R.id.jn)
    public void onBackClick() {
        handleBackPress();
    }

    @OnClick(R.id.k_)
    public void onGuideClick() {
        CardRulesFragment.show(getFragmentManager());
        Analytics.logEvent("cardinShow", "cardname", cardBean.getTitle(), "winIconnumber", String.valueOf(cardBean.getWinningCardCount()));
    }

    /**
     * Destroys whichever dialogs were built; fields never built stay null and are skipped.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        if (coinResultDialog != null) {
            coinResultDialog.destroy();
        }
        if (giftDialog != null) {
            giftDialog.destroy();
        }
    }

    /**
     * Only dialogs that are still showing are resumed.
     */
    @Override
    public void onResume() {
        super.onResume();
        if (coinResultDialog != null && coinResultDialog.isShowing()) {
            coinResultDialog.resume();
        }
        if (giftDialog != null && giftDialog.isShowing()) {
            giftDialog.resume();
        }
    }
}
