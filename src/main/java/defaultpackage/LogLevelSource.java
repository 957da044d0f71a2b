package defaultpackage;

import cn.hutool.log.level.ErrorLog;

/**
 * Logging at error level: hutool's ErrorLog.
 */
public interface LogLevelSource extends ErrorLog {
}
