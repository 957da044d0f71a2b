/*
 * Decides whether to show a once-per-day popup for the wheel, quiz or scratch-card play modes and
 * builds it as a full-width AlertDialog. loadConfig copies that mode's play-count range and limit
 * from the strategy registry into static fields. The show methods then test the play count against
 * those fields, check a per-mode date stored in preferences, and record today's date once the
 * dialog is shown. Button clicks dismiss the dialog, log analytics and, in showPlayPopup, post
 * close or confirm events on the EventBus.
 */
package defaultpackage;

import android.app.AlertDialog;
import android.content.Context;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import com.growingio.android.sdk.autoburry.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.dormelin.go.R;
import com.dormelin.go2.bean.event.EventPauseTurntable;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;

public class PlayPopupManager {

    /**
     * Click handlers read this field when clicked, so they dismiss whichever dialog was shown
     * last.
     */
    public AlertDialog dialog;
    /**
     * These limits are static and shared by all modes; each loadConfig overwrites them, and a
     * missing config leaves the previous values in place.
     */
    public static int minCount;//弹窗的最小游戏次数（含）
    public static int maxCount;//弹窗的最大游戏次数（不含）
    public static int dailyLimit;//距下一档奖励所需次数的上限


    /**
     * Holder's static field creates the one shared instance when Holder is first used.
     */
    public static class Holder {
        public static PlayPopupManager INSTANCE = new PlayPopupManager();

        public static PlayPopupManager getInstance() {
            return INSTANCE;
        }
    }

    public static PlayPopupManager getInstance() {
        return Holder.getInstance();
    }

    public PlayPopupManager() {
    }

    /**
     * Each mode reads the registry with its own key; unknown names leave the limits unchanged.
     */
    public void loadConfig(String playName) {
        if (playName.equals("play_wheel")) {
            PlayConfigs.PlayConfig config = (PlayConfigs.PlayConfig) AdStrategyRegistry.getInstance().getConfig(121, 2L, PlayConfigs.class);
            if (config != null) {
                minCount = config.getMinCount();
                maxCount = config.getMaxCount();
                dailyLimit = config.getDailyLimit();
            }
        } else if (playName.equals("play_quiz")) {
            PlayConfigs.PlayConfig config = (PlayConfigs.PlayConfig) AdStrategyRegistry.getInstance().getConfig(121, 8L, PlayConfigs.class);
            if (config != null) {
                minCount = config.getMinCount();
                maxCount = config.getMaxCount();
                dailyLimit = config.getDailyLimit();
            }
        } else if (playName.equals("play_card")) {
            PlayConfigs.PlayConfig config = (PlayConfigs.PlayConfig) AdStrategyRegistry.getInstance().getConfig(121, 4L, PlayConfigs.class);
            if (config != null) {
                minCount = config.getMinCount();
                maxCount = config.getMaxCount();
                dailyLimit = config.getDailyLimit();
            }
        }
    }

    /**
     * 今天是否已弹出过该玩法的弹窗
     */
    public boolean isCancelledToday(String playName) {
        // Callers pass the display name from getPlayName, which matches the key the show methods
        // write. A missing date falls back to a fixed past day, so the check is false until a
        // popup records today; an unparsable value leaves lastTime null when it reaches
        // DateChecker.isToday.
        String yesterday = PrefsManager.getInstance().getString(playName + "lastCancelTime", "2019-12-01");
        Date lastTime = null;
        try {
            lastTime = new SimpleDateFormat("yyyy-MM-dd").parse(yesterday);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return DateChecker.isToday(lastTime);
    }

    /**
     * 显示大转盘、答题弹窗
     */
    public String showPlayPopup(Context context, String playName, int numMy, int playCount, int coinCount) {
        // Plays still needed for the next reward tier: numMy 10 and playCount 7 gives 3, which is
        // rejected below only if it exceeds dailyLimit.
        int reduceCount = numMy - playCount;
        loadConfig(playName);
        View dialogView = null;
        String playNameCn = getPlayName(playName);
        // Only the wheel and quiz modes take this branch; the card popup is built by
        // showCardPopup.
        if (playName.equals("play_wheel") || playName.equals("play_quiz")) {

            // Each rejection posts PopupCloseEvent and returns an empty string; with min 3 and max
            // 10, a playCount of 2 or 10 is rejected and 3 to 9 continue.
            if (playCount < minCount || playCount >= maxCount) {
                EventBus.getDefault().post(new PopupCloseEvent());
                return "";
            }
            //今天已弹出过则不再展示
            if (isCancelledToday(playNameCn)) {
                EventBus.getDefault().post(new PopupCloseEvent());
                return "";
            }
            //此次闯关距下一档奖励需要的次数
            if (reduceCount > dailyLimit) {
                EventBus.getDefault().post(new PopupCloseEvent());
                return "";
            }

            dialogView = View.inflate(context, R.layout.d5, null);
            TextView tvCount = dialogView.findViewById(R.id.go);
            TextView tvCoin = dialogView.findViewById(R.id.es);
            tvCount.setText(" " + reduceCount + " ");
            tvCoin.setText("+" + coinCount);

            // Not cancelable, so the back key and outside touches do not close it; the window is
            // then widened to the full width and centered.
            AlertDialog.Builder builder = new AlertDialog.Builder(context, R.style.b)
                    .setCancelable(false)
                    .setView(dialogView);
            dialog = builder.show();
            VdsAgent.showAlertDialogBuilder(builder, dialog);
            Window window = dialog.getWindow();
            WindowManager.LayoutParams layoutParams = window.getAttributes();
            layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
            layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT;
            window.setGravity(Gravity.CENTER);
            window.setAttributes(layoutParams);
            if (playName.equals("play_wheel")) {
                Analytics.onEvent("wanliuPopupShow", "playMode", "wheel", "playcount", String.valueOf(playCount));
            }
            if (playName.equals("play_quiz")) {
                Analytics.onEvent("wanliuPopupShow", "playMode", "quiz", "playcount", String.valueOf(playCount));
            }

            if (playName.equals("play_card")) {
                Analytics.onEvent("wanliuPopupShow", "playMode", "cards", "playcount", String.valueOf(playCount));
            }

            // Posts EventPauseTurntable once the popup is on screen.
            EventBus.getDefault().post(new EventPauseTurntable());

            // Storing today's date here makes isCancelledToday true for the rest of the day,
            // whichever button the user presses.
            String dateString = new SimpleDateFormat("yyyy-MM-dd").format(System.currentTimeMillis());
            PrefsManager.getInstance().putString(playNameCn + "lastCancelTime", dateString);
        }

        // One button posts PopupCloseEvent and dismisses; the other logs the click, dismisses and
        // then posts PopupConfirmEvent.
        dialogView.findViewById(R.id.c8).

                setOnClickListener(new View.OnClickListener() {
                    @Override
                    @Instrumented
                    public void onClick(View v) {
                        VdsAgent.onClick(this, v);
                        EventBus.getDefault().post(new PopupCloseEvent());
                        dialog.dismiss();
                    }
                });

        dialogView.findViewById(R.id.d6).

                setOnClickListener(new View.OnClickListener() {
                    @Override
                    @Instrumented
                    public void onClick(View v) {
                        VdsAgent.onClick(this, v);
                        if (playName.equals("play_wheel")) {
                            Analytics.onEvent("wanliuPopupClick", "playMode", "wheel", "playcount", String.valueOf(playCount));
                        }
                        if (playName.equals("play_quiz")) {
                            Analytics.onEvent("wanliuPopupClick", "playMode", "quiz", "playcount", String.valueOf(playCount));
                        }
                        if (playName.equals("play_card")) {
                            Analytics.onEvent("wanliuPopupClick", "playMode", "cards", "playcount", String.valueOf(playCount));
                        }
                        dialog.dismiss();
                        EventBus.getDefault().post(new PopupConfirmEvent());
                    }
                });
        // Returns the display name after showing, and an empty string for each rejection above.
        return playNameCn;
    }

    /**
     * 刮刮卡弹窗，每天最多弹一次
     */
    public boolean showCardPopup(Context context, int cardCount) {

        // The range check uses ConsentManager's stored card play count, while cardCount is only
        // displayed and logged; unlike showPlayPopup, rejections here post no event and return
        // false.
        loadConfig("play_card");
        String playNameCn = getPlayName("play_card");
        int num1 = ConsentManager.getPlayCardCount();
        if (num1 < minCount || num1 >= maxCount) {
            return false;
        }
        //今天已弹出过则不再展示
        if (isCancelledToday(playNameCn)) {
            return false;
        }
        View dialogView = View.inflate(context, R.layout.d3, null);
        TextView tvCount = dialogView.findViewById(R.id.go);
        tvCount.setText(" " + cardCount + " ");
        AlertDialog.Builder builder = new AlertDialog.Builder(context, R.style.b).setCancelable(false).setView(dialogView);
        dialog = builder.show();
        VdsAgent.showAlertDialogBuilder(builder, dialog);
        Window window = dialog.getWindow();
        WindowManager.LayoutParams layoutParams = window.getAttributes();
        layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
        layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        window.setGravity(Gravity.CENTER);
        window.setAttributes(layoutParams);
        // Today's date is saved right after showing, before any button is pressed.
        String dateString = new SimpleDateFormat("yyyy-MM-dd").format(System.currentTimeMillis());
        PrefsManager.getInstance().putString(playNameCn + "lastCancelTime", dateString);

        dialogView.findViewById(R.id.c8).

                setOnClickListener(new View.OnClickListener() {
                    @Override
                    @Instrumented
                    public void onClick(View v) {
                        VdsAgent.onClick(this, v);
                        EventBus.getDefault().post(new PopupCloseEvent());
                        dialog.dismiss();
                    }
                });

        // This confirm button only dismisses and logs; no confirm event is posted.
        dialogView.findViewById(R.id.d6).

                setOnClickListener(new View.OnClickListener() {
                    @Override
                    @Instrumented
                    public void onClick(View v) {
                        VdsAgent.onClick(this, v);
                        dialog.dismiss();
                        Analytics.onEvent("wanliuPopupClick", "playMode", "cards", "playcount", String.valueOf(cardCount));
                    }
                });
        Analytics.onEvent("wanliuPopupShow", "playMode", "cards", "playcount", String.valueOf(cardCount));
        return true;
    }

    /**
     * Maps mode keys to the display names used in preference keys; null, empty or unknown names
     * give "--".
     */
    public final String getPlayName(String playName) {
        String playNameCn = "--";
        if (TextUtils.isEmpty(playName)) {
            return playNameCn;
        }
        switch (playName) {
            case "play_wheel":
                playNameCn = "大转盘";
                break;
            case "play_quiz":
                playNameCn = "答题";
                break;
            case "play_card":
                playNameCn = "刮刮卡";
                break;
        }
        return playNameCn;
    }

}
