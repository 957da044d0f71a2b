/*
 * Runs the cash-withdrawal page: it shows the balance, lets the user pick one amount from a
 * three-column grid, and submits that amount through GetMoneyPresenter, sometimes behind the
 * ExitAd held in cashAd. The presenter reaches the screen through the GetMoneyView callbacks such
 * as showAmountList, updateBalance, removeItemByAmount and openIngFragment, while taps arrive in
 * onClick. selectedAmount is the state shared between a grid tap and the submit click. initView
 * reads the balance from presenter, so createPresenters has to have run first.
 */
package com.dormelin.go2.mvp.view.fragment;

import android.app.Activity;
import android.app.Dialog;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.components.BaseMvpActivity;
import com.evvemex.base.framework.BaseMvpFragment;
import com.growingio.android.sdk.autoburry.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.gyf.immersionbar.ImmersionBar;
import com.dormelin.go.R;
import com.dormelin.go2.bean.GetMoneyTimeBean;
import com.dormelin.go2.bean.request.GetNewRewardRequest;
import com.dormelin.go2.bean.response.GetListBean;
import com.dormelin.go2.widget.ViewBottomNavigationNew;

import defaultpackage.AdListener2;
import defaultpackage.AppContext;
import defaultpackage.AppStorage;
import defaultpackage.Analytics;
import defaultpackage.BaseItemAdapter;
import defaultpackage.DateUtils2;
import defaultpackage.DelayedTask;
import defaultpackage.ExitAd;
import defaultpackage.GetMoneyPresenter;
import defaultpackage.GetMoneyView;
import defaultpackage.MoneyListAdapter;
import defaultpackage.PageTracker;
import defaultpackage.Presenter;
import defaultpackage.ToastUtil;
import defaultpackage.UserSessionManager;

import java.util.Date;
import java.util.Iterator;
import java.util.List;

/**
 * 提现Fragment
 */

public class GetMoneyFragment extends BaseMvpFragment
        implements GetMoneyView, View.OnClickListener,
        GetMoneyErrorDialog.Callback, AdListener2 {

    public ImageView backButton;
    public TextView titleView;
    public TextView priceView;
    public TextView balanceView;
    public RecyclerView recyclerView;
    public RelativeLayout submitLayout;
    public TextView withdrawLabel;
    public RelativeLayout recordButton;
    public View tipView;
    public ImageView hideTipButton;

    /**
     * Amount of the last enabled grid item tapped; 0 means nothing is chosen and submit is
     * refused. The balance check multiplies it by 100, so choosing 30 needs getBalance() of at
     * least 3000.
     */
    public int selectedAmount;
    public GetMoneyPresenter presenter;
    public ExitAd cashAd;
    /**
     * Null until showAmountList first runs, which is why removeItemByAmount returns early while it
     * is null.
     */
    public MoneyListAdapter adapter;

    public static GetMoneyFragment newInstance() {
        Bundle args = new Bundle();
        GetMoneyFragment fragment = new GetMoneyFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public int getLayoutId() {
        return R.layout.dj;
    }

    @Override
    public void initImmersion() {
        super.initImmersion();
        ImmersionBar.with(this).statusBarDarkFont(true, 0.2f).init();
    }

    /**
     * Creates the withdrawal presenter and the exit ad and adds both to the supplied list.
     */
    @Override
    public void createPresenters(List<Presenter> presenters) {
        presenter = new GetMoneyPresenter(getActivity());
        presenters.add(presenter);

        cashAd = new ExitAd(getActivity(), 131072L, "getCashad", "getCashad", null, null);
        presenters.add(cashAd);
    }


    @Override
    public void initData() {

    }

    /**
     * Looks up the views and routes the five clickable ones to onClick. It then fills in the title
     * and balance and sends the reward request.
     */
    @Override
    public void initView(View rootView) {
        recyclerView = rootView.findViewById(R.id.va);
        titleView = rootView.findViewById(R.id.a5y);
        TextView descView = rootView.findViewById(R.id.a23);
        priceView = rootView.findViewById(R.id.a37);
        balanceView = rootView.findViewById(R.id.a6j);
        backButton = rootView.findViewById(R.id.j4);
        submitLayout = rootView.findViewById(R.id.bz);
        recordButton = rootView.findViewById(R.id.tn);
        withdrawLabel = rootView.findViewById(R.id.zt);
        tipView = rootView.findViewById(R.id.a80);
        hideTipButton = rootView.findViewById(R.id.j1);

        backButton.setOnClickListener(this);
        submitLayout.setOnClickListener(this);
        recordButton.setOnClickListener(this);
        tipView.setOnClickListener(this);
        hideTipButton.setOnClickListener(this);


        showTitle();
        showBalance();
        onVisible();
        requestReward();
        Analytics.track("cashPageShow");
        showMessage("cashPage");
        PageTracker.getInstance().trackPage("page", new String[]{"page", "page_get_money"});
    }

    public void showTitle() {
        titleView.setText("余额提现");
    }

    public void showBalance() {
        balanceView.setText(String.valueOf(presenter.getBalance()));
    }

    @Override
    public void showWithdrawButton(int amount) {
        withdrawLabel.setText("立即提现");
    }

    @Override
    public void updateBalance(int balance) {
        balanceView.setText(String.valueOf(balance));
    }

    /**
     * Replaces any earlier adapter on every call; selectedAmount is not reset here, so it keeps
     * the previous choice.
     */
    @Override
    public void showAmountList(List<GetListBean> dataList) {
        adapter = new MoneyListAdapter(R.layout.ev, dataList);
        recyclerView.setLayoutManager(new GridLayoutManager(getActivity(), 3));
        recyclerView.setAdapter(adapter);
        adapter.setOnItemClickListener(new BaseItemAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseItemAdapter adapter, View view, int position) {
                GetListBean bean = (GetListBean) adapter.getItem(position);
                // Only items with status 1 can be chosen; taps on others leave the selection and
                // the price unchanged.
                if(bean.getStatus() == 1) {
                    selectedAmount = bean.getAmount();
                    // The listener's own parameter named adapter hides the field, so the outer
                    // instance is reached through GetMoneyFragment.this.
                    GetMoneyFragment.this.adapter.markSelected(bean.getId());
                    GetMoneyFragment.this.adapter.notifyDataSetChanged();
                    showPrice(bean.getPrice());
                }
            }
        });
    }

    public void showPrice(int price) {
        priceView.setText(String.valueOf(price));
    }

    /**
     * Reached from the success dialog's main button through its callback. It switches the bottom
     * navigation to its first tab and pops back to the root, but does nothing once the activity is
     * gone or finishing.
     */
    @Override
    public void onBackHome() {
        Activity activity = getActivity();
        if(activity == null || activity.isFinishing()) {
            return;
        }

        ViewBottomNavigationNew viewBottomNavigation = activity.findViewById(R.id.by);
        viewBottomNavigation.setCurrentTab(0);

        popToRoot();
        Analytics.track("tabShow", "pageEnter", "resultPop");
    }

    @Override
    public void initListener(View rootView) {

    }

    @Override
    public void onVisible() {

    }

    @Override
    public void showSuccessDialog() {
        new GetMoneySuccessDialog(getActivity(), this).show();
    }

    @Override
    public void showErrorDialog() {
        Dialog dialog = new GetMoneyErrorDialog(getActivity(), this);
        dialog.show();
        VdsAgent.showDialog(dialog);
    }

    @Override
    public void onSubmitResult(String err) {

    }


    /**
     * Hands the presenter a request carrying the app name and the current user's uuid; the screen
     * does not change here, since onRewardResult is empty.
     */
    public void requestReward() {
        GetNewRewardRequest request = new GetNewRewardRequest();
        request.setAppname(AppContext.getAppName());
        request.setUserUuid(UserSessionManager.getInstance().getUserInfo().getUserUuid());
        presenter.submitRequest(request);
    }

    @Override
    public void onRewardResult(String err) {

    }

    @Override
    @Instrumented
    public void onClick(View v) {
        VdsAgent.onClick(this, v);
        switch (v.getId()){
            case R.id.j4:
                handleBackPress();
                break;
            case R.id.bz:
                // Submit runs three checks in order and stops at the first that fails. With
                // nothing chosen it shows a toast; a balance below selectedAmount times 100 opens
                // the error dialog; a withdrawal already stored for today shows a message.
                if(selectedAmount == 0){
                    ToastUtil.show("请选择提现金额");
                    return;
                }
                if(presenter.getBalance() < selectedAmount * 100) {
                    showErrorDialog();
                    return;
                }
                long lastGetMoneyTime = AppStorage.getLastGetMoneyTime();
                // A stored time of 0 or less means no earlier withdrawal, so the date test is
                // skipped; a time from yesterday passes.
                if(lastGetMoneyTime > 0 && DateUtils2.isToday(new Date(lastGetMoneyTime))){
                    onFailure(getString(R.string.ci));
                    return;
                }

                // Wraps the actual submission so it can be handed to cashAd.show, or completed
                // right away through onComplete when show returns false.
                DelayedTask delayedTask = new DelayedTask(1) {
                    @Override
                    public void run() {
                        presenter.submitWithdraw(getFragmentManager(), selectedAmount);
                    }
                };

                // When show returns true, one of two messages is shown, chosen by whether the
                // amount is at most 30. Where no ad will show, the withdrawal goes on without one.
                if(cashAd.show(getActivity(), delayedTask)) {
                    if(selectedAmount <= 30){
                        onFailure(getString(R.string.c_));
                    } else {
                        onFailure(getString(R.string.ca));
                    }
                } else {
                    delayedTask.onComplete();
                }
                // Integer division sends the amount divided by 100, so 250 is reported as "2".
                // This runs after either branch above.
                Analytics.track("cashPageClick", "cashMethod",
                        "wechat", "cashAmount", String.valueOf(selectedAmount/100));
                break;
            case R.id.j1:
            case R.id.a80:
                // Tapping either the tip or its hide button hides both, and only the tip's change
                // is reported to VdsAgent.
                if(tipView.getVisibility() == View.VISIBLE || hideTipButton.getVisibility() == View.VISIBLE) {
                    tipView.setVisibility(View.GONE);
                    VdsAgent.onSetViewVisibility(tipView, View.GONE);
                    hideTipButton.setVisibility(View.GONE);
                }
                break;
            // Replaces this page with GetRecordFragment; the cast means the host activity must be
            // a BaseMvpActivity.
            case R.id.tn:
                ((BaseMvpActivity)getActivity()).replaceFragment(this, GetRecordFragment.newInstance());
                break;
        }
    }

    @Override
    public void onSuccess() {

    }

    @Override
    public void onFailure(String err) {
        super.onFailure(err);
    }

    @Override
    public void removeItemByAmount(int amount){
        // Before any list has been shown there is nothing to remove.
        if(adapter == null) {
            return;
        }

        List<GetListBean> dataList = adapter.getData();
        if(dataList != null && !dataList.isEmpty()) {
            // The iterator's own remove avoids a ConcurrentModificationException, and the break
            // means only the first item with a matching amount is dropped; the grid is refreshed
            // even when nothing matched.
            for(Iterator<GetListBean> it = dataList.iterator(); it.hasNext();) {
                GetListBean listBean = it.next();
                if(listBean.getAmount() == amount) {
                    it.remove();
                    break;
                }
            }
            adapter.notifyDataSetChanged();
        }
    }

    /**
     * Swaps this page for the pending-withdrawal page and passes it the bean to display.
     */
    @Override
    public void openIngFragment(GetMoneyTimeBean bean) {
        ((BaseMvpActivity)getActivity()).replaceFragment(this, GetMoneyIngFragment.newInstance(bean));
    }

    @Override
    public void onAdLoad(String s) {

    }
}
