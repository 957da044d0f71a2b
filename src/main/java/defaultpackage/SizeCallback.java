package defaultpackage;

import com.bumptech.glide.request.target.SizeReadyCallback;

/**
 * Told the size a target wants its image in: Glide's SizeReadyCallback.
 */
public interface SizeCallback extends SizeReadyCallback {
}
