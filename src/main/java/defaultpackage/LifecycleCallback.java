package defaultpackage;

import android.arch.lifecycle.LifecycleObserver;

/**
 * An observer of a screen's lifecycle: its methods marked with OnLifecycleEvent are called on
 * those events.
 */
public interface LifecycleCallback extends LifecycleObserver {
}
