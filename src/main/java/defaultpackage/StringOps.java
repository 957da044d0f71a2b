package defaultpackage;

import cn.hutool.core.util.StrUtil;

/**
 * String helpers: hutool's StrUtil.
 */
public class StringOps extends StrUtil {
}
