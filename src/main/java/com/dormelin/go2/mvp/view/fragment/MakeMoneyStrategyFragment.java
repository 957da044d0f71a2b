/*
 * A static "earn money strategy" page whose views are bound by ButterKnife. It sets its title,
 * logs a page-view event and offers a back arrow. It has no presenters and loads no data.
 */
package com.dormelin.go2.mvp.view.fragment;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.evvemex.base.framework.BaseMvpFragment;
import com.gyf.immersionbar.ImmersionBar;
import com.dormelin.go.R;

import defaultpackage.PageTracker;
import defaultpackage.Presenter;

import java.util.List;

/**
 * @Desc：赚钱攻略fragment
 */
public class MakeMoneyStrategyFragment extends BaseMvpFragment {

    @BindView(R.id.j4)
    public ImageView ivBack;
    @BindView(R.id.a5y)
    public TextView tvTitle;

    @BindView(R.id.uq)
    public RelativeLayout rlTitleIcon;
    @BindView(R.id.kj)
    public ImageView ivItem1;
    @BindView(R.id.kk)
    public ImageView ivItem2;

    @BindView(R.id.ur)
    public RelativeLayout rlTitleIcon2;
    @BindView(R.id.kr)
    public ImageView ivLittle1;
    @BindView(R.id.t6)
    public RelativeLayout rlLittleTitle;
    @BindView(R.id.t2)
    public RelativeLayout rlLittleItem1;
    @BindView(R.id.a0s)
    public TextView tvContent1;
    @BindView(R.id.t3)
    public RelativeLayout rlLittleItem2;

    @BindView(R.id.ue)
    public RelativeLayout rlStep1Title;
    @BindView(R.id.a60)
    public TextView tvTitle2;
    @BindView(R.id.uf)
    public RelativeLayout rlStep2Title;
    @BindView(R.id.a5z)
    public TextView tvTitle1;

    public static MakeMoneyStrategyFragment newInstance() {
        Bundle args = new Bundle();

        MakeMoneyStrategyFragment fragment = new MakeMoneyStrategyFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void initImmersion() {
        super.initImmersion();
        ImmersionBar.with(this)
                .statusBarDarkFont(true, 0.2f)
                .init();
    }

    @Override
    public int getLayoutId() {
        // The layout is returned as a literal integer rather than an R.layout constant. It stays
        // correct only while the generated resource table gives the layout this same value.
        return 2131493026;
    }

    /**
     * The page is static, so no presenter is registered.
     */
    @Override
    public void createPresenters(List<Presenter> presenters) {

    }

    @Override
    public void initView(View root) {
        tvTitle.setText("赚钱攻略");

        // The page view is logged under the event "page" with a key/value pair naming this page.
        PageTracker.getInstance().track("page", new String[]{"page", "page_make_money_strategy"});
    }


    @Override
    public void initListener(View root) {

    }


    @Override
    public void initData() {

    }


    /**
     * The back arrow is the only click target on this page.
     */
    @OnClick(R.id.j4)
    public void onViewClicked() {
        handleBackPress();
    }
}
