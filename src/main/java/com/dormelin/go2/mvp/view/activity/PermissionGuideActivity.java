/*
 * Shows a dimmed overlay guide whose text lines depend on the TASK_ID int extra read in onCreate.
 * onCreate binds the views, sets a 0.3 dim behind the window, and passes the id to showStepViews.
 * showStepViews switches the lock, back and float-window texts on or off. Tapping the outer layout
 * closes the screen. Open and close transitions are both turned off.
 */
package com.dormelin.go2.mvp.view.activity;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.growingio.android.sdk.autoburry.VdsAgent;
import com.zentetec.common.app.BaseActivity;
import com.dormelin.go.R;

/**
 * 描述:权限引导页面
 */
public class PermissionGuideActivity extends BaseActivity {

    @BindView(R.id.o5)
    public LinearLayout llDissmiss;
    @BindView(R.id.a66)
    public TextView tvTop;
    @BindView(R.id.a2n)
    public TextView tvLock;
    @BindView(R.id.zo)
    public TextView tvBack;
    @BindView(R.id.a1t)
    public TextView tvFloatWindow;
    @BindView(R.id.sc)
    public RelativeLayout rlContent;
    /**
     * Holds the extra read in onCreate, or 0 when the intent has none.
     */
    public int taskId;

    /**
     * 显示每个类型的引导文案
     */
    public final void showStepViews(int taskId) {
        // Each known id sets all three texts explicitly, so the result does not depend on what was
        // visible before. Any other id, including the default 0, leaves the layout's own
        // visibility untouched. Every setVisibility is mirrored to VdsAgent.onSetViewVisibility
        // with the same value.
        switch (taskId) {
            case 1001:
                tvLock.setVisibility(View.VISIBLE);
                VdsAgent.onSetViewVisibility(tvLock, View.VISIBLE);
                tvBack.setVisibility(View.VISIBLE);
                VdsAgent.onSetViewVisibility(tvBack, View.VISIBLE);
                tvFloatWindow.setVisibility(View.GONE);
                VdsAgent.onSetViewVisibility(tvFloatWindow, View.GONE);
                break;
            case 1002:
                tvLock.setVisibility(View.GONE);
                VdsAgent.onSetViewVisibility(tvLock, View.GONE);
                tvBack.setVisibility(View.GONE);
                VdsAgent.onSetViewVisibility(tvBack, View.GONE);
                tvFloatWindow.setVisibility(View.VISIBLE);
                VdsAgent.onSetViewVisibility(tvFloatWindow, View.VISIBLE);
                break;
            case 1003:
                tvLock.setVisibility(View.GONE);
                VdsAgent.onSetViewVisibility(tvLock, View.GONE);
                tvBack.setVisibility(View.VISIBLE);
                VdsAgent.onSetViewVisibility(tvBack, View.VISIBLE);
                tvFloatWindow.setVisibility(View.GONE);
                VdsAgent.onSetViewVisibility(tvFloatWindow, View.GONE);
                break;
        }
    }

    @Override
    public void finish() {
        super.finish();
        // Passing 0, 0 after super.finish removes the exit animation, matching the open animation
        // removed in onCreate.
        overridePendingTransition(0, 0);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.du);
        overridePendingTransition(0, 0);
        // Binding must come after setContentView, because the views it looks up belong to that
        // layout, and before showStepViews, which reads the bound fields.
        ButterKnife.bind(this);
        //设置背景阴影
        WindowManager.LayoutParams layoutParams = getWindow().getAttributes();
        //阴影度数
        layoutParams.dimAmount = 0.3f;
        // dimAmount only takes effect together with FLAG_DIM_BEHIND, which is added on the next
        // line.
        getWindow().setAttributes(layoutParams);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        // A missing extra gives 0, which matches no case in showStepViews.
        taskId = getIntent().getIntExtra("TASK_ID", 0);
        showStepViews(taskId);
    }

    @OnClick(R.id.o5)
    public void onViewClicked() {
        finish();
    }
}
