/*
 * Thread-pool task that sends a fixed number of synchronous messages through the connection and
 * message buffer that statTask publishes as statics. Each send whose return value reads 0
 * increments sendCaps, which statTask's timer collects and resets before it submits the task
 * again.
 */
package com.talletia.webos.demo;

import com.talletia.webos.sapi.socketr01.SyncInvokeRet;
import com.talletia.webos.sapi.threadpool.WebOsTask;

public class r01SendTask implements WebOsTask{
	int caps = 0;
	public int sendCaps = 0;
	int idx = 0;
	
	public r01SendTask(int caps, int idx){
		this.caps = caps;
		this.idx = idx;
	}

	/* (non-Javadoc)
	 * @see com.talletia.webos.sapi.threadpool.WebOsTask#getTaskName()
	 */
	public String getTaskName() {
		return String.valueOf(this.idx);
	}

	/* (non-Javadoc)
	 * @see com.talletia.webos.sapi.threadpool.WebOsTask#getTaskId()
	 */
	public int getTaskId() {
		return this.idx;
	}

	/* (non-Javadoc)
	 * @see com.talletia.webos.sapi.threadpool.WebOsTask#process()
	 */
	public void process() {
		try{
			SyncInvokeRet retVal = new SyncInvokeRet();
			// The task makes caps sends per process call; with caps 20, a run where every send
			// succeeds adds 20 to sendCaps.
			for(int i=0; i<this.caps; i++){
				statTask.r01.SSEND(32, statTask.msg, statTask.msg.length,
								statTask.r01.getLocalPID(132),
								statTask.r01.getModulePID("TEST", 321), 1, retVal);
				if(retVal.getValue() == 0){
					this.sendCaps++;
				}
			}
		}catch(Exception e){
			r01Test.LogWriter.error("", e);
		}
	}

}
