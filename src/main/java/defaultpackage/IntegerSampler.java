/*
 * A keyframe-backed sampler of integer values. Its operator is an IntegerKeyframeOperator built
 * over the sampler's current keyframes, and the no-argument form passes 100 to the base class.
 */
package defaultpackage;

import com.airbnb.lottie.value.Keyframe;

import java.util.List;

public class IntegerSampler extends BaseSampler<Integer, Integer> {
  public IntegerSampler() {
    super(100);
  }

  public IntegerSampler(List<Keyframe<Integer>> keyframes) {
    super(keyframes);
  }

  @Override public AnimatableValue<Integer, Integer> createOperator() {
    return new IntegerKeyframeOperator(keyframes);
  }
}
