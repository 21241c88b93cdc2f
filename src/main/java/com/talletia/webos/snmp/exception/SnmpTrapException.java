/*
 * Checked exception carrying an optional message and nothing else.
 */
package com.talletia.webos.snmp.exception;

public class SnmpTrapException extends Exception {
	public SnmpTrapException() {
		super();
	}
	
	public SnmpTrapException(String err) {
		super(err);
	}
}
