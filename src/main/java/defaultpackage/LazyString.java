/*
 * Computes a string from a source object on the first toString call, caches it and then drops the
 * source.
 */
package defaultpackage;

public abstract class LazyString {

  // 按引用比较的“尚未计算”标记
  public static final String NOT_COMPUTED = new String();

  public String cachedValue = NOT_COMPUTED;
  public Object source;

  public LazyString(Object source) {
    this.source = source;
  }

  public abstract String computeValue(Object source);

  @Override
  public synchronized String toString() {
    // If computeValue throws, the marker and the source stay in place, so the next call tries
    // again.
    if (cachedValue == NOT_COMPUTED) {
      cachedValue = this.computeValue(this.source);
      this.source = null;
    }
    return cachedValue;
  }
}
