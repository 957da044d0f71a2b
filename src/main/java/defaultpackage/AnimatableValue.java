package defaultpackage;

import android.support.annotation.Nullable;

import com.airbnb.lottie.animation.keyframe.BaseKeyframeAnimation;
import com.airbnb.lottie.value.LottieValueCallback;

import java.util.ArrayList;
import java.util.List;

/**
 * An animated value of an animation's shapes, read by the shapes that draw with it: the value that
 * its keyframes give, or the value callback's where one is set. Lottie's own keyframe animation
 * can't be extended outside its package.
 */
public abstract class AnimatableValue<K, A> {

    public final List<AnimationListener> listeners = new ArrayList<>(1);
    @Nullable
    public LottieValueCallback<A> valueCallback;

    public void addUpdateListener(AnimationListener listener) {
        listeners.add(listener);
    }

    public void setValueCallback(@Nullable LottieValueCallback<A> valueCallback) {
        this.valueCallback = valueCallback;
        for (AnimationListener listener : listeners) {
            listener.onValueChanged();
        }
    }

    public A getValue() {
        A value = computeValue();
        if (valueCallback == null) {
            return value;
        }
        return valueCallback.getValueInternal(0f, 0f, value, value, 0f, 0f, 0f);
    }

    /**
     * The value that the keyframes give, at the start of the animation.
     */
    public abstract A computeValue();

    /**
     * Told when the value changes: lottie's AnimationListener.
     */
    public interface AnimationListener extends BaseKeyframeAnimation.AnimationListener {
    }
}
