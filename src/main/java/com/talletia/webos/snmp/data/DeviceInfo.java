/*
 * Holds one device's trap-matching setup: OidParamObj entries keyed by name, an ordered list of
 * ParseObj rules, and the device name, enterprise OID, alarm content, command and trap type codes
 * set through its setters. The getters return the live Hashtable and Vector, so changes a caller
 * makes through them change this object. reset zeroes only the three integer fields and calls
 * reset on each OID parameter. The name, enterprise OID, alarm content and parse list keep their
 * values.
 */
package com.talletia.webos.snmp.data;

import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Vector;

public class DeviceInfo {
	Hashtable oidParamTable = new Hashtable();
	Vector parseVector = new Vector();
	
	String deviceName;
	String oidEnterprise;
	String alarmContent;	//告警内容
	int command; 			//操作类型
	int trapType;
	int specificType;
	
	/**
	 * Entries are keyed by oidName, so adding a name that is already present replaces the earlier
	 * entry.
	 */
	public void addOidParam(String oidName, String oid) {
		OidParamObj oidObj = new OidParamObj(oidName, oid);
		oidParamTable.put(oidName, oidObj);
	}
	
	public Hashtable getOidParam() {
		return oidParamTable;
	}
	
	public void addParseObj(ParseObj parseObj) {
		parseVector.add(parseObj);
	}
	
	public Vector getParseVector() {
		return parseVector;
	}
	
	public void setDeviceName(String deviceName) {
		this.deviceName = deviceName;
	}
	
	public String getDeviceName() {
		return deviceName;
	}
	
	public void setOidEnterprise(String oidEnterprise) {
		this.oidEnterprise = oidEnterprise;
	}
	
	public String getOidEnterprise() {
		return this.oidEnterprise;
	}
	
	public void setAlarmContent(String alarmContent) {
		this.alarmContent = alarmContent;
	}
	
	public String getAlarmContent() {
		return this.alarmContent;
	}
	
	public void setCommand(int command) {
		this.command = command;
	}
	
	public int getCommand() {
		return this.command;
	}
	
	public void setTrapType(int trapType) {
		this.trapType = trapType;
	}
	
	public int getTrapType() {
		return this.trapType;
	}
	
	public void setSpecificType(int specificType) {
		this.specificType = specificType;
	}
	
	public int getSpecificType() {
		return this.specificType;
	}
	
	public void reset() {
		this.command = 0;
		this.trapType = 0;
		this.specificType = 0;
		
		Enumeration oidObjs = this.oidParamTable.elements();
		while (oidObjs.hasMoreElements()) {
			OidParamObj oidObj = (OidParamObj)oidObjs.nextElement();
			oidObj.reset();
		}
	}
}
