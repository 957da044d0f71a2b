/*
 * Callback contract for the target of an image load request. It receives lifecycle events,
 * placeholder, error and cleared drawables, and the loaded resource of type R with an optional
 * transition. It reports its size through SizeCallback and stores the Request that owns it.
 */
package defaultpackage;

import android.graphics.drawable.Drawable;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

public interface ImageTarget<R> extends LifecycleListener {

  void onLoadFailed(@Nullable Drawable errorDrawable);

  void onLoadCleared(@Nullable Drawable placeholder);

  void getSize(@NonNull SizeCallback cb);

  void removeCallback(@NonNull SizeCallback cb);

  void setRequest(@Nullable Request request);

  @Nullable
  Request getRequest();

  void onLoadStarted(@Nullable Drawable placeholder);

  void onResourceReady(@NonNull R resource, @Nullable Transition<? super R> transition);
}
