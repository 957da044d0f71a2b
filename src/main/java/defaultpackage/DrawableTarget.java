package defaultpackage;

import android.graphics.drawable.Drawable;
import android.support.annotation.Nullable;

/**
 * A base target that stores its request and ignores the load and lifecycle callbacks,
 * so that subclasses only implement the methods they need.
 *
 * @param <Z> The type of the resource that will be loaded into this Target.
 */
@Deprecated
public abstract class DrawableTarget<Z> implements ImageTarget<Z> {
  public Request request;

  @Override
  public void setRequest(@Nullable Request request) {
    this.request = request;
  }

  @Nullable
  @Override
  public Request getRequest() {
    return request;
  }

  @Override
  public void onLoadStarted(@Nullable Drawable placeholder) {
    // Do nothing.
  }

  @Override
  public void onLoadFailed(@Nullable Drawable errorDrawable) {
    // Do nothing.
  }

  @Override
  public void onLoadCleared(@Nullable Drawable placeholder) {
    // Do nothing.
  }

  @Override
  public void onStart() {
    // Do nothing.
  }

  @Override
  public void onStop() {
    // Do nothing.
  }

  @Override
  public void onDestroy() {
    // Do nothing.
  }
}
