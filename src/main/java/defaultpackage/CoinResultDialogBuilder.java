package defaultpackage;

import android.app.Activity;

import com.facecm.xy.bean.CoinResultAdBean;

import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Builds the coin result dialog of a game screen (CoinResultDialog) in an AdSession, or updates
 * the one a session holds: the coins, the "double" button, the texts, the callback that hears the
 * user's choice, and the tracking page. The dialog's ad is the feed ad of the page's zone
 * (turntable, scrap card, quiz, else the mine page's bottom zone), loaded when the dialog is built
 * or updated.
 */
public class CoinResultDialogBuilder {

    /** The feature (zone) whose feed ad a page's dialog shows. */
    private static final Map<String, String> PAGE_FEATURES = new HashMap<>();

    static {
        PAGE_FEATURES.put("playWheel", "turntable");
        PAGE_FEATURES.put("playWheelBox", "turntable");
        PAGE_FEATURES.put("playCard", "scrap_card");
        PAGE_FEATURES.put("playQuiz", "answer");
    }

    private static final String DEFAULT_FEATURE = "mine_bottom";

    private final Activity activity;
    private final int type;
    private AdSession session;
    private int coins;
    private boolean doubleReward;
    private int multiple;
    private int videoCoins;
    private int clickAction;
    private int icon;
    private int titleRes;
    private int tip;
    private String description;
    private String trackType;
    private String trackPage;
    private AdSession.Callback callback;
    private final Map<String, String> trackParams = new LinkedHashMap<>();

    public CoinResultDialogBuilder(Activity activity, int type) {
        this.activity = activity;
        this.type = type;
    }

    public CoinResultDialogBuilder setCoin(int coins) {
        this.coins = coins;
        return this;
    }

    public CoinResultDialogBuilder setCoins(int coins) {
        return setCoin(coins);
    }

    public CoinResultDialogBuilder setCoinAmount(int coins) {
        return setCoin(coins);
    }

    /**
     * Whether the dialog offers the "double" choice.
     */
    public CoinResultDialogBuilder setDoubleReward(boolean doubleReward) {
        this.doubleReward = doubleReward;
        return this;
    }

    public CoinResultDialogBuilder setDoubled(boolean doubleReward) {
        return setDoubleReward(doubleReward);
    }

    public CoinResultDialogBuilder setDisplayIncentiveVideo(boolean doubleReward) {
        return setDoubleReward(doubleReward);
    }

    public CoinResultDialogBuilder setVideoButtonVisible(boolean doubleReward) {
        return setDoubleReward(doubleReward);
    }

    /**
     * The multiple the double button offers (2 when not above 1).
     */
    public CoinResultDialogBuilder setMultiple(int multiple) {
        this.multiple = multiple;
        return this;
    }

    public CoinResultDialogBuilder setMultiplier(int multiple) {
        return setMultiple(multiple);
    }

    /**
     * The coins the double button offers; when above 0 the button names them instead of the
     * multiple.
     */
    public CoinResultDialogBuilder setRewardCount(int videoCoins) {
        this.videoCoins = videoCoins;
        return this;
    }

    /**
     * What the callback hears when the user collects; the dialog's type when not set.
     */
    public CoinResultDialogBuilder setClickAction(int clickAction) {
        this.clickAction = clickAction;
        return this;
    }

    /**
     * The drawable the dialog shows over the coins; its own coin icon when not above 0.
     */
    public CoinResultDialogBuilder setIcon(int icon) {
        this.icon = icon;
        return this;
    }

    public CoinResultDialogBuilder setTitleRes(int titleRes) {
        this.titleRes = titleRes;
        return this;
    }

    /**
     * The tip under the coins, a string resource; a value that names none shows no tip.
     */
    public CoinResultDialogBuilder setTip(int tip) {
        this.tip = tip;
        return this;
    }

    /**
     * The text under the coins when there is no tip.
     */
    public CoinResultDialogBuilder setCoinDescription(String description) {
        this.description = description;
        return this;
    }

    public CoinResultDialogBuilder setTrack(String trackType, String trackPage) {
        this.trackType = trackType;
        this.trackPage = trackPage;
        return this;
    }

    public CoinResultDialogBuilder setTrackParams(String trackType, String trackPage) {
        return setTrack(trackType, trackPage);
    }

    public CoinResultDialogBuilder setTrackInfo(String trackType, String trackPage) {
        return setTrack(trackType, trackPage);
    }

    /**
     * Further values the dialog's events are tracked with.
     */
    public CoinResultDialogBuilder setStatParams(Map<String, String> params) {
        if (params != null) {
            trackParams.putAll(params);
        }
        return this;
    }

    public CoinResultDialogBuilder setBonus(int bonus) {
        return trackValue("bonus", bonus);
    }

    public CoinResultDialogBuilder setActiveCoin(int activeCoin) {
        return trackValue("activeCoin", activeCoin);
    }

    public CoinResultDialogBuilder setActiveCoinPage(int activeCoinPage) {
        return trackValue("activeCoinPage", activeCoinPage);
    }

    public CoinResultDialogBuilder setFixCoinIncentiveId(int id) {
        return trackValue("fixCoinIncentiveId", id);
    }

    public CoinResultDialogBuilder setIncentiveLadderId(int id) {
        return trackValue("incentiveLadderId", id);
    }

    public CoinResultDialogBuilder setRetentionSourceId(int id) {
        return trackValue("retentionSourceId", id);
    }

    public CoinResultDialogBuilder setCallback(AdSession.Callback callback) {
        this.callback = callback;
        return this;
    }

    public CoinResultDialogBuilder setListener(AdSession.Callback callback) {
        return setCallback(callback);
    }

    /**
     * A new session with the dialog; its ad starts loading.
     */
    public AdSession build() {
        String page = trackPage != null ? trackPage : "coinResult";
        session = new AdSession(activity, page);
        CoinResultDialog dialog = new CoinResultDialog(new CoinResultAdBean(coins), session, type);
        apply(dialog);
        session.setCallback(callback);
        String feature = PAGE_FEATURES.containsKey(page) ? PAGE_FEATURES.get(page) : DEFAULT_FEATURE;
        session.setAdProvider(new AdProvider(0, AdConfig.AdConfigItem.featureFlags.get(feature), "coinResult", page, trackType));
        session.refresh();
        return session;
    }

    /**
     * Gives the session's dialog this builder's values (it keeps its type, and its callback when
     * none is set here); a dialog that is not showing gets a new ad for its next show.
     */
    public CoinResultDialogBuilder update(AdSession session) {
        this.session = session;
        if (session.getDialog() instanceof CoinResultDialog) {
            CoinResultDialog dialog = (CoinResultDialog) session.getDialog();
            dialog.setAdBean(new CoinResultAdBean(coins));
            apply(dialog);
            if (callback != null) {
                session.setCallback(callback);
            }
            if (dialog.isShowing()) {
                dialog.onBindView();
            } else {
                session.refresh();
            }
        }
        return this;
    }

    /**
     * Shows the session built or updated.
     */
    public void show() {
        if (session != null) {
            session.show();
        }
    }

    private CoinResultDialogBuilder trackValue(String key, int value) {
        trackParams.put(key, String.valueOf(value));
        return this;
    }

    private void apply(CoinResultDialog dialog) {
        dialog.clickAction = clickAction;
        dialog.doubleReward = doubleReward;
        dialog.multiple = multiple;
        dialog.videoCoins = videoCoins;
        dialog.iconRes = icon;
        dialog.titleRes = titleRes;
        dialog.tip = tip;
        dialog.description = description;
        dialog.trackType = trackType;
        dialog.trackPage = trackPage;
        dialog.trackParams = new LinkedHashMap<>(trackParams);
    }
}
