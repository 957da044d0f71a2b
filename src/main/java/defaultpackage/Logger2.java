package defaultpackage;

import cn.hutool.log.level.Level;

/**
 * 日志接口
 */
public interface Logger2 extends LogHandler, LogWriter, LogFormatter, LogFilter, LogLevelSource {

    /**
     * 打印日志，通过传入{@link Level}自定义日志级别
     *
     * @param level  日志级别
     * @param format 消息模板
     * @param args   参数
     */
    void log(Level level, String format, Object... args);

    /**
     * 打印指定级别日志
     *
     * @param fqcn      完全限定类名(Fully Qualified Class Name)
     * @param level     日志级别
     * @param t         异常
     * @param format    消息模板
     * @param arguments 参数
     */
    void log(String fqcn, Level level, Throwable t, String format, Object... arguments);

}
