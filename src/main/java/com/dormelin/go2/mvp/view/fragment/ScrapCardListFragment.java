/*
 * Lists the user's scratch cards. On start it shows the coin balance and its money value, then
 * asks CoinManager for today's cards, with a loading layer shown until the answer or the error
 * arrives. showCards replaces the list, updates the card count and the refresh time, and switches
 * between the list and the no-card layout. Tapping a card, or the guide's item, replaces this
 * fragment with that card's page, and a PlayCardEvent reloads the list. The guide appears when
 * there are cards and keeps appearing until it is dismissed, after which a stored preference keeps
 * it hidden.
 */
package com.dormelin.go2.mvp.view.fragment;

import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.components.BaseMvpActivity;
import com.dormelin.go.R;
import com.dormelin.go2.bean.response.CardListBean;
import com.dormelin.go2.bean.response.QueryScrapingCardCfgResponse;
import com.evvemex.base.framework.BaseMvpFragment;

import defaultpackage.CoinFormatter;
import defaultpackage.CoinManager;
import defaultpackage.EventSubscriber;
import defaultpackage.PlayCardEvent;
import defaultpackage.PrefsManager;
import defaultpackage.Presenter;
import defaultpackage.RetrofitClient;
import defaultpackage.ToastUtil;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.ThreadMode;

/**
 * The scratch cards: the user's coins, today's cards from the server (or, with none left, when new
 * ones come), each opening its card to scratch. The first time cards show, a guide points at the
 * first one. A played card comes back here, and the list is loaded again.
 */
public class ScrapCardListFragment extends BaseMvpFragment {

    /**
     * Preference key; once it is stored as true, showCards skips the guide.
     */
    private static final String GUIDE_SHOWN_KEY = "sp_card_new_guide_shown";

    public RelativeLayout rlContainer;
    public TextView mTvTotalCoin;
    public TextView mTvTotalMoney;
    public TextView mTvCardNumLeft;
    public TextView mTvCardTimeLeft;
    public TextView mTvCardTimeLeftNoCard;
    public View mNoCardLayout;
    public View mLoadingLayout;
    public RecyclerView mRvCardList;
    public ScrollView mScrollView;
    public RelativeLayout mNewGuideLayout;
    public ImageView mIvNewGuide;
    public ImageView ivGuide;
    public ImageView ivFlyCoin;
    public ImageView ivMyCoin;

    /**
     * Set in createPresenters, where it is also added as a presenter; loadCards reads both the
     * balance and the cards through it.
     */
    public CoinManager coinManager;
    /**
     * Backing list of the adapter; it is emptied and refilled in place so the adapter keeps
     * reading the same list.
     */
    public final List<CardListBean> cards = new ArrayList<>();

    public static ScrapCardListFragment newInstance() {
        return new ScrapCardListFragment();
    }

    @Override
    public void createPresenters(List<Presenter> presenters) {
        presenters.add(coinManager = new CoinManager(getActivity()));
    }

    @Override
    public int getLayoutId() {
        return R.layout.scrap_card_list;
    }

    @Override
    public void initView(View view) {
        mRvCardList.setLayoutManager(new LinearLayoutManager(getActivity()));
        mRvCardList.setAdapter(new CardAdapter());
    }

    @Override
    public void initData() {
        loadCards();
    }

    @Override
    public void initListener(View view) {
    }

    public final void loadCards() {
        // The balance comes from CoinManager and is shown before the request, so it appears even
        // if loading the cards fails.
        int coins = coinManager.getCoinCount();
        mTvTotalCoin.setText(String.valueOf(coins));
        mTvTotalMoney.setText(getString(R.string.b7, CoinFormatter.format(coins)));
        mLoadingLayout.setVisibility(View.VISIBLE);
        // Success goes to showCards, which hides the loading layer itself; on failure the layer is
        // hidden here and the error's display message is shown as a toast.
        coinManager.loadCards(this::showCards, e -> {
            mLoadingLayout.setVisibility(View.GONE);
            ToastUtil.show(RetrofitClient.toApiException(e).displayMessage);
        });
    }

    public final void showCards(QueryScrapingCardCfgResponse response) {
        mLoadingLayout.setVisibility(View.GONE);
        // An empty or null card list leaves the list empty, so the no-card layout shows and the
        // list is hidden.
        cards.clear();
        if (response.getCardList() != null) {
            cards.addAll(response.getCardList());
        }
        mRvCardList.getAdapter().notifyDataSetChanged();
        mTvCardNumLeft.setText(getString(R.string.play_card_left, cards.size()));
        // The same refresh text goes into both labels, so whichever layout is visible shows it.
        String refresh = getString(R.string.play_card_time, response.getRefreshTime());
        mTvCardTimeLeft.setText(refresh);
        mTvCardTimeLeftNoCard.setText(refresh);
        mNoCardLayout.setVisibility(cards.isEmpty() ? View.VISIBLE : View.GONE);
        mRvCardList.setVisibility(cards.isEmpty() ? View.GONE : View.VISIBLE);
        // Shown only with at least one card, so the guide's item click always has a first card to
        // open when showCards is what made the guide visible.
        if (!cards.isEmpty() && !PrefsManager.getInstance().getBoolean(GUIDE_SHOWN_KEY, false)) {
            mNewGuideLayout.setVisibility(View.VISIBLE);
        }
    }

    public final void play(CardListBean card) {
        ((BaseMvpActivity) getActivity()).replaceFragment(this, ScrapCardFragment.newInstance(card));
    }

    public final void hideGuide() {
        mNewGuideLayout.setVisibility(View.GONE);
        // Stored so that later loads skip the guide.
        PrefsManager.getInstance().putBoolean(GUIDE_SHOWN_KEY, true);
    }

    public void onNewGuideLayoutClick() {
        hideGuide();
    }

    public void onNewGuideItemClick() {
        hideGuide();
        // Opens the first card, the one the guide points at.
        play(cards.get(0));
    }

    public void onBackClick() {
        handleBack();
    }

    public void handleBack() {
        handleBackPress();
    }

    /**
     * Runs on the main thread because the reload touches views.
     */
    @EventSubscriber(threadMode = ThreadMode.MAIN)
    public void onPlayCardEvent(PlayCardEvent event) {
        loadCards();
    }

    public class CardAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

        @NonNull
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            // An anonymous holder: the row's views are looked up by id on each bind rather than
            // cached.
            return new RecyclerView.ViewHolder(LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.scrap_card_item, parent, false)) {
            };
        }

        @Override
        public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
            CardListBean card = cards.get(position);
            ((TextView) holder.itemView.findViewById(R.id.scrap_card_title)).setText(card.getTitle());
            ((TextView) holder.itemView.findViewById(R.id.scrap_card_prize)).setText(card.getSubPageTitle());
            // Each bind sets a new listener that captures this position's card, so a recycled row
            // opens the card it currently shows.
            holder.itemView.setOnClickListener(v -> play(card));
        }

        @Override
        public int getItemCount() {
            return cards.size();
        }
    }
}
