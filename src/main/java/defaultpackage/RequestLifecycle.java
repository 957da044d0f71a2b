package defaultpackage;

import com.bumptech.glide.manager.Lifecycle;

/**
 * The lifecycle an image request manager follows: Glide's.
 */
public interface RequestLifecycle extends Lifecycle {
}
