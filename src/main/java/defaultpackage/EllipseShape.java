package defaultpackage;

import android.graphics.PointF;

/**
 * An ellipse of an animation as parsed: its name, animated position and size, and its direction.
 */
public class EllipseShape implements ContentItem {

    public final String name;
    public final PointAnimatable position;
    public final PointAnimatable size;
    public final boolean reversed;

    public EllipseShape(String name, PointAnimatable position, PointAnimatable size, boolean reversed) {
        this.name = name;
        this.position = position;
        this.size = size;
        this.reversed = reversed;
    }

    public String getName() {
        return name;
    }

    public PointAnimatable getPosition() {
        return position;
    }

    public PointAnimatable getSize() {
        return size;
    }

    public boolean isReversed() {
        return reversed;
    }

    /**
     * An animatable point: createAnimation() makes its animated value.
     */
    public interface PointAnimatable {
        AnimatableValue<?, PointF> createAnimation();
    }
}
