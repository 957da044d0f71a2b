/*
 * Displays the activity rules as an HTML page bundled in the app's assets, shown in a WebView.
 * startActivity uses the same new-task, single-top flags as the other static launchers here.
 * initViews wires the back control to finish, sets a fixed title, styles the status bar with a
 * transparent navigation bar, and loads the page. There is no presenter and no state besides the
 * views.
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

import defaultpackage.Presenter;

import java.util.List;

public class RulesActivity extends BaseMvpActivity {

    public static void startActivity(Context context) {
        Intent intent = new Intent(context, RulesActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_SINGLE_TOP);
        context.startActivity(intent);
    }

    @Override
    public int getLayoutId() {
        return R.layout.ah;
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

        ((TextView)findViewById(R.id.a5y)).setText("活动规则");
        ImmersionBar.with(this)
                .statusBarView(R.id.x2)
                .keyboardEnable(true)
                .statusBarDarkFont(true, 0.2f)
                .transparentNavigationBar()
                .init();

        // findViewById returns null when the layout lacks this id, and the getSettings call on the
        // next line would then throw.
        WebView webView = findViewById(R.id.a8_);
        WebSettings mWebSettings = webView.getSettings();

        webView.loadUrl("file:///android_asset/text_activity_rules.html");
        VdsAgent.loadUrl(webView, "file:///android_asset/text_activity_rules.html");
        // Setting a WebViewClient at all keeps in-page link taps inside this WebView rather than
        // handing them to another app. Returning the superclass result leaves the default per-URL
        // decision unchanged.
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
                return super.shouldOverrideUrlLoading(view, request);
            }
        });
        mWebSettings.setDefaultTextEncodingName("utf-8");
    }

    @Override
    public void createPresenters(List<Presenter> presenters) {
    }
}
