/*
 * Shows a pending withdrawal described by a GetMoneyTimeBean passed in the fragment arguments: the
 * amount divided by 100 as text, plus the payment time. Its three text views and the back button
 * are bound by GetMoneyIngFragment_ViewBinding, and back taps leave through handleBackPress.
 */
package com.dormelin.go2.mvp.view.fragment;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.evvemex.base.framework.BaseMvpFragment;
import com.dormelin.go.R;
import com.dormelin.go2.bean.GetMoneyTimeBean;

import defaultpackage.Presenter;

import java.text.DecimalFormat;
import java.util.List;

public class GetMoneyIngFragment extends BaseMvpFragment {

    @BindView(R.id.a5b)
    public TextView mTvSubmit;
    @BindView(R.id.a5c)
    public TextView mTvSubmitTime;
    @BindView(R.id.a1_)
    public TextView mTvDealTime;

    public GetMoneyTimeBean moneyTime;

    @OnClick(R.id.j4)
    public void onBackClick() {
        handleBackPress();
    }

    public static GetMoneyIngFragment newInstance(GetMoneyTimeBean moneyTimeBean) {
        GetMoneyIngFragment fragment = new GetMoneyIngFragment();

        Bundle bundle = new Bundle();
        // Stored under "bean", the same key initView reads back.
        bundle.putSerializable("bean", moneyTimeBean);
        fragment.setArguments(bundle);

        return fragment;
    }

    @Override
    public void createPresenters(List<Presenter> presenters) {

    }

    @Override
    public void initData() {

    }

    @Override
    public void initListener(View rootView) {

    }

    @Override
    public void initView(View rootView) {
        Bundle bundle = getArguments();
        if(bundle != null) {
            moneyTime = (GetMoneyTimeBean) bundle.getSerializable("bean");
        }
        // With no arguments or no bean, the page closes itself before touching any view.
        if(moneyTime == null) {
            handleBackPress();
            return;
        }

        float money = moneyTime.getAmount()/100f;
        // Amounts below 100 keep one decimal, so 50 shows "0.5"; larger ones show a whole number,
        // so 1234 shows "12".
        DecimalFormat decimalFormat = moneyTime.getAmount() < 100 ? new DecimalFormat("0.0") :new DecimalFormat("0");
        String yuan = decimalFormat.format(money);
        mTvSubmit.setText(String.format(getString(R.string.gf), yuan));
        mTvDealTime.setText(moneyTime.getPaymentTime());
        mTvSubmitTime.setText(moneyTime.getPaymentTime());
    }

    @Override
    public int getLayoutId() {
        return R.layout.dl;
    }


}
