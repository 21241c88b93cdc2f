/*
 * Runs on a pool thread for one received datagram: it checks for a leading "<n>" tag, splits the
 * number into facility n / 8 and level n % 8, strips the tag and passes date, sender host and
 * remaining text to every registered listener. Malformed input is logged and dropped.
 */
package com.talletia.webos.syslog;

import com.talletia.webos.sapi.threadpool.WebOsTask;
import com.talletia.webos.util.LogInterface;

public class SysLogNotifyTask implements WebOsTask {

    private String date;
    private String host;
    private String msg;

    public String getTaskName() {
        return "SysLogNotifyTask";
    }

    /**
     * Shared by all tasks; once the increment wraps past Integer.MAX_VALUE to a negative value,
     * the next call restarts numbering at 0.
     */
    static private int msgCount = 0;

    public int getTaskId() {
        if (msgCount < 0)
            msgCount = 0;
        return msgCount++;
    }

    public SysLogNotifyTask(String date, String host, String msg) {
        this.date = date;
        this.host = host;
        this.msg = msg;
    }
    
    public void process()
    throws Exception {
        try {
            int idx = msg.indexOf(">");
            if (!msg.startsWith("<") || idx == -1) {
              SysLogServer.LogWriter.debug("msg invalid: it doesn't startWith '<' or hasn't '>', so return.", LogInterface.unknownMsgD);
              return;
            }
            // For example "<36>text" gives priority 36, facility 4, level 4, and listeners receive
            // "text". A non-numeric tag such as "<>" or "<ab>" throws and is logged by the outer
            // catch.
            int priority = Integer.parseInt(msg.substring(1, idx));

            int facility = priority / 8;
            int level = priority % 8;
            if (facility > 23) {
              SysLogServer.LogWriter.debug("msg has invalid priority: the facility is beyond 23.", LogInterface.unknownMsgD);
              return;
            }
            FacilitiesType facilityType = FacilitiesType
                    .getFacilitiesType(facility);
            SysLogLevel logLevel = SysLogLevel.getSysLog(level);
            msg = msg.substring(idx + 1);
            // Listeners are iterated over an array copy, so one added or removed during delivery
            // does not affect this loop.
            for (SysLogListener listener : SysLogServer.regSyslogList.toArray(new SysLogListener[0]))
                listener.syslogNotify(date, facilityType, logLevel, host, msg);
        } catch (Exception ex) {
            LogInterface.error("SysLogNotifyTask run error", ex, LogInterface.notifyAppE);
        }
    }
}
