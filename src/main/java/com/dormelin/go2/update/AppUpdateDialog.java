/*
 * Shows an in-app upgrade prompt driven by Bugly's Beta upgrade module. When its view is created,
 * it fetches the pending UpgradeInfo and dismisses itself if there is none. Otherwise it fills in
 * the title and feature text and registers a download listener. That listener swaps the download
 * button for a progress bar while bytes arrive and restores the button on completion or failure.
 * The download button starts Beta's download, and the close button posts an UpdateCancelEvent and
 * dismisses. The listener is unregistered in onDestroyView, so its lifetime follows the view's.
 */
package com.dormelin.go2.update;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.DialogFragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.growingio.android.sdk.autoburry.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.tencent.bugly.beta.Beta;
import com.tencent.bugly.beta.UpgradeInfo;
import com.tencent.bugly.beta.download.DownloadListener;
import com.tencent.bugly.beta.download.DownloadTask;
import com.dormelin.go.R;

import defaultpackage.EventBus;
import defaultpackage.ToastUtil;
import defaultpackage.UpdateCancelEvent;

public class AppUpdateDialog extends DialogFragment implements View.OnClickListener {

    public TextView newFeatureView;
    public TextView titleView;
    public TextView downloadButton;
    public ProgressBar progressBar;
    public TextView progressText;
    public RelativeLayout downloadLayout;
    public ImageView closeButton;

    /**
     * Set in onCreateView before initViews runs. initViews reads it with no null check, so that
     * order must be kept.
     */
    public UpgradeInfo upgradeInfo;

    /**
     * The attached bundle is empty, so getArguments on the fragment returns a bundle rather than
     * null.
     */
    public static AppUpdateDialog newInstance() {
        Bundle args = new Bundle();
        AppUpdateDialog fragment = new AppUpdateDialog();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    @Instrumented
    public void onClick(View v) {
        VdsAgent.onClick(this, v);
        switch (v.getId()) {
            case R.id.a6b:
                //开始下载
                Beta.startDownload();
                break;
            case R.id.jn:
                //取消升级
                EventBus.getDefault().post(new UpdateCancelEvent());
                // The state-loss-tolerant dismiss lets the dialog close even after the host has
                // saved its state.
                dismissAllowingStateLoss();
                break;
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStyle(DialogFragment.STYLE_NORMAL, R.style.f2);
        // Back presses and outside taps do not dismiss the dialog, so the close button is the
        // user's way out.
        setCancelable(false);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        upgradeInfo = Beta.getUpgradeInfo();
        if (upgradeInfo == null) {
            // Returning no view means initViews never runs, so the fields are never touched
            // without an UpgradeInfo.
            dismissAllowingStateLoss();
            return null;
        }

        View view = inflater.inflate(R.layout.cb, container, false);
        initViews(view);

        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Pairs with the registration in initViews, so callbacks stop once the views they update
        // are gone.
        Beta.unregisterDownloadListener();
    }

    public final void initViews(View view) {
        newFeatureView = (TextView) view.findViewById(R.id.rm);
        titleView = (TextView) view.findViewById(R.id.a6c);
        downloadButton = (TextView) view.findViewById(R.id.a6b);
        progressBar = (ProgressBar) view.findViewById(R.id.el);
        progressText = (TextView) view.findViewById(R.id.a3l);
        downloadLayout = (RelativeLayout) view.findViewById(R.id.tk);
        closeButton = (ImageView) view.findViewById(R.id.jn);

        downloadButton.setOnClickListener(this);
        closeButton.setOnClickListener(this);

        // An upgradeType of 2 hides the close button, leaving no way to decline; every other type
        // shows it.
        if(upgradeInfo.upgradeType == 2){
            closeButton.setVisibility(View.GONE);
        }else{
            closeButton.setVisibility(View.VISIBLE);
        }

        titleView.setText(upgradeInfo.title);
        newFeatureView.setText(upgradeInfo.newFeature);

        Beta.registerDownloadListener(new DownloadListener() {
            @Override
            public void onReceive(DownloadTask downloadTask) {
                // Only status 2 moves the progress display; callbacks with any other status are
                // ignored.
                if (downloadTask.getStatus() == 2) {
                    // The visibility check makes the swap from button to progress layout happen
                    // once, on the first progress callback, not on every one.
                    if(downloadButton.getVisibility() == View.VISIBLE) {
                        downloadButton.setVisibility(View.GONE);
                        VdsAgent.onSetViewVisibility(downloadButton, View.GONE);
                        downloadLayout.setVisibility(View.VISIBLE);
                        VdsAgent.onSetViewVisibility(downloadLayout, View.VISIBLE);
                    }
                    // Lengths are cast to int for the ProgressBar, while the percentage uses long
                    // arithmetic. For example, 512 saved of 2048 total gives 512*100/2048 = 25%.
                    progressBar.setMax((int) downloadTask.getTotalLength());
                    progressBar.setProgress((int) downloadTask.getSavedLength());
                    progressText.setText(downloadTask.getSavedLength() * 100 / downloadTask.getTotalLength() + "%");
                }
            }

            @Override
            public void onCompleted(DownloadTask downloadTask) {
                // The button comes back with install text. Tapping it goes through onClick, which
                // calls Beta.startDownload again.
                downloadButton.setVisibility(View.VISIBLE);
                VdsAgent.onSetViewVisibility(downloadButton, View.VISIBLE);
                downloadLayout.setVisibility(View.GONE);
                VdsAgent.onSetViewVisibility(downloadLayout, View.GONE);
                downloadButton.setText("下载完成,点击安装");
            }

            @Override
            public void onFailed(DownloadTask downloadTask, int i, String s) {
                // After a toast, the button returns with retry text, and a tap restarts the
                // download through the same startDownload path.
                ToastUtil.show("下载失败");
                downloadButton.setVisibility(View.VISIBLE);
                VdsAgent.onSetViewVisibility(downloadButton, View.VISIBLE);
                downloadButton.setText("重新下载");
                downloadLayout.setVisibility(View.GONE);
                VdsAgent.onSetViewVisibility(downloadLayout, View.GONE);
            }
        });
    }
}
