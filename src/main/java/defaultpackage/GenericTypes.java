package defaultpackage;

import cn.hutool.core.util.TypeUtil;

import java.lang.reflect.Type;

/**
 * Generic type helpers: hutool's TypeUtil, and the raw class of a type.
 */
public class GenericTypes extends TypeUtil {

    public static Class<?> toRawClass(Type type) {
        return TypeUtil.getClass(type);
    }
}
