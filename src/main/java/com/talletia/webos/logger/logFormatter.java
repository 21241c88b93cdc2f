/*
 * Lays out log4j events as one text line, followed by the stack lines when the event carries a
 * throwable. File and line come from the event's fqnOfCategoryClass, which log.logit fills with
 * text like "bar(Foo.java:57)", and an error number is split off messages of the form "42@text".
 * format chooses between the two builders; any exception while building is printed to standard
 * error and yields null.
 */
package com.talletia.webos.logger;

import com.talletia.webos.sapi.log.logLevel;
import com.talletia.webos.util.LogInterface;

import java.text.SimpleDateFormat;
import java.util.Date;

import org.apache.log4j.SimpleLayout;
import org.apache.log4j.spi.LoggingEvent;

public class logFormatter extends SimpleLayout
{
   
    public static log LogWriter  = LogInterface.LogWriter;
    
    static final String timeFormat = new String("MM-dd HH:mm:ss:SSS ");
    
    static final String DoubleColons = new String("::");
    
    static final String SingleColon = new String(": ");
    
    static final String NewLine = new String("\n");
    
    SimpleDateFormat df = new SimpleDateFormat(timeFormat);
    
    public logFormatter()
    {
       super();
       
    }

   
    /**
     * False tells log4j appenders that this layout writes the throwable itself, so they do not
     * print the stack again.
     */
    public boolean ignoresThrowable()
    {
        return false;
    }
    
    private String format_w_exception(LoggingEvent  l)
    {
       String ErrorNo = "";
       String className="F[] L[] ";
       // The cast expects a String message; any other type throws here and format returns null.
       String info = (String)l.getMessage();
       
       // File is the text between the first "(" and the first ":", line the text between that ":"
       // and the first ")": in "bar(Foo.java:57)" the indexes are 3, 12 and 15, giving F[Foo.java]
       // L[57]. If any of the three is missing both fields stay empty.
       if (  l.fqnOfCategoryClass != null )
       {
          int idx1 = l.fqnOfCategoryClass.indexOf("(");
          int idx2 = l.fqnOfCategoryClass.indexOf(":");
          int idx3 = l.fqnOfCategoryClass.indexOf(")");
          
          if (  idx1 != -1 && idx2 != -1 && idx3 != -1 )
          {
             className = "F[" + l.fqnOfCategoryClass.substring(idx1+1,idx2) +"] " +
                         "L[" + l.fqnOfCategoryClass.substring(idx2+1,idx3) +"] ";
          }
            
       }
       
       int idx = 0;
       
       // Without "@" idx is -1, so idx+1 below is 0 and the whole message is kept; for "42@disk
       // full" idx is 2, the number is "42" and the text "disk full". Any message containing "@"
       // shows its part before the first "@" as the number.
       if( info != null )
       {
          idx = info.indexOf("@");
        
          if( idx != -1)
             ErrorNo = info.substring( 0,idx);
       }
       
       
       String prefix = df.format( new Date(l.timeStamp) ) + 
                       className +
                       logLevel.toLogLevel( l.getLevel() ).getLogCode() + 
                       "[" + ErrorNo + "] ";
        
       String out = prefix + ( info != null ? info.substring( (idx+1) ) : "" ) + NewLine;
                      
       // One string per stack line, each appended on its own line after the message.
       String[] stack = l.getThrowableStrRep();
       

       for (int i = 0; i < stack.length; i++)
          out += stack[i] + NewLine;
                
       return out;
       
    }
    
    /**
     * Same prefix and message split as format_w_exception, without stack lines.
     */
    private String format_no_exception( LoggingEvent l )
    {
       String ErrorNo       = "";
       String className     = "F[] L[] ";
       String info = (String)l.getMessage();
           
       if (  l.fqnOfCategoryClass != null )
       {
          int idx1 = l.fqnOfCategoryClass.indexOf("(");
          int idx2 = l.fqnOfCategoryClass.indexOf(":");
          int idx3 = l.fqnOfCategoryClass.indexOf(")");
          
          if (  idx1 != -1 && idx2 != -1 && idx3 != -1 )
          {
             className = "F[" + l.fqnOfCategoryClass.substring(idx1+1,idx2) +"] " +
                         "L[" + l.fqnOfCategoryClass.substring(idx2+1,idx3) +"] ";
          }
            
       }
       
       int idx = 0;
       
       if( info != null )
       {
          idx = info.indexOf("@");
        
          if( idx != -1)
             ErrorNo = info.substring( 0,idx);
       }
       
       String prefix = df.format( new Date(l.timeStamp) ) + 
                       className +
                       logLevel.toLogLevel( l.getLevel() ).getLogCode() + 
                       "[" + ErrorNo + "] ";
        
      return prefix + ( info != null ? info.substring((idx+1)) : "" ) + NewLine;
              
    }
    
    public String format( LoggingEvent l )
    { 
       String s = null;
       
       try {   
                              
             // A failure while building is caught here, so format returns null instead of
             // throwing.
             s = ( (l.getThrowableInformation() != null ) ? format_w_exception(l) : format_no_exception(l) );
       }
       
       catch( Exception ex ) {
           System.err.println( ex.getMessage() );
       }
       
       return s;
       
    }
}
