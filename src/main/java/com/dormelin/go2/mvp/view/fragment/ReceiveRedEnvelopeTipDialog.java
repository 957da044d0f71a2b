/*
 * Shows a full-screen dialog that stays up for a set delay, ignores the back key, then notifies an
 * optional callback and closes itself. Builder puts tip and delay into the arguments, initView
 * reads them and starts a timer that fires on the main thread, and onDestroyView disposes that
 * timer so it cannot fire after the view is gone. The callback is read only when the timer fires,
 * so setCallback must come before the delay ends.
 */
package com.dormelin.go2.mvp.view.fragment;

import android.annotation.SuppressLint;
import android.content.DialogInterface;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import com.evvemex.base.framework.BaseMvpDialogFragment;
import com.gyf.immersionbar.ImmersionBar;
import com.dormelin.go.R;

import defaultpackage.ApiCall;
import defaultpackage.Disposable;
import defaultpackage.ErrorHandler;
import defaultpackage.Presenter;
import defaultpackage.ThrowingConsumer;

import java.util.List;
import java.util.concurrent.TimeUnit;

public class ReceiveRedEnvelopeTipDialog extends BaseMvpDialogFragment {
    public Disposable disposable;
    public Callback callback;
    public long delayMillis;
    public String tip;

    @SuppressLint("CheckResult")
    @Override
    public void initView(View view) {
        ImmersionBar.with(this)
                .init();
        Bundle bundle = getArguments();
        if (bundle != null) {
            // Missing keys fall back to 2000 ms and an empty tip; since Builder omits a delay of 0
            // or less, a builder delay of 0 ends up as 2000 here.
            delayMillis = bundle.getLong(Builder.K_DELAY, 2000);
            tip = bundle.getString(Builder.K_TIP, "");
        }

        if (TextUtils.isEmpty(tip)) {
        }

        getDialog().setOnKeyListener(new DialogInterface.OnKeyListener() {
            @Override
            public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
                // Consuming the BACK key-down event blocks closing by the back key; every other
                // key returns false and gets normal handling.
                if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_DOWN) {
                    //do nothing...
                    return true;
                }
                return false;
            }
        });

        // The emitted value is ignored; it only marks that the delay has passed.
        disposable =
                ApiCall.create("")
                        .delay(delayMillis, TimeUnit.MILLISECONDS)
                        .observeOn(ErrorHandler.mainThread())
                        .subscribe(new ThrowingConsumer<String>() {
                            @Override
                            public void accept(String s) throws Exception {
                                if (callback != null) {
                                    callback.onFinish();
                                }

                                // Dismissal runs whether or not a callback is set, and allows
                                // state loss so a timer firing while the activity is stopped does
                                // not throw.
                                dismissAllowingStateLoss();
                            }
                        });
    }

    @Override
    public void onStart() {
        super.onStart();
        Window win = getDialog().getWindow();
        WindowManager.LayoutParams params = win.getAttributes();
        // Matching the parent and zeroing the decor view's padding lets the dialog cover the whole
        // window instead of the default inset box.
        params.width = ViewGroup.LayoutParams.MATCH_PARENT;
        params.height = ViewGroup.LayoutParams.MATCH_PARENT;

        View dialogRootView = win.getDecorView();
        dialogRootView.setPadding(0, 0, 0, 0);

        win.setAttributes(params);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        // The no-title request has to come before the dialog's content is set, so it runs ahead of
        // the superclass call.
        getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
        super.onViewCreated(view, savedInstanceState);
    }

    @Override
    public void onDestroyView() {
        // Disposing a pending timer means a dialog closed early never calls back or dismisses
        // itself again.
        if (disposable != null && !disposable.isDisposed()) {
            disposable.dispose();
        }

        super.onDestroyView();
    }

    public void setCallback(Callback callback) {
        this.callback = callback;
    }

    @Override
    public void createPresenters(List<Presenter> presenters) {

    }

    @Override
    public int getLayoutId() {
        return R.layout.cv;
    }

    @Override
    public void initListener(View rootView) {

    }

    @Override
    public void initData() {

    }

    public interface Callback {
        void onFinish();
    }

    public static class Builder {
        private static final String K_TIP = "k_tip";
        private static final String K_DELAY = "k_delay";
        public String tip;
        public long delayMillis;

        public ReceiveRedEnvelopeTipDialog build() {
            ReceiveRedEnvelopeTipDialog dialog = new ReceiveRedEnvelopeTipDialog();
            Bundle args = new Bundle();
            // Only a non-empty tip and a positive delay are stored, leaving the dialog's own
            // defaults for anything else.
            if (!TextUtils.isEmpty(tip)) {
                args.putString(K_TIP, tip);
            }

            if (delayMillis > 0) {
                args.putLong(K_DELAY, delayMillis);
            }
            dialog.setArguments(args);
            return dialog;
        }
    }
}
