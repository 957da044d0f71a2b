/*
 * Callback reporting a current count against a total count.
 */
package defaultpackage;

public interface  RangeListener extends AdCallback {
    void onRangeChanged(int curCount, int totalCount);
}
