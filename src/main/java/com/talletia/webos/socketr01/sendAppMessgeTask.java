/*
 * Thread-pool task that delivers one received message and its body to one TcpMessageListener by
 * calling messageReceived in process(). getTaskId returns 0 for messages addressed to
 * TCPServiceImpl.alarmClientPno. For other messages it returns the next value of a counter shared
 * by all instances.
 */
package com.talletia.webos.socketr01;

import com.talletia.webos.sapi.socketr01.AppMsg;
import com.talletia.webos.sapi.socketr01.TcpMessageListener;
import com.talletia.webos.sapi.threadpool.WebOsTask;
import com.talletia.webos.util.LogInterface;

/**
* R01应用消息发送任务
*/
class sendAppMessgeTask implements WebOsTask{

	private AppMsg appMsg = null;
	private byte[] messageBody = null;
	private TcpMessageListener thisApp;
	private static int msgCount = 0;
	/**
	 * 消息发送任务构造
	 * @param app 消息接收应用的PID实例对应的TcpMessageListener实例
	 * @param appMsg 待发送的应用层间消息的封装
	 * @param body 待发送的消息
	 */
	sendAppMessgeTask(TcpMessageListener app, AppMsg appMsg, byte[] body){
		this.appMsg = appMsg;
		this.messageBody = body;
		this.thisApp = app;
	}
	public String getTaskName(){
		if(appMsg != null){
        	return "sendAppMessgeTask: " + appMsg.toString();
		}else{
			return "sendAppMessgeTask";
		}
	}
	public int getTaskId() {
		if (appMsg != null && appMsg.tReceiver.getPno() == TCPServiceImpl.alarmClientPno) {
			return 0;
		}
		// Once the counter passes Integer.MAX_VALUE it becomes negative, and this resets it to 0
		// so the ids stay non-negative.
		if(msgCount < 0){
			msgCount = 0;
		}
		return msgCount++;
	}
	public void process() throws Exception {
		try {
			this.thisApp.messageReceived(this.appMsg, this.messageBody);
			// The message references are cleared only after a successful delivery.
			this.appMsg = null;
			this.messageBody = null;
		} catch (Exception e) {
			// Listener exceptions are logged here and not rethrown, even though process declares
			// throws Exception.
			LogInterface.error("r01 sendToAppReceiveData error! Listener: " + this.thisApp.toString(), e, LogInterface.notifyAppE);
		}		
	}
}
