package defaultpackage;

/**
 * 观察者：接收数据流中的事件并作出响应。
 */

public interface StreamObserver<T> {

    /**
     * @param d 可用来解除订阅的对象
     */
    void onSubscribe(Disposable d);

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
