package defaultpackage;

import cn.hutool.core.util.ObjectUtil;

/**
 * Object helpers, such as a default for a missing time zone: hutool's ObjectUtil.
 */
public class ZoneResolver extends ObjectUtil {
}
