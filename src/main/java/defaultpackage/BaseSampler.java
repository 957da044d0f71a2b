package defaultpackage;

import com.airbnb.lottie.value.Keyframe;

import java.util.Collections;
import java.util.List;

/**
 * An animatable property as parsed: its keyframes (one for a value that does not change), and the
 * animated value made from them.
 */
public abstract class BaseSampler<V, O> {

    public final List<Keyframe<V>> keyframes;

    public BaseSampler(V value) {
        this(Collections.singletonList(new Keyframe<>(value)));
    }

    public BaseSampler(List<Keyframe<V>> keyframes) {
        this.keyframes = keyframes;
    }

    public abstract AnimatableValue<V, O> createOperator();
}
