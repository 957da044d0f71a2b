package defaultpackage;

import cn.hutool.core.util.StrUtil;

/**
 * Object helpers.
 */
public final class ObjectOps {

    private ObjectOps() {
    }

    /**
     * The object as text (byte arrays and buffers read as UTF-8); null stays null.
     */
    public static String asString(Object object) {
        return StrUtil.utf8Str(object);
    }
}
