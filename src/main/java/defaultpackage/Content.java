package defaultpackage;

import com.airbnb.lottie.model.KeyPathElement;

/**
 * A named content of an animation that key paths reach and value callbacks change: lottie's
 * KeyPathElement with its name.
 */
public interface Content extends KeyPathElement {

    String getName();
}
