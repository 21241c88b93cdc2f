/*
 * Writes a periodic trace snapshot of every thread pool, every database connection pool, the two
 * message counters in connHandler, and JVM memory figures. The constructor sets the static hasRun
 * flag and logs a startup notice. Each run walks ThreadPoolManager's pool table and then
 * PoolManager's pool map. Iteration state lives in static fields, so all instances share it.
 */
package com.talletia.webos.dbpool;

import com.talletia.webos.logger.log;
import com.talletia.webos.socketr01.connHandler;
import com.talletia.webos.threadpool.ThreadPoolManager;
import com.talletia.webos.util.LogInterface;

import java.util.ArrayList;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.TimerTask;

/**
 * Timer task that logs thread pool, connection pool, message count and memory statistics
 * 
 */
public class StatisticTask extends TimerTask {
  
  /**
   * Set to true by the constructor; nothing in this class resets it.
   */
  public static boolean hasRun=false;
  private static log LogWriter=LogInterface.LogWriter;
  private static Hashtable poolsInfo=null;
  private static Enumeration allPools=null;
  private static ArrayList poolInfo=null;
  private static Iterator dbPoolInfo=null;
  private static String tmp=null;  
  
  /**
   * Constructor
   * @param className class name
   */
  public StatisticTask(String className)
  {
    hasRun=true;
    LogWriter.notice(new StringBuilder(String.valueOf(className)).append(" startup StatisticTask!").toString(),LogInterface.impOperN);
  }
  
  /**
   * Task execution
   */
  public void run()
  {
    try {
      poolsInfo=ThreadPoolManager.getPoolsInfo();      
      allPools=poolsInfo.elements();
      while(allPools.hasMoreElements())
      {
        // Reset for each thread pool so a log line holds only that pool's entries. For example, a
        // list [a, b] becomes "a, b, " with a trailing separator.
        tmp="";
        poolInfo=(ArrayList)allPools.nextElement();
        for(int i=0;i<poolInfo.size();i++)
        {
          tmp=new StringBuilder(String.valueOf(tmp)).append(poolInfo.get(i)).append(", ").toString();
        }
        LogWriter.trace(new StringBuilder("ThdPool info: ").append(tmp).toString(),LogInterface.thdPoolStatI);
      }
      
      dbPoolInfo=PoolManager.getPools().values().iterator();      
      while(dbPoolInfo.hasNext())
      {
        // Each map value is cast to ConnectionPoolImpl. A value of another type throws
        // ClassCastException, which the catch below logs, skipping the rest of this run.
        LogWriter.trace(new StringBuilder("DBPool info: ").append(((ConnectionPoolImpl)dbPoolInfo.next()).getPoolDetail()).toString(),LogInterface.dbPoolStatI);
      }
      
      LogWriter.trace(new StringBuilder("R01MsgCount: dealR01MsgNum[").append(connHandler.dealR01Num).append("], errorR01MsgNum[").append(connHandler.errorR01Num).append("]").toString(),LogInterface.r01MsgStatI);
      
      LogWriter.trace(new StringBuilder("&&&totalMemory[").append(Runtime.getRuntime().totalMemory()).append("], &&&maxMemory[").append(Runtime.getRuntime().maxMemory()).append("], &&&freeMemory[").append(Runtime.getRuntime().freeMemory()).append("]").toString(),LogInterface.memStatI);
    } catch (Exception ex) {
      LogInterface.error("StatisticsTask run error: ", ex,LogInterface.timerTaskE);
    } 
  }
}
