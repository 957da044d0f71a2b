/*
 * register scans the subscriber's class once by reflection, with the scan cached per class, and
 * files one Subscription per handler both by its parameter type and by subscriber. post walks the
 * event's class hierarchy, which is also cached, and hands each matching subscription to deliver.
 * deliver then runs the handler on the posting thread, through the main-thread Handler, the
 * background poster or the thread pool. The two maps are guarded by the bus's own lock. The
 * per-type lists are copy-on-write, so post iterates them outside the lock while register or
 * unregister change them.
 */
package defaultpackage;

import android.os.Handler;
import android.os.Looper;

import org.greenrobot.eventbus.ThreadMode;

import java.lang.annotation.Annotation;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.logging.Level;

/**
 * The app's event bus. getDefault() is the one shared bus; every other bus name (EventCenter,
 * AppEventBus, EventHub, MessageBus, EventBusManager, EventDispatcher.getDefault()) reaches it.
 * register(subscriber) registers the public one-argument methods annotated with any of Subscribe,
 * EventHandler, EventSubscribe, EventSubscriber or BusSubscribe; post(event) calls those whose
 * parameter type is the event's class, one of its superclasses or one of its interfaces, on the
 * thread that their ThreadMode names; unregister(subscriber) unregisters and
 * isRegistered(subscriber) tells whether it is registered.
 */
public class EventBus {

    /**
     * The order matters: threadModeOf uses the first of these annotations it finds on a method.
     */
    @SuppressWarnings("unchecked")
    private static final List<Class<? extends Annotation>> HANDLER_ANNOTATIONS = Arrays.asList(
            Subscribe.class, EventHandler.class, EventSubscribe.class, EventSubscriber.class,
            BusSubscribe.class);

    /**
     * Caches shared by all buses and keyed by class. Two threads may both compute the same entry;
     * the later put stores an equal result.
     */
    private static final Map<Class<?>, List<Method>> HANDLERS_BY_CLASS = new ConcurrentHashMap<>();
    private static final Map<Class<?>, Set<Class<?>>> EVENT_TYPES = new ConcurrentHashMap<>();

    private static volatile EventBus defaultBus;

    private final Map<Class<?>, CopyOnWriteArrayList<Subscription>> subscriptionsByEventType = new HashMap<>();
    private final Map<Object, List<Subscription>> subscriptionsBySubscriber = new HashMap<>();
    /**
     * Creates threads as needed and reuses idle ones, for ASYNC handlers.
     */
    private final ExecutorService executor = Executors.newCachedThreadPool();
    private final java.util.logging.Logger logger = java.util.logging.Logger.getLogger("EventBus");
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    /**
     * Receives BACKGROUND events posted from the main thread.
     */
    public final EventDispatcher backgroundPoster = new EventDispatcher(this);

    /**
     * The shared bus.
     */
    public static EventBus getDefault() {
        // Double-checked locking; volatile makes the fully built bus visible to threads that skip
        // the lock.
        if (defaultBus == null) {
            synchronized (EventBus.class) {
                if (defaultBus == null) {
                    defaultBus = new EventBus();
                }
            }
        }
        return defaultBus;
    }

    public static EventBus getInstance() {
        return getDefault();
    }

    /**
     * Registers the subscriber's handlers. Registering the same object twice is an error.
     */
    public void register(Object subscriber) {
        // Reflection runs outside the lock; only the map updates below need it.
        List<Subscription> subscriptions = new ArrayList<>();
        for (Method method : handlersOf(subscriber.getClass())) {
            subscriptions.add(new Subscription(subscriber, method, threadModeOf(method)));
        }
        synchronized (this) {
            // Checked inside the lock, so two concurrent registrations of one object can't both
            // pass.
            if (subscriptionsBySubscriber.containsKey(subscriber)) {
                throw new IllegalStateException("Subscriber " + subscriber.getClass() + " is already registered");
            }
            subscriptionsBySubscriber.put(subscriber, subscriptions);
            for (Subscription subscription : subscriptions) {
                // handlersOf keeps only one-parameter methods, so index 0 always exists.
                Class<?> eventType = subscription.method.getParameterTypes()[0];
                CopyOnWriteArrayList<Subscription> list = subscriptionsByEventType.get(eventType);
                if (list == null) {
                    list = new CopyOnWriteArrayList<>();
                    subscriptionsByEventType.put(eventType, list);
                }
                list.add(subscription);
            }
        }
    }

    /**
     * Unregisters the subscriber; events still queued for it are dropped.
     */
    public synchronized void unregister(Object subscriber) {
        // Null for an object never registered or already unregistered.
        List<Subscription> subscriptions = subscriptionsBySubscriber.remove(subscriber);
        if (subscriptions == null) {
            logger.log(Level.WARNING, "Subscriber to unregister was not registered before: " + subscriber.getClass());
            return;
        }
        for (Subscription subscription : subscriptions) {
            // Clearing active first makes invoke skip deliveries already queued for this
            // subscriber on the main handler, the poster or the pool.
            subscription.active = false;
            subscriptionsByEventType.get(subscription.method.getParameterTypes()[0]).remove(subscription);
        }
    }

    public synchronized boolean isRegistered(Object subscriber) {
        return subscriptionsBySubscriber.containsKey(subscriber);
    }

    /**
     * Posts the event to every handler of its type.
     */
    public void post(Object event) {
        // Measured once, on the posting thread; it decides how MAIN and BACKGROUND deliver.
        boolean mainThread = Looper.myLooper() == Looper.getMainLooper();
        // An event of class A that extends B and implements Runnable reaches the handlers for A,
        // B, Object and Runnable, so an Object handler gets every event.
        for (Class<?> eventType : eventTypesOf(event.getClass())) {
            CopyOnWriteArrayList<Subscription> subscriptions;
            synchronized (this) {
                // Only the reference is taken under the lock; iterating the copy-on-write list
                // then sees the subscriptions as they were at this moment.
                subscriptions = subscriptionsByEventType.get(eventType);
            }
            if (subscriptions == null) {
                continue;
            }
            for (Subscription subscription : subscriptions) {
                deliver(subscription, event, mainThread);
            }
        }
    }

    private void deliver(final Subscription subscription, final Object event, boolean mainThread) {
        switch (subscription.threadMode) {
            case MAIN:
                // MAIN runs at once when posted on the main thread, while MAIN_ORDERED always
                // queues and runs after what the main looper already holds.
                if (mainThread) {
                    invoke(subscription, event);
                } else {
                    mainHandler.post(() -> invoke(subscription, event));
                }
                break;
            case MAIN_ORDERED:
                mainHandler.post(() -> invoke(subscription, event));
                break;
            case BACKGROUND:
                // BACKGROUND leaves the posting thread only when that thread is the main one.
                if (mainThread) {
                    backgroundPoster.enqueue(subscription, event);
                } else {
                    invoke(subscription, event);
                }
                break;
            case ASYNC:
                executor.execute(() -> invoke(subscription, event));
                break;
            // POSTING and any other mode run synchronously on the posting thread.
            default:
                invoke(subscription, event);
        }
    }

    /**
     * Delivers an event that waited in a poster's queue.
     */
    public void invokeSubscriber(PendingPost pending) {
        invoke(pending.subscription, pending.event);
    }

    /**
     * The threads that background and async handlers run on.
     */
    public ExecutorService getExecutorService() {
        return executor;
    }

    public java.util.logging.Logger getLogger() {
        return logger;
    }

    private void invoke(Subscription subscription, Object event) {
        // A subscription turned off by unregister drops events that were still waiting.
        if (!subscription.active) {
            return;
        }
        try {
            subscription.method.invoke(subscription.subscriber, event);
        } catch (InvocationTargetException e) {
            // A handler's own exception is logged with its real cause and swallowed, so the other
            // handlers of the same post still run.
            logger.log(Level.SEVERE, "Handler " + subscription.method + " threw on " + event.getClass(), e.getCause());
        } catch (IllegalAccessException e) {
            throw new IllegalStateException(e);
        }
    }

    private static ThreadMode threadModeOf(Method method) {
        for (Class<? extends Annotation> type : HANDLER_ANNOTATIONS) {
            Annotation annotation = method.getAnnotation(type);
            if (annotation != null) {
                try {
                    // The annotations are unrelated types, so threadMode() is read reflectively;
                    // one without that method raises IllegalStateException.
                    return (ThreadMode) type.getMethod("threadMode").invoke(annotation);
                } catch (ReflectiveOperationException e) {
                    throw new IllegalStateException(e);
                }
            }
        }
        return ThreadMode.POSTING;
    }

    /**
     * The handler methods of a class and its superclasses; an overriding method stands for the one
     * it overrides.
     */
    private static List<Method> handlersOf(Class<?> subscriberClass) {
        List<Method> handlers = HANDLERS_BY_CLASS.get(subscriberClass);
        if (handlers != null) {
            return handlers;
        }
        handlers = new ArrayList<>();
        Set<String> signatures = new HashSet<>();
        // The walk stops at the first java, javax or android class, so framework methods are never
        // scanned.
        for (Class<?> c = subscriberClass; c != null && !isPlatformClass(c); c = c.getSuperclass()) {
            for (Method method : c.getDeclaredMethods()) {
                int modifiers = method.getModifiers();
                // Bridge methods are skipped so that a generic override is not registered twice.
                if (!Modifier.isPublic(modifiers) || Modifier.isStatic(modifiers) || method.isBridge()
                        || method.getParameterTypes().length != 1 || !isHandler(method)) {
                    continue;
                }
                // Subclasses are scanned first, so an override claims its name and parameter type,
                // as in "onEvent>com.a.Foo", and the superclass method with that signature is
                // dropped.
                if (signatures.add(method.getName() + ">" + method.getParameterTypes()[0].getName())) {
                    handlers.add(method);
                }
            }
        }
        // An empty list is cached too, so a class with no handlers is not scanned again;
        // registering such an object still succeeds.
        HANDLERS_BY_CLASS.put(subscriberClass, handlers);
        return handlers;
    }

    private static boolean isHandler(Method method) {
        for (Class<? extends Annotation> type : HANDLER_ANNOTATIONS) {
            if (method.isAnnotationPresent(type)) {
                return true;
            }
        }
        return false;
    }

    private static boolean isPlatformClass(Class<?> c) {
        String name = c.getName();
        return name.startsWith("java.") || name.startsWith("javax.") || name.startsWith("android.");
    }

    /**
     * The class, its superclasses and all the interfaces they implement.
     */
    private static Set<Class<?>> eventTypesOf(Class<?> eventClass) {
        Set<Class<?>> types = EVENT_TYPES.get(eventClass);
        if (types == null) {
            types = new LinkedHashSet<>();
            // Climbs to Object, adding each class and the interfaces it declares.
            for (Class<?> c = eventClass; c != null; c = c.getSuperclass()) {
                types.add(c);
                addInterfaces(types, c.getInterfaces());
            }
            EVENT_TYPES.put(eventClass, types);
        }
        return types;
    }

    private static void addInterfaces(Set<Class<?>> types, Class<?>[] interfaces) {
        for (Class<?> type : interfaces) {
            // add returns false for an interface already seen, so shared superinterfaces are
            // walked only once.
            if (types.add(type)) {
                addInterfaces(types, type.getInterfaces());
            }
        }
    }
}
