package defaultpackage;

/**
 * 观察者：接收数据流中的事件并作出响应。
 */

public interface StreamConsumer<T> {

    /**
     * @param t item 数据
     */
    void onNext(T t);

    /**
     * @param throwable 错误
     */
    void onError(Throwable throwable);

    void onComplete();
}
