/*
 * Shows a dialog with numbered withdrawal rules, using one static fragment object that show reuses
 * instead of creating a new one each time. When initView runs with the inflated view, it stops
 * outside touches from cancelling the dialog and makes the view with id a7y close it. It then
 * calls setExplainText, which builds the text in one StringBuilder and records where each numbered
 * prefix starts and ends. Those positions are used to lay size spans over just the prefixes.
 */
package com.dormelin.go2.mvp.view.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.FragmentManager;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.AbsoluteSizeSpan;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.evvemex.base.framework.BaseDialogFragment;
import com.growingio.android.sdk.autoburry.VdsAgent;
import com.dormelin.go.R;

public class WithdrawalExplainFragment extends BaseDialogFragment {

    @BindView(R.id.a1r) public TextView mTvExplain;

    /**
     * Created lazily by show and reused on later calls; each call replaces its arguments with a
     * fresh empty Bundle.
     */
    public static WithdrawalExplainFragment instance;

    @Override
    public int getLayoutId() {
        return R.layout.eg;
    }

    @Override public void initListener(View view) {

    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // setStyle only affects the dialog if it runs before the dialog is created, which is why
        // it is called in onCreate.
        setStyle(DialogFragment.STYLE_NORMAL, R.style.f2);
    }

    /**
     * Always shows under the class's simple name as the tag. Does nothing while the single
     * instance is already added.
     */
    public static void show(FragmentManager manager) {
        if (instance != null && instance.isAdded()) {
            return;
        }
        Bundle args = new Bundle();
        if (instance == null) {
            instance = new WithdrawalExplainFragment();
        }
        instance.setArguments(args);

        String tag = WithdrawalExplainFragment.class.getSimpleName();
        instance.show(manager, tag);
        // Called right after show with the same fragment, manager and tag, so the GrowingIO agent
        // records the same dialog that was just shown.
        VdsAgent.showDialogFragment(instance, manager, tag);
    }

    /**
     * Each start and end index is read from the builder's length right before and after its prefix
     * is appended. For example, endIndex1 is 2, and startIndex2 equals 2 plus the first
     * paragraph's length plus 1 for the newline. The spans only line up because these indices come
     * from the same builder whose string becomes the SpannableString.
     */
    public final void setExplainText() {
        StringBuilder sb = new StringBuilder();
        sb.append("1.");
        int endIndex1 = sb.length();
        sb.append("由于微信支付需要实名制，非实名用户账户无法支持提现，请务必将提现的微信号进行实名认证，且微信绑定银行卡。");
        sb.append('\n');
        int startIndex2 = sb.length();
        sb.append("2.");
        int endIndex2 = sb.length();
        sb.append("提现10元及以上需要系统审核，您的提现申请将在1-15个工作日内完成审核，审核通过即可到账，请耐心等待。");
        sb.append('\n');
        int startIndex3 = sb.length();
        sb.append("3.");
        int endIndex3 = sb.length();
        sb.append("提现汇率按照1人民币=10000金币提取，需按顺序提现，若您当前金币支持提现，则可以申请提现，若您当前金币不足，需要赚取足够金币再尝试提现。");
        sb.append('\n');
        int startIndex4 = sb.length();
        sb.append("4.");
        int endIndex4 = sb.length();
        sb.append("每日提现上限次数15次，若当日限额已满，请次日申请。");
        sb.append('\n');
        int startIndex5 = sb.length();
        sb.append("5.");
        int endIndex5 = sb.length();
        sb.append(
            "为了保证提现的公证性和合法性，我们将采用人工智能技术对您的获取行为进行详尽的技术分析，如账户在现金获取过程中被判定存在作弊等违规行为，我们有权阻止您的提现井视情况做进一步的处理。");
        SpannableString sp = new SpannableString(sb.toString());
        // The true flag makes 15 a dip size, so each "N." prefix is drawn at 15dp whatever size
        // the rest of the text has.
        sp.setSpan(new AbsoluteSizeSpan(15, true), 0, endIndex1,
            Spannable.SPAN_INCLUSIVE_INCLUSIVE);
        sp.setSpan(new AbsoluteSizeSpan(15, true), startIndex2, endIndex2,
            Spannable.SPAN_INCLUSIVE_INCLUSIVE);
        sp.setSpan(new AbsoluteSizeSpan(15, true), startIndex3, endIndex3,
            Spannable.SPAN_INCLUSIVE_INCLUSIVE);
        sp.setSpan(new AbsoluteSizeSpan(15, true), startIndex4, endIndex4,
            Spannable.SPAN_INCLUSIVE_INCLUSIVE);
        sp.setSpan(new AbsoluteSizeSpan(15, true), startIndex5, endIndex5,
            Spannable.SPAN_INCLUSIVE_INCLUSIVE);

        // Requires mTvExplain to be bound already; initView is the caller.
        mTvExplain.setText(sp);
    }

    @Override
    public void initData() {

    }

    @Override public void initView(View view) {
        // With outside touches disabled, the view with id a7y is the close control wired here.
        getDialog().setCanceledOnTouchOutside(false);
        view.findViewById(R.id.a7y).setOnClickListener(v -> {
            VdsAgent.lambdaOnClick(v);
            // Allowing state loss keeps a click that lands after the host has saved its state from
            // throwing.
            dismissAllowingStateLoss();
        });

        setExplainText();
    }
}
