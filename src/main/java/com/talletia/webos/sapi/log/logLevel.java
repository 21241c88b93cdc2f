/*
 * Defines five fixed log levels, each carrying a numeric rank, a display name, a one-letter code
 * and a matching log4j Level chosen by the constructor from the rank. toLevel maps a level outward
 * to log4j, and toLogLevel maps a log4j Level back by comparing its integer value with cached
 * log4j values. Two instances are equal when their ranks match.
 */
package com.talletia.webos.sapi.log;

import org.apache.log4j.Level;

/**
 * 日志级别，可与log4j的日志级别相互转换
 * 
 */
public class logLevel {

    static final int intERROR = Level.ERROR.toInt();
    static final int intWARN = Level.WARN.toInt();
    static final int intINFO = Level.INFO.toInt();
    static final int intDEBUG = Level.DEBUG.toInt();

    /* 错误日志级别 */
    public static final logLevel ERROR = new logLevel(500, "ERROR");
    /* 提示日志级别 */
    public static final logLevel NOTICE = new logLevel(400, "NOTICE");
    /* 告警日志级别 */
    public static final logLevel WARNING = new logLevel(300, "WARNG");
    /* 跟踪日志级别 */
    public static final logLevel TRACE = new logLevel(200, "TRACE");
    /* 调试日志级别 */
    public static final logLevel DEBUG = new logLevel(100, "DEBUG");

    private int l_level;
    private Level level;
    private String name;
    private String code;

    protected logLevel(int inlevel, String inName) {
        l_level = inlevel;
        name = inName;
        // The rank picks the log4j level and the code. NOTICE (400) and WARNING (300) both get
        // WARN and "N", and any rank other than the five listed leaves level and code null.
        switch (inlevel) {
        case 500:
            level = Level.ERROR;
            code = "E";
            break;
        case 400:
            level = Level.WARN;
            code = "N";
            break;
        case 300:
            level = Level.WARN;
            code = "N";
            break;
        case 200:
            level = Level.INFO;
            code = "I";
            break;
        case 100:
            level = Level.DEBUG;
            code = "D";
            break;
        }
    }

    /* 获取日志名称 */
    public String getLogName() {
        return name;
    }

    /**
     * 获取日志编码
     * 
     * @return 日志编码
     */
    public String getLogCode() {
        return code;
    }

    /*
     * 判断两个日志级别是否相同 输入： Object object - 要比较的日志级别
     * 
     * @return boolean - 如果参数指定的日志级别与本实例的日志级别相等，则返回ture，否则返回false
     */
    @Override
    public boolean equals(Object ox) {
        boolean b = false;
        try {
            // A null or non-logLevel argument throws here, and the exception is caught, so the
            // result stays false.
            logLevel al = (logLevel) ox;
            if (l_level == al.l_level) {
                b = true;
            }
        } catch (Exception e) {
        }
        return b;
    }

    /**
     * 将日志级别转换为log4j的日志级别类
     * 
     * @return log4j的日志级别
     */
    public Level toLevel() {
        return this.level;
    }

    /**
     * 将log4j的日志级别转换为本类的日志级别
     * 
     * @param aLevel
     *            log4j的日志级别
     * @return 对应的日志级别，无对应时返回null
     */
    public static logLevel toLogLevel(Level aLevel) {

        logLevel level = null;
        int lvl = aLevel.toInt();

        // NOTICE and WARNING share WARN, so WARN always maps back to WARNING: NOTICE.toLevel()
        // passed to toLogLevel gives WARNING. Log4j levels such as FATAL match no branch and give
        // null.
        if (lvl == intERROR)
            level = ERROR;
        else if (lvl == intWARN)
            level = WARNING;
        else if (lvl == intINFO)
            level = TRACE;
        else if (lvl == intDEBUG)
            level = DEBUG;
        return level;
    }
}
