package defaultpackage;

import cn.hutool.core.date.TemporalAccessorUtil;

/**
 * Reads the fields of dates and times: hutool's TemporalAccessorUtil.
 */
public class TemporalFieldReader extends TemporalAccessorUtil {
}
