/*
 * Callback that receives each parsed alarm together with the host it came from.
 */
package com.talletia.webos.snmp.alarm;

public interface AlarmListener {
	public void receiveAlarmInfo(String host, AlarmItemBackBean bean);
}
