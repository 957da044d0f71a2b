package defaultpackage;

import cn.hutool.core.map.MapUtil;

/**
 * Map helpers: hutool's MapUtil.
 */
public class MapChecker extends MapUtil {
}
