package defaultpackage;

import android.graphics.PointF;

/**
 * The properties that value callbacks change: lottie's LottieProperty, with an ellipse's size also
 * as SIZE.
 */
public interface LottieProperty extends com.airbnb.lottie.LottieProperty {

    PointF SIZE = ELLIPSE_SIZE;
}
