/*
 * Shows the user agreement bundled in the app's assets in a WebView. A header view finishes the
 * page, the title is set from a string resource, and the status bar is styled. initViews also
 * sends a "page" event to PageTracker.
 */
package com.dormelin.go2.mvp.view.activity;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.webkit.WebResourceRequest;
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

public class UserPrivacyActivity extends BaseMvpActivity {

    public static void startActivity(Context context) {
        Intent intent = new Intent(context, UserPrivacyActivity.class);
        // FLAG_ACTIVITY_NEW_TASK allows starting from a non-Activity context such as an
        // application context. FLAG_ACTIVITY_SINGLE_TOP reuses an instance already on top instead
        // of stacking another.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK|Intent.FLAG_ACTIVITY_SINGLE_TOP);
        context.startActivity(intent);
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

        TextView title = findViewById(R.id.a5y);
        title.setText(R.string.fm);

        ImmersionBar.with(this)
                .statusBarView(R.id.x2)
                .keyboardEnable(true)
                .statusBarDarkFont(true, 0.2f)
                .init();

        WebView webView = findViewById(R.id.a8_);
        String url = "file:///android_asset/user_agreement.htm";
        webView.loadUrl(url);
        VdsAgent.loadUrl(webView,url);
        // The override returns super's result, which is false, so a WebViewClient being set keeps
        // followed links inside this WebView.
        webView.setWebViewClient(new WebViewClient(){
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
                return super.shouldOverrideUrlLoading(view, request);
            }
        });
        webView.getSettings().setDefaultTextEncodingName("utf-8");

        String[] p = {
                "page",
                "page_user_protocol"
        };

        // Sends the event name "page" with the two-string array p.
        PageTracker.getInstance().trackEvent("page", p);
    }

    @Override
    public void createPresenters(List<Presenter> presenters) {
    }

    @Override
    public int getLayoutId() {
        return R.layout.ap;
    }
}
