package defaultpackage;

import com.dormelin.go2.mvp.view.activity.RedPackRainActivity;

/**
 * Hears the red-envelope rain: a caught packet counts on the rain screen, and the end of the rain
 * shows the screen's result.
 */
public class RedRainItemListener {

    private final RedPackRainActivity activity;

    public RedRainItemListener(RedPackRainActivity activity) {
        this.activity = activity;
    }

    public void onItemClick(RedRainItem item) {
        activity.redPackCount++;
        activity.mTvCount.setText("x" + activity.redPackCount);
    }

    public void onRainEnd() {
        if (!activity.isFinishing()) {
            activity.playSecondAnimation();
        }
    }
}
