package defaultpackage;

import com.airbnb.lottie.model.animatable.AnimatableColorValue;
import com.airbnb.lottie.value.Keyframe;

import java.util.List;

/**
 * An animatable colour as parsed: lottie's AnimatableColorValue.
 */
public class ColorAnimatable extends AnimatableColorValue {

    public ColorAnimatable(List<Keyframe<Integer>> keyframes) {
        super(keyframes);
    }
}
