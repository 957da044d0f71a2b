package defaultpackage;

import cn.hutool.core.util.ArrayUtil;

/**
 * Array helpers: hutool's ArrayUtil.
 */
public class ArrayOps extends ArrayUtil {
}
