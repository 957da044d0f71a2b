package defaultpackage;

import cn.hutool.core.util.StrUtil;

/**
 * Text helpers: hutool's StrUtil.
 */
public class TextUtil extends StrUtil {
}
