package defaultpackage;

import com.airbnb.lottie.model.content.GradientColor;

/**
 * A gradient's colours at their positions, which lerp() mixes between two others: lottie's
 * GradientColor.
 */
public class FloatArrayHolder extends GradientColor {

    public FloatArrayHolder(float[] positions, int[] colors) {
        super(positions, colors);
    }
}
