package defaultpackage;

import com.airbnb.lottie.value.Keyframe;

import java.util.List;

/**
 * An animatable number: xf() makes its animated value from its keyframes.
 */
public class VDL {

    public final List<Keyframe<Float>> keyframes;

    public VDL(List<Keyframe<Float>> keyframes) {
        this.keyframes = keyframes;
    }

    public clg<Float, Float> xf() {
        return new clg<Float, Float>() {
            @Override
            public Float computeValue() {
                return keyframes.get(0).startValue;
            }
        };
    }
}
