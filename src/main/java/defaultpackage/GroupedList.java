/*
 * Holds a gradient's keyframes and yields a single value from them.
 */
package defaultpackage;

import com.airbnb.lottie.value.Keyframe;

import java.util.List;

/**
 * An animated gradient from its keyframes.
 */
public class GroupedList extends AnimatableValue<Item, Item> {

    public final List<Keyframe<Item>> keyframes;

    public GroupedList(List<Keyframe<Item>> keyframes) {
        this.keyframes = keyframes;
    }

    @Override
    public Item computeValue() {
        // This is only the first keyframe's start value; an empty list throws.
        return keyframes.get(0).startValue;
    }
}
