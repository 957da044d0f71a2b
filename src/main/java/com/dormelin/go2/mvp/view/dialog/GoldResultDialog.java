/*
 * Shows a gold-coin result dialog that is centred, full width and on a transparent background, and
 * that touch outside and back cannot cancel. It does not close itself. Taps on the close or
 * collect view are passed to the host activity, but only when the host is a BaseRedBagActivity.
 */
package com.dormelin.go2.mvp.view.dialog;

import android.app.Dialog;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.evvemex.base.framework.BaseMvpDialogFragment;
import com.dormelin.go.R;
import com.dormelin.go2.mvp.view.activity.BaseRedBagActivity;

import defaultpackage.Presenter;

import java.util.List;

public class GoldResultDialog extends BaseMvpDialogFragment {
    @BindView(R.id.hh)
    public ImageView mCloseDialog;
    @BindView(R.id.hj)
    public ImageView mCollectGoldCoins;
    @BindView(R.id.a39)
    public TextView mNumberOfGoldCoinsAmount;

    @Override
    public void initView(View view) {
        Dialog d = getDialog();
        Window window = d.getWindow();
        // A colour of 0 gives a fully transparent window background, and zero decor padding lets
        // the layout reach the screen edges.
        window.setBackgroundDrawable(new ColorDrawable(0));
        window.setFlags(WindowManager.LayoutParams.FLAG_FORCE_NOT_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FORCE_NOT_FULLSCREEN);
        window.getDecorView().setPadding(0, 0, 0, 0);
        WindowManager.LayoutParams attributes = window.getAttributes();
        // The window is full width, as tall as its content, and centred.
        attributes.height = WindowManager.LayoutParams.WRAP_CONTENT;
        attributes.width = WindowManager.LayoutParams.MATCH_PARENT;;
        attributes.gravity = Gravity.CENTER;
        window.setAttributes(attributes);

        d.setCanceledOnTouchOutside(false);
        d.setCancelable(false);
    }

    @OnClick({R.id.hh, R.id.hj})
    public void onViewClicked(View view) {
        // Both the close and collect views end up here. Their ids tell them apart in
        // onRedBagClosed. With any other host activity the tap does nothing.
        if (getActivity() instanceof BaseRedBagActivity) {
            ((BaseRedBagActivity) getActivity()).onRedBagClosed(view.getId());
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.cp;
    }

    @Override
    public void initData() {
    }

    @Override
    public void initListener(View view) {
    }

    @Override
    public void createPresenters(List<Presenter> presenters) {
    }
}
