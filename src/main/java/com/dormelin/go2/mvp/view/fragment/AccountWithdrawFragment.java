/*
 * Withdrawal page built on BaseRedBagFragment. It shows a three-column grid of withdrawal options
 * and supplies fixed values for the base class's red bag type, popup and source names, auto-submit
 * and ad container hooks. Clicks arrive through the ButterKnife binding and are dispatched by view
 * id in onViewClicked().
 */
package com.dormelin.go2.mvp.view.fragment;

import android.app.Activity;
import android.support.v4.app.FragmentManager;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;
import butterknife.OnClick;

import com.dormelin.go.R;
import com.dormelin.go2.mvp.view.activity.BaseRedBagActivity;

import defaultpackage.WithdrawAdapter;
import defaultpackage.WithdrawItem;

import java.util.ArrayList;
import java.util.List;

public class AccountWithdrawFragment extends BaseRedBagFragment {

    @BindView(R.id.rn)
    public RecyclerView rcWithdrawal;

    @Override
    public void initView(View view) {
        super.initView(view);
        // Six placeholder items, each "0.3元" with status 1, fill two rows of three.
        rcWithdrawal.setLayoutManager(new GridLayoutManager(getContext(),3));
        //模拟生成list
        List<WithdrawItem> items =new ArrayList<>();
        for (int i = 0; i < 6; i++) {
            WithdrawItem item = new WithdrawItem();
            item.setAmount("0.3元");
            item.setStatus(1);
            items.add(item);
        }
        //设置adapter
        WithdrawAdapter adapter = new WithdrawAdapter(items);
        rcWithdrawal.setAdapter(adapter);
    }

    @Override
    public void initListener(View view) {

    }

    @Override
    public int getLayoutId() {
        return R.layout.a3;
    }

    /**
     * Fixed answers to BaseRedBagFragment: red bag type 8, popup and source both "withdrawalRed",
     * auto-submit on, auto switch not disabled, and a null ad container.
     */
    @Override
    public long getRedBagType() {
        return 8L;
    }

    @Override
    public String getPopupName() {
        return "withdrawalRed";
    }

    @Override
    public void onCountdownTick(long remainingSeconds) {

    }

    @Override
    public void onTimeout() {

    }

    @Override
    public boolean isAutoSwitchDisabled() {
        return false;
    }

    @Override
    public boolean shouldAutoSubmit() {
        return true;
    }

    @Override
    public ViewGroup getAdContainer() {
        return null;
    }

    @Override
    public String getSourceName() {
        return "withdrawalRed";
    }

    @OnClick({R.id.j4, R.id.m6, R.id.a1r,R.id.a7y})
    public void onViewClicked(View view) {
        // Back finishes the page and a7y calls close(). Settings opens SettingFragment only when
        // the host is a BaseRedBagActivity; otherwise the click does nothing. Explain shows
        // WithdrawalExplainFragment through the activity's support fragment manager.
        switch (view.getId()) {
            case R.id.j4:
                finish();
                break;
            case R.id.m6:
                Activity activity = getActivity();
                if (activity instanceof BaseRedBagActivity) {
                    ((BaseRedBagActivity) activity).showFragment(SettingFragment.newInstance());
                }
                break;
            case R.id.a1r:
                FragmentManager manager = getActivity().getSupportFragmentManager();
                WithdrawalExplainFragment.show(manager);
                break;
            case R.id.a7y:
                close();
                break;
            default:
                break;
        }
    }
}
