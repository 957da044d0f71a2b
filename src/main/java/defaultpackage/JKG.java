package defaultpackage;

import android.graphics.PointF;

/**
 * A point animated as two numbers, its x and its y.
 */
public class JKG extends clg<PointF, PointF> {

    public final clg<Float, Float> x;
    public final clg<Float, Float> y;

    public JKG(clg<Float, Float> x, clg<Float, Float> y) {
        this.x = x;
        this.y = y;
    }

    @Override
    public PointF computeValue() {
        return new PointF(x.getValue(), y.getValue());
    }
}
