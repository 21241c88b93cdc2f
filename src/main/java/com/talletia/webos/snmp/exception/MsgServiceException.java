/*
 * Checked exception with an optional message and no other behaviour.
 */
package com.talletia.webos.snmp.exception;

public class MsgServiceException extends Exception {
	public MsgServiceException() {
		super();
	}
	
	public MsgServiceException(String err) {
		super(err);
	}
}
