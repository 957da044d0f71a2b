/*
 * Shows an About screen with the app's version name and a back button, and registers a
 * BannerAdItem presenter. ButterKnife binds the annotated views in onCreateView() and unbinds them
 * in onDestroyView(). The version text comes from the package manager lookup in getPackageInfo2().
 */
package com.dormelin.go2.mvp.view.fragment;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.evvemex.base.framework.BaseMvpFragment;
import com.growingio.android.sdk.autoburry.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.gyf.immersionbar.ImmersionBar;
import com.dormelin.go.R;

import defaultpackage.AdListProvider;
import defaultpackage.BannerAdItem;
import defaultpackage.Presenter;

import java.util.List;

/**
 * 关于我们
 */
public class AboutUsFragment extends BaseMvpFragment implements AdListProvider, View.OnClickListener {

    @BindView(R.id.c)
    public TextView textView1;
    @BindView(R.id.d)
    public TextView textView2;
    @BindView(R.id.a5y)
    public TextView tvTitle;
    @BindView(R.id.j4)
    public ImageView ivBack;

    public BannerAdItem adItem;

    /**
     * Handle returned by ButterKnife.bind(), held so onDestroyView() can clear the bound view
     * fields.
     */
    public Unbinder unbinder2;



    /**
     * An empty argument bundle is attached so getArguments() returns a non-null bundle.
     */
    public static AboutUsFragment newInstance() {
        Bundle bundle = new Bundle();
        AboutUsFragment fragment = new AboutUsFragment();
        fragment.setArguments(bundle);
        return fragment;
    }



    @Override
    public void initImmersion() {
        super.initImmersion();
        // Switches to a dark status bar font on top of whatever super.initImmersion() set up.
        ImmersionBar.with(this)
                .statusBarDarkFont(true, 0.2f)
                .init();
    }

    @Override
    public void createPresenters(List<Presenter> presenters) {
        adItem = new BannerAdItem(getContext());
        presenters.add(adItem);
    }

    @Override
    public void initView(View view) {
        // The version name is read through a separately created AboutUsFragment, with this
        // fragment's activity passed as the context.
        AboutUsFragment about = new AboutUsFragment();
        textView2.setText(about.getVersionName(getActivity()));
        tvTitle.setText("关于我们");
        // Only the back icon uses this fragment as its click listener, which is why onClick()
        // checks for j4 alone.
        ivBack.setOnClickListener(this);
    }

    @Override
    public void initData() {

    }

    @Override
    public int getLayoutId() {
        return R.layout.d_;
    }

    @Override
    public void initListener(View view) {

    }



    @Override
    @Instrumented
    public void onClick(View v) {
        VdsAgent.onClick(this, v);
        // The back icon j4 goes to handleBackPress(); any other id is ignored.
        if (v.getId() == R.id.j4) {
            handleBackPress();
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        // The @BindView fields are filled here, after super.onCreateView() has built the view they
        // are looked up in.
        unbinder2 = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onDestroyView() {
        // The null check covers the case where binding never happened; unbinding before super
        // nulls the view fields ahead of the base teardown.
        if (unbinder2 != null) {
            unbinder2.unbind();
        }
        super.onDestroyView();
    }

    //获取应用包信息类
    public PackageInfo getPackageInfo2(Context context) {
        // Returns null when the lookup throws, after printing the stack trace; GET_CONFIGURATIONS
        // also asks for the package's configuration data.
        PackageInfo pi = null;
        try {
            PackageManager pm = context.getPackageManager();
            pi = pm.getPackageInfo(context.getPackageName(),
                    PackageManager.GET_CONFIGURATIONS);
            return pi;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return pi;
    }

    /**
     * 获取版本名称
     *
     * @param context 上下文
     * @return versionName
     */
    public String getVersionName(Context context) {
        // Reads versionName from the PackageInfo that getPackageInfo2() returns for the app's own
        // package.
        return getPackageInfo2(context).versionName;
    }
}
