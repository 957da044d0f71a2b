package defaultpackage;

import cn.hutool.log.level.TraceLog;

/**
 * Logging at trace level: hutool's TraceLog.
 */
public interface LogHandler extends TraceLog {
}
