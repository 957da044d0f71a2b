/*
 * Interpolates float-array keyframes by writing into one holder sized from the first keyframe's
 * start value, so every evaluate call returns the same changed object.
 */
package defaultpackage;

import java.util.List;

public class ArrayKeyframeEvaluator extends ArrayKeyframeAnimator<FloatArrayHolder> {
    public final FloatArrayHolder reusableValue;

    public ArrayKeyframeEvaluator(List<AnimationKeyframe<FloatArrayHolder>> keyframes) {
        super(keyframes);
        FloatArrayHolder valueArray = keyframes.get(0).startValue;
        // A null start value gives a zero-length holder.
        int length = valueArray == null ? 0 : valueArray.getSize();
        this.reusableValue = new FloatArrayHolder(new float[length], new int[length]);
    }

    @Override
    public FloatArrayHolder evaluate(AnimationKeyframe<FloatArrayHolder> keyframe, float progress) {
        // Callers must copy the result if they need it after the next evaluate call.
        reusableValue.lerp(keyframe.startValue, keyframe.endValue, progress);
        return reusableValue;
    }
}
