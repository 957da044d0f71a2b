package defaultpackage;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

/**
 * A reward/coin dialog session: what a screen holds to show one ad dialog (an AdDialogBase, which
 * attaches itself here when it is built) over its activity and take it away again. The scene key
 * names the dialog's scene: its daily show counters and its ad config go by it. The session also
 * gets the dialog its ad (the feed ad of the AdProvider it is given; refresh() puts a new one in),
 * and tells the screen's Callback what the user chose in the dialog.
 */
public class AdSession {

    private final Activity activity;
    private final String sceneKey;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final Runnable showTask = new Runnable() {
        @Override
        public void run() {
            showNow();
        }
    };
    private AdDialogBase<?, ?> dialog;
    private Callback callback;
    private AdProvider adProvider;
    private String adId;
    private boolean adClicked;

    /**
     * Hears the user's choice in the dialog: the code of the choice (the dialog's type when it is
     * closed, its click action when the reward is taken, or the double choice). Returning true
     * means the screen takes the dialog away itself; with false the dialog goes at once. The
     * session calls onDialogClosed; a screen overrides the one name it knows.
     */
    public interface Callback {

        default boolean onDialogClosed(int action) {
            return onDialogDismiss(action);
        }

        default boolean onDialogDismiss(int action) {
            return false;
        }
    }

    /**
     * The Callback under the name onDialogResult.
     */
    public interface Listener extends Callback {

        boolean onDialogResult(int action);

        @Override
        default boolean onDialogClosed(int action) {
            return onDialogResult(action);
        }
    }

    /**
     * The Callback under the name onDialogAction.
     */
    public interface OnActionListener extends Callback {

        boolean onDialogAction(int action);

        @Override
        default boolean onDialogClosed(int action) {
            return onDialogAction(action);
        }
    }

    /**
     * The Callback as the screens that hear a dialog's ad name it.
     */
    public interface AdLoadListener extends Callback {
    }

    public AdSession(Activity activity, String sceneKey) {
        this.activity = activity;
        this.sceneKey = sceneKey;
    }

    public Activity getActivity() {
        return activity;
    }

    public String getSceneKey() {
        return sceneKey;
    }

    /**
     * Called by the dialog's constructor; a later dialog replaces an earlier one.
     */
    void attach(AdDialogBase<?, ?> dialog) {
        this.dialog = dialog;
    }

    /**
     * Shows the dialog after its getDelayMillis() (at once for 0). Nothing happens without a
     * dialog, while it already shows, or once the activity is finishing.
     */
    public void show() {
        if (dialog == null) {
            return;
        }
        handler.removeCallbacks(showTask);
        long delay = dialog.getDelayMillis();
        if (delay > 0) {
            handler.postDelayed(showTask, delay);
        } else {
            showNow();
        }
    }

    public boolean isShowing() {
        return dialog != null && dialog.isShowing();
    }

    /**
     * Takes the dialog away, and drops a show that is still waiting for its delay.
     */
    public void dismiss() {
        handler.removeCallbacks(showTask);
        if (isShowing()) {
            dialog.dismiss();
        }
    }

    AdDialogBase<?, ?> getDialog() {
        return dialog;
    }

    void setCallback(Callback callback) {
        this.callback = callback;
    }

    /**
     * The provider of the dialog's feed ads; the session hears its ads load, get clicked and go.
     */
    void setAdProvider(AdProvider provider) {
        adProvider = provider;
        provider.setListener(new AdEventListener() {
            @Override
            public void onRendered(String loadId) {
                placeAd(loadId);
            }

            @Override
            public void onClicked(String loadId) {
                if (loadId.equals(adId)) {
                    adClicked = true;
                }
            }

            @Override
            public void onDismissed(String loadId) {
                if (loadId.equals(adId)) {
                    adId = null;
                    if (dialog != null) {
                        dialog.setAd(null);
                    }
                }
            }
        });
    }

    /**
     * The dialog reports the user's choice; the dialog goes unless the callback keeps it. A screen
     * that hears a doubling video's reward (the scratch card) gets the video when the user takes
     * the double choice.
     */
    void report(int action) {
        if (action == CoinResultDialog.ACTION_DOUBLE && callback instanceof AdContainerProvider
                && dialog instanceof CoinRewardDialog) {
            DoubleCoinPresenter.playVideo(activity, (AdContainerProvider) callback, ((CoinRewardDialog) dialog).rewardCount);
        }
        boolean kept = callback != null && callback.onDialogClosed(action);
        if (!kept) {
            dismiss();
        }
    }

    /**
     * Loads a new ad for the dialog; it replaces the one in the dialog once it is ready.
     */
    public void refresh() {
        if (adProvider == null || dialog == null || activity.isFinishing()) {
            return;
        }
        adProvider.loadNativeAd(activity, 0);
    }

    /**
     * The screen came back to the front: an ad the user left the app through is replaced.
     */
    public void resume() {
        if (isShowing() && adClicked) {
            adClicked = false;
            refresh();
        }
    }

    public void onResume() {
        resume();
    }

    public void onHostResume() {
        resume();
    }

    /**
     * The screen goes: the dialog is taken away with its ad, and the session shows nothing more.
     */
    public void release() {
        dismiss();
        if (adProvider != null) {
            if (adId != null) {
                adProvider.cancelAd(adId);
                adId = null;
            }
            adProvider.release();
            adProvider = null;
        }
        callback = null;
        dialog = null;
    }

    public void destroy() {
        release();
    }

    private void placeAd(String loadId) {
        Object ad = AdCacheManager.getInstance().getAd(loadId);
        if (dialog == null || ad == null) {
            adProvider.cancelAd(loadId);
            return;
        }
        if (adId != null && !adId.equals(loadId)) {
            adProvider.cancelAd(adId);
        }
        adId = loadId;
        adClicked = false;
        AdCacheManager.getInstance().setInUse(loadId, true);
        dialog.setAd(ad);
    }

    private void showNow() {
        if (dialog == null || dialog.isShowing() || activity.isFinishing()) {
            return;
        }
        dialog.show();
    }
}
