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
 * The app's event bus. QJ() is the one shared bus; every other bus name (EventBus, EventCenter,
 * AppEventBus, EventHub, MessageBus, EventBusManager, EventDispatcher.getDefault()) reaches it.
 * QJ(subscriber) registers the public one-argument methods annotated with any of nsMz, Subscribe,
 * EventHandler, EventSubscribe, EventSubscriber or BusSubscribe; SF(event) calls those whose
 * parameter type is the event's class, one of its superclasses or one of its interfaces, on the
 * thread that their ThreadMode names; Qb(subscriber) unregisters and xf(subscriber) tells whether
 * it is registered.
 */
public class QRld {

    @SuppressWarnings("unchecked")
    private static final List<Class<? extends Annotation>> HANDLER_ANNOTATIONS = Arrays.asList(
            nsMz.class, Subscribe.class, EventHandler.class, EventSubscribe.class,
            EventSubscriber.class, BusSubscribe.class);

    private static final Map<Class<?>, List<Method>> HANDLERS_BY_CLASS = new ConcurrentHashMap<>();
    private static final Map<Class<?>, Set<Class<?>>> EVENT_TYPES = new ConcurrentHashMap<>();

    private static volatile QRld defaultBus;

    private final Map<Class<?>, CopyOnWriteArrayList<rKcV>> subscriptionsByEventType = new HashMap<>();
    private final Map<Object, List<rKcV>> subscriptionsBySubscriber = new HashMap<>();
    private final ExecutorService executor = Executors.newCachedThreadPool();
    private final java.util.logging.Logger logger = java.util.logging.Logger.getLogger("QRld");
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    public final EventDispatcher backgroundPoster = new EventDispatcher(this);

    /**
     * The shared bus.
     */
    public static QRld QJ() {
        if (defaultBus == null) {
            synchronized (QRld.class) {
                if (defaultBus == null) {
                    defaultBus = new QRld();
                }
            }
        }
        return defaultBus;
    }

    /**
     * Registers the subscriber's handlers. Registering the same object twice is an error.
     */
    public void QJ(Object subscriber) {
        List<rKcV> subscriptions = new ArrayList<>();
        for (Method method : handlersOf(subscriber.getClass())) {
            subscriptions.add(new rKcV(subscriber, method, threadModeOf(method)));
        }
        synchronized (this) {
            if (subscriptionsBySubscriber.containsKey(subscriber)) {
                throw new IllegalStateException("Subscriber " + subscriber.getClass() + " is already registered");
            }
            subscriptionsBySubscriber.put(subscriber, subscriptions);
            for (rKcV subscription : subscriptions) {
                Class<?> eventType = subscription.method.getParameterTypes()[0];
                CopyOnWriteArrayList<rKcV> list = subscriptionsByEventType.get(eventType);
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
    public synchronized void Qb(Object subscriber) {
        List<rKcV> subscriptions = subscriptionsBySubscriber.remove(subscriber);
        if (subscriptions == null) {
            logger.log(Level.WARNING, "Subscriber to unregister was not registered before: " + subscriber.getClass());
            return;
        }
        for (rKcV subscription : subscriptions) {
            subscription.active = false;
            subscriptionsByEventType.get(subscription.method.getParameterTypes()[0]).remove(subscription);
        }
    }

    public synchronized boolean xf(Object subscriber) {
        return subscriptionsBySubscriber.containsKey(subscriber);
    }

    /**
     * Posts the event to every handler of its type.
     */
    public void SF(Object event) {
        boolean mainThread = Looper.myLooper() == Looper.getMainLooper();
        for (Class<?> eventType : eventTypesOf(event.getClass())) {
            CopyOnWriteArrayList<rKcV> subscriptions;
            synchronized (this) {
                subscriptions = subscriptionsByEventType.get(eventType);
            }
            if (subscriptions == null) {
                continue;
            }
            for (rKcV subscription : subscriptions) {
                deliver(subscription, event, mainThread);
            }
        }
    }

    private void deliver(final rKcV subscription, final Object event, boolean mainThread) {
        switch (subscription.threadMode) {
            case MAIN:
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
                if (mainThread) {
                    backgroundPoster.xf(subscription, event);
                } else {
                    invoke(subscription, event);
                }
                break;
            case ASYNC:
                executor.execute(() -> invoke(subscription, event));
                break;
            default:
                invoke(subscription, event);
        }
    }

    /**
     * Delivers an event that waited in a poster's queue.
     */
    public void xf(GSnX pending) {
        invoke(pending.subscription, pending.event);
    }

    /**
     * The threads that background and async handlers run on.
     */
    public ExecutorService xf() {
        return executor;
    }

    public java.util.logging.Logger SF() {
        return logger;
    }

    private void invoke(rKcV subscription, Object event) {
        if (!subscription.active) {
            return;
        }
        try {
            subscription.method.invoke(subscription.subscriber, event);
        } catch (InvocationTargetException e) {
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
        for (Class<?> c = subscriberClass; c != null && !isPlatformClass(c); c = c.getSuperclass()) {
            for (Method method : c.getDeclaredMethods()) {
                int modifiers = method.getModifiers();
                if (!Modifier.isPublic(modifiers) || Modifier.isStatic(modifiers) || method.isBridge()
                        || method.getParameterTypes().length != 1 || !isHandler(method)) {
                    continue;
                }
                if (signatures.add(method.getName() + ">" + method.getParameterTypes()[0].getName())) {
                    handlers.add(method);
                }
            }
        }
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
            if (types.add(type)) {
                addInterfaces(types, type.getInterfaces());
            }
        }
    }
}
