package defaultpackage;

import com.airbnb.lottie.LottieComposition;

/**
 * The animation being parsed: lottie's LottieComposition.
 */
public class ParseContext extends LottieComposition {
}
