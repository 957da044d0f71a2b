package defaultpackage;

import cn.hutool.core.util.ArrayUtil;

/**
 * Array helpers, for char arrays among others: hutool's ArrayUtil.
 */
public class CharArrayUtil extends ArrayUtil {
}
