/*
 * Runs a set of daemon worker threads, each draining its own FIFO queue of Task objects, and
 * replaces a worker whose queue stays busy too long. newTask picks a queue from the task id or a
 * running counter, appends the task under that queue's lock and notifies; ProcessThread.run waits
 * on the same queue, removes tasks and processes them. A shared static Timer runs a check every
 * few seconds that counts busy queues per slot and, after five counts, starts a replacement thread
 * for that slot. The per-slot arrays (taskList, checkCount, isRebuild, currentTaskList and the
 * counters) are shared by newTask, the workers and the timer task.
 */
package com.talletia.webos.threadpool;

import com.talletia.webos.logger.log;
import com.talletia.webos.sapi.threadpool.Task;
import com.talletia.webos.sapi.threadpool.ThreadPool;
import com.talletia.webos.sapi.threadpool.WebOsTask;
import com.talletia.webos.util.LogInterface;

import java.util.ArrayList;
import java.util.LinkedList;
import java.util.Timer;
import java.util.TimerTask;

/**
 * 线程池实现类
 *
 */
public class ThreadPoolImpl implements ThreadPool
{
	/** 日志 */
	private log LogWriter = LogInterface.LogWriter;
	/** 线程池名称 */
	private String poolName;
	/** 线程池 */
	private ThreadGroup thdGroup;
	/** 线程池数量 */
	private int poolSize;
	/** 任务列表 */
	private LinkedList taskList[];
	/** 每个线程已添加的任务计数*/
	private int allTaskNum[];
	/** 每个线程处理完任务计数*/
	private int doneTaskNum[];
    /** 当前正在运行的任务数组 */
	private Task currentTaskList[];
	/** 每个处理线程超时计数 */
	private int checkCount[];
	/** 设置是否要求相应线程重建 */
    private int isRebuild[];
	/** 用于新线程启动创建的标识索引 */
	private int thdIdx;
	/** 线程池死掉的线程数 */
	private int deadThdNum;
	/** 允许的线程池最大等待任务数 */
	private int maxWaitingTask = 0;
	/** 判断是否停止 */
	private boolean isStopped = false;
	/** 用于更新线程池死掉线程计数的同步锁 */
	private Object thdLockObj = new Object();
    /** 定时任务-检测线程池哪个线程超时 */
    private TimerTask checkTask = null;
    /** 定时器 */
    public static Timer poolMonitorTimer = new Timer();
    /** 检测线程的起始时间间隔 */
    private static final long beatFirst = 20000;
    /** 检测线程的循环时间间隔 */
    private static long interval = 4000;    
    /**
     * 已添加的任务总数，用于选取taskList，也
     * 可免除通过synchronized方式获取任务数
     */
    private int addTaskCount = 0;
    /** 已处理完的任务总数 */
    private int doneTaskCount = 0;    
    /** 运行超时的线程数 */
    private int runOutOfTime = 0;    
	/** 字符串临时存储变量 */
	private String strTmp;
	
	/**
	 * 构造方法
	 */
	public ThreadPoolImpl()
	{
	}	
	
	/**
	 * 构造方法，由ThreadPoolManager调用
	 * @param aLog 指定日志
	 * @param aName 线程池名称
	 * @param aSize 线程池数量
	 * @param aMaxTask 允许的最大等待任务数
	 */
	public ThreadPoolImpl(log aLog, String aName, int aSize, int aMaxTask)
    {
		// A null log keeps the shared default LogInterface.LogWriter.
		if (null != aLog)
        {
			LogWriter = aLog;
		}	
		poolName = aName;
		// All workers of this pool, replacements included, are created in this group, so isOk and
		// shutdownImmediate can count and interrupt them through it.
		thdGroup = new ThreadGroup(aName);
		poolSize = aSize;
		maxWaitingTask = aMaxTask;
		
		// 创建线程池开始运行
		creatThdPool();		
	}
	
	/**
	 * 创建线程池以及开始运行
	 *
	 */
	private void creatThdPool()
	{
		// Every per-slot array is filled before any worker starts, because run reads taskList,
		// checkCount and isRebuild for its slot as soon as it is started.
		taskList = new LinkedList[poolSize];
		allTaskNum = new int[poolSize];
		doneTaskNum = new int[poolSize];
		currentTaskList = new Task[poolSize];
		
		for (int i = 0; i < poolSize; i++)
        {
			taskList[i] = new LinkedList();
			allTaskNum[i] = 0;
			doneTaskNum[i] = 0;
		}
		
		checkCount = new int[poolSize];
		isRebuild = new int[poolSize];

		// thdIdx holds the highest generation number handed out so far; starting at poolSize - 1
		// makes the first replacement get poolSize, and getReBuildThdNum and getHasCreateThdNum
		// derive their counts from it.
		thdIdx = poolSize - 1;			// 线程标识ID值
		deadThdNum = 0;					// 死掉的线程初始计数为0
		
		for (int i = 0; i < poolSize; i++)
        {
			// Slot i starts with generation i, matching isRebuild[i] = i below, which is the
			// condition that keeps this worker's loop running.
			ProcessThread processThread = new ProcessThread(i, i);
			checkCount[i] = 0;
			isRebuild[i] = i;
			Thread thd = new Thread(thdGroup, processThread, poolName + "_Thd_" + i);
			// Daemon threads do not keep the JVM alive on their own.
			thd.setDaemon(true);			//create daemon thread
			thd.start();
		}
		
		// 此处在每个线程循环对应的任务队列，并不需要执行者定期检查
		// 在此用定时器调用poolMonitorSchedule方法，定期检查线程池
		poolMonitorSchedule();
	
		LogWriter.debug(poolName + ": creatThdPool success! poolSize = " + poolSize + 
			", maxWaitingTask = " + maxWaitingTask, LogInterface.createThdPoolD);
	}
	
	/**
	 * 获取允许线程池最大等待任务数
	 */
	public int getAllowedMaxWaitingTask()
    {
		return maxWaitingTask;
	}
	
	/**
	 * 获取当前线程池等待任务数
	 */
	public int getCurrentWaitingTaskNum()
    {
		int taskSize = 0;
		synchronized (taskList)
        {
			for (int i = 0; i < poolSize; i++)
			{
				taskSize += taskList[i].size();
			}
			return taskSize;
		}
	}
	
	/**
	 * 添加一个新的任务
	 * @param task
	 * @throws Exception
	 */
	public void newTask(Task task) throws Exception
	{
		// A stopped pool rejects every new task with IllegalStateException, in the same way as a
		// null task.
		if (null == task || isStopped)
		{
			strTmp = poolName + ": ThreadPool newTask error, the task is null " +
				"or the threadPool has be stopped.";
			LogWriter.debug(strTmp, LogInterface.paramIsNullD);
			throw new IllegalStateException(strTmp);
		}
		
		int seq;
		if (task instanceof WebOsTask)
		{
			// 按任务ID选取一个任务列表添加任务，尽量均衡
			int i = Math.abs(((WebOsTask)task).getTaskId());
			// A nonzero id maps to queues 0 to poolSize - 2 by modulo, and id 0 goes to the last
			// queue; e.g. with poolSize 10, id 23 gives 23 % 9 = 5, and id -23 also gives 5. With
			// one thread everything goes to queue 0.
			seq = (i == 0 || poolSize == 1) ? poolSize - 1 : i % (poolSize - 1);
		}
		else
        {
			// Other tasks rotate over queues 0 to poolSize - 2 by the running add count, e.g.
			// count 11 with poolSize 10 gives 11 % 9 = 2.
			seq = (poolSize == 1) ? 0 : addTaskCount % (poolSize - 1);
		}
		
		synchronized (taskList[seq])
		{
			int waitingTaskNum = taskList[seq].size();
			// The limit applies per queue, not to the pool total, and the test is strictly
			// greater, so a queue holding exactly maxWaitingTask tasks still accepts one more.
			if (waitingTaskNum > maxWaitingTask)
			{
				strTmp = poolName + ": ThreadPool newTask error, the waitingTaskNum[" +
					waitingTaskNum + "] has beyond maxWaitingTask[" + maxWaitingTask + 
					"], seq[" + seq + "].";
				LogWriter.debug(strTmp, LogInterface.thdTaskBeyondD);
				throw new IllegalStateException(strTmp);
			}
			try
			{
				allTaskNum[seq]++;
				taskList[seq].add(task);
				// Wakes one worker waiting on this queue in run; notify must be called while
				// holding the queue's monitor, which the enclosing synchronized block provides.
				taskList[seq].notify();
				
				// Wrapping back to 0 on int overflow keeps the modulo in the queue choice
				// non-negative.
				if (++addTaskCount < 0)
				{
					addTaskCount = 0;
				}
			}
			catch (Exception e)
            {
				strTmp = poolName + ": add task to taskList error, seq = " + seq
					+ ", taskClass = " + task.getClass().getName();
				LogInterface.error(strTmp, e, LogInterface.thdPoolNewTaskE);
				throw e;
			}
		}
	}
	
	/**
	 * 将停止运行的线程都进行重建设置
	 *
	 */
	public void shutdown()
    {
		// 将线程池运行的任务完成，此种方式不接受新的任务，但是并没有停止线程
		for (int i = 0; i < poolSize; i++)
        {
			// After this no slot matches any worker's generation, so each worker leaves its loop
			// at its next check instead of taking another task.
			isRebuild[i] = -1;
		}
		// Stops the periodic timeout check for this pool only.
		checkTask.cancel();
		// The timer is static and shared by every pool, so only the cancelled task of this pool
		// is purged from it.
		poolMonitorTimer.purge();
		
		// 标志停止
		isStopped = true;	
		// The manager's registry drops this name, so a new pool with the same name can be created.
		ThreadPoolManager.removeThdPool(poolName);
	}
	
	/**
	 * 判断是否停止
	 */
	public boolean isStopped()
    {
		return this.isStopped;
	}
	
	/**
	 * 立即停止
	 */
	public void shutdownImmediate()
    {
		isStopped = true;
		checkTask.cancel();
		try
		{
			// Interrupting wakes workers blocked in taskList wait; run logs the interruption, then
			// sees isStopped in its wait loop and leaves.
			thdGroup.interrupt();
			// destroy is repeated while the group still reports active threads; any exception from
			// it, such as destroying a group that still has threads, is logged as a notice below.
			while (thdGroup.activeCount() != 0)
			{
				thdGroup.destroy();
			}
		}
		catch (Exception e)
		{
			strTmp = poolName + ": shutdownImmediate error.";
			LogInterface.notice(strTmp, e, LogInterface.threadEndN);			
		}
		// With poolSize 0 the loops over slots in the getters and in the monitor do nothing, and
		// isOk compares the active count against 0.
		poolSize = 0;
		ThreadPoolManager.removeThdPool(poolName);
	}
	
	/**
	 * 设置允许线程池最大等待任务数
	 */
	public void setAllowedMaxWaitingTask(int maxWaitingTask)
    {
		this.maxWaitingTask = maxWaitingTask;
	}
	
	/**
	 * 判断线程池是否OK
	 */
	public boolean isOk()
    {
		// True only when the group's live thread count equals poolSize; a replaced worker still
		// inside its old task also counts, so the count can exceed poolSize.
		return (thdGroup.activeCount() == poolSize);
	}
	
	/**
	 * 获取线程池名称
	 */
	public String getName()
	{
		return this.poolName;
	}

	/**
	 * 获取线程池大小
	 */
	public int getThreadPoolSize()
	{
		return this.poolSize;
	}
	
	/**
	 * 获取线程池已经挂死的线程数
	 */
	public int getDeadThdNum()
	{
		return (this.deadThdNum);
	}
	
    /**
     * 判断线程池死掉的线程是否超过一半
     * @return 若超过一半，直接强行退出整个WebOS，并无法进行其他任何处理
     */
    public boolean isThreadPoolDead()
    {
    	boolean ret = false;
    	// Integer percentage of slots counted dead; e.g. poolSize 10 with 6 dead gives 60, which
    	// exits the JVM, while 5 dead gives 50 and does not.
    	if (deadThdNum*100/poolSize > 50)
    	{
    		LogWriter.error(poolName + ": 50% thread pool is dead, webos need to exit!!!",  LogInterface.thdPoolDeadE);
    		System.exit(0);
    		ret = true;
    	}
    	return ret;
	}
	
    /**
     * 超时线程已经重建的线程数
     * @return
     */
    public int getReBuildThdNum()
	{
		// Each timeout replacement increments thdIdx once, so subtracting its start value poolSize
		// - 1 gives the number of replacements; e.g. poolSize 10 and thdIdx 12 gives 3.
		return thdIdx - poolSize + 1;
	}
    
    /**
     * 运行超时的线程数
     * @return
     */
    public int getRunOutTimeThdNum()
    {
        return runOutOfTime;
    }
    
    /**
     * 已创建的线程总数
     * @return
     */
    public int getHasCreateThdNum()
	{
		// Initial threads plus replacements, e.g. thdIdx 12 gives 13.
		return thdIdx + 1;
	}
    
    /**
     * 添加的任务数
     * @return
     */
    public int getAddTaskCount()
	{    	
		return addTaskCount;
	}
    
    /**
     * 已处理完成的任务数
     * @return
     */
    public int getDoneTaskCount()
	{
    	// Only successful tasks are counted in doneTaskNum; this local shadows the field of the
    	// same name, which also counts failed tasks in the workers' finally block and is not read
    	// here.
    	int doneTaskCount = 0;
		for (int i = 0; i < poolSize; i++)
		{
			doneTaskCount += this.doneTaskNum[i];
		}
		return doneTaskCount;
	}
    
    /**
     * 获取每个线程添加的任务数
     * @return 返回的数组，序号即线程ID
     */
    public int[] getThdAllTaskCount()
	{
		// Returns the live array, so the caller sees later updates and writes into it change the
		// pool's counters.
		return allTaskNum;
	}
    
    /**
     * 获取每个线程等待处理的任务数
     * @return 返回的数组，序号即线程ID
     */
    public int[] getThdWaitTaskCount()
	{
		int[] waitTaskNum = new int[poolSize];
		synchronized (taskList)
		{
			for (int i = 0; i < poolSize; i++)
			{
				waitTaskNum[i] = taskList[i].size();
			}
			return waitTaskNum;
		}		
	}
    
    /**
     * 获取每个线程已完成的任务数
     * @return 返回的数组，序号即线程ID
     */
    public int[] getThdDoneTaskCount()
	{
		return doneTaskNum;
	}
    
    /**
     * 获取the name/size/maxWaitingTask of the threadPool
     * and all allTaskNum/doneTaskNum/waitingTaskNum
     * @return ArrayList[name, size, maxWaitingTask, threadTasksInfo...]
     */
    public ArrayList getPoolInfo()
    {
    	ArrayList poolInfo = new ArrayList();
    	poolInfo.add(poolName);
    	poolInfo.add(new Integer(poolSize));
    	poolInfo.add(new Integer(maxWaitingTask));
		for (int i = 0; i < poolSize; i++)
		{
			// Each entry reads "[slot, added, done, waiting]", e.g. "[3, 40, 38, 2]".
			String strTmp = "[" + i + ", " + allTaskNum[i] + ", " + doneTaskNum[i] + 
				", " + taskList[i].size() + "]";
			poolInfo.add(strTmp);
		}    
		return poolInfo;
    }
    
    /**
	 * 线程运行内部类
	 *
	 */
	class ProcessThread implements Runnable
    {
		/** 当前处理线程的ID值 */
		int tid;
		/** 线程池索引标识 */
		int thdIdx;

        /**
         * 构造方法
         * @param anId 处理线程的ID值
         * @param thdId 线程池索引值
         */
		ProcessThread(int anId, int thdId)
        {
			// tid selects the queue and the per-slot arrays; thdIdx, which shadows the pool's
			// field of the same name, is this worker's generation and is compared with
			// isRebuild[tid] to decide whether it still owns the slot.
			tid = anId;
			thdIdx = thdId;
		}

		/**
		 * The loop runs until the monitor hands this slot to a newer generation or the pool stops;
		 * resetting checkCount at the top of each pass is what lets the timer tell a progressing
		 * worker from a stuck one.
		 */
		public void run()
        {
			// 用线程的ID作为判断标识
			while (isRebuild[tid] == thdIdx && !isStopped)
			{
				Task task = null;
				
				// 处理当前线程是否超时标识
				checkCount[tid] = 0;
				
				synchronized (taskList[tid])
				{
					// Waits on the same queue object that newTask locks and notifies; the loop
					// re-tests emptiness after every wake-up, and an interrupt is only logged.
					while (taskList[tid].isEmpty() && !isStopped)
					{
						try
						{
							taskList[tid].wait();
						}
						catch (Exception e)
						{
							LogInterface.notice(poolName + ": taskList wait error, tid = "
								+ tid, e, LogInterface.interruptedN);
						}
					}
					// After a wake-up caused by stopping the queue may still be empty, so task
					// stays null and nothing runs.
					if (taskList[tid].size() > 0)
					{
						task = (Task)taskList[tid].removeFirst();
                        // Recorded so the timer can name the task when this slot times out; it is
                        // left in place after the task finishes.
                        currentTaskList[tid] = task;
					}
				}
				
				if (null != task)
                {
					try
					{
						// process runs outside the queue lock, so newTask can keep adding to this
						// queue while a long task runs; an Exception is logged and the worker goes
						// on with its next pass.
						task.process();
						doneTaskNum[tid]++;
					}
                    catch (Exception e)
					{
						String strTmp;
						if (task instanceof WebOsTask)
						{
							strTmp = poolName + ": ProcessThread run error, taskName = " 
								+ ((WebOsTask)task).getTaskName();
						}
						else
						{
							strTmp = poolName + ": ProcessThread run error, className is "
								+ task.getClass().getName();
						}
						LogInterface.error(strTmp, e, LogInterface.thdTaskRunE);
					}
                    finally
                    {
                        // 已处理完的任务数
                        doneTaskCount++;
					}
				}
			}
			LogWriter.notice(poolName + ": ProcessThread[" + tid + "] end, thdIdx: "
				+ thdIdx, LogInterface.threadEndN);
			
			// 线程挂死后，减少挂死线程的计数
			synchronized (thdLockObj)
			{
				// This runs however the loop ended, after a replacement or after the pool stopped.
				deadThdNum--;
			}
		}
	}
	
	/**
	 * 定时检查各线程的任务是否超时，超时则重建对应的处理线程
	 *
	 */
	private void poolMonitorSchedule()
	{
	    checkTask = new TimerTask()
	    {
			public void run()
			{
				try
				{					
					// 查看线程是否死掉超出一半
					isThreadPoolDead();
					
					// Only non-empty queues are counted; an empty queue leaves checkCount[k]
					// unchanged, and the worker resets it to 0 on each pass of its loop.
					for (int k = 0; k < poolSize; k++)
		            {
						//当taskList[k]为空时忽略
						if (taskList[k].isEmpty())
						{
							continue;
						}
						else
						{
							// 连续五次检查任务未完成则判断线程挂死
							checkCount[k] = checkCount[k]+1;
							// With the 4000 ms period, five counts without a reset mean about 20
							// seconds of a non-empty queue with no new pass by the worker; the
							// replacement worker resets the counter on its first pass.
							if (checkCount[k] == 5)
							{
								if(currentTaskList[k] != null)
								{
	                                if (currentTaskList[k] instanceof WebOsTask)
	                                {
	                                	LogWriter.notice(poolName + ": Task run out of time at thread["
	                                		+ k + "], TaskName: " + ((WebOsTask)currentTaskList[k]).getTaskName() +
	                                		", TaskID: " + ((WebOsTask)currentTaskList[k]).getTaskId(),
	                                		LogInterface.thdTimeOutN);
	                                }
	                                else
	                                {
	                                	LogWriter.notice(poolName + ": thread[" + k + "] Task run out of "
	                                		+ "time is NOT instanceof WebOsTask! ClassName: " 
	                                		+ currentTaskList[k].getClass().getName(),
	                                		LogInterface.thdTimeOutN);
	                                }
								}
                                else
                                {
                                	LogWriter.notice(poolName + ": thread[" + k + "] Task run out of "
                                		+ "time, but the task is null!",
                                		LogInterface.thdTimeOutN);
                                }
								
		                        // 运行超时的线程数
                                runOutOfTime++;		
                                
                                // 挂死的线程数加1
                                synchronized (thdLockObj)
		    					{
		    						// Balanced by the decrement the replaced worker makes when its
		    						// task returns and it leaves its loop; a worker whose task
		    						// never returns stays counted.
		    						deadThdNum++;
		    					}
								
								// 将超时的线程杀掉并重建新线程
								thdIdx++;
		                    	// Publishing the new generation before starting the thread makes
		                    	// the stuck worker leave its loop once its current task returns,
		                    	// while the new worker with the same slot k takes over the queue.
		                    	isRebuild[k] = thdIdx;
		    					ProcessThread processThread = new ProcessThread(k, thdIdx);
		    					Thread thd = new Thread(thdGroup, processThread, poolName + "_Thd_"
		    						+ thdIdx);
		    					thd.setDaemon(true);			// create daemon thread
		    					thd.start();
		    					LogWriter.notice(poolName + ": Create new ProcessThread[" + k + 
		    						"], thdIdx: " + thdIdx, LogInterface.creatThreadN);
							}
							else
							{
								continue;
							}
						}
					}
				}
				catch (Exception e)
				{
					// An exception escaping a TimerTask would end the shared Timer thread for
					// every pool, so it is caught and logged here and later checks still run.
					LogInterface.notice(poolName + ": poolMonitorSchedule", 
						e, LogInterface.creatThreadN);
				}
			}
	    };

        // First check after 20 seconds, then every 4 seconds, on the Timer shared by all pools.
        poolMonitorTimer.schedule(checkTask, beatFirst, interval);
	}
}
