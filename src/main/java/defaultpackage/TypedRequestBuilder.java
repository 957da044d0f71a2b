/*
 * A Glide request builder for the given request manager and resource class, with the Glide
 * instance taken from the context.
 */
package defaultpackage;

import android.content.Context;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.RequestManager;

/**
 * Glide's request builder for the app's image request manager.
 */
public class TypedRequestBuilder<T> extends RequestBuilder<T> {

    public TypedRequestBuilder(ImageLoader imageLoader, RequestManager requestManager, Class<T> resourceClass, Context context) {
        super(Glide.get(context), requestManager, resourceClass, context);
    }
}
