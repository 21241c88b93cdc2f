package com.talletia.webos.snmp.data;

/**
 * One named OID of a device and the value the last trap gave it.
 */
public class OidParamObj {
	String name;
	String oid;
	String value = "";
	
	public OidParamObj(String name, String oid) {
		this.name = name;
		this.oid = oid;
	}
	
	public String getOid() {
		return this.oid;
	}
	
	public void setValue(String value) {
		this.value = value;
	}
	
	public String getValue() {
		return this.value;
	}
	
	/**
	 * Clears the value before the next trap.
	 */
	public void reset() {
		this.value = "";
	}
}
