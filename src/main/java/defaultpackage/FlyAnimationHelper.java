package defaultpackage;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.dormelin.go.R;

/**
 * Coins that fly from one view to another over a parent that holds both.
 */
public final class FlyAnimationHelper {

    private FlyAnimationHelper() {
    }

    /**
     * Adds count coins to the parent over the start view, flies them one after another to the
     * target view, and takes each away when it gets there.
     */
    public static void startFlyAnimation(Context context, int count, ViewGroup parent, View start, View target) {
        int[] origin = new int[2];
        int[] from = new int[2];
        int[] to = new int[2];
        parent.getLocationInWindow(origin);
        start.getLocationInWindow(from);
        target.getLocationInWindow(to);
        int size = context.getResources().getDimensionPixelSize(R.dimen.shake_fly_coin);
        for (int i = 0; i < count; i++) {
            final ImageView coin = new ImageView(context);
            coin.setImageResource(R.drawable.shake_coin);
            parent.addView(coin, new ViewGroup.LayoutParams(size, size));
            coin.setX(from[0] - origin[0] + (start.getWidth() - size) / 2f);
            coin.setY(from[1] - origin[1] + (start.getHeight() - size) / 2f);
            coin.animate()
                    .x(to[0] - origin[0] + (target.getWidth() - size) / 2f)
                    .y(to[1] - origin[1] + (target.getHeight() - size) / 2f)
                    .setStartDelay(i * 100L)
                    .setDuration(600)
                    .setListener(new AnimatorListenerAdapter() {
                        @Override
                        public void onAnimationEnd(Animator animation) {
                            parent.removeView(coin);
                        }
                    });
        }
    }
}
