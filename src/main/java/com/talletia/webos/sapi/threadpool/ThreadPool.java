/*
 * Contract for a named worker pool: callers submit Task objects through newTask, stop it gently or
 * at once, and read its health and load, including dead, rebuilt and per-thread task counts and
 * the cap on waiting tasks.
 */
package com.talletia.webos.sapi.threadpool;

import java.util.ArrayList;

public interface ThreadPool {

	public void newTask(Task t) throws Exception;
	
	public void shutdown();
	
	public void shutdownImmediate();
	
	public boolean isOk();
	
	public boolean isStopped();	
	
	public int getThreadPoolSize();
	
	public int getDeadThdNum();
	
	public int getCurrentWaitingTaskNum();
	
	public int[] getThdWaitTaskCount();
	
	public int[] getThdAllTaskCount();
	
	public int getReBuildThdNum();
	
	public int getAllowedMaxWaitingTask();
	
	public void setAllowedMaxWaitingTask(int allowedMaxWaitingTask);
	
	public String getName();
	
	public ArrayList getPoolInfo();
	
}
