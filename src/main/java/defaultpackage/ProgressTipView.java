package defaultpackage;

import android.content.Context;

import com.dormelin.go.R;

/**
 * Tells the user how a doubling video went: the doubling is on its way, or the video was not seen
 * through.
 */
public class ProgressTipView extends Presenter<Object> {

    public ProgressTipView(Context context) {
        super(context);
    }

    public void show(boolean success) {
        ToastUtil.show(success ? R.string.play_double_going : R.string.play_double_failed);
    }
}
