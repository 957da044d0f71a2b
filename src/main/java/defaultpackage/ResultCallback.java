/*
 * Callback that receives a ParseContext when a result is ready.
 */
package defaultpackage;

public interface ResultCallback 
{
    // 结果回调
    void onResult(ParseContext parseContext);
}
