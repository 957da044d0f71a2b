package defaultpackage;

import com.airbnb.lottie.model.KeyPath;

import java.util.List;

/**
 * Resolves a key path against a named content.
 */
public final class FloatMath {

    private FloatMath() {
    }

    /**
     * Adds the content's resolved key path to the accumulator when the key path ends at it.
     */
    public static void resolve(KeyPath keyPath, int depth, List<KeyPath> accumulator,
                               KeyPath currentPartialKeyPath, Content content) {
        if (keyPath.fullyResolvesTo(content.getName(), depth)) {
            accumulator.add(currentPartialKeyPath.addKey(content.getName()).resolve(content));
        }
    }
}
