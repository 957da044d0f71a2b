package com.ui;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.app.AppCompatActivity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.gyf.immersionbar.ImmersionBar;
import com.zentetec.xy.R;

import defaultpackage.AdCacheManager;
import defaultpackage.AdIntent;
import defaultpackage.ViewProvider;

/**
 * Stand-in for the full-screen ad activity of the maker's ad SDK (not available here). It lays
 * out getContentLayoutId() with the ad layout of the intent inside, shows the cached ad that the
 * intent names (AdIntent.EXTRA_CACHE_KEY) in the ad container, and closes it with closeAd(); when
 * the activity goes, the ad is released and whoever loaded it hears it close.
 */
public abstract class Ada extends AppCompatActivity {

    public String adKey;
    public ViewGroup adContainer;

    public abstract int getContentLayoutId();

    public int getAdLayoutId(Intent intent) {
        return intent.getIntExtra(AdIntent.EXTRA_LAYOUT_ID, R.layout.commercialize_ad_full_screen);
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(getContentLayoutId());
        ViewGroup root = findViewById(R.id.ad_root);
        View adLayout = LayoutInflater.from(this).inflate(getAdLayoutId(getIntent()), root, false);
        root.addView(adLayout);
        View container = adLayout.findViewById(R.id.ad_container);
        adContainer = container instanceof ViewGroup ? (ViewGroup) container : (ViewGroup) adLayout;
        initImmersionBar();
        handleIntent(getIntent());
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        setIntent(intent);
        handleIntent(intent);
    }

    public void initImmersionBar() {
        ImmersionBar.with(this).transparentStatusBar().init();
    }

    /**
     * Shows the ad the intent names; false when there is none to show.
     */
    public boolean handleIntent(Intent intent) {
        adKey = intent.getStringExtra(AdIntent.EXTRA_CACHE_KEY);
        Object ad = AdCacheManager.getInstance().getAd(adKey);
        View view = ad instanceof ViewProvider ? ((ViewProvider) ad).getView() : null;
        if (view == null) {
            return false;
        }
        if (view.getParent() instanceof ViewGroup) {
            ((ViewGroup) view.getParent()).removeView(view);
        }
        adContainer.removeAllViews();
        adContainer.addView(view);
        AdCacheManager.getInstance().setInUse(adKey, true);
        return true;
    }

    public void closeAd() {
        if (!isFinishing()) {
            finish();
        }
    }

    @Override
    public void onBackPressed() {
        closeAd();
    }

    @Override
    protected void onDestroy() {
        AdCacheManager.getInstance().close(adKey);
        super.onDestroy();
    }
}
