package defaultpackage;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.graphics.drawable.AnimationDrawable;
import android.widget.TextView;

/**
 * The coin animations of the game and Mine screens: frame animations stopped or released, and a
 * coin figure that counts up or down to its new value.
 */
public final class AnimationUtil {

    private static final long COUNT_DURATION = 500L;

    /**
     * Hears the end of a count.
     */
    public interface Callback {
        void onEnd();
    }

    private AnimationUtil() {
    }

    public static void stop(AnimationDrawable drawable) {
        if (drawable != null && drawable.isRunning()) {
            drawable.stop();
        }
    }

    /**
     * Stops the frames and lets go of the view that shows them.
     */
    public static void release(AnimationDrawable drawable) {
        stop(drawable);
        if (drawable != null) {
            drawable.setCallback(null);
        }
    }

    public static void setNumber(TextView textView, int number) {
        textView.setText(String.valueOf(number));
    }

    public static void animateNumber(TextView textView, int target) {
        animateNumber(textView, target, COUNT_DURATION, null);
    }

    public static void animateNumber(TextView textView, int target, long duration) {
        animateNumber(textView, target, duration, null);
    }

    /**
     * Counts the figure from what the view shows (0 when it shows no number) to target over the
     * duration, then tells the callback.
     */
    public static void animateNumber(final TextView textView, int target, long duration, final Callback callback) {
        int from;
        try {
            from = Integer.parseInt(textView.getText().toString().trim());
        } catch (NumberFormatException e) {
            from = 0;
        }
        ValueAnimator animator = ValueAnimator.ofInt(from, target);
        animator.setDuration(duration);
        animator.addUpdateListener(animation -> setNumber(textView, (int) animation.getAnimatedValue()));
        animator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                setNumber(textView, target);
                if (callback != null) {
                    callback.onEnd();
                }
            }
        });
        animator.start();
    }
}
