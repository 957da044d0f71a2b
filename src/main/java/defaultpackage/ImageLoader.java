/*
 * Gives callers Glide's request manager for a support fragment.
 */
package defaultpackage;

import android.support.v4.app.Fragment;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestManager;

/**
 * Loads pictures into views, through Glide: with(page).load(url).into(imageView).
 */
public final class ImageLoader {

    private ImageLoader() {
    }

    /**
     * Glide binds these requests to the fragment's lifecycle.
     */
    public static RequestManager with(Fragment fragment) {
        return Glide.with(fragment);
    }
}
