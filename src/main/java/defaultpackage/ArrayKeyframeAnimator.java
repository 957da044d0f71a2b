package defaultpackage;

import java.util.List;

/**
 * An animated value whose subclass works out the value within a keyframe.
 */
public abstract class ArrayKeyframeAnimator<T> extends AnimatableValue<T, T> {

    public final List<AnimationKeyframe<T>> keyframes;

    public ArrayKeyframeAnimator(List<AnimationKeyframe<T>> keyframes) {
        this.keyframes = keyframes;
    }

    public abstract T evaluate(AnimationKeyframe<T> keyframe, float progress);

    @Override
    public T computeValue() {
        return evaluate(keyframes.get(0), 0f);
    }
}
