/*
 * Checks how a thread pool behaves under load by logging the JVM's active thread count, getting
 * the default pool and then creating a named pool, and feeding it batches of webOsTaskTest tasks
 * whose flags set how long each one holds a worker. Sleeps between batches let earlier tasks
 * finish or stay busy, so later submissions meet a pool in a known state. The one threadPool
 * variable is shared by every later try block. A second pool is then created, both pools get
 * tasks, and the info lists that ThreadPoolManager keeps for each pool are logged.
 */
package com.talletia.webos.demo;

import com.talletia.webos.logger.log;
import com.talletia.webos.sapi.threadpool.ThreadPool;
import com.talletia.webos.threadpool.ThreadPoolManager;

import java.util.ArrayList;
import java.util.Enumeration;
import java.util.Hashtable;

public class thdpoolTest 
{
	static log LogWriter = log.getLog("TEST");
    public static void main(String[] args) 
    {       	
    	ThreadPool threadPool = null;
    	try
    	{
    		LogWriter.debug("1.init thdNum = "+Thread.activeCount());
			threadPool = ThreadPoolManager.getInstance().getDefaultThdPool();	
			
			// If this throws, threadPool still holds the default pool from the line above, so
			// every task below goes there instead.
			threadPool = ThreadPoolManager.getInstance().createThdPool(LogWriter, "testThdPool", 5, 2);
    	}
    	catch(Exception ex)
    	{
    		LogWriter.error("", ex);
    	}
    		
    	LogWriter.debug("2.create thdpool(5), now thdNum = "+Thread.activeCount());
    	
    	try
    	{
	    	// Flag 1 holds a worker for 5 s, flag 2 for 0.5 s, and flag 3 for 40 s, so this batch
	    	// is one long task and three short ones.
	    	threadPool.newTask(new webOsTaskTest(1, 1));
	    	threadPool.newTask(new webOsTaskTest(1, 2));
	    	threadPool.newTask(new webOsTaskTest(1, 2));
	    	threadPool.newTask(new webOsTaskTest(1, 2));
    	
    	}
    	catch(Exception ex)
    	{
    		LogWriter.error("", ex);
    	}
    	
		// Read straight after the four submissions, so it shows how many tasks were queued rather
		// than started.
		LogWriter.debug("waitingTaskNum = "+threadPool.getCurrentWaitingTaskNum());    	

		
			try 
			{
				// Waiting 6 s lets the 5 s task from the first batch end before the next batch
				// arrives.
				Thread.sleep(6*1000);
				threadPool.newTask(new webOsTaskTest(1, 2));
				threadPool.newTask(new webOsTaskTest(2, 2));
		    	threadPool.newTask(new webOsTaskTest(3, 2));
		    	threadPool.newTask(new webOsTaskTest(4, 2));
				// A negative id is kept as is: the task's name becomes "-5" through
				// String.valueOf.
				threadPool.newTask(new webOsTaskTest(-5, 2));
			} 
			catch (Exception ex) 
			{
				LogWriter.error("", ex);
			}
		    
		
    	try
    	{
	    	// This 40 s task is still running at the submission after the first 20 s sleep and
	    	// close to finishing after the second.
	    	threadPool.newTask(new webOsTaskTest(2, 3));	    	
	    	
	    	Thread.sleep(20*1000);
	    	threadPool.newTask(new webOsTaskTest(2, 2));
	    	threadPool.newTask(new webOsTaskTest(2, 3));
	    	
	    	Thread.sleep(20*1000);
	    	threadPool.newTask(new webOsTaskTest(2, 2));
    	}
    	catch(Exception ex)
    	{
    		LogWriter.error("", ex);
    	}
    	
    	ArrayList thdPoolInfo = ThreadPoolManager.getPoolInfo("testThdPool");
    	String msg = "";
    	for(int i=0;i<thdPoolInfo.size();i++)
    	{
    		// Entries are joined with a trailing separator, so a list of a and b logs as "a, b, ".
    		msg += thdPoolInfo.get(i)+", ";
    	}
		LogWriter.debug("testThdPool info: "+msg);
    	
				
    	try
    	{
	    	threadPool.newTask(new webOsTaskTest(3, 3));
	    	threadPool.newTask(new webOsTaskTest(3, 2));
	    	threadPool.newTask(new webOsTaskTest(4,3));
			threadPool.newTask(new webOsTaskTest(4,2));
			threadPool.newTask(new webOsTaskTest(-5, 3));
	    	threadPool.newTask(new webOsTaskTest(-5, 2));
    	}
    	catch(Exception ex)
    	{
    		LogWriter.error("", ex);
    	}
    	
    	ThreadPool threadPool2 = null;
    	try
    	{
    		// If this throws, threadPool2 stays null, the two tasks at 115–116 are still queued on
    		// the first pool, and the call at 117 throws into the catch below.
    		threadPool2 = ThreadPoolManager.getInstance().createThdPool(LogWriter, "testThdPool2", 3, 2);
    	}
    	catch(Exception ex)
    	{
    		LogWriter.error("", ex);
    	}
		LogWriter.debug("3.create thdpool2(3), now thdNum = "+Thread.activeCount());

    	try
    	{
    		threadPool.newTask(new webOsTaskTest(1, 3));
	    	threadPool.newTask(new webOsTaskTest(1, 2));
	    	threadPool2.newTask(new webOsTaskTest(1, 3));
	    	threadPool2.newTask(new webOsTaskTest(1, 2));
			threadPool2.newTask(new webOsTaskTest(-3, 2));
    	}
    	catch(Exception ex)
    	{
    		LogWriter.error("", ex);
    	}

    	// Values of the returned table are cast to ArrayList, and Hashtable gives them in no fixed
    	// order.
    	Hashtable allThdPoolInfo = ThreadPoolManager.getPoolsInfo();
		Enumeration enu = allThdPoolInfo.elements();
		while(enu.hasMoreElements())
		{
			msg = "";
			ArrayList thdPoolInfo2 = (ArrayList)enu.nextElement();
	    	for(int i=0;i<thdPoolInfo2.size();i++)
	    	{
	    		msg += thdPoolInfo2.get(i)+", ";
	    	}
			LogWriter.debug("testThdPool info: "+msg);
		}
    	
	}	
}
