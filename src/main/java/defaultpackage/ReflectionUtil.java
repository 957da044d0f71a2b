/*
 * Static reflection and class-path helpers. They cover class-kind checks, class names, default
 * values for primitive types, parameter-type matching that treats primitives and their wrappers as
 * equal, and class-path URL lookups. Several methods return null or false for a null class instead
 * of throwing. The method, generic-type, resource and class-loader lookups hand off to
 * MethodFinder, GenericTypes, ClassPathResources and ClassLoaderProvider.
 */
package defaultpackage;

import cn.hutool.core.convert.BasicType;
import cn.hutool.core.io.IORuntimeException;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.lang.reflect.Modifier;
import java.net.URL;
import java.util.List;

public class ReflectionUtil {

    /**
     * Example: String.class passes every test and gives true; Runnable.class fails at isInterface,
     * and a null class gives false.
     */
    public static boolean isNormalClass(final Class<?> clazz) {
        return (clazz != null) &&
                !clazz.isInterface() &&
                !isAbstractClass(clazz) &&
                !clazz.isEnum() &&
                !clazz.isArray() &&
                !clazz.isAnnotation() &&
                !clazz.isSynthetic() &&
                !clazz.isPrimitive();
    }

    public static String getClassName(final Object bean, final boolean isSimple) {
        if (null == bean) {
            return null;
        }
        // Uses the runtime class, so an instance of a subclass reports the subclass name.
        return getClassNameOf(bean.getClass(), isSimple);
    }

    public static String getClassNameOf(final Class<?> clazz, final boolean isSimple) {
        if (null == clazz) {
            return null;
        }
        return isSimple ? clazz.getSimpleName() : clazz.getName();
    }

    public static boolean isAbstractClass(final Class<?> clazz) {
        // Reads only the ABSTRACT modifier bit, so interfaces also count as abstract.
        return Modifier.isAbstract(clazz.getModifiers());
    }

    public static Class<?>[] getClassesOf(final Object... values) {
        Class<?>[] classes = new Class[values.length];
        for (int i = 0; i < values.length; i++) {
            final Object value = values[i];
            // A ClassProvider supplies its own target class instead of its runtime class, and a
            // null value becomes Object.class, so null values never leave null entries in the
            // result.
            if (value instanceof ClassProvider) {
                classes[i] = ((ClassProvider) value).getTargetClass();
            } else {
                classes[i] = null == value ? Object.class : value.getClass();
            }
        }
        return classes;
    }

    public static Method setAccessibleIfNeeded(final Method method) {
        // A null method passes through as null; accessibility is only changed when it is not
        // already set.
        if ((null != method) && !method.isAccessible()) {
            method.setAccessible(true);
        }
        return method;
    }

    public static Method getMethod(final Class<?> clazz, final String methodName, final Class<?>... parameterTypes) throws SecurityException {
        return MethodFinder.findMethod(clazz, methodName, parameterTypes);
    }

    public static Field getField(final Class<?> clazz, final String fieldName) throws SecurityException {
        if (clazz == null || TextUtil.isBlank(fieldName)) {
            return null;
        }
        try {
            // getDeclaredField searches only this class, not its superclasses, and also finds
            // non-public fields; an unknown name ends in null rather than an exception.
            return clazz.getDeclaredField(fieldName);
        } catch (final NoSuchFieldException e) {//NOSONAR
        }
        return null;
    }


    public static boolean isParamTypesMatch(final Class<?>[] pts1, final Class<?>[] pts2) {
        // Two null or empty arrays match; past this check, a null on either side means no match.
        if (ArrayHelper.isEmpty(pts1) && ArrayHelper.isEmpty(pts2)) {
            return true;
        }

        if ((pts1 == null) || (pts2 == null)) {
            return false;
        }

        if (pts1.length != pts2.length) {
            return false;
        }

        for (int i = 0; i < pts1.length; i++) {
            final Class<?> pt1 = pts1[i];
            final Class<?> pt2 = pts2[i];
            // pts1 holds the target types and pts2 the candidates, so the check has a direction:
            // Object in pts1 accepts String in pts2, but not the reverse. Primitives and wrappers
            // are compared after unwrapping, so int matches Integer, while int against long fails.
            if (isPrimitiveOrWrapper(pt1) && isPrimitiveOrWrapper(pt2)) {
                // 基本类型与其包装类型视为相同
                if (BasicType.unWrap(pt1) != BasicType.unWrap(pt2)) {
                    return false;
                }
            } else if (!pt1.isAssignableFrom(pt2)) {
                return false;
            }
        }

        return true;
    }

    public static boolean isStaticMethod(Method method) {
        ArgChecks.notNull(method, "Method to provided is null.");

        return Modifier.isStatic(method.getModifiers());
    }

    public static Class<?> getGenericTypeArgument(final Class<?> clazz, final int index) {
        return GenericTypes.toRawClass(
                GenericTypes.getTypeArgument(clazz, index)
        );
    }

    public static Object getDefaultValue(final Class<?> cls) {
        // Each primitive gets its boxed zero or false; void.class is primitive but matches no
        // branch, so it falls through to null along with every reference type.
        if (cls.isPrimitive()) {
            if (long.class == cls) {
                return 0L;
            }
            if (int.class == cls) {
                return 0;
            }
            if (short.class == cls) {
                return (short) 0;
            }
            if (char.class == cls) {
                return (char) 0;
            }
            if (byte.class == cls) {
                return (byte) 0;
            }
            if (double.class == cls) {
                return (double) 0;
            }
            if (float.class == cls) {
                return (float) 0;
            }
            if (boolean.class == cls) {
                return false;
            }
        }
        return null;
    }

    public static Object[] getDefaultValues(final Class<?>... clazzes) {
        Object[] values = new Object[clazzes.length];
        for (int i = 0; i < clazzes.length; i++) {
            final Class<?> cls = clazzes[i];
            values[i] = getDefaultValue(cls);
        }
        return values;
    }

    public static <T> Class<T> getClassOf(T value) {
        // The cast is unchecked: the returned class is the runtime class, which may be a subclass
        // of T.
        return value == null ? null : (Class<T>) value.getClass();
    }

    public static boolean isJdkClass(Class<?> clazz) {
        Package packageInfo = clazz.getPackage();
        if (packageInfo == null) {
            return false;
        } else {
            String packageName = packageInfo.getName();
            // Classes in java. or javax. packages count as JDK classes, as does any class whose
            // class loader is null. A class with no Package, such as a primitive or an array,
            // gives false.
            return packageName.startsWith("java.") || packageName.startsWith("javax.") || clazz.getClassLoader() == null;
        }
    }

    public static URL getClassPathUrl() {
        return getResourceUrl("");
    }

    public static String getRootPathFormatted(boolean isEncoded) {
        URL url = getClassPathUrl();
        // Passing true keeps the URL's raw path; false decodes it with UrlDecoder first. Either
        // result then goes through PathDecoder.
        return PathDecoder.decode(isEncoded ? url.getPath() : UrlDecoder.decode(url));
    }

    public static String getRootPath() {
        return getRootPathFormatted(false);
    }

    /**
     * 资源查找
     */
    public static List<URL> getResources(String resource) {
        return ClassPathResources.getResources(resource);
    }

    public static URL getResourceUrl(String resource) throws IORuntimeException {
        return ClassPathResources.getResource(resource);
    }


    public static String[] getClassPathEntries() {
        final String classPath = System.getProperty("java.class.path");
        // path.separator is a single character such as : or ;, which split matches literally even
        // though it takes a regex.
        return classPath.split(System.getProperty("path.separator"));
    }

    public static ClassLoader getDefaultClassLoader() {
        return ClassLoaderProvider.getClassLoader();
    }

    public static Class<?> getFirstGenericType(Class<?> clazz) {
        return getGenericTypeArgument(clazz, 0);
    }


    public static boolean isWrapperType(Class<?> clazz) {
        if (clazz == null) {
            return false;
        } else {
            return BasicType.WRAPPER_PRIMITIVE_MAP.containsKey(clazz);
        }
    }

    public static boolean isPrimitiveOrWrapper(Class<?> type) {
        if (type == null) {
            return false;
        } else {
            return type.isPrimitive() || isWrapperType(type);
        }
    }

    public static boolean isAssignable(Class<?> superType, Class<?> subType) {
        if (superType != null && subType != null) {
            // Example: superType int with subType Integer maps Integer back to int and matches.
            // superType Number with subType int maps int to Integer, which Number accepts. A null
            // on either side gives false.
            if (superType.isAssignableFrom(subType)) {
                return true;
            } else if (superType.isPrimitive()) {
                Class<?> resolvedPrimitive = (Class) BasicType.WRAPPER_PRIMITIVE_MAP.get(subType);
                return superType.equals(resolvedPrimitive);
            } else {
                Class<?> resolvedWrapper = (Class) BasicType.PRIMITIVE_WRAPPER_MAP.get(subType);
                return resolvedWrapper != null && superType.isAssignableFrom(resolvedWrapper);
            }
        } else {
            return false;
        }
    }
}
