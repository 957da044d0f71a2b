package defaultpackage;

import com.airbnb.lottie.value.Keyframe;

import java.util.List;

/**
 * An animatable property as parsed, under the names its list-valued kinds use: its keyframes are
 * items, and create() makes the animated value.
 */
public abstract class BaseListSource<V, O> extends BaseSampler<V, O> {

    public final List<Keyframe<V>> items;

    public BaseListSource(List<Keyframe<V>> items) {
        super(items);
        this.items = items;
    }

    public abstract AnimatableValue<V, O> create();

    @Override
    public AnimatableValue<V, O> createOperator() {
        return create();
    }
}
