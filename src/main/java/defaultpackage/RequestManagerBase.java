/*
 * Builds the app's image requests on Glide's RequestManager: as() and load(Class) both return a
 * TypedRequestBuilder carrying the shared ImageLoader, and the options overload hands its options
 * to Glide's own.
 */
package defaultpackage;

import android.content.Context;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.RequestManager;
import com.bumptech.glide.request.RequestOptions;

/**
 * Glide's request manager, building the app's typed request builders.
 */
public class RequestManagerBase extends RequestManager {

    public final ImageLoader imageLoader;

    public RequestManagerBase(ImageLoader imageLoader, RequestLifecycle lifecycle, RequestConfig requestConfig, Context context) {
        // Glide.get(context) fetches Glide's shared instance, so the context must already be able
        // to start Glide.
        super(Glide.get(context), lifecycle, requestConfig, context);
        this.imageLoader = imageLoader;
    }

    @Override
    public <ResourceType> RequestBuilder<ResourceType> as(Class<ResourceType> resourceClass) {
        return new TypedRequestBuilder<>(imageLoader, this, resourceClass, context);
    }

    public <ResourceType> RequestBuilder<ResourceType> load(Class<ResourceType> resourceClass) {
        return as(resourceClass);
    }

    public void applyDefaultRequestOptions(RequestOptionsBase<?> options) {
        // Wrapping in a fresh RequestOptions makes Java pick Glide's own overload instead of
        // calling this method again.
        applyDefaultRequestOptions(new RequestOptions().apply(options));
    }
}
