/*
 * average accumulates the sum of samples; when count reaches Integer.MAX_VALUE both are halved,
 * keeping their ratio.
 */
package defaultpackage;

public class RunningAverage {
  public float average;
  public int count;

  public void addSample(float sample) {
    average += sample;
    count++;

    if (count == Integer.MAX_VALUE) {
      average /= 2;
      count /= 2;
    }
  }
}
