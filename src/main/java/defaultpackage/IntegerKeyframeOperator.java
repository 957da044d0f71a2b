package defaultpackage;

import com.airbnb.lottie.value.Keyframe;

import java.util.List;

/**
 * An animated whole number (an opacity, say) from its keyframes.
 */
public class IntegerKeyframeOperator extends AnimatableValue<Integer, Integer> {

    public final List<Keyframe<Integer>> keyframes;

    public IntegerKeyframeOperator(List<Keyframe<Integer>> keyframes) {
        this.keyframes = keyframes;
    }

    @Override
    public Integer computeValue() {
        return keyframes.get(0).startValue;
    }
}
