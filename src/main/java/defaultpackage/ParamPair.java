/*
 * Immutable holder for a key, a value and an extra string, read through plain getters and
 * restricted by annotation to use within its own library.
 */
package defaultpackage;

import android.support.annotation.RestrictTo;

@RestrictTo(RestrictTo.Scope.LIBRARY)
public class ParamPair {

    public final String key;
    public final String value;
    public final String extra;

    public ParamPair(String key, String value, String extra, float rate) {
        this.key = key;
        this.value = value;
        this.extra = extra;
    }

    public String getExtra() {
        return extra;
    }

    public String getValue() {
        return value;
    }

    public String getKey() {
        return key;
    }
}
