/*
 * Runs the given BaseTask on a new thread each time start is called.
 */
package com.talletia.ispace.task;

import com.talletia.ispace.task.worker.BaseTask;

/**
 * 启动线程
 *
 *
 */
public class ThreadStarter {
	private BaseTask task;

	public ThreadStarter(BaseTask task) {
		this.task = task;
	}
	
	
	public void start(){
		new Thread(task).start();
	}
	
}
