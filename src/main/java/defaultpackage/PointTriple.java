/*
 * Holds three mutable PointF values. The no-argument constructor allocates fresh points, while the
 * other keeps the given references. The setters therefore mutate caller-supplied objects in place.
 */
package defaultpackage;

import android.graphics.PointF;
import android.support.annotation.RestrictTo;

@RestrictTo(RestrictTo.Scope.LIBRARY)
public class PointTriple {
  public final PointF first;
  public final PointF second;
  public final PointF third;

  public PointTriple() {
    this.first = new PointF();
    this.second = new PointF();
    this.third = new PointF();
  }

  public PointTriple(PointF first, PointF second, PointF third) {
    this.first = first;
    this.second = second;
    this.third = third;
  }

  /**
   * Updates the existing PointF rather than replacing it, since the field is final.
   */
  public void setThird(float x, float y) {
    third.set(x, y);
  }

  public void setSecond(float x, float y) {
    second.set(x, y);
  }

  public void setFirst(float x, float y) {
    first.set(x, y);
  }

  public PointF getThird() {
    return third;
  }

  public PointF getSecond() {
    return second;
  }

  public PointF getFirst() {
    return first;
  }
}
