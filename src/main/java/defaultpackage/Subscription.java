package defaultpackage;

import org.greenrobot.eventbus.ThreadMode;

import java.lang.reflect.Method;

/**
 * One handler method of one registered subscriber on the event bus. Unregistering clears active,
 * so events still queued for it are dropped.
 */
public final class Subscription {
    public final Object subscriber;
    public final Method method;
    public final ThreadMode threadMode;
    public volatile boolean active = true;

    public Subscription(Object subscriber, Method method, ThreadMode threadMode) {
        this.subscriber = subscriber;
        this.method = method;
        this.threadMode = threadMode;
    }
}
