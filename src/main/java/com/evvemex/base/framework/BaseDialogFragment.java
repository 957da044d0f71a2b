/*
 * Dialog fragment base that inflates the layout a subclass names, binds its views with ButterKnife
 * and then calls initView, initListener and initData in that order before returning the view. The
 * binding is kept in unbinder and released in onDestroyView. It also keeps "show once" flags in
 * PreferenceHelper, keyed by the simple class name or by class name plus a resource entry name. A
 * flag reads true until it is first checked, and the check then stores false. onViewCreated gives
 * the dialog window a transparent background.
 */
package com.evvemex.base.framework;

import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.DialogFragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import defaultpackage.PreferenceHelper;

/**
 * desc  : 基础dialog Fragment
 */
public abstract class BaseDialogFragment extends DialogFragment {

    public Unbinder unbinder;

    /**
     * 获取资源唯一标记
     */
    public String getResourceTag(int resId) {
        // The key is the simple class name joined directly to the entry name, e.g. class
        // "TipDialog" and entry "guide_img" give "TipDialogguide_img", so each resource gets its
        // own flag per subclass; an unknown resId makes getResourceEntryName throw
        // Resources.NotFoundException.
        return getClassName() + getResources().getResourceEntryName(resId);
    }

    /**
     * 重置“已显示”标记
     */
    public final void resetShownFlag() {
        PreferenceHelper.getInstance().putBoolean(getClassName(), false);
    }

    /**
     * 重置“已显示”标记
     */
    public final void resetShownFlagForResource(int resId) {
        PreferenceHelper.getInstance().putBoolean(getResourceTag(resId), false);
    }

    /**
     * 是否首次显示，首次为true时会清除标记
     *
     * @return 首次显示返回true
     */
    public boolean shouldShowOnce() {
        // A missing key defaults to true, so the first call returns true and writes false; later
        // calls read false until something writes true under the same key.
        boolean result = PreferenceHelper.getInstance().getBoolean(getClassName(), true);
        if (result) {
            resetShownFlag();
        }
        return result;
    }

    /**
     * 根据资源是否只显示一次
     *
     * @param resId 资源
     * @return 为true时才继续显示
     */
    public boolean shouldShowOnceForResource(int resId) {
        // Same as shouldShowOnce, but for the per-resource key, so flags for different resources
        // of one dialog do not affect each other.
        boolean result = PreferenceHelper.getInstance().getBoolean(getResourceTag(resId), true);
        if (result) {
            resetShownFlagForResource(resId);
        }
        return result;
    }

    public String getClassName() {
        return this.getClass().getSimpleName();
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(getLayoutId(), container, false);
        // Views are bound before the init hooks run so the subclasses can use the bound fields
        // there; the Unbinder is kept for onDestroyView.
        unbinder = ButterKnife.bind(this, view);
        initView(view);
        initListener(view);
        initData();
        return view;
    }

    @Override
    public void onDestroyView() {
        // The null check covers a view that was never created or failed before binding.
        if (unbinder != null) {
            unbinder.unbind();
        }
        super.onDestroyView();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        // ColorDrawable(0) is fully transparent, so only the inflated layout's own background is
        // drawn.
        getDialog().getWindow().setBackgroundDrawable(new ColorDrawable(0));
        setStyle(DialogFragment.STYLE_NO_FRAME, android.R.style.Theme);
        super.onViewCreated(view, savedInstanceState);
    }

    public abstract void initView(View view);

    public abstract void initData();

    public abstract int getLayoutId();

    public abstract void initListener(View view);
}
