/*
 * Wraps lottie's Keyframe without adding anything. The constructor passes the composition, start
 * and end values, interpolator and frame span to the library constructor unchanged.
 */
package defaultpackage;

import android.view.animation.Interpolator;

import com.airbnb.lottie.LottieComposition;
import com.airbnb.lottie.value.Keyframe;

/**
 * One keyframe of an animated value: lottie's Keyframe.
 */
public class AnimationKeyframe<T> extends Keyframe<T> {

    public AnimationKeyframe(LottieComposition composition, T startValue, T endValue,
                             Interpolator interpolator, float startFrame, Float endFrame) {
        super(composition, startValue, endValue, interpolator, startFrame, endFrame);
    }
}
