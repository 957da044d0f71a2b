package defaultpackage;

import cn.hutool.log.level.InfoLog;

/**
 * Logging at info level: hutool's InfoLog.
 */
public interface LogFormatter extends InfoLog {
}
