/*
 * Groups an ordered list of RuleObj entries under a name, together with a default alarm level and
 * six event code strings labelled info, warn, error, crit, imp and gen. Rules keep the order in
 * which addRuleObj was called. All string fields stay null until set, and nothing here checks or
 * converts them.
 */
package com.talletia.webos.snmp.data;

import java.util.Vector;

public class ParseObj {
	/**
	 * Raw Vector: addRuleObj takes only RuleObj, but the Vector returned by getRuleVector accepts
	 * any object, so readers must cast each element.
	 */
	Vector ruleVector = new Vector();
	String name;
	String alarmDefaultLevel;
	String infoEventCode;
	String warnEventCode;
	String errorEventCode;
	String critEventCode;
	String impEventCode;
	String genEventCode;
	
	public void addRuleObj(RuleObj ruleObj) {
		ruleVector.add(ruleObj);
	}
	
	public Vector getRuleVector() {
		return ruleVector;
	}
	
	public void setName(String name) {
		this.name = name;
	}
	
	public String getName() {
		return this.name;
	}
	
	public void setAlarmDefaultLevel(String alarmDefaultLevel) {
		this.alarmDefaultLevel = alarmDefaultLevel;
	}
	
	public String getAlarmDefaultLevel() {
		return this.alarmDefaultLevel;
	}
	
	public void setInfoEventCode(String infoEventCode) {
		this.infoEventCode = infoEventCode;
	}
	
	public String getInfoEventCode() {
		return this.infoEventCode;
	}
	
	public void setWarnEventCode(String warnEventCode) {
		this.warnEventCode = warnEventCode;
	}
	
	public String getWarnEventCode() {
		return this.warnEventCode;
	}
	
	public void setErrorEventCode(String errorEventCode) {
		this.errorEventCode = errorEventCode;
	}
	
	public String getErrorEventCode() {
		return this.errorEventCode;
	}
	
	public void setCritEventCode(String critEventCode) {
		this.critEventCode = critEventCode;
	}
	
	public String getCritEventCode() {
		return this.critEventCode;
	}
	
	public void setImpEventCode(String impEventCode) {
		this.impEventCode = impEventCode;
	}
	
	public String getImpEventCode() {
		return this.impEventCode;
	}
	
	public void setGenEventCode(String genEventCode) {
		this.genEventCode = genEventCode;
	}
	
	public String getGenEventCode() {
		return this.genEventCode;
	}
}
