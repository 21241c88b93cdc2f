/*
 * Wraps a connection pool's startup in a thread-pool Task so that it runs asynchronously. process
 * logs a debug line and then calls startup on the pool given to the package-private constructor.
 */
package com.talletia.webos.dbpool;

import com.talletia.webos.sapi.threadpool.Task;
import com.talletia.webos.util.LogInterface;

/**
 * <p>
 * Title: xbase启动任务类
 * </p>
 * <p>
 * Description: 一些启动任务开启的方式是异步任务
 * </p>
 */
public class xbaseStartTask implements Task
{
  ConnectionPoolImpl pool;

  /**
   * 获取任务类名
   */
  public String getTaskName()
  {
    return "xbaseStartTask";
  }

  /**
   * 构造函数
   */
  xbaseStartTask(ConnectionPoolImpl pool)
  {
    this.pool = pool;
  }

  /**
   * 处理启动任务
   */
  public void process() throws Exception
  {
    LogInterface.LogWriter.debug("xbaseStartTask process...",LogInterface.xbasePoolD);
    pool.startup();
  }

}
