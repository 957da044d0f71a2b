package defaultpackage;

import cn.hutool.core.util.ClassLoaderUtil;

/**
 * The class loader to load classes and resources with: hutool's ClassLoaderUtil.
 */
public class ClassLoaderProvider extends ClassLoaderUtil {
}
