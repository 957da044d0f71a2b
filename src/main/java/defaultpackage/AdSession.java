package defaultpackage;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

/**
 * A reward/coin dialog session: what a screen holds to show one ad dialog (an AdDialogBase, which
 * attaches itself here when it is built) over its activity and take it away again. The scene key
 * names the dialog's scene: its daily show counters and its ad config go by it.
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

    private void showNow() {
        if (dialog == null || dialog.isShowing() || activity.isFinishing()) {
            return;
        }
        dialog.show();
    }
}
