/*
 * A builder whose withParams ignores every argument and returns the same instance, so calls can be
 * chained without changing any state.
 */
package defaultpackage;

import android.support.annotation.RestrictTo;

public class ParamsBuilder<T> {
   @RestrictTo(RestrictTo.Scope.LIBRARY)
   public ParamsBuilder<T> withParams(float startFrame, float endFrame, T startValue, T endValue, float currentFrame, float currentProgress, float overallProgress) {
      return this;
   }
}
