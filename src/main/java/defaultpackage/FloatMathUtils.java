package defaultpackage;

/**
 * Float arithmetic.
 */
public final class FloatMathUtils {

    private FloatMathUtils() {
    }

    /**
     * The remainder of x by y with the sign of y.
     */
    public static float floorMod(float x, float y) {
        return x - y * (float) Math.floor(x / y);
    }
}
