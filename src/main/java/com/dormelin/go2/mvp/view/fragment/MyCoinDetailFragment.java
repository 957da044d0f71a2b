/*
 * Shows the user's coin earnings: three summary figures, a history list grouped by date, and
 * buttons for closing, going home and cashing out. initView builds the views and adapter. initData
 * then asks CoinPresenter for fresh data and renders the locally stored CoinRecord list at once.
 * renderRecords walks that list from its last entry backward in pages of 20. addRecordHistory
 * turns each record into header and detail items in the shared historyItems buffer, and each page
 * flushes that buffer into CoinDetailAdapter. Later pages load from the adapter's load-more
 * callback after a one-second delay.
 */
package com.dormelin.go2.mvp.view.fragment;

import android.os.Bundle;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.components.BaseMvpActivity;
import com.components.NetworkChangeReceiver;
import com.evvemex.base.framework.BaseMvpFragment;
import com.growingio.android.sdk.autoburry.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.dormelin.go.R;
import com.dormelin.go2.bean.GetMoneyHistoryBean;
import com.dormelin.go2.bean.request.GetNewRewardRequest;
import com.dormelin.go2.bean.response.GetCoinDataResponse;
import com.dormelin.go2.mvp.view.activity.LoginActivity;
import com.dormelin.go2.widget.ViewBottomNavigationNew;

import defaultpackage.AccountHelper;
import defaultpackage.Analytics;
import defaultpackage.AppContext;
import defaultpackage.BaseItemAdapter;
import defaultpackage.CoinDetailAdapter;
import defaultpackage.CoinDetailView;
import defaultpackage.CoinPresenter;
import defaultpackage.CoinRecord;
import defaultpackage.CoinRecordReporter;
import defaultpackage.DividerItemDecoration;
import defaultpackage.Presenter;
import defaultpackage.SessionManager;
import defaultpackage.UserSessionManager;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * 描述：收益界面
 */

public class MyCoinDetailFragment extends BaseMvpFragment implements View.OnClickListener, CoinDetailView {

    /**
     * Records being paged; renderRecords replaces this list, and addRecordHistory and the
     * load-more callback read it by index.
     */
    public List<CoinRecord> coinRecords;
    public CoinDetailAdapter adapter;
    public RelativeLayout contentLayout;
    public RecyclerView recyclerView;
    public View errorView;
    public ImageView closeButton;
    public TextView tvCoinBalance;
    public TextView tvTodayCoins;
    public TextView tvCashValue;
    public RelativeLayout cashLayout;
    public RelativeLayout homeLayout;
    public CoinPresenter presenter;
    public AccountHelper cashItem;
    /**
     * Scratch values that every addRecordHistory call overwrites; they only ever hold the latest
     * record's parse results.
     */
    public Date parsedDate;
    public SimpleDateFormat dateFormat;
    public SimpleDateFormat timeFormat;
    /**
     * Date text of the record added last, so addRecordHistory emits a header only when the date
     * changes; each full render resets it to an empty string.
     */
    public String lastDate;
    public String dateText;
    public String timeText;
    /**
     * Buffer filled by addRecordHistory and emptied once a page is handed to the adapter, so a
     * page never re-adds the previous page's items.
     */
    public List<GetMoneyHistoryBean> historyItems;
    /**
     * Number of 20-record pages already shown; the next page starts at index size - pageIndex * 20
     * - 1.
     */
    public int pageIndex;//页码
    public int loadedCount;
    public NestedScrollView scrollView;

    public static MyCoinDetailFragment newInstance() {
        Bundle args = new Bundle();
        MyCoinDetailFragment fragment = new MyCoinDetailFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public int getLayoutId() {
        return R.layout.dr;
    }


    /**
     * Hides the error view, shows the content, and reports each visibility change to VdsAgent;
     * views not yet looked up are skipped by the null checks.
     */
    public void showContent() {
        if (errorView != null) {
            errorView.setVisibility(View.GONE);
            VdsAgent.onSetViewVisibility(errorView, View.GONE);
        }
        if (contentLayout != null) {
            contentLayout.setVisibility(View.VISIBLE);
            VdsAgent.onSetViewVisibility(contentLayout, View.VISIBLE);
        }
    }

    @Override
    public void createPresenters(List<Presenter> presenters) {
        presenter = new CoinPresenter(getActivity());
        cashItem = new AccountHelper(getActivity());
        presenters.add(presenter);
        presenters.add(cashItem);
    }

    @Override
    public void showError() {
        if (errorView != null) {
            errorView.setVisibility(View.VISIBLE);
            VdsAgent.onSetViewVisibility(errorView, View.VISIBLE);
        }
        if (contentLayout != null) {
            contentLayout.setVisibility(View.GONE);
            VdsAgent.onSetViewVisibility(contentLayout, View.GONE);
        }

    }

    @Override
    public void initListener(View rootView) {

    }

    @Override
    public void initData() {
        GetNewRewardRequest request = new GetNewRewardRequest();
        request.setUserUuid(UserSessionManager.getInstance().getUserInfo().getUserUuid());
        request.setAppname(AppContext.getAppName());
        onVisible();
        presenter.requestCoinData(request);
        List<CoinRecord> records = CoinRecordReporter.getInstance(this.getActivity()).getRecords();
        if (records != null && records.size() != 0) {
            renderRecords(records);
        }
    }

    /**
     * Resets paging and shows the first page. Example with 45 records: the first page adds indices
     * 44 down to 25 and sets pageIndex to 1. The first load-more sees 45 - 20 = 25 > 20 and adds
     * 24 down to 5. The next sees 5 left, adds 4 down to 0, disables load-more, and pageIndex ends
     * at 3.
     */
    public void renderRecords(List<CoinRecord> records) {
        adapter.attachRecyclerView(recyclerView);
        this.coinRecords = records;
        lastDate = "";
        pageIndex = 0;
        // Everything fits on one page, so old items are cleared and load-more is disabled.
        if (records.size() <= 20) {
            loadedCount = records.size();
            adapter.clearItems();
            adapter.setLoadMoreEnabled(false);
            for (int i = loadedCount - 1; i >= 0; i--) {
                addRecordHistory(this.coinRecords.get(i).getCreateTime(), i);
            }

        } else {
            loadedCount = 20;
            for (int i = this.coinRecords.size() - 1; i >= this.coinRecords.size() - 20; i--) {
                addRecordHistory(this.coinRecords.get(i).getCreateTime(), i);
            }
        }
        pageIndex++;
        adapter.addItems(historyItems);
        historyItems.clear();
        adapter.notifyDataChanged();
        // The callback reads the fragment's fields when it runs, so each page uses the current
        // pageIndex and coinRecords.
        adapter.setOnLoadMoreListener(new BaseItemAdapter.OnLoadMoreListener() {
            @Override
            public void onLoadMore() {
                // A View's postDelayed runs on the main thread, so the adapter is updated there
                // after 1000 ms.
                recyclerView.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        // More than 20 records remain beyond the pages already shown: add a full
                        // page of 20.
                        if (coinRecords.size() - pageIndex * 20 > 20) {
                            loadedCount = 20;
                            for (int i = coinRecords.size() - pageIndex * 20 - 1; i >= coinRecords.size() - (pageIndex + 1) * 20; i--) {
                                addRecordHistory(coinRecords.get(i).getCreateTime(), i);
                            }

                        } else {
                            // 20 or fewer remain: add them down to index 0 and stop further
                            // loading.
                            loadedCount = coinRecords.size() - pageIndex * 20;
                            for (int i = coinRecords.size() - pageIndex * 20 - 1; i >= 0; i--) {
                                addRecordHistory(coinRecords.get(i).getCreateTime(), i);
                            }
                            adapter.setLoadMoreEnabled(false);  //加载完毕，关闭加载更多

                        }
                        adapter.addItems(historyItems);
                        historyItems.clear();
                        pageIndex++;
                    }
                }, 1000);

            }
        }, recyclerView);
    }

    @Override
    public void onVisible() {
        super.onVisible();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // Returns to the top each time the fragment is shown or hidden.
        scrollView.scrollTo(0, 0);
    }

    @Override
    public void initView(View rootView) {
        historyItems = new ArrayList<>();
        coinRecords = new ArrayList<>();
        tvCoinBalance = rootView.findViewById(R.id.a6p);
        tvTodayCoins = rootView.findViewById(R.id.a6o);
        tvCashValue = rootView.findViewById(R.id.a6q);
        homeLayout = rootView.findViewById(R.id.t_);
        cashLayout = rootView.findViewById(R.id.sn);
        contentLayout = rootView.findViewById(R.id.sf);
        recyclerView = rootView.findViewById(R.id.v_);
        errorView = rootView.findViewById(R.id.a82);
        closeButton = rootView.findViewById(R.id.j4);
        scrollView = rootView.findViewById(com.kwad.sdk.R.id.scrollView);
        scrollView.scrollTo(0, 0);
        closeButton.setOnClickListener(this);
        homeLayout.setOnClickListener(this);
        cashLayout.setOnClickListener(this);
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        adapter = new CoinDetailAdapter(getActivity());
        recyclerView.setAdapter(adapter);
        recyclerView.addItemDecoration(new DividerItemDecoration(getActivity(), recyclerView.getY()));
        if (NetworkChangeReceiver.connected) {
            showContent();
        } else {
            showError();
        }
        showMessage("cashDetailPage");
        SessionManager.getInstance().track("page", new String[]{"page", "page_coin_detail"});
    }

    @Override
    public void onSuccess() {
        super.onSuccess();
    }

    /**
     * VdsAgent is notified before routing. The home case sets the activity's bottom navigation to
     * tab 1 and pops back to the root before logging.
     */
    @Override
    @Instrumented
    public void onClick(View view) {
        VdsAgent.onClick(this, view);
        switch (view.getId()) {
            case R.id.j4:
                handleBackPress();
                break;
            case R.id.sn:
                onCashClicked(this.cashItem);
                Analytics.pickOut("cashClick", "pageEnter", "coinPage");
                break;
            case R.id.t_:
                ((ViewBottomNavigationNew) getActivity().findViewById(R.id.by)).setCurrentTab(1);
                popToRoot();
                Analytics.pickOut("tabShow", "pageEnter", "coinPage");

            default:
                break;
        }

    }

    /**
     * If the user is not logged in, LoginActivity opens. If logged in with fewer than 1000 total
     * coins from CoinRecordReporter, a failure message shows, so 999 is refused. With 1000 or
     * more, this fragment is replaced by GetMoneyFragment.
     */
    public void onCashClicked(AccountHelper accountHelper) {
        if (accountHelper.isLoggedIn()) {
            if (CoinRecordReporter.getInstance(getActivity()).getTotalCoins() < 1000) {
                onFailure("今天赚够1000金币才可提现");
            } else {
                ((BaseMvpActivity) getActivity()).replaceFragment(this, GetMoneyFragment.newInstance());
            }
        } else {
            LoginActivity.start(getActivity());
        }

    }

    /**
     * String.valueOf writes the raw numbers, so a cash value of 2.0 keeps its trailing .0.
     */
    @Override
    public void setStats(int coinBalance, int todayCoins, double cashValue) {
        tvCoinBalance.setText(String.valueOf(coinBalance));
        tvTodayCoins.setText(String.valueOf(todayCoins));
        tvCashValue.setText(String.valueOf(cashValue));
    }

    /**
     * Adds a type 1 header holding the date when it differs from lastDate, then a type 2 item
     * holding the time, coin change and reason of coinRecords at index num. dateTime must match
     * yyyy-MM-dd HH:mm:ss. On a ParseException nothing is added, lastDate stays unchanged and the
     * adapter is told the load failed.
     */
    public void addRecordHistory(String dateTime, int num) {
        SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        try {
            parsedDate = formatter.parse(dateTime);
            dateFormat = new SimpleDateFormat("yyyy-MM-dd");
            timeFormat = new SimpleDateFormat("HH:mm:ss");
            dateText = dateFormat.format(parsedDate);
            timeText = timeFormat.format(parsedDate);

            //日期变化时添加header，再添加listitem
            if (dateText != null && !dateText.equals(lastDate) && dateText != "") {
                GetMoneyHistoryBean been = new GetMoneyHistoryBean(1, dateText);
                historyItems.add(been);
            }
            if (timeText != null) {
                GetCoinDataResponse.DateBean dateBean = new GetCoinDataResponse.DateBean();
                dateBean.setCreateTime(timeText);
                dateBean.setGoldcoinNumberChange(coinRecords.get(num).getCoinChange());
                dateBean.setReason(coinRecords.get(num).getReason());
                GetMoneyHistoryBean been = new GetMoneyHistoryBean(2, dateBean);
                historyItems.add(been);
            }
            // Storing the date after each record lets consecutive same-day records share one
            // header, even across pages.
            lastDate = dateText;
            adapter.notifyDataChanged();
        } catch (ParseException e) {
            adapter.notifyLoadFailed();
            e.printStackTrace();
        }
    }
}
