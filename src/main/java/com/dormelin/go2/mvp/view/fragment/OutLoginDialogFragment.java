/*
 * Shows a logout confirmation dialog that ignores touches outside it. The cancel text only closes
 * the dialog, while the positive text asks a LoginPresenter to log out and then closes it.
 * createPresenters builds that presenter and adds it to the base class's list. onCreateView binds
 * the annotated views through ButterKnife on the root created by the base class, and onDestroyView
 * releases those bindings.
 */
package com.dormelin.go2.mvp.view.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.evvemex.base.framework.BaseMvpDialogFragment;
import com.growingio.android.sdk.autoburry.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.dormelin.go.R;

import defaultpackage.LoginPresenter;
import defaultpackage.Presenter;

import java.util.List;

public class OutLoginDialogFragment extends BaseMvpDialogFragment {

    @BindView(R.id.tv_cancel)
    public TextView tvCancel;
    @BindView(R.id.tv_positive)
    public TextView tvPositive;
    @BindView(R.id.ll_tv)
    public LinearLayout llTv;
    @BindView(R.id.tv_title)
    public TextView tvTitle;
    /**
     * The binding handle from onCreateView. It stays null until that call runs, which is why
     * onDestroyView checks it.
     */
    public Unbinder unbinder4;

    /**
     * Set in createPresenters and dereferenced by the positive button's click.
     */
    public LoginPresenter presenter ;
    /**
     * Creates the dialog with an empty arguments bundle.
     */
    public static OutLoginDialogFragment newInstance() {
        Bundle args = new Bundle();
        OutLoginDialogFragment fragment = new OutLoginDialogFragment();
        fragment.setArguments(args);
        return fragment;
    }


    @Override
    public void initView(View rootView) {
        // Outside touches no longer close the dialog, but it remains cancelable in other ways,
        // since setCancelable is left at its default.
        getDialog().setCanceledOnTouchOutside(false);
        tvCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            @Instrumented
            public void onClick(View view) {
                // Reports the click to the GrowingIO analytics SDK before the dialog does its own
                // work.
                VdsAgent.onClick(this, view);
                // dismissAllowingStateLoss avoids an exception if the click arrives after the host
                // has saved its state.
                dismissAllowingStateLoss();
            }
        });
        tvPositive.setOnClickListener(new View.OnClickListener() {
            @Override
            @Instrumented
            public void onClick(View view) {
                VdsAgent.onClick(this, view);
                // Logout is requested before dismissing, and the dialog does not wait for any
                // result.
                presenter.logout();
                dismissAllowingStateLoss();
            }
        });
    }

    @Override
    public void initData() {

    }

    @Override
    public void initListener(View view) {

    }

    @Override
    public int getLayoutId() {
        return R.layout.dialog_out_login;
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = super.onCreateView(inflater, container, savedInstanceState);
        // Binding happens after super creates the root, so the annotated fields point into this
        // dialog's layout.
        unbinder4 = ButterKnife.bind(this, rootView);
        return rootView;
    }

    @Override
    public void onDestroyView() {
        // The null check covers a destroy that follows a failed or skipped onCreateView.
        if (unbinder4 != null)
            unbinder4.unbind();
        super.onDestroyView();
    }

    @Override
    public void createPresenters(List<Presenter> presenters) {
        presenter = new LoginPresenter(getActivity());
        presenters.add(presenter);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState){
        super.onCreate(savedInstanceState);
        // Style 0 is DialogFragment.STYLE_NORMAL with the CommonDialog theme. It is set in
        // onCreate so it is in place before the dialog is built.
        setStyle(0, R.style.CommonDialog);
    }
}
