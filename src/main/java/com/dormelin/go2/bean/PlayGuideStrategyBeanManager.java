/*
 * Decides whether to offer the user another game after they use one, shows that offer as a dialog,
 * and keeps per-game play counts and "prompted" flags in preferences. The config rows and the
 * count range come from the server config through loadConfig, which runs again on each
 * ConfigChangeEvent. The shared field currentIndex picks the config row: showRecommendPopup and
 * recordPlay set it, and isAvailable, getSceneId and the click handlers read it, so it must be set
 * before those run. pickNextScene chooses a game from the row's three keys and showRecommendPopup
 * shows it. The dialog's buttons either mark the game as prompted or post a PlayEvent to start it.
 */
package com.dormelin.go2.bean;

import android.app.AlertDialog;
import android.content.Context;
import android.support.constraint.motion.MotionLayout;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.reflect.TypeToken;
import com.growingio.android.sdk.autoburry.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.dormelin.go.R;
import com.dormelin.go2.bean.event.TaskBreathEvent;
import com.dormelin.go2.mvp.view.activity.MainActivity;

import defaultpackage.Analytics;
import defaultpackage.AppStorage;
import defaultpackage.ConfigChangeEvent;
import defaultpackage.EventBus;
import defaultpackage.PlayEvent;
import defaultpackage.PlayItem;
import defaultpackage.PrefsManager;
import defaultpackage.Subscribe;

import java.util.List;
import java.util.Map;

public class PlayGuideStrategyBeanManager {
    /**
     * Set only while a dialog is built and shown; postQuizEvent needs it to be a MainActivity, and
     * both buttons clear it.
     */
    public Context context = null;
    /**
     * Rows of the play_guide config; row 0 serves the normal entry and row 1 the playback zone, as
     * chosen by currentIndex.
     */
    public List<PlayItem> playItems;
    /**
     * Inclusive bounds, with minCount, that isGuideCountInRange checks a game's play count
     * against; each is 0 when the config omits it.
     */
    public int maxCount;
    public int minCount;
    /**
     * The config row in use; recordPlay resets it to 0, and showRecommendPopup sets it to 0 or 1.
     */
    public int currentIndex;
    public boolean enabled = false;

    public boolean dialogShowing;

    public static SceneBType sceneType;

    static {
        sceneType = SceneBType.NONE;
    }

    /**
     * Reads the play guide's config now and again whenever the configs change.
     */
    public PlayGuideStrategyBeanManager() {
        loadConfig();
        EventBus.getDefault().register(this);
    }

    @Subscribe
    public void onConfigChange(ConfigChangeEvent event) {
        loadConfig();
    }

    /**
     * The play guide's config (play_guide) of the config query's answer: its rows (items) and the
     * play counts within which a game's prompt shows (min_count, max_count).
     */
    public final void loadConfig() {
        Map<String, JsonElement> configs = AppStorage.getConfigResponse().getConfigs();
        JsonElement config = configs == null ? null : configs.get("play_guide");
        // If play_guide is missing or is not an object, this returns early and the earlier rows
        // and counts stay as they were.
        if (config == null || !config.isJsonObject()) {
            return;
        }
        JsonObject guide = config.getAsJsonObject();
        // A missing key gives 0; with both keys missing, only a play count of exactly 0 is in
        // range.
        minCount = guide.has("min_count") ? guide.get("min_count").getAsInt() : 0;
        maxCount = guide.has("max_count") ? guide.get("max_count").getAsInt() : 0;
        // Gson builds the list from the items array by its generic type; if items is absent the
        // result is null, and isAvailable and getSceneId check for that.
        playItems = new Gson().fromJson(guide.get("items"), new TypeToken<List<PlayItem>>() {
        }.getType());
    }

    public static PlayGuideStrategyBeanManager getInstance() {
        // Returns the single instance kept by InstanceHolder.
        return InstanceHolder.get();
    }


    /**
     * Counts one play: resets currentIndex to row 0 and, only if that row is available for the
     * mode, adds one to the stored "<mode>_count" (for example 2 becomes 3).
     */
    public void recordPlay(String mode, MotionLayout content) {
        currentIndex = 0;
        if (!isAvailable(mode)) return;
        PrefsManager.getInstance().putInt(mode + "_count", PrefsManager.getInstance().getInt(mode + "_count", 0) + 1);
    }

    /**
     * True when currentIndex is 0 and row 0's tags contain the mode and its status is 1, or when
     * currentIndex is 1 and row 1's status is 1 (tags are not checked there). Any other index, a
     * missing row or a null list gives false.
     */
    public final boolean isAvailable(String mode) {
        if (playItems != null && playItems.size() > currentIndex) {
            if (currentIndex == 0 && playItems.get(currentIndex).getTags().contains(mode)) {
                return playItems.get(currentIndex).getStatus() == 1;
            } else if (currentIndex == 1) {
                return playItems.get(currentIndex).getStatus() == 1;
            }
        }


        return false;

    }

    public static class InstanceHolder {
        /**
         * Built, and registered on the event bus by the constructor, when the holder class is
         * first used; the JVM does this once.
         */
        public static PlayGuideStrategyBeanManager INSTANCE = new PlayGuideStrategyBeanManager();

        public static PlayGuideStrategyBeanManager get() {
            return INSTANCE;
        }
    }

    /**
     * 检查是否有新的玩法
     * 有新玩法弹出提示
     */
    public String showRecommendPopup(Context context, String zone, String dotKey, PopupCallback callback) {
        // Stops a second dialog stacking on an open one. The flag clears when the dialog's view
        // leaves its window.
        if (dialogShowing) return "";

        // The playback zone uses row 1 and stops unless that row is available; other zones use row
        // 0 without that check.
        if ("playback".equals(zone)) {
            currentIndex = 1;
            if (!isAvailable(dotKey)) return "";
        } else {
            currentIndex = 0;
        }

        // "none" means no game qualifies; in the playback zone this call also records the pick for
        // today, before the dialog shows.
        String keyName = pickNextScene(dotKey, zone);
        Log.e("tag", "getNextPlay: " + keyName);
        if ("none".equals(keyName)) return "";
        int i = PrefsManager.getInstance().getInt(keyName + "_count", 0);
        // Re-checks that the chosen game has not been played ("_count" above 0) and not been
        // prompted ("_show" set).
        if (i > 0 || PrefsManager.getInstance().getBoolean(keyName + "_show")) return "";
        this.context = context;
        View view;
        // Row 1 (playback) and row 0 use different layouts.
        if (currentIndex == 1) {
            view = View.inflate(context, R.layout.cw, null);
        } else {
            view = View.inflate(context, R.layout.cx, null);
        }


        // Not cancelable, so only the buttons dismiss it; dialogShowing resets when its view
        // leaves the window.
        AlertDialog.Builder builder = new AlertDialog.Builder(context, R.style.b)
                .setCancelable(false)
                .setView(view);
        AlertDialog dialog = builder.show();
        // Reports the shown dialog to the analytics SDK; builder.show() has already displayed it.
        VdsAgent.showAlertDialogBuilder(builder, dialog);
        dialogShowing = true;
        view.addOnAttachStateChangeListener(new View.OnAttachStateChangeListener() {
            @Override
            public void onViewAttachedToWindow(View v) {
            }

            @Override
            public void onViewDetachedFromWindow(View v) {
                dialogShowing = false;
            }
        });
        ((TextView) view.findViewById(R.id.a36)).setText(getSceneTitle(keyName));
        ((ImageView) view.findViewById(R.id.la)).setImageResource(getIconRes(keyName));
        // The dismiss button marks the game as prompted, so it is not offered again, and in the
        // playback zone it posts a TaskBreathEvent with the key.
        view.findViewById(R.id.c8).setOnClickListener(new View.OnClickListener() {
            @Override
            @Instrumented
            public void onClick(View view) {
                VdsAgent.onClick(this, view);
                dialogShowing = false;
                dialog.dismiss();
                if (callback != null) callback.cancel();
                PlayGuideStrategyBeanManager.this.context = null;
                PrefsManager.getInstance().putBoolean(keyName + "_show", true);
                if ("playback".equals(zone)) {
                    EventBus.getDefault().post(new TaskBreathEvent(keyName));
                }
            }
        });
        // The confirm button starts the game through onSceneSelected, which posts its PlayEvent
        // and clears context; unlike dismiss, it does not set "_show".
        view.findViewById(R.id.d6).setOnClickListener(new View.OnClickListener() {
            @Override
            @Instrumented
            public void onClick(View view) {
                VdsAgent.onClick(this, view);
                dialogShowing = false;
                dialog.dismiss();
                onSceneSelected(keyName);
                if (callback != null) callback.onConfirm();
                // Chooses the event name from currentIndex as it is at click time.
                if (getIndex() == 0) {
                    //统计玩法提示框按钮点击
                    Analytics.track("PlayInPopupClick", "entrance", dotKey, "recommendPlay", keyName);
                } else {
                    //统计回放玩法提示框按钮点击
                    Analytics.track("PlaybackPopupClick", "entrance", dotKey, "recommendPlay", keyName);
                }
            }
        });
        // On row 0, showing the dialog logs both an icon-click event and a popup-show event; on
        // row 1 it logs only a popup-show event.
        if (currentIndex == 0) {
            //统计玩法入口icon点击
            Analytics.track("PlayInIconClick", "entrance", dotKey, "recommendPlay", keyName);
            //统计玩法提示框出现
            Analytics.track("PlayInPopupShow", "entrance", dotKey, "recommendPlay", keyName);
        } else {
            //统计回放玩法提示框展示量
            Analytics.track("PlaybackPopupShow", "entrance", dotKey, "recommendPlay", keyName);
        }

        // The key of the game shown; callers get an empty string whenever no dialog was shown.
        return keyName;
    }

    /**
     * Leaving dotKey out, takes the first key in priority order whose count is 0 or less and whose
     * "_show" flag is unset. For example, with dotKey equal to the first key, the second played
     * and the third untouched, it returns the third key. A non-null dotKey that matches no key
     * gives "none", as does a null dotKey when all three keys are used.
     */
    public String pickNextScene(String dotKey, String zone) {
        String keyName = null;
        String keyName1 = getSceneId(1);
        String keyName2 = getSceneId(2);
        String keyName3 = getSceneId(3);

        int i = PrefsManager.getInstance().getInt(keyName1 + "_count", 0);
        int j = PrefsManager.getInstance().getInt(keyName2 + "_count", 0);
        int k = PrefsManager.getInstance().getInt(keyName3 + "_count", 0);

        if (dotKey != null && dotKey.equals(keyName1)) {
            if (j <= 0 && !PrefsManager.getInstance().getBoolean(keyName2 + "_show")) {
                keyName = keyName2;
            } else if (k <= 0 && !PrefsManager.getInstance().getBoolean(keyName3 + "_show")) {
                keyName = keyName3;
            }
        } else if (dotKey != null && dotKey.equals(keyName2)) {
            if (i <= 0 && !PrefsManager.getInstance().getBoolean(keyName1 + "_show")) {
                keyName = keyName1;
            } else if (k <= 0 && !PrefsManager.getInstance().getBoolean(keyName3 + "_show")) {
                keyName = keyName3;
            }
        } else if (dotKey != null && dotKey.equals(keyName3)) {
            if (i <= 0 && !PrefsManager.getInstance().getBoolean(keyName1 + "_show")) {
                keyName = keyName1;
            } else if (j <= 0 && !PrefsManager.getInstance().getBoolean(keyName2 + "_show")) {
                keyName = keyName2;
            }
        } else if (dotKey == null) {
            if (i <= 0 && !PrefsManager.getInstance().getBoolean(keyName1 + "_show")) {
                keyName = keyName1;
            } else if (j <= 0 && !PrefsManager.getInstance().getBoolean(keyName2 + "_show")) {
                keyName = keyName2;
            } else if (k <= 0 && !PrefsManager.getInstance().getBoolean(keyName3 + "_show")) {
                keyName = keyName3;
            }
        }

        // Nothing qualified; callers compare the result with "none", not null.
        if (TextUtils.isEmpty(keyName)) return "none";

        // In the playback zone, a key already contained in today's stored text (a substring match)
        // gives "none"; otherwise the key is appended there before it is returned.
        if ("playback".equals(zone)) {
            String today = AppStorage.getTodayRecommendedPlay();
            if (!TextUtils.isEmpty(today) && !TextUtils.isEmpty(keyName) && today.contains(keyName)) return "none";
            AppStorage.appendTodayRecommendedPlay(keyName);
        }


        return keyName;
    }

    // 当前玩法的次数是否在区间内，且还有未玩过、未提示过的玩法
    public boolean isGuideCountInRange(String mode) {
        // mode must not be null. Example: with minCount 2, maxCount 5, mode equal to the first
        // key, the second key unplayed and unprompted, and a count of 3, the result is true. A
        // mode that matches no key gives false.
        String keyName1 = getSceneId(1);
        String keyName2 = getSceneId(2);
        String keyName3 = getSceneId(3);

        int i = PrefsManager.getInstance().getInt(keyName1 + "_count", 0);
        int j = PrefsManager.getInstance().getInt(keyName2 + "_count", 0);
        int k = PrefsManager.getInstance().getInt(keyName3 + "_count", 0);
        Log.e("TAG", "priority1Count: " + i);
        Log.e("TAG", "priority2Count: " + j);
        Log.e("TAG", "priority3Count: " + k);

        if (mode.equals(keyName1)) {
            if (j <= 0 && !PrefsManager.getInstance().getBoolean(keyName2 + "_show")) {
                return i >= minCount && i <= maxCount;
            }
            return k <= 0 && !PrefsManager.getInstance().getBoolean(keyName3 + "_show") && i >= minCount && i <= maxCount;
        } else if (mode.equals(keyName2)) {
            if (i <= 0 && !PrefsManager.getInstance().getBoolean(keyName1 + "_show")) {
                return j >= minCount && j <= maxCount;
            }
            return k <= 0 && !PrefsManager.getInstance().getBoolean(keyName3 + "_show") && j >= minCount && j <= maxCount;
        } else if (mode.equals(keyName3)) {
            if (i <= 0 && !PrefsManager.getInstance().getBoolean(keyName1 + "_show")) {
                return k >= minCount && k <= maxCount;
            }
            return j <= 0 && !PrefsManager.getInstance().getBoolean(keyName2 + "_show") && k >= minCount && k <= maxCount;
        }
        return false;
    }

    /**
     * Gives the display title for the three known keys; an empty or unknown key gives "--".
     */
    public final String getSceneTitle(String keyName) {
        if (TextUtils.isEmpty(keyName)) {
            return "--";
        }
        switch (keyName) {
            case "play_wheel":
                return "大转盘";
            case "play_quiz":
                return "答题";
            case "play_card":
                return "刮刮卡";
            default:
                return "--";

        }
    }

    /**
     * Gives the icon for the same keys; R.drawable.rv covers empty and unknown keys.
     */
    public final int getIconRes(String keyName) {
        if (TextUtils.isEmpty(keyName)) {
            return R.drawable.rv;
        }
        switch (keyName) {
            case "play_wheel":
                return R.drawable.tu;
            case "play_quiz":
                return R.drawable.tl;
            case "play_card":
                return R.drawable.t_;
            default:
                return R.drawable.rv;

        }
    }

    /**
     * keyName must not be null, because a switch on a null String throws. Unknown keys post
     * nothing, and context is cleared in every case.
     */
    public final void onSceneSelected(String keyName) {
        switch (keyName) {
            case "play_wheel":
                postWheelEvent();
                break;
            case "play_quiz":
                postQuizEvent();
                break;
            case "play_card":
                postCardEvent();
                break;
            default:
                break;
        }
        context = null;
    }

    public final void postWheelEvent() {
        EventBus.getDefault().post(new PlayEvent(1));
    }

    public final void postQuizEvent() {
        // Posts only when the context saved by showRecommendPopup is a MainActivity, so this must
        // run before context is cleared, as it does in onSceneSelected.
        if (context instanceof MainActivity) {
            EventBus.getDefault().post(new PlayEvent(2));
        }
    }

    public final void postCardEvent() {
        EventBus.getDefault().post(new PlayEvent(3));
    }


    public static enum SceneBType {
        NONE, VIDEO, WHEEL, QUIZ, CARD, INSTALL, TASK_ID17, TASK_ID18
    }


    public int getIndex() {
        return currentIndex;
    }

    /**
     * Returns the row's first, second or third key for index 1 to 3. Any other index, or a missing
     * key, row or list, gives "none", so the preference keys built from it become "none_count" and
     * "none_show".
     */
    public String getSceneId(int index) {
        if (playItems != null && playItems.size() > currentIndex) {
            String sceneKey = null;
            switch (index) {
                case 1:
                    sceneKey = playItems.get(currentIndex).getFirstKey();
                    break;
                case 2:
                    sceneKey = playItems.get(currentIndex).getSecondKey();
                    break;
                case 3:
                    sceneKey = playItems.get(currentIndex).getThirdKey();
                    break;
            }
            if (sceneKey != null) {
                return sceneKey;
            }
        }
        return "none";
    }


    /**
     * onConfirm runs after the game's event is posted; cancel runs after the dismiss button closes
     * the dialog, before the game is marked as prompted.
     */
    public interface PopupCallback {
        void onConfirm();

        void cancel();
    }

}
