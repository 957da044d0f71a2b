package defaultpackage;

import java.util.ArrayList;
import java.util.List;

/**
 * A layer of an animation: it keeps the animated values of the contents drawn on it.
 */
public class BaseLayer {

    public final List<AnimatableValue<?, ?>> animations = new ArrayList<>();

    public void addAnimation(AnimatableValue<?, ?> animation) {
        if (animation != null) {
            animations.add(animation);
        }
    }
}
