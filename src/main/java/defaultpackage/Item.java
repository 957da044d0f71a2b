package defaultpackage;

import com.airbnb.lottie.model.content.GradientColor;

/**
 * A gradient's colours at their positions: lottie's GradientColor.
 */
public class Item extends GradientColor {

    public Item(float[] positions, int[] colors) {
        super(positions, colors);
    }
}
