package defaultpackage;

import cn.hutool.core.util.ReflectUtil;

import java.lang.reflect.Method;

/**
 * Finds a class's method by name and parameter types.
 */
public final class MethodFinder {

    private MethodFinder() {
    }

    public static Method findMethod(Class<?> clazz, String methodName, Class<?>... parameterTypes) {
        return ReflectUtil.getMethod(clazz, methodName, parameterTypes);
    }
}
