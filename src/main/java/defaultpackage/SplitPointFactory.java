/*
 * Adapts two independent float animatable values into one point-valued animatable, so the x and y
 * of a position can follow separate keyframe timing.
 */
package defaultpackage;

import android.graphics.PointF;

import com.airbnb.lottie.animation.keyframe.BaseKeyframeAnimation;
import com.airbnb.lottie.animation.keyframe.SplitDimensionPathKeyframeAnimation;
import com.airbnb.lottie.model.animatable.AnimatableFloatValue;
import com.airbnb.lottie.model.animatable.AnimatableValue;

/**
 * Keeps separate x and y keyframe lists; createAnimation builds a
 * SplitDimensionPathKeyframeAnimation from one createAnimation() result of each.
 */
public class SplitPointFactory implements AnimatableValue<PointF, PointF> {
  public final AnimatableFloatValue xKeyframes;
  public final AnimatableFloatValue yKeyframes;

  public SplitPointFactory(AnimatableFloatValue xKeyframes, AnimatableFloatValue yKeyframes) {
    this.xKeyframes = xKeyframes;
    this.yKeyframes = yKeyframes;
  }

  /**
   * Each call asks both float values for a new animation and pairs them.
   */
  @Override public BaseKeyframeAnimation<PointF, PointF> createAnimation() {
    return new SplitDimensionPathKeyframeAnimation(
        xKeyframes.createAnimation(), yKeyframes.createAnimation());
  }
}
