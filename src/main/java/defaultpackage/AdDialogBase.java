package defaultpackage;

import android.app.Dialog;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.view.Window;
import android.widget.FrameLayout;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.ui.AdContainerView;
import com.zentetec.common.ad.scene.inapp.base.IDialogAdBean;

import org.json.JSONObject;

/**
 * Base of the ad dialogs that a screen shows through an AdSession: a plain Dialog over the
 * session's activity. The hooks come in this order. When the dialog is first shown: initData()
 * (the base reads the config item of the session's scene), the layout getLayoutId() is inflated,
 * initViews(root) (the base finds the AdContainerView in it); at every show onBindView() and then,
 * once the window shows, onShown(); when it is dismissed, onHide(). The ad for the dialog comes
 * through setAd(ad), before or after the show: onAdLoaded(ad, container) then puts the ad's view,
 * in the ad layout getAdLayoutId(), into the container, which stays empty when there is no ad.
 */
public abstract class AdDialogBase<ITEM extends AdStrategyInfoItem, CONFIG extends AdStrategyInfo<ITEM>>
        extends Dialog implements View.OnClickListener {

    public IDialogAdBean adBean;
    public AdSession session;
    /** The config item of the session's scene; null when the configs have none. */
    public ITEM configItem;
    public ViewGroup rootView;
    public AdContainerView adContainer;

    private Object pendingAd;
    private boolean adPending;

    public AdDialogBase(IDialogAdBean adBean, AdSession session) {
        super(session.getActivity());
        this.adBean = adBean;
        this.session = session;
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        session.attach(this);
    }

    public abstract int getLayoutId();

    public abstract Class<CONFIG> getConfigClass();

    /** The dialog window's width in pixels. */
    public abstract int getDialogWidth();

    /** The width in pixels of the ad layout in the container. */
    public abstract int getContentWidth();

    /** The layout the ad's view is put in; its root holds the ad view. */
    public abstract int getAdLayoutId();

    /**
     * The ad view's margins in its ad layout, in dp: left, top, right, bottom, then the corner
     * radius of the ad layout when its root is a LinePathAnimLayout.
     */
    public abstract int[] getAdMargins();

    /** The preference key of the dialog's show count of the day; null when it is not counted. */
    public abstract String getShowCountKey();

    /** How long AdSession.show() waits before the dialog appears. */
    public abstract long getDelayMillis();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initData();
        ViewGroup root = (ViewGroup) LayoutInflater.from(getContext()).inflate(getLayoutId(), null, false);
        setContentView(root);
        Window window = getWindow();
        if (window != null) {
            window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            window.setLayout(getDialogWidth(), ViewGroup.LayoutParams.WRAP_CONTENT);
        }
        initViews(root);
    }

    @Override
    protected void onStart() {
        super.onStart();
        onBindView();
        if (adPending) {
            adPending = false;
            onAdLoaded(pendingAd, adContainer);
            pendingAd = null;
        }
    }

    /**
     * onShown() follows a show that put the window on screen; a show while showing adds nothing.
     */
    @Override
    public void show() {
        boolean wasShowing = isShowing();
        super.show();
        if (!wasShowing && isShowing()) {
            onShown();
        }
    }

    /**
     * Dialog calls this when the dialog is dismissed.
     */
    @Override
    protected void onStop() {
        super.onStop();
        onHide();
    }

    /**
     * Reads the config item of the session's scene with getConfigClass().
     */
    public void initData() {
        configItem = readConfigItem(getSceneKey(), getConfigClass());
    }

    /**
     * The config item of a scene: the remote config named by the scene key (the first item when
     * it is a list), parsed with the config class; null when there is none.
     */
    public static <I extends AdStrategyInfoItem> I readConfigItem(String sceneKey,
            Class<? extends AdStrategyInfo<? extends I>> configClass) {
        if (TextUtils.isEmpty(sceneKey)) {
            return null;
        }
        JsonElement json = ConfigManager2.raw(sceneKey);
        if (json != null && json.isJsonArray()) {
            JsonArray items = json.getAsJsonArray();
            json = items.size() > 0 ? items.get(0) : null;
        }
        if (json == null || !json.isJsonObject()) {
            return null;
        }
        try {
            return configClass.newInstance().parse(new JSONObject(json.toString()));
        } catch (Exception e) {
            Logger.w("AdDialogBase", "config " + sceneKey + " unreadable: " + e);
            return null;
        }
    }

    public void initViews(ViewGroup rootView) {
        this.rootView = rootView;
        adContainer = findAdContainer(rootView);
    }

    public void onBindView() {
    }

    /**
     * The window shows: records the show with the scene and its count of the day.
     */
    public void onShown() {
        String countKey = getShowCountKey();
        int count = countKey == null ? 0 : PrefsManager.getInstance().getInt(countKey, 0);
        Analytics.track("AdDialogShow", "scene", getSceneKey(), "showCount", String.valueOf(count));
    }

    public void onHide() {
    }

    public void setAdBean(IDialogAdBean adBean) {
        this.adBean = adBean;
    }

    public String getSceneKey() {
        return session.getSceneKey();
    }

    /**
     * The ad for the dialog (an ad whose view a ViewProvider gives, or a view), or null when none
     * could be had. It is put in at once when the dialog's views exist, else at the next show.
     */
    public void setAd(Object adItem) {
        if (rootView == null) {
            pendingAd = adItem;
            adPending = true;
        } else {
            onAdLoaded(adItem, adContainer);
        }
    }

    /**
     * Empties the container and, when there is an ad view, puts it in the ad layout with the ad
     * margins and the layout in the container, getContentWidth() wide.
     */
    public void onAdLoaded(Object adItem, AdContainerView container) {
        if (container == null) {
            return;
        }
        container.removeAllViews();
        View adView = null;
        if (adItem instanceof ViewProvider) {
            adView = ((ViewProvider) adItem).getView();
        } else if (adItem instanceof View) {
            adView = (View) adItem;
        }
        if (adView == null) {
            return;
        }
        ViewParent oldParent = adView.getParent();
        if (oldParent instanceof ViewGroup) {
            ((ViewGroup) oldParent).removeView(adView);
        }
        ViewGroup adLayout = AdViewHolder.inflateFrame(getContext(), getAdLayoutId(), 0);
        adLayout.addView(adView, AdViewHolder.adParams(adLayout, getAdMargins(), 0));
        container.addView(adLayout, new FrameLayout.LayoutParams(getContentWidth(),
                ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.CENTER_HORIZONTAL));
    }

    @Override
    public void onClick(View v) {
    }

    private static AdContainerView findAdContainer(View view) {
        if (view instanceof AdContainerView) {
            return (AdContainerView) view;
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                AdContainerView found = findAdContainer(group.getChildAt(i));
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
