/*
 * Starts the alarm server and registers one listener that logs the source host plus the code,
 * content and reason of each alarm it is handed.
 */
package com.talletia.webos.demo;

import com.talletia.webos.logger.log;
import com.talletia.webos.snmp.alarm.AlarmItemBackBean;
import com.talletia.webos.snmp.alarm.AlarmListener;
import com.talletia.webos.snmp.alarm.AlarmServer;

public class snmpTest implements AlarmListener {
	public static log LogWriter = log.getLog("TEST");
	String name;
	
	public snmpTest(String name){
		this.name = name;
	}
	
	/* (non-Javadoc)
	 * @see com.talletia.webos.snmp.alarm.AlarmListener#receiveAlarmInfo(java.lang.String, com.talletia.webos.snmp.alarm.AlarmItemBackBean)
	 */
	public void receiveAlarmInfo(String host, AlarmItemBackBean data) {
		LogWriter.debug(this.name + ": host[" + host + "], AlarmItemBackBean[" + data.getCode() + ", " + 
						data.getContent() + ", " + data.getReason() + "].");
	}
	
	public static void main(String[] args){
		try{
			// Failures at startup or during registration are printed, not thrown.
			AlarmServer.startServer();
			snmpTest snmpApp = new snmpTest("snmpApp");
			AlarmServer.addAlarmListener(snmpApp);
		}catch(Exception e){
			e.printStackTrace();
		}
	}

}
