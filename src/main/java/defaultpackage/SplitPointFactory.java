package defaultpackage;

import android.graphics.PointF;

/**
 * Keeps separate x and y keyframe lists; xf builds a JKG from one xf() result of each.
 */
public class SplitPointFactory implements Vag<PointF, PointF> {
  public final VDL xKeyframes;
  public final VDL yKeyframes;

  public SplitPointFactory(VDL xKeyframes, VDL yKeyframes) {
    this.xKeyframes = xKeyframes;
    this.yKeyframes = yKeyframes;
  }

  @Override public clg<PointF, PointF> xf() {
    return new JKG(xKeyframes.xf(), yKeyframes.xf());
  }
}
