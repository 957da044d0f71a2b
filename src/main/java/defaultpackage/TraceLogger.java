package defaultpackage;

import com.airbnb.lottie.L;

/**
 * Trace sections of the animation work: lottie's L.
 */
public class TraceLogger extends L {
}
