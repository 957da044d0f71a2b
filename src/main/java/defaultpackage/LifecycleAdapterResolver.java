/*
 * Turns an observer object into a GenericLifecycleObserver. Plain observers are classified per
 * class by getInfo, which memoizes generateInfo's answer in sCallbackCache. generateInfo in turn
 * stores the generated adapter constructors a class has or inherits in sClassToAdapters. The two
 * methods recurse into each other over the superclass and observer interfaces, so classifying one
 * class also caches its observer ancestors. Both maps are static and shared by every caller.
 */
package defaultpackage;

import android.arch.lifecycle.CompositeGeneratedAdaptersObserver;
import android.arch.lifecycle.FullLifecycleObserver;
import android.arch.lifecycle.FullLifecycleObserverAdapter;
import android.arch.lifecycle.GenericLifecycleObserver;
import android.arch.lifecycle.ReflectiveGenericLifecycleObserver;
import android.arch.lifecycle.SingleGeneratedAdapterObserver;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.annotation.RestrictTo;

import java.lang.reflect.Constructor;
import java.lang.reflect.InvocationTargetException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 为 Observer 创建 {@link GenericLifecycleObserver}：
 * FullLifecycleObserver 用 FullLifecycleObserverAdapter 包装，
 * 存在生成的 _LifecycleAdapter 时通过反射构造适配器，否则使用 ReflectiveGenericLifecycleObserver。
 */
@RestrictTo(RestrictTo.Scope.LIBRARY_GROUP)
public class LifecycleAdapterResolver {

    /**
     * GENERATED_CALLBACK means sClassToAdapters holds a non-empty constructor list for the class;
     * NO_API sends createLifecycleObserver to the reflective observer.
     */
    private static final int GENERATED_CALLBACK = 2;
    private static final int NO_API = 1;

    public static Map<Class, Integer> sCallbackCache = new HashMap<>();
    public static Map<Class, List<Constructor<? extends LifecycleAdapter>>> sClassToAdapters =
            new HashMap<>();

    /**
     * 计算 Observer 的回调类型，并缓存生成的适配器构造器
     * @param klass Observer的Class对象
     * @return 回调类型
     */
    public static int generateInfo(Class<?> klass) {
        // Anonymous and local classes have no canonical name, which getAdapterConstructor needs in
        // order to build an adapter class name.
        if (klass.getCanonicalName() == null) {
            return NO_API;
        }

        Constructor<? extends LifecycleAdapter> constructor = getAdapterConstructor(klass);
        if (constructor != null) {
            sClassToAdapters.put(klass, Collections.<Constructor<? extends LifecycleAdapter>>singletonList(constructor));
            return GENERATED_CALLBACK;
        }

        // Lifecycle methods reported on the class itself force the reflective path even when its
        // ancestors have generated adapters.
        if (ObserverMethodCache.sInstance.hasLifecycleMethods(klass)) {
            return NO_API;
        }

        Class superclass = klass.getSuperclass();
        List<Constructor<? extends LifecycleAdapter>> constructors = null;
        // An observer superclass must itself resolve to GENERATED_CALLBACK or the class falls
        // back; its list is copied, so adding interface adapters leaves the superclass entry
        // unchanged.
        if (isLifecycleObserver(superclass)) {
            if (getInfo(superclass) == NO_API) {
                return NO_API;
            }

            constructors = new ArrayList<>(sClassToAdapters.get(superclass));
        }

        for (Class<?> intrface : klass.getInterfaces()) {
            if (!isLifecycleObserver(intrface)) {
                continue;
            }
            if (getInfo(intrface) == NO_API) {
                return NO_API;
            }
            if (constructors == null) {
                constructors = new ArrayList<>();
            }
            constructors.addAll(sClassToAdapters.get(intrface));
        }

        if (constructors != null) {
            sClassToAdapters.put(klass, constructors);
            return GENERATED_CALLBACK;
        }

        return NO_API;
    }

    /**
     * Accepts null because getSuperclass returns null for Object and for interfaces.
     */
    public static boolean isLifecycleObserver(Class<?> klass) {
        return klass != null && LifecycleObserverMarker.class.isAssignableFrom(klass);
    }

    /**
     * 获取 Observer 的回调类型
     * 缓存没有则计算一次然后缓存
     * @param klass Observer的Class对象
     * @return 回调类型
     */
    public static int getInfo(Class<?> klass) {
        if (sCallbackCache.containsKey(klass)) {
            return sCallbackCache.get(klass);
        }

        int type = generateInfo(klass);
        sCallbackCache.put(klass, type);
        return type;
    }

    /**
     * FullLifecycleObserver is checked first, so an object that is also a GenericLifecycleObserver
     * gets wrapped. Several constructors mean several adapters built around the same object,
     * combined in list order.
     */
    @NonNull
    public static GenericLifecycleObserver createLifecycleObserver(Object object) {
        if (object instanceof FullLifecycleObserver) {
            return new FullLifecycleObserverAdapter((FullLifecycleObserver) object);
        }

        if (object instanceof GenericLifecycleObserver) {
            return (GenericLifecycleObserver) object;
        }

        final Class<?> klass = object.getClass();
        if (getInfo(klass) == GENERATED_CALLBACK) {
            List<Constructor<? extends LifecycleAdapter>> constructors =
                    sClassToAdapters.get(klass);

            if (constructors.size() == 1) {
                LifecycleAdapter generatedAdapter = createAdapter(constructors.get(0), object);
                return new SingleGeneratedAdapterObserver(generatedAdapter);
            }
            LifecycleAdapter[] adapters = new LifecycleAdapter[constructors.size()];
            for (int i = 0; i < constructors.size(); i++) {
                adapters[i] = createAdapter(constructors.get(i), object);
            }
            return new CompositeGeneratedAdaptersObserver(adapters);
        }
        return new ReflectiveGenericLifecycleObserver(object);
    }

    /**
     * 根据Constructor.newInstance(Object) 反射创建LifecycleAdapter对象
     */
    public static LifecycleAdapter createAdapter(Constructor<? extends LifecycleAdapter> constructor, Object object) {
        // Checked reflection failures, including an exception thrown inside the adapter
        // constructor, are rethrown unchecked with the original as cause.
        try {
            return constructor.newInstance(object);
        } catch (IllegalAccessException e) {
            throw new RuntimeException(e);
        } catch (InstantiationException e) {
            throw new RuntimeException(e);
        } catch (InvocationTargetException e) {
            throw new RuntimeException(e);
        }
    }

    /**
     * Example: nested class Inner of Outer in package a.b has canonical name a.b.Outer.Inner;
     * dropping the package prefix leaves Outer.Inner, so the class loaded is
     * a.b.Outer_Inner_LifecycleAdapter, and its constructor must take exactly the observer class.
     * In the default package the canonical name is used whole. A missing class returns null,
     * meaning no generated adapter.
     */
    @SuppressWarnings("unchecked")
    @Nullable
    public static Constructor<? extends LifecycleAdapter> getAdapterConstructor(
            Class<?> klass) {
        try {
            Package aPackage = klass.getPackage();
            String fullPackage = aPackage != null ? aPackage.getName() : "";
            String name = klass.getCanonicalName();
            final int packageLen = fullPackage.length();
            if (packageLen != 0) {
                name = name.substring(packageLen + 1);
            }
            String adapterName = getAdapterClassName(name);
            String realPackage = packageLen == 0 ? "" : fullPackage;
            final String qualifiedName = packageLen == 0 ? adapterName : realPackage + "." + adapterName;

            Class<?> aClass = Class.forName(qualifiedName);
            Constructor<? extends LifecycleAdapter> constructor =
                    (Constructor<? extends LifecycleAdapter>) aClass.getDeclaredConstructor(klass);
            // Lets createAdapter call a constructor that is not public.
            if (!constructor.isAccessible()) {
                constructor.setAccessible(true);
            }
            return constructor;
        } catch (ClassNotFoundException e) {
            return null;
        } catch (NoSuchMethodException e) {
            // this should not happen
            throw new RuntimeException(e);
        }
    }

    public static String getAdapterClassName(String className) {
        return className.replace(".", "_") + "_LifecycleAdapter";
    }
}
