/*
 * Holds one rule: a span of keyLen starting at beginIdx, a value string and a length len.
 * getEndIdx returns beginIdx + keyLen, so 3 and 4 give 7.
 */
package com.talletia.webos.snmp.data;

public class RuleObj{
	int len;
	int beginIdx;
	int keyLen;
	String value;
	
	public void setLen(int len) {
		this.len = len;
	}
	
	public int getLen() {
		return this.len;
	}
	
	public void setBeginIdx(int beginIdx) {
		this.beginIdx = beginIdx;
	}
	
	public int getBeginIdx() {
		return this.beginIdx;
	}
	
	public void setKeyLen(int keyLen) {
		this.keyLen = keyLen;
	}
	
	public int getKeyLen() {
		return this.keyLen;
	}
	
	public void setValue(String value) {
		this.value = value;
	}
	
	public String getValue() {
		return this.value;
	}
	
	public int getEndIdx() {
		return beginIdx + keyLen;
	}
}
