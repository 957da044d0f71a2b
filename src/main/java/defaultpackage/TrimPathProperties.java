package defaultpackage;

import com.airbnb.lottie.model.content.ShapeTrimPath;

import java.util.ArrayList;
import java.util.List;

/**
 * A trim of the paths before it: the animated start and end (in percent) and offset (in degrees)
 * of the part that is drawn. Its listeners hear when any of them changes.
 */
public class TrimPathProperties implements ContentItem, AnimatableValue.AnimationListener {

    public final String name;
    public final ShapeTrimPath.Type type;
    public final AnimatableValue<?, Float> start;
    public final AnimatableValue<?, Float> end;
    public final AnimatableValue<?, Float> offset;
    public final List<AnimatableValue.AnimationListener> listeners = new ArrayList<>();

    public TrimPathProperties(String name, ShapeTrimPath.Type type, AnimatableValue<?, Float> start,
                              AnimatableValue<?, Float> end, AnimatableValue<?, Float> offset) {
        this.name = name;
        this.type = type;
        this.start = start;
        this.end = end;
        this.offset = offset;
        start.addUpdateListener(this);
        end.addUpdateListener(this);
        offset.addUpdateListener(this);
    }

    public ShapeTrimPath.Type getType() {
        return type;
    }

    public AnimatableValue<?, Float> getStart() {
        return start;
    }

    public AnimatableValue<?, Float> getEnd() {
        return end;
    }

    public AnimatableValue<?, Float> getOffset() {
        return offset;
    }

    public void addListener(AnimatableValue.AnimationListener listener) {
        listeners.add(listener);
    }

    @Override
    public void onValueChanged() {
        for (AnimatableValue.AnimationListener listener : listeners) {
            listener.onValueChanged();
        }
    }
}
