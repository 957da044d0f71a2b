/*
 * Narrows RequestManagerBase's builder-returning methods to TypedRequestBuilder so callers get
 * typed builders, and makes sure default options reach the base class as AppRequestOptions. Most
 * overrides call the base method and cast its result; load(Class) builds its builder directly from
 * the shared image loader and context.
 */
package defaultpackage;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.support.annotation.CheckResult;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

public class ImageRequestManager extends RequestManagerBase {

    public ImageRequestManager(@NonNull ImageLoader imageLoader, @NonNull RequestLifecycle lifecycle, @NonNull RequestConfig requestConfig, @NonNull Context context) {
        super(imageLoader, lifecycle, requestConfig, context);
    }

    @NonNull
    @Override
    @CheckResult
    public TypedRequestBuilder<Drawable> asDrawable() {
        // The cast holds only while the base method returns a TypedRequestBuilder; any other
        // builder type throws ClassCastException here.
        return (TypedRequestBuilder<Drawable>) super.asDrawable();
    }

    @NonNull
    @Override
    @CheckResult
    public TypedRequestBuilder<Bitmap> asBitmap() {
        return (TypedRequestBuilder<Bitmap>) super.asBitmap();
    }

    @NonNull
    @Override
    @CheckResult
    public <ResourceType> TypedRequestBuilder<ResourceType> load(@NonNull Class<ResourceType> cls) {
        return new TypedRequestBuilder<>(this.imageLoader, this, cls, this.context);
    }

    @NonNull
    @Override
    @CheckResult
    public TypedRequestBuilder<Drawable> load(@Nullable String str) {
        return (TypedRequestBuilder<Drawable>) super.load(str);
    }

    @NonNull
    @Override
    @CheckResult
    public TypedRequestBuilder<Drawable> load(@Nullable Object obj) {
        return (TypedRequestBuilder<Drawable>) super.load(obj);
    }

    @Override
    public void applyDefaultRequestOptions(@NonNull RequestOptionsBase baseRequestOptions) {
        // Options of any other type are copied into a fresh AppRequestOptions through apply, so
        // the base class always receives AppRequestOptions.
        if (baseRequestOptions instanceof AppRequestOptions) {
            super.applyDefaultRequestOptions(baseRequestOptions);
        } else {
            super.applyDefaultRequestOptions(new AppRequestOptions().apply(baseRequestOptions));
        }
    }
}
