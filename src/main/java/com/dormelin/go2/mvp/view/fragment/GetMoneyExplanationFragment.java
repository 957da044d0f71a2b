/*
 * Shows a static explanation page that has no presenters and loads no data; its only behaviour is
 * the back icon, which hands the press to the base fragment's back handling.
 */
package com.dormelin.go2.mvp.view.fragment;

import android.view.View;

import com.dormelin.go.R;
import com.evvemex.base.framework.BaseMvpFragment;

import defaultpackage.Presenter;

import java.util.List;

/**
 * How coins are exchanged for money, opened from the Mine page.
 */
public class GetMoneyExplanationFragment extends BaseMvpFragment {

    public static GetMoneyExplanationFragment newInstance() {
        return new GetMoneyExplanationFragment();
    }

    @Override
    public int getLayoutId() {
        return R.layout.get_money_explanation;
    }

    /**
     * Left empty because the page loads nothing.
     */
    @Override
    public void createPresenters(List<Presenter> presenters) {
    }

    @Override
    public void initView(View view) {
        // j4 is the same back-icon id that the view-binding classes bind.
        view.findViewById(R.id.j4).setOnClickListener(v -> handleBackPress());
    }

    @Override
    public void initData() {
    }

    @Override
    public void initListener(View view) {
    }
}
