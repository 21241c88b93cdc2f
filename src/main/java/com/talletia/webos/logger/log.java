/*
 * Keeps one log4j-backed logger per module, registered in a static table under the upper-cased
 * module name, and offers leveled logging calls for it. Each public call checks the level with
 * log4j, then captures a fresh stack trace and hands it to logit, which reads the caller's frame
 * from it. logit passes "method(File:line)" as the caller-class argument of Logger.log, so it
 * reaches the event's fqnOfCategoryClass, where logFormatter parses file and line back out.
 * Overloads taking an int prepend "number@" to the message, which that formatter splits off again.
 */
package com.talletia.webos.logger;

import com.talletia.webos.sapi.log.LogService;
import com.talletia.webos.sapi.log.logLevel;

import java.util.Hashtable;
import java.util.StringTokenizer;

import org.apache.log4j.Level;
import org.apache.log4j.Logger;
import org.apache.log4j.PropertyConfigurator;
import org.apache.log4j.spi.ThrowableInformation;

/**
 * Instances come from the protected constructor, normally reached via getLog, and every LogService
 * level method maps onto the same check, capture and log sequence.
 */
public class log implements LogService
{
    static final int ALARMCLEARED = 1;
    
    static final int ALARMRESET = 2;
    
    /**
     * Maps the upper-cased module name to its instance; the constructor fills it and getLog and
     * checkLog read it, so lookups ignore the case of the name passed in.
     */
    static Hashtable loggerTable = new Hashtable();
    
    static final String emptyString = new String("");
    
    static final String dot = new String(".");
    
    static final String Log = new String("Log");
    
    static final String LeftParen = new String("(");
    
    private Logger mylog = null;
    
    private Level initLevel = null;
    
    private String moduleName = null;
    
    /**
     * Both the stored module name and the log4j logger name are upper-cased, the latter with "Log"
     * appended, e.g. "db" gives logger "DBLog". A second construction for the same name replaces
     * the earlier table entry.
     */
    protected log(String moduleName)
    {
        this.moduleName = moduleName.toUpperCase();
        mylog = Logger.getLogger(moduleName.toUpperCase() + Log);
        // getLevel returns only a level assigned to this logger itself, null when it is inherited.
        initLevel = mylog.getLevel();
        
        loggerTable.put(moduleName.toUpperCase(), this);
        
    }

    /**
     * Skips every token but the last: "com.acme.Foo.bar" has 4 tokens, cnt is 3, three are skipped
     * and "bar" is returned. With no tokens (empty input or only dots) cnt is -1 and the empty
     * string is returned.
     */
    private static String getMethodName(String fqcn)
    {
        StringTokenizer st = new StringTokenizer(fqcn, dot);
        int cnt = st.countTokens() - 1;
        
        for (int i = 0; i < cnt; i++)
            st.nextToken();
        
        return cnt == -1 ? emptyString : st.nextToken();
    }
    
    public static log getLog(String moduleName)
    {
        log log = (log) loggerTable.get(moduleName.toUpperCase());
        return log == null ? new log(moduleName.toUpperCase()):log;
    }

    /**
     * Lookup-only form of getLog: returns the registered instance or null and never creates one.
     */
    public static log checkLog(String moduleName)
    {
        log tlog = (log) loggerTable.get(moduleName.toUpperCase());
        
        if (tlog == null)
            tlog = null;
        
        return tlog;
        
    }

    /**
     * Instances query their log4j Logger on each call instead of keeping a level, so levels
     * reloaded here apply to every registered module on its next call.
     */
    public static void updateAllLoggerLevel(String log4jFile)
    {
        PropertyConfigurator.configure(log4jFile);
    }

    public String getModuleName()
    {
        return moduleName.toUpperCase();
    }
    
    /**
     * Entry 0 of thwi's string form is the exception line, entry 1 the public method that created
     * the Throwable, entry 2 its caller. substring(4) drops the tab, "at" and space of that frame
     * line, leaving e.g. "com.acme.Foo.bar(Foo.java:57)"; splitting on "(" gives
     * "com.acme.Foo.bar" and "Foo.java:57)", so the caller text becomes "bar(Foo.java:57)". This
     * depends on logit being called directly from a public method of this class.
     */
    private void logit(logLevel ll, String Message, ThrowableInformation thwi, Throwable thw)
    {
        try{
            String te = (thwi.getThrowableStrRep())[2].substring(4);     
            StringTokenizer tt = new StringTokenizer(te,LeftParen,false) ;
            // A frame without "(" gives one token, so the caller text is blank and the formatter
            // shows empty file and line fields.
            if ( tt.countTokens() < 2) {
                mylog.log(" ",ll.toLevel(),Message,thw);               
            } else  {
                mylog.log(getMethodName(tt.nextToken()) + LeftParen + tt.nextToken(),ll.toLevel(),Message,thw);
            }
        } catch(ArrayIndexOutOfBoundsException e) {
            // Reached when the stack has fewer than three entries; this text has no ":", so the
            // formatter leaves file and line empty.
            mylog.log("(FILE INFO NOT AVAILABLE)",ll.toLevel(), Message,thw);                   
        }
    }
    
    /**
     * Uses log4j's effective level, inherited levels included; callers test this before building a
     * Throwable, so disabled calls skip the stack capture.
     */
    private boolean isLoggable(logLevel level)
    {
        boolean logit = mylog.isEnabledFor(level.toLevel());
        return logit;
    }
    
    /**
     * Reports only the level assigned directly to this logger, unlike isLoggable, which also
     * honours inherited levels.
     */
    public logLevel getLogLevel()
    {
        return logLevel.toLogLevel(mylog.getLevel());
    }

    /**
     * @see com.talletia.webos.sapi.log.LogService#error(java.lang.String)
     */
    public void error(String Message)
    {      
        if(isLoggable(logLevel.ERROR))
        {
           // The Throwable is created here, not in logit, so this method sits at stack entry 1 and
           // the caller at entry 2, the depth logit reads.
           ThrowableInformation thwi = new ThrowableInformation(new Throwable());
           logit(logLevel.ERROR,Message,thwi,null);               
        }
    }

    /**
     * @see com.talletia.webos.sapi.log.LogService#error(java.lang.String, java.lang.Throwable)
     */
    public void error(String Message, Throwable thw)
    {
        // thw only travels as the event's throwable; the caller position still comes from the
        // separate Throwable.
        if(isLoggable(logLevel.ERROR))
        {
           ThrowableInformation thwi = new ThrowableInformation(new Throwable());
           logit(logLevel.ERROR,Message,thwi,thw);  
        }
    }

    /**
     * @see com.talletia.webos.sapi.log.LogService#warning(java.lang.String)
     */
    public void warning(String Message)
    {     
        if(isLoggable(logLevel.WARNING))
        {
           ThrowableInformation thwi = new ThrowableInformation(new Throwable());
           logit(logLevel.WARNING,Message,thwi,null);  
        }
    }

    /**
     * @see com.talletia.webos.sapi.log.LogService#warning(java.lang.String, java.lang.Throwable)
     */
    public void warning(String Message, Throwable thw)
    {
        if(isLoggable(logLevel.WARNING))
        {
           ThrowableInformation thwi = new ThrowableInformation(new Throwable());
           logit(logLevel.WARNING,Message,thwi,thw);  
        }
    }

    /**
     * @see com.talletia.webos.sapi.log.LogService#trace(java.lang.String)
     */
    public void trace(String Message)
    {    
        if(isLoggable(logLevel.TRACE))
        {
           ThrowableInformation thwi = new ThrowableInformation(new Throwable());
           logit(logLevel.TRACE,Message,thwi,null);  
        }
    }

    /**
     * @see com.talletia.webos.sapi.log.LogService#trace(java.lang.String, java.lang.Throwable)
     */
    public void trace(String Message, Throwable thw)
    {
        if(isLoggable(logLevel.TRACE))
        {
           ThrowableInformation thwi = new ThrowableInformation(new Throwable());
           logit(logLevel.TRACE,Message,thwi,thw);  
        }
    }

    /**
     * @see com.talletia.webos.sapi.log.LogService#debug(java.lang.String)
     */
    public void debug(String Message)
    {    
        if(isLoggable(logLevel.DEBUG))
        {
           ThrowableInformation thwi = new ThrowableInformation(new Throwable());
           logit(logLevel.DEBUG,Message,thwi,null);  
        }
    }

    /**
     * @see com.talletia.webos.sapi.log.LogService#debug(java.lang.String, java.lang.Throwable)
     */
    public void debug(String Message, Throwable thw)
    {
        if(isLoggable(logLevel.DEBUG))
        {
           ThrowableInformation thwi = new ThrowableInformation(new Throwable());
           logit(logLevel.DEBUG,Message,thwi,thw);  
        }
    }

    /**
     * @see com.talletia.webos.sapi.log.LogService#notice(java.lang.String)
     */
    public void notice(String Message)
    {
        if(isLoggable(logLevel.NOTICE))
        {
           ThrowableInformation thwi = new ThrowableInformation(new Throwable());
           logit(logLevel.NOTICE,Message,thwi,null);  
        }
    }

    /**
     * @see com.talletia.webos.sapi.log.LogService#notice(java.lang.String, java.lang.Throwable)
     */
    public void notice(String Message, Throwable thw)
    {
        if(isLoggable(logLevel.NOTICE))
        {
           ThrowableInformation thwi = new ThrowableInformation(new Throwable());
           logit(logLevel.NOTICE,Message,thwi,thw);  
        }
    }

    /**
     * @see com.talletia.webos.sapi.log.LogService#doLog(com.talletia.webos.sapi.log.logLevel, java.lang.String)
     */
    public void doLog(logLevel level, String Message)
    {     
        // Takes the level as data, with the same gate and caller capture as the named methods.
        if(isLoggable(level))
        {
           ThrowableInformation thwi = new ThrowableInformation(new Throwable());
           logit(level,Message,thwi,null);  
        }
    }

    /**
     * @see com.talletia.webos.sapi.log.LogService#doLog(com.talletia.webos.sapi.log.logLevel, java.lang.String, java.lang.Throwable)
     */
    public void doLog(logLevel level, String Message, Throwable thw)
    {    
        if(isLoggable(level))
        {
            ThrowableInformation thwi = new ThrowableInformation(new Throwable());
            logit(level,Message,thwi,thw);  
        }
    }

    /**
     * @see com.talletia.webos.sapi.log.LogService#error(java.lang.String, int)
     */
    public void error(String Message, int ErrorNo)
    {  
        // The prefix is built before the level check: ErrorNo 42 and "disk full" give "42@disk
        // full", which logFormatter shows as number 42 and text "disk full".
        String msg = ErrorNo + "@" + Message;
        if(isLoggable(logLevel.ERROR))
        {
           ThrowableInformation thwi = new ThrowableInformation(new Throwable());
           logit(logLevel.ERROR,msg,thwi,null);               
        }
    }

    /**
     * @see com.talletia.webos.sapi.log.LogService#error(java.lang.String, java.lang.Throwable, int)
     */
    public void error(String Message, Throwable thw, int ErrorNo)
    {
        String msg = ErrorNo + "@" + Message;     
        if(isLoggable(logLevel.ERROR))
        {
           ThrowableInformation thwi = new ThrowableInformation(new Throwable());
           logit(logLevel.ERROR,msg,thwi,thw);  
        }
    }

    /**
     * @see com.talletia.webos.sapi.log.LogService#notice(java.lang.String, int)
     */
    public void notice(String Message, int ErrorNo)
    {
        String msg = ErrorNo + "@" + Message;
        if(isLoggable(logLevel.NOTICE))
        {
           ThrowableInformation thwi = new ThrowableInformation(new Throwable());
           logit(logLevel.NOTICE,msg,thwi,null);  
        }
    }

    /**
     * @see com.talletia.webos.sapi.log.LogService#notice(java.lang.String, java.lang.Throwable, int)
     */
    public void notice(String Message, Throwable thw, int ErrorNo)
    {
        String msg = ErrorNo + "@" + Message;
        if(isLoggable(logLevel.NOTICE))
        {
           ThrowableInformation thwi = new ThrowableInformation(new Throwable());
           logit(logLevel.NOTICE,msg,thwi,thw);  
        }
    }

    /**
     * @see com.talletia.webos.sapi.log.LogService#trace(java.lang.String, int)
     */
    public void trace(String Message, int ErrorNo)
    {
        String msg = ErrorNo + "@" + Message;
        if(isLoggable(logLevel.TRACE))
        {
           ThrowableInformation thwi = new ThrowableInformation(new Throwable());
           logit(logLevel.TRACE,msg,thwi,null);  
        }
    }

    /**
     * @see com.talletia.webos.sapi.log.LogService#trace(java.lang.String, java.lang.Throwable, int)
     */
    public void trace(String Message, Throwable thw, int ErrorNo)
    {
        String msg = ErrorNo + "@" + Message;
        if(isLoggable(logLevel.TRACE))
        {
           ThrowableInformation thwi = new ThrowableInformation(new Throwable());
           logit(logLevel.TRACE,msg,thwi,thw);  
        }
    }

    /**
     * @see com.talletia.webos.sapi.log.LogService#debug(java.lang.String, int)
     */
    public void debug(String Message, int ErrorNo)
    {
        String msg = ErrorNo + "@" + Message;
        if(isLoggable(logLevel.DEBUG))
        {
           ThrowableInformation thwi = new ThrowableInformation(new Throwable());
           logit(logLevel.DEBUG,msg,thwi,null);  
        }
    }

    /**
     * @see com.talletia.webos.sapi.log.LogService#debug(java.lang.String, java.lang.Throwable, int)
     */
    public void debug(String Message, Throwable thw, int ErrorNo)
    {
        String msg = ErrorNo + "@" + Message;
        if(isLoggable(logLevel.DEBUG))
        {
           ThrowableInformation thwi = new ThrowableInformation(new Throwable());
           logit(logLevel.DEBUG,msg,thwi,thw);  
        }
    }

    /**
     * @see com.talletia.webos.sapi.log.LogService#doLog(com.talletia.webos.sapi.log.logLevel, java.lang.String, int)
     */
    public void doLog(logLevel level, String Message, int ErrorNo)
    {
        String msg = ErrorNo + "@" + Message;
        if(isLoggable(level))
        {
           ThrowableInformation thwi = new ThrowableInformation(new Throwable());
           logit(level,msg,thwi,null);  
        }
    }

    /**
     * @see com.talletia.webos.sapi.log.LogService#doLog(com.talletia.webos.sapi.log.logLevel, java.lang.String, java.lang.Throwable, int)
     */
    public void doLog(logLevel level, String Message, Throwable thw, int ErrorNo)
    {
        String msg = ErrorNo + "@" + Message;
        if(isLoggable(level))
        {
            ThrowableInformation thwi = new ThrowableInformation(new Throwable());
            logit(level,msg,thwi,thw);  
        }
    }
}
