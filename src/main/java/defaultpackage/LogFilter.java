package defaultpackage;

import cn.hutool.log.level.WarnLog;

/**
 * Logging at warn level: hutool's WarnLog.
 */
public interface LogFilter extends WarnLog {
}
