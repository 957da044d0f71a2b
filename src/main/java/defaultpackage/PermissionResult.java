/*
 * Immutable outcome of one permission request: the permission name, whether it was granted and
 * whether a rationale should be shown. equals, hashCode and toString cover all three fields.
 */
package defaultpackage;

public class PermissionResult {
    public final String name;
    public final boolean granted;
    public final boolean shouldShowRationale;

    public PermissionResult(String name, boolean granted, boolean shouldShowRationale) {
        this.name = name;
        this.granted = granted;
        this.shouldShowRationale = shouldShowRationale;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        PermissionResult that = (PermissionResult) o;

        if (granted != that.granted) return false;
        if (shouldShowRationale != that.shouldShowRationale) return false;
        // name is dereferenced without a null check here and in hashCode, so equality and hashing
        // need a non-null name.
        return name.equals(that.name);
    }

    @Override
    public int hashCode() {
        // Uses the usual 31-multiplier scheme; for example, granted true and rationale false give
        // (name.hashCode() * 31 + 1) * 31.
        int result = name.hashCode();
        result = 31 * result + (granted ? 1 : 0);
        result = 31 * result + (shouldShowRationale ? 1 : 0);
        return result;
    }

    @Override
    public String toString() {
        return String.format("Permission{name='%s', granted=%s, shouldShowRequestPermissionRationale=%s}",
                name, granted, shouldShowRationale);
    }
}
