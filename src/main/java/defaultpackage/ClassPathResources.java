package defaultpackage;

import cn.hutool.core.io.resource.ResourceUtil;

/**
 * Class-path resource lookups: hutool's ResourceUtil.
 */
public class ClassPathResources extends ResourceUtil {
}
