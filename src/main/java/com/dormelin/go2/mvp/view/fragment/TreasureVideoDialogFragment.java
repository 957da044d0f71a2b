/*
 * Shows a full-screen dialog that announces a reward amount and offers two choices. newInstance
 * stores the amount in a static field, and initView prints it as + followed by the amount;
 * onResume stretches the window to fill the screen. The reward button calls listener.onGetReward
 * and the close button calls listener.close, and either tap dismisses the dialog. Without a
 * listener, a tap only dismisses.
 */
package com.dormelin.go2.mvp.view.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.evvemex.base.framework.BaseMvpDialogFragment;
import com.dormelin.go.R;

import defaultpackage.GoldTextBinder;
import defaultpackage.Presenter;

import java.util.List;

public class TreasureVideoDialogFragment extends BaseMvpDialogFragment {

    /**
     * Static, so all instances share it: the latest newInstance call decides what every dialog
     * shows, and the value is not kept in the fragment arguments.
     */
    public static int rewardAmount;

    @BindView(R.id.a22)
    public TextView tvGetReward;

    @BindView(R.id.a4b)
    public TextView tvRewardCount;

    @BindView(R.id.sc)
    public RelativeLayout rlContent;

    @BindView(R.id.jn)
    public ImageView ivClose;

    public RewardListener listener;

    public static TreasureVideoDialogFragment newInstance(int count) {
        TreasureVideoDialogFragment.rewardAmount = count;

        return new TreasureVideoDialogFragment();
    }

    @Override
    public void initView(View view) {

        // GoldTextBinder is applied to the count view before its text is set, so an amount of 50
        // shows +50.
        GoldTextBinder.bind(tvRewardCount);
        // 设置奖励金额
        tvRewardCount.setText("+" + rewardAmount);
    }

    @Override
    public int getLayoutId() {
        return R.layout.ec;
    }


    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void initListener(View view) {

    }

    @Override
    public void onResume() {
        super.onResume();

        // 设置 Dialog 的尺寸与位置
        Window window = getDialog().getWindow();
        // Runs on every resume and needs the dialog to exist; MATCH_PARENT width and height with
        // center gravity make it cover the screen.
        WindowManager.LayoutParams params = window.getAttributes();
        params.width = WindowManager.LayoutParams.MATCH_PARENT;
        params.height = WindowManager.LayoutParams.MATCH_PARENT;
        params.gravity = Gravity.CENTER;
        window.setAttributes(params);
    }

    @Override
    public void createPresenters(List<Presenter> presenters) {

    }

    @Override
    public void initData() {

    }

    public void setListener(RewardListener listener) {
        this.listener = listener;
    }

    @OnClick({R.id.a22, R.id.jn})
    public void onViewClicked(View view) {

        switch (view.getId()) {
            case R.id.a22:
                if (listener != null) {
                    listener.onGetReward();
                }
                // dismissAllowingStateLoss does not throw when the host state was already saved.
                dismissAllowingStateLoss();
                break;
            case R.id.jn:
                if (listener != null) {
                    listener.close();
                }
                dismissAllowingStateLoss();
                break;
        }

    }

    public interface RewardListener {

        void onGetReward();

        void close();
    }
}
