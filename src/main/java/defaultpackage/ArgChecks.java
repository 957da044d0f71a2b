package defaultpackage;

import cn.hutool.core.lang.Assert;

/**
 * Argument checks: hutool's Assert.
 */
public class ArgChecks extends Assert {
}
