/*
 * Placeholder type whose only method never returns a count.
 */
package defaultpackage;

public class CountStub {

    // 占位实现，调用时抛出 NullPointerException
    public int getCount() {
        throw null;
    }

}
