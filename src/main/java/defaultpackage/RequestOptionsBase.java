package defaultpackage;

import com.bumptech.glide.request.BaseRequestOptions;

/**
 * Options of an image request: Glide's.
 */
public abstract class RequestOptionsBase<T extends RequestOptionsBase<T>> extends BaseRequestOptions<T> {
}
