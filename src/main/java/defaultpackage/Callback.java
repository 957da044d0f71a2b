/*
 * Library-restricted interface with two operations: attaching a nullable LottieValueCallback to a
 * property, and resolving a KeyPath at a given depth into an accumulator list alongside a full
 * path.
 */
package defaultpackage;

import android.support.annotation.Nullable;
import android.support.annotation.RestrictTo;

import com.airbnb.lottie.model.KeyPath;
import com.airbnb.lottie.value.LottieValueCallback;

import java.util.List;

@RestrictTo(RestrictTo.Scope.LIBRARY)
public interface Callback {

  <T> void setValueCallback(T property, @Nullable LottieValueCallback<T> callback);

  void resolve(KeyPath keyPath, int depth, List<KeyPath> accumulator, KeyPath fullPath);
}
