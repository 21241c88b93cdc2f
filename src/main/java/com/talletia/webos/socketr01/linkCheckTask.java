/*
 * Timer task that sends a keep-alive packet on one indexed connection each time it runs.
 * clientReConnect schedules it every five seconds.
 */
package com.talletia.webos.socketr01;

import java.util.TimerTask;

/**
* socket连接监控任务类
*/
public class linkCheckTask extends TimerTask{
	
	/**
	 * 操作系统提供的TCPService接口对象
	 */
	private static TCPServiceImpl r01 = TCPServiceImpl.getInstance();
	
	/**
	 * 监控的socket连接索引号
	 */
	private int index;
	
	/**
	 * 构造函数
	 */
	public linkCheckTask(int id){
		index = id;
	}
	
	/**
	 * 定时向socket连接发送保活消息
	 * @return 无
	 */
	public synchronized void run(){
		// If the static reference was null when the class loaded, this run only fetches it, and
		// sending starts on the next run.
		if(r01 != null){
			r01.sendCheckPacket(index);
		}else{
			r01 = TCPServiceImpl.getInstance();
		}
	}

}
