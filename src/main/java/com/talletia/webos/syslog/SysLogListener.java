package com.talletia.webos.syslog;

/**
 * <p>
 * Description: 日志监听
 * </p>
 * 
 */
public interface SysLogListener {

    /**
     *
     * @param date String
     * @param facility FacilitiesType
     * @param level SysLogLevel
     * @param host String
     * @param content String
     */
    void syslogNotify(String date, FacilitiesType facility, SysLogLevel level,
            String host, String content);
}
