/*
 * Keeps a static registry of thread pools keyed by name and builds the framework's default pool
 * when the singleton is first requested. The private constructor reads the pool name, thread count
 * and per-queue limit from XML or INI configuration, falling back to defaults, then creates a
 * ThreadPoolImpl and registers it. createThdPool adds further named pools; the remove methods and
 * ThreadPoolImpl's shutdown methods take entries out, and the info methods read each pool's
 * statistics by name.
 */
package com.talletia.webos.threadpool;

import com.talletia.webos.config.Config;
import com.talletia.webos.config.IniConfig;
import com.talletia.webos.logger.log;
import com.talletia.webos.util.LogInterface;

import java.util.ArrayList;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.List;

import org.dom4j.Node;

/**
 * 线程池管理类，负责依据配置项创建所需线程池<br>
 * ThreadPoolManager.getInstance()实例时默认创建WebOS线程池<br>
 */
public class ThreadPoolManager 
{
	/** 默认线程池中线程数 */
	public static int THREAD_POOL_SIZE = 10;
	
	/** 默认最大允许的等待任务数 */
	public static int ALLOWED_MAX_WAITING_TASK = 200;

	/** 单例实例 */
	private static ThreadPoolManager instance = null;
	
	/** 线程池索引表 */
	private static Hashtable thdPools = new Hashtable();
	
	/** 日志 */
	private static log LogWriter = LogInterface.LogWriter;
	
	/** WebOS框架线程池名称 */
	private static String webOsThdPoolName = "WebOsThreadPool";
		
	/**
	 * 构造方法，依据配置创建线程池
	 */
	private ThreadPoolManager() 
	{
		// The boolean results of the init methods are not used, so a failed build only shows in
		// the log, and getDefaultThdPool can then return null.
		if (Config.getInstance().isXmlConfig())
		{
			initWebOsThdPool_xml();
		}
		else
		{
			initWebOsThdPool_ini();
		}
	}
	
	/**
	 * 创建WebOS线程池，若不成功则返回失败
	 */
	private boolean initWebOsThdPool_ini()
	{
		boolean flag = false;
		try
		{
			// Without a ThreadPool section the values of THREAD_POOL_SIZE and
			// ALLOWED_MAX_WAITING_TASK are used under the name already held in webOsThdPoolName.
			Hashtable section = IniConfig.getInstance().getSection("ThreadPool");
			int thdPoolSize = THREAD_POOL_SIZE;
			int maxWaitingTask = ALLOWED_MAX_WAITING_TASK;
			
			if (null != section)
			{
				// The configured name replaces the static default name, which getDefaultThdPool
				// later uses for its lookup.
				webOsThdPoolName = IniConfig.getHashString(section, "thdPoolName", "WebOsThreadPool");
				// A pool already registered under this name is left as it is and no second pool is
				// built.
				if (null != getThdPool(webOsThdPoolName))
				{
					LogWriter.trace(webOsThdPoolName + ": initWebOsThdPool failed, the thdPool has existed!", LogInterface.thdHasExistI);
					return flag;
				}
				thdPoolSize = IniConfig.getHashInt(section, "thdPoolSize", THREAD_POOL_SIZE);
				maxWaitingTask = IniConfig.getHashInt(section, "maxWaitingTask", ALLOWED_MAX_WAITING_TASK);
			}
			// The pool's threads and timer check start inside this constructor, before the pool is
			// registered.
			ThreadPoolImpl newThread = new ThreadPoolImpl(null, webOsThdPoolName, thdPoolSize, maxWaitingTask);
			thdPools.put(newThread.getName(), newThread);
			flag = true;
		}
		catch (Exception e)
		{
			LogInterface.error(webOsThdPoolName + ": initWebOsThdPool error!", e, LogInterface.thdPoolCreatE);
		}
		return flag;
	}
	
	/**
	 * 创建WebOS线程池，若不成功则返回失败
	 */
	private boolean initWebOsThdPool_xml()
	{
		boolean flag = false;
		try
		{
			// Only the first ThreadPool element under the WebOS root is read; without one, the
			// defaults apply as in the INI case.
			List nodeList = Config.getInstance().getDocument().selectNodes("/WebOS/ThreadPool");
			int thdPoolSize = THREAD_POOL_SIZE;
			int maxWaitingTask = ALLOWED_MAX_WAITING_TASK;
			
			if (!nodeList.isEmpty())
			{
				Node node = (Node)nodeList.get(0);
				webOsThdPoolName = Config.getNodeStringValue(node, "thdPoolName", "WebOsThreadPool");
				if (null != getThdPool(webOsThdPoolName))
				{
					LogWriter.trace(webOsThdPoolName + ": initWebOsThdPool failed, the thdPool has existed!", LogInterface.thdHasExistI);
					return flag;
				}
				thdPoolSize = Config.getNodeIntValue(node, "thdPoolSize", THREAD_POOL_SIZE);
				maxWaitingTask = Config.getNodeIntValue(node, "maxWaitingTask", ALLOWED_MAX_WAITING_TASK);
			}
			ThreadPoolImpl newThread = new ThreadPoolImpl(null, webOsThdPoolName, thdPoolSize, maxWaitingTask);
			thdPools.put(newThread.getName(), newThread);
			flag = true;
		}
		catch (Exception e)
		{
			LogInterface.error(webOsThdPoolName + ": initWebOsThdPool error!", e, LogInterface.thdPoolCreatE);
		}
		return flag;
	}

	/**
	 * 获取线程池管理类实例，若没有创建则创建默认WebOS线程池
	 *
	 */
	public static synchronized ThreadPoolManager getInstance()
	{
		if (null == instance)
		{
			// Because this method is synchronized, concurrent first callers build the default pool
			// only once.
			instance = new ThreadPoolManager();
		}
		return instance;
	}
	
	/**
	 * 获取WebOS默认线程池
	 */
	public ThreadPoolImpl getDefaultThdPool()
	{
		ThreadPoolImpl thdPool =(ThreadPoolImpl)thdPools.get(webOsThdPoolName);
		return thdPool;
	}
	
	/**
	 * 创建线程池
	 * @param aLog 指定日志
	 * @param name 线程池名称
	 * @param size 线程池线程数量
	 * @param maxWaitingTask 允许的最大等待任务数量
	 */
	public ThreadPoolImpl createThdPool(log aLog, String name, int size, int maxWaitingTask)
		throws Exception
    {
		try
		{
			// A duplicate name is rejected with an exception, which the catch below logs again and
			// rethrows.
			if (getThdPool(name) != null)
			{
				LogWriter.trace(name + ": the thdPool has existed!", LogInterface.thdHasExistI);
				throw new Exception (name + ": the thdPool has existed!");
			}	
			ThreadPoolImpl newThread = new ThreadPoolImpl(aLog, name, size, maxWaitingTask);
			thdPools.put(newThread.getName(), newThread);
			return newThread;
		}
		catch (Exception e)
		{
			LogInterface.error(name + ": createThdPool error!", e, LogInterface.thdPoolCreatE);
			throw e;
		}
	}
		
	/**
	 * 获取指定名称的线程池
	 * @param name 线程池名称
	 */
	public static ThreadPoolImpl getThdPool(String name)
    {
		ThreadPoolImpl thdPool = (ThreadPoolImpl)thdPools.get(name);
		return thdPool;
	}
	
	/**
	 * 删除指定名称的池
	 * @param poolName 池名称
	 */
	public static void removeThdPool(String poolName)
    {
		// Only the map entry is removed; the pool's threads keep running unless the pool itself
		// was shut down.
		thdPools.remove(poolName);
		LogInterface.LogWriter.debug("removeThdPool: poolName = " + poolName, LogInterface.delThdPoolD);
	}
	
	/**
	 * 删除指定的池
	 * @param thdPool 池
	 */
	public static void removeThdPool(ThreadPoolImpl thdPool)
    {
		if (null == thdPool)
		{
			LogInterface.LogWriter.debug("removeThdPool: thdPool is null!", LogInterface.paramIsNullD);
			return;
		}
		thdPools.remove(thdPool.getName());
		LogInterface.LogWriter.debug("removeThdPool: poolName = " + thdPool.getName(), LogInterface.delThdPoolD);
	}
	
	/**
	 * 删除所有线程池
	 */
	public static void removeAllThdPool()
    {
		// Clears the registry without shutting down any pool, so their worker threads and timer
		// checks go on.
		thdPools.clear();
        LogInterface.LogWriter.debug("removeAllThdPool!!!", LogInterface.delThdPoolD);
	}
	
    /**
     * 获取the name/size/maxWaitingTask of the threadPool
     * and all allTaskNum/doneTaskNum/waitingTaskNum
     * @return ArrayList[name, size, maxWaitingTask, threadTasksInfo...]
     */
    public static ArrayList getPoolInfo(String poolName)
	{
    	ThreadPoolImpl thdPool = (ThreadPoolImpl)thdPools.get(poolName);
    	if (null == thdPool)
		{
			LogInterface.LogWriter.debug("getPoolInfo failed: the ThdPool " +
				"doesn't exist, poolName = " + poolName, LogInterface.paramIsNullD);
			// Callers must handle null for an unknown name.
			return null;
		}
		return thdPool.getPoolInfo();
	}	
	
    /**
     * get all the threadPool's info
     * @return Hashtable <poolName, poolInfo>
     */
    public static Hashtable getPoolsInfo()
    {
    	ThreadPoolImpl thdPool;
    	Hashtable poolsInfo = new Hashtable();
    	Enumeration enu = thdPools.elements();
    	
    	while (enu.hasMoreElements())
    	{
    		thdPool = (ThreadPoolImpl)enu.nextElement();
    		// Each pool's statistics are stored under its own name, in the same list form that
    		// ThreadPoolImpl.getPoolInfo builds.
    		poolsInfo.put(thdPool.getName(), thdPool.getPoolInfo());
    	}
		return poolsInfo;
	}
}
