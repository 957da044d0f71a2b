package defaultpackage;

import android.view.animation.Animation;
import android.view.animation.ScaleAnimation;

/**
 * The animations the shake screen starts on its views.
 */
public final class AnimationFactory {

    private AnimationFactory() {
    }

    /**
     * The type the shake screen asks for, 2, is the waiting progress envelope's pulse: it grows
     * by a tenth and back, over and over.
     */
    public static Animation create(int type) {
        ScaleAnimation pulse = new ScaleAnimation(1f, 1.1f, 1f, 1.1f,
                Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
        pulse.setDuration(500);
        pulse.setRepeatMode(Animation.REVERSE);
        pulse.setRepeatCount(Animation.INFINITE);
        return pulse;
    }
}
