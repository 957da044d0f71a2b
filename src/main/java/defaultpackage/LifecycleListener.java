package defaultpackage;

/**
 * Hears the start, stop and destroy of the screen that loads images: Glide's LifecycleListener.
 */
public interface LifecycleListener extends com.bumptech.glide.manager.LifecycleListener {
}
