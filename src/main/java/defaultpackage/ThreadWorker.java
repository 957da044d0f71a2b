package defaultpackage;

import io.reactivex.internal.schedulers.NewThreadWorker;

import java.util.concurrent.ThreadFactory;

/**
 * A scheduler worker that runs its tasks on one thread of its own, made by the given factory:
 * RxJava's NewThreadWorker.
 */
public class ThreadWorker extends NewThreadWorker {

    public ThreadWorker(ThreadFactory threadFactory) {
        super(threadFactory);
    }
}
