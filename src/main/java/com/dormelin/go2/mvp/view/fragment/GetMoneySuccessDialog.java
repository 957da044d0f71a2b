/*
 * Shows a modal result after a successful withdrawal, with an ad at the bottom and a four-second
 * countdown during which neither button closes it. The constructor requires an Activity, binds the
 * views, sets up the window and starts the ad load. show starts the timer, whose onFinish sets
 * canDismiss, and onViewClick checks that flag. dismiss then releases the binding, the ad and the
 * timer. The divider mLine follows the ad through the AdContainerProvider3 callbacks.
 */
package com.dormelin.go2.mvp.view.fragment;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.CountDownTimer;
import android.support.v7.app.AppCompatDialog;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.growingio.android.sdk.autoburry.VdsAgent;
import com.zentetec.common.ui.widget.ripple.RippleTextView;
import com.dormelin.go.R;

import defaultpackage.AdContainerProvider3;
import defaultpackage.BottomAdView;
import defaultpackage.ScreenUtil;

public class GetMoneySuccessDialog extends AppCompatDialog implements AdContainerProvider3 {

    @BindView(R.id.ry)
    public ViewGroup mAdContainer;
    @BindView(R.id.a5j)
    public RippleTextView mBtnView;
    @BindView(R.id.jn)
    public TextView mCloseView;
    @BindView(R.id.ne)
    public View mLine;

    public Activity activity;
    public Unbinder unbinder;
    public GetMoneyErrorDialog.Callback callback;
    public CountDownTimer countDownTimer;
    public BottomAdView adLoader;
    /**
     * False from each show until the countdown finishes; while it is false, both buttons ignore
     * taps.
     */
    public boolean canDismiss;

    /**
     * Any non-Activity context throws a RuntimeException before anything is built.
     */
    public GetMoneySuccessDialog(Context context, GetMoneyErrorDialog.Callback callback) {
        super(context, R.style.nq);

        if(context instanceof Activity) {
            activity = (Activity) context;
        } else {
            throw new RuntimeException("must use activity");
        }
        this.callback = callback;
        setContentView(R.layout.dg);
        unbinder = ButterKnife.bind(this);
        initView();

        adLoader = new BottomAdView(activity, 120, 131072L,
                "cashresultad", null, null, "pageBottom", "getCash");
        adLoader.setAdListener(this);
        // The ad gets the screen width less 124, and that value less 8 again, so a screen 1080
        // wide passes 956 and 948.
        int adWidth = ScreenUtil.getScreenWidth() - 124;
        adLoader.show(activity, adWidth, adWidth - 8);
    }

    @Override
    public void onAdShow(boolean isBottom, boolean isExpand) {
        // The null check guards against callbacks arriving after dismiss, whose unbind clears
        // mLine.
        if (mLine != null) {
            mLine.setVisibility(View.VISIBLE);
            VdsAgent.onSetViewVisibility(mLine, View.VISIBLE);
        }
    }

    @Override
    public void onAdClose() {
        if (mLine != null) {
            mLine.setVisibility(View.GONE);
            VdsAgent.onSetViewVisibility(mLine, View.GONE);
        }
    }

    @Override
    public void onAdRefresh() {
    }

    @Override
    public int getAdLayoutId() {
        return R.layout.aw;
    }

    /**
     * Must run only once, since a second call reaches unbinder.unbind again and that throws.
     * Dropping activity and callback afterwards leaves the dialog holding no reference to them.
     */
    @Override
    public void dismiss() {
        super.dismiss();
        unbinder.unbind();

        adLoader.pause();
        adLoader.stop();
        adLoader.destroy();

        if (countDownTimer != null) {
            countDownTimer.cancel();
            countDownTimer = null;
        }

        activity = null;
        callback = null;
    }

    @OnClick({R.id.jn, R.id.a5j})
    public void onViewClick(View v) {
        switch (v.getId()) {
            case R.id.a5j:
                // The main button first sends the user home through the callback and then closes;
                // the close view only closes.
                if (canDismiss) {
                    if (callback != null) {
                        callback.onBackHome();
                    }
                    dismiss();
                }
                break;
            case R.id.jn:
                if (canDismiss) {
                    dismiss();
                }
                break;
            default:
        }
    }

    @Override
    public void show() {
        super.show();
        VdsAgent.showDialog(this);

        canDismiss = false;
        // Counts down 4000 ms, ticking every 500 ms. Each tick shows the whole seconds left,
        // truncated, so 2600 ms shows "2" on both views.
        countDownTimer = new CountDownTimer(4000, 500) {
            @Override
            public void onTick(long millisUntilFinished) {
                String value = String.valueOf((int) (millisUntilFinished / 1000));
                mBtnView.setText(value);
                mCloseView.setText(value);
            }

            @Override
            public void onFinish() {
                // Enables closing and restyles the main button with its final label, while
                // blanking the close view's text.
                canDismiss = true;

                mBtnView.setBackgroundResource(R.drawable.cr);
                mBtnView.setText(R.string.ce);
                mBtnView.setTextColor(0xFFFFFFFF);
                mCloseView.setText("");
                mCloseView.setBackgroundResource(R.drawable.ov);
            }
        };
        countDownTimer.start();
    }

    public void initView() {
        configureWindow();
        // Not cancelable, so the back key does not close the dialog.
        setCancelable(false);
        mBtnView.setMask(R.drawable.cr);
    }

    public void configureWindow() {
        Window window = getWindow();
        if (window == null) {
            return;
        }
        WindowManager.LayoutParams params = window.getAttributes();
        // Full width, content height and centred, on a transparent background so that only the
        // layout draws.
        params.width = WindowManager.LayoutParams.MATCH_PARENT;
        params.height = WindowManager.LayoutParams.WRAP_CONTENT;
        params.gravity = Gravity.CENTER;
        window.setAttributes(params);
        window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        //状态栏处理
        window.addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
    }

    @Override
    public int[] getAdMargins() {
        return new int[]{85, 0, 30, 0, 4};
    }

    @Override
    public ViewGroup getAdContainerView() {
        return mAdContainer;
    }

}
