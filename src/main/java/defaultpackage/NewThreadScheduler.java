/*
 * A scheduler in which each call to createWorker builds a new ThreadWorker on one shared thread
 * factory. By default, the factory names its threads RxNewThreadScheduler and takes their priority
 * from a system property.
 */
package defaultpackage;

import io.reactivex.internal.schedulers.RxThreadFactory;

import java.util.concurrent.ThreadFactory;

/**
 * 新线程调度程序
 */
public final class NewThreadScheduler extends BaseScheduler {

    /**
     * This factory is built once, in the static block. The property is clamped to the range 1 to
     * 10, so a value of 15 gives priority 10 and 0 gives 1.
     */
    public static final RxThreadFactory DEFAULT_THREAD_FACTORY;

    static {
        //线程优先级限制在1到10之间，默认为5
        int priority = Math.max(Thread.MIN_PRIORITY,
                Math.min(Thread.MAX_PRIORITY,
                        Integer.getInteger("rx2.newthread-priority", Thread.NORM_PRIORITY)));

        DEFAULT_THREAD_FACTORY = new RxThreadFactory("RxNewThreadScheduler", priority);
    }

    public final ThreadFactory threadFactory;

    public NewThreadScheduler() {
        //传入一个线程创建类工厂
        this(DEFAULT_THREAD_FACTORY);
    }

    public NewThreadScheduler(ThreadFactory cralter) {
        threadFactory = cralter;
    }


    //每次创建一个
    @Override
    public Worker createWorker() {
        return new ThreadWorker(threadFactory);
    }
}
