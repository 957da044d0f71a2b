package defaultpackage;

import cn.hutool.log.level.DebugLog;

/**
 * Logging at debug level: hutool's DebugLog.
 */
public interface LogWriter extends DebugLog {
}
