package com.ui;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.app.AppCompatActivity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;

import com.gyf.immersionbar.ImmersionBar;
import com.zentetec.xy.R;

import defaultpackage.AdCacheManager;
import defaultpackage.AdIntent;
import defaultpackage.AdViewHolder;

/**
 * Stand-in for the full-screen ad activity of the maker's ad SDK (not available here). It lays
 * out getContentLayoutId() with the ad layout of the intent inside, over the whole screen when the
 * intent asks for full screen (the status bar hidden), shows the cached ad that the intent names
 * (AdIntent.EXTRA_CACHE_KEY) in the ad container, EXTRA_HEIGHT dp high (filling it for 0) and in
 * the intent's display mode, and closes it with closeAd(); when the activity goes, the ad is
 * released and whoever loaded it hears it close.
 */
public abstract class Ada extends AppCompatActivity {

    public String adKey;
    public ViewGroup adContainer;

    public abstract int getContentLayoutId();

    public int getAdLayoutId(Intent intent) {
        int layoutId = intent.getIntExtra(AdIntent.EXTRA_LAYOUT_ID, 0);
        return layoutId != 0 ? layoutId : R.layout.commercialize_ad_full_screen;
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getIntent().getBooleanExtra(AdIntent.EXTRA_FULL_SCREEN, false)) {
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        }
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
        ViewGroup frame = AdViewHolder.inflateFrame(this, 0, intent.getIntExtra(AdIntent.EXTRA_DISPLAY_MODE, 0));
        int heightDp = intent.getIntExtra(AdIntent.EXTRA_HEIGHT, 0);
        ViewGroup.MarginLayoutParams params = AdViewHolder.adParams(frame, null, heightDp);
        if (heightDp == 0) {
            params.height = ViewGroup.LayoutParams.MATCH_PARENT;
        }
        if (!AdCacheManager.getInstance().placeAd(adKey, frame, params)) {
            return false;
        }
        adContainer.removeAllViews();
        adContainer.addView(frame, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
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
