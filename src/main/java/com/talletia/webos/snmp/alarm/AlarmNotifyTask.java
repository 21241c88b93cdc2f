/*
 * Wraps one received trap as a pool task. process forwards the host and trap data to the
 * TrapInformation given at construction, and it logs any failure instead of rethrowing it, so the
 * pool never sees the exception.
 */
package com.talletia.webos.snmp.alarm;

import com.talletia.webos.sapi.threadpool.WebOsTask;
import com.talletia.webos.snmp.trap.TrapInformation;
import com.talletia.webos.util.LogInterface;

import java.util.Hashtable;

public class AlarmNotifyTask implements WebOsTask {
	private TrapInformation trapInfo;
	private String host;
	private Hashtable trapData;
	private static int msgCount = 0;

	public String getTaskName() {
		return "AlarmNotifyTask";
	}

	/**
	 * msgCount is static, so every instance draws ids from one shared counter and each call
	 * returns a new value; once the counter wraps past Integer.MAX_VALUE into negatives, it
	 * restarts at 0.
	 */
	public int getTaskId() {
		if (msgCount < 0)
			msgCount = 0;
		return msgCount++;
	}

	public AlarmNotifyTask(TrapInformation trapInfo,String host,Hashtable trapData) {
		this.trapInfo = trapInfo;
		this.host = host;
		this.trapData = trapData;
	}

	public void process() throws Exception {
		try{
			this.trapInfo.receiveTrapInfo(this.host, this.trapData);
		}catch(Exception e){
			LogInterface.error("AlarmNotifyTask run error", e, LogInterface.notifyAppE);
		}
	}

}
