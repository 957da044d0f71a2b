/*
 * Shows a bottom-anchored dialog for a completed withdrawal. show puts the amount, source type and
 * delay flag into the fragment's arguments. initView reads them back, fills the amount and
 * destination label, attaches the activity to AdManager and logs first-show analytics. A click on
 * the confirm view posts a CashWithdrawEvent only when the source type is 1, then dismisses.
 * onStart stretches the window to full width at the bottom.
 */
package com.dormelin.go2.mvp.view.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.FragmentManager;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.evvemex.base.framework.BaseDialogFragment;
import com.growingio.android.sdk.autoburry.VdsAgent;
import com.dormelin.go.R;

import defaultpackage.AdManager;
import defaultpackage.Analytics;
import defaultpackage.CashWithdrawEvent;
import defaultpackage.ConsentManager;
import defaultpackage.EventBus;
import defaultpackage.EventTracker;

public class WithdrawalSuccessFragment extends BaseDialogFragment {

    @BindView(R.id.a2t) public TextView mTvMoney;
    @BindView(R.id.a4o) public TextView mTvSend;

    public int fromType;
    public boolean delay = false;

    @Override
    public int getLayoutId() {
        return R.layout.eh;
    }

    @Override public void initListener(View view) {

    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStyle(DialogFragment.STYLE_NORMAL, R.style.f2);
    }

    public static void show(FragmentManager manager, String money, int fromType, boolean delay) {
        String tag = WithdrawalSuccessFragment.class.getSimpleName();
        // Unlike the explain dialog, every call builds a new fragment, so duplicates are blocked
        // only by looking up the tag in the given manager.
        if (manager.findFragmentByTag(tag) != null) {
            return;
        }
        Bundle args = new Bundle();
        WithdrawalSuccessFragment instance = new WithdrawalSuccessFragment();
        args.putString("money", money);
        args.putInt("from", fromType);
        args.putBoolean("delay", delay);
        instance.setArguments(args);
        instance.show(manager, tag);
        VdsAgent.showDialogFragment(instance, manager, tag);
    }

    @Override
    public void initData() {
        // Reports event id 82 to EventTracker.
        EventTracker.getInstance().report(82);
    }

    @Override
    public void initView(View view) {
        String money = getArguments().getString("money");
        // Keys that are missing fall back to 0 for from and false for delay.
        fromType = getArguments().getInt("from", 0);
        delay = getArguments().getBoolean("delay", false);
        mTvMoney.setText(money);

        // A delay of true picks the first label and false picks the second.
        mTvSend.setText(delay ? "零钱中转" : "微信零钱");

        AdManager.getInstance().attachActivity(getActivity());

        Analytics.trackEvent("WithdrawCashSuccessPopup", "ifFirst",
            ConsentManager.isFirstShow("WithdrawCashSuccessPopup_ifFirst") ? "Firstin"
                : "UnFirstin");
    }

    @OnClick(R.id.a7y) public void onKnowClicked() {
        // Example: fromType 1 posts a CashWithdrawEvent and then dismisses; fromType 0 or any
        // other value only dismisses.
        if (1 == fromType) {
            EventBus.getDefault().post(new CashWithdrawEvent());
        }
        dismissAllowingStateLoss();
    }

    @Override public void onStart() {
        super.onStart();

        // Window attributes are changed in onStart, when the dialog's window exists. The null
        // check covers a dialog without a window.
        Window window = getDialog().getWindow();
        if (window != null) {
            WindowManager.LayoutParams params = window.getAttributes();
            params.gravity = Gravity.BOTTOM;
            params.width = WindowManager.LayoutParams.MATCH_PARENT;
            window.setAttributes(params);
        }
    }
}
