/*
 * Base for Runnable jobs that keep a Context and a Handler for subclasses to report through; each
 * subclass supplies run.
 */
package com.talletia.ispace.task.worker;

import android.content.Context;
import android.os.Handler;

/**
 * 后台处理的线程的基本类
 *
 *
 */
public abstract class BaseTask implements Runnable{

	protected Context context;
	protected Handler handler;
	public BaseTask(Context context, Handler handler){
		this.context = context;
		this.handler = handler;
	}
	
	@Override
	public abstract void run();

}
