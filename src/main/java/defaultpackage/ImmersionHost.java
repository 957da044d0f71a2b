package defaultpackage;

/**
 * A screen that sets up its own status bar (initStatusBar).
 */
public interface ImmersionHost {
}
