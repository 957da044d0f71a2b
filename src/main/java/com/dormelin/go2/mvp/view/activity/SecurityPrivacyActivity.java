/*
 * Shows the privacy policy from a bundled asset page in a WebView, built the same way as the rules
 * screen. It has a static launcher with new-task, single-top flags, a back control that finishes,
 * a title from a string resource, and status bar styling. Unlike the rules screen it does not make
 * the navigation bar transparent. It reports a page view to PageTracker as the last step of setup.
 */
package com.dormelin.go2.mvp.view.activity;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.webkit.WebResourceRequest;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.TextView;

import com.components.BaseMvpActivity;
import com.growingio.android.sdk.autoburry.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.gyf.immersionbar.ImmersionBar;
import com.dormelin.go.R;

import defaultpackage.PageTracker;
import defaultpackage.Presenter;

import java.util.List;

public class SecurityPrivacyActivity extends BaseMvpActivity {

    public static void startActivity(Context context) {
        Intent intent = new Intent(context, SecurityPrivacyActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_SINGLE_TOP);
        context.startActivity(intent);
    }

    @Override
    public int getLayoutId() {
        return R.layout.ai;
    }

    @Override
    public void initViews() {

        findViewById(R.id.j4).setOnClickListener(new View.OnClickListener() {
            @Override
            @Instrumented
            public void onClick(View v) {
                VdsAgent.onClick(this, v);
                finish();
            }
        });

        ((TextView)findViewById(R.id.a5y)).setText(R.string.fl);
        ImmersionBar.with(this)
                .statusBarView(R.id.x2)
                .keyboardEnable(true)
                .statusBarDarkFont(true, 0.2f)
                .init();

        WebView webView = findViewById(R.id.a8_);
        WebSettings mWebSettings = webView.getSettings();

        webView.loadUrl("file:///android_asset/privacy.html");
        VdsAgent.loadUrl(webView, "file:///android_asset/privacy.html");
        // With a client set, navigations from links in the page load in this WebView instead of
        // leaving for an external browser.
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {

                return super.shouldOverrideUrlLoading(view, request);
            }

        });
        mWebSettings.setDefaultTextEncodingName("utf-8");

        // The event is sent at the end of initViews, after the views are wired and the page load
        // has been requested.
        PageTracker.getInstance().track("page", new String[]{"page", "page_privacy_protocol"});
    }

    @Override
    public void createPresenters(List<Presenter> presenters) {
    }
}
