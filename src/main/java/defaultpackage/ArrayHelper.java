package defaultpackage;

import cn.hutool.core.util.ArrayUtil;

/**
 * Array helpers: hutool's ArrayUtil.
 */
public class ArrayHelper extends ArrayUtil {
}
