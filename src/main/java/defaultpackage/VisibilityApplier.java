package defaultpackage;

/**
 * Shows or hides the view with the given id.
 */
public interface VisibilityApplier {

    void applyVisibility(int id, boolean visible);
}
