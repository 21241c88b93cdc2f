/*
 * Defines the eight syslog severity levels as fixed instances with values 0 to 7 and display
 * names; the private constructor means no other instances exist, so levels can be compared by
 * identity. getSysLog maps a number back to its instance, which SysLogNotifyTask uses when
 * decoding received priorities, while SysLogClient reads getLevel to build outgoing ones.
 */
package com.talletia.webos.syslog;

/**
 * <p>
 * Description: 日志级别
 * </p>
 * 
 */
public class SysLogLevel {
    public static final int intEmergency = 0;
    public static final int intAlert = 1;
    public static final int intCritical = 2;
    public static final int intError = 3;
    public static final int intWarning = 4;
    public static final int intNotice = 5;
    public static final int intInformational = 6;
    public static final int intDebug = 7;
    public static final SysLogLevel Emergency = new SysLogLevel(0,
            "Emergency");
    public static final SysLogLevel Alert = new SysLogLevel(1, "Alert");
    public static final SysLogLevel Critical = new SysLogLevel(2, "Critical");
    public static final SysLogLevel Error = new SysLogLevel(3, "Error");
    public static final SysLogLevel Warning = new SysLogLevel(4, "Warning");
    public static final SysLogLevel Notice = new SysLogLevel(5, "Notice");
    public static final SysLogLevel Informational = new SysLogLevel(6,
            "Informational");
    public static final SysLogLevel Debug = new SysLogLevel(7, "Debug");

    /**
     * Array order must match each level's number, since getSysLog uses the number as the index.
     */
    private static final SysLogLevel[] LevelArray = {
            SysLogLevel.Emergency,
            SysLogLevel.Alert,
            SysLogLevel.Critical,
            SysLogLevel.Error, 
            SysLogLevel.Warning,
            SysLogLevel.Notice,
            SysLogLevel.Informational,
            SysLogLevel.Debug };

    /**
     * For example getSysLog(5) returns Notice, while 8 or -1 returns null instead of throwing.
     */
    public static SysLogLevel getSysLog(int level) {
        if (level < 0 || level > 7)
            return null;
        return LevelArray[level];
    }

    private SysLogLevel(int level, String info) {
        this.level = level;
        this.info = info;
    }

    private int level;

    private String info;

    public int getLevel() {
        return level;
    }

    @Override
    public String toString() {
        return info;
    }
}
