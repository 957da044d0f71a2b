package defaultpackage;

import com.bumptech.glide.load.engine.Resource;

/**
 * What a decoder gives back: Glide's Resource.
 */
public interface DecodedResource<T> extends Resource<T> {
}
