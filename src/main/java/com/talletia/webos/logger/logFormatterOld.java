/*
 * Lays out the same events with the logger name, a date-time including the year, the level name
 * and the raw caller text from fqnOfCategoryClass rather than parsed file and line fields. Each
 * entry ends with " End..", placed after the stack lines when the event carries a throwable.
 * Exceptions while formatting are printed to standard error and give a null result.
 */
package com.talletia.webos.logger;

import com.talletia.webos.sapi.log.logLevel;
import com.talletia.webos.util.LogInterface;

import java.text.SimpleDateFormat;
import java.util.Date;

import org.apache.log4j.SimpleLayout;
import org.apache.log4j.spi.LoggingEvent;

public class logFormatterOld extends SimpleLayout
{
   
    public static log LogWriter  = LogInterface.LogWriter;
    
    static final String timeFormat = new String("yyyy-MM-dd HH:mm:ss:SSS  ");
    
    static final String DoubleColons = new String("::");
    
    static final String SingleColon = new String(": ");
    
    static final String NewLine = new String("\n");
    
    SimpleDateFormat df = new SimpleDateFormat(timeFormat);
    
    public logFormatterOld()
    {
       super();
       
    }

   
    /**
     * As in logFormatter, false means the stack lines come from this layout, not the appender.
     */
    public boolean ignoresThrowable()
    {
        return false;
    }
    
    private String format_w_exception(LoggingEvent  l)
    {
       
       String prefix = l.getLoggerName() + SingleColon + 
                       df.format( new Date(l.timeStamp) ) + 
                       logLevel.toLogLevel( l.getLevel() ).getLogName() + DoubleColons + 
                       l.fqnOfCategoryClass + SingleColon;
       
       String out = prefix + l.getMessage() + NewLine;
                      
       String[] stack = l.getThrowableStrRep();
       

       for (int i = 0; i < stack.length; i++)
          out += stack[i] + NewLine;
                
       out += " End.." + NewLine;
       
       return out;
       
    }
    
    private String format_no_exception( LoggingEvent l )
    {
       // The message is appended unchanged, so a "42@text" number prefix from log stays in the
       // text.
       return l.getLoggerName() + SingleColon + 
             df.format( new Date(l.timeStamp) ) + 
             logLevel.toLogLevel( l.getLevel() ).getLogName() + DoubleColons + 
             l.fqnOfCategoryClass + SingleColon + l.getMessage() + 
             " End.." + NewLine;
       
    }
    
    public String format( LoggingEvent l )
    { 
       String s = null;
       
       try {   
                              
             s = ( (l.getThrowableInformation() != null ) ? format_w_exception(l) : format_no_exception(l) );
       }
       
       catch( Exception ex ) {
           System.err.println( ex.getMessage() );
       }
       
       return s;
       
    }
}
