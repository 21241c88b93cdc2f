/*
 * A test task whose process method sleeps for a time set by flag: 1 logs then sleeps 5 s, 2 sleeps
 * 0.5 s then logs, 3 logs then sleeps 40 s, and any other flag returns at once. The id is both the
 * task id and, as text, the task name.
 */
package com.talletia.webos.demo;

import com.talletia.webos.sapi.threadpool.WebOsTask;

public class webOsTaskTest implements WebOsTask 
{
	int id;
	int flag;	

	public webOsTaskTest(int id, int flag)
	{
		this.id = id;
		this.flag = flag;
	}
	
	public String getTaskName()
	{
		return String.valueOf(id);
	}
	
	public int getTaskId()
	{
		return this.id;
	}
	
	public void process()
	{
		try
		{
			if(flag == 1)
			{
				thdpoolTest.LogWriter.debug(id+" task sleep 5s. thdName = "+Thread.currentThread().getName());
				Thread.sleep(5*1000);
			}
			else if(flag == 2)
			{
				Thread.sleep(500);
				thdpoolTest.LogWriter.debug(id+" task processed. thdName = "+Thread.currentThread().getName());
			}
			else if(flag == 3)
			{
				thdpoolTest.LogWriter.debug(id+" task sleep 40s. thdName = "+Thread.currentThread().getName());
				Thread.sleep(40*1000);
			}
		}
		catch(Exception ex)
		{
			// An interrupted sleep is logged here and not thrown on to the pool.
			thdpoolTest.LogWriter.error("", ex);
		}
	}
}
