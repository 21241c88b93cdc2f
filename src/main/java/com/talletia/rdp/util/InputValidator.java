package com.talletia.rdp.util;

public class InputValidator {

	/** Four dotted numbers of 0 to 255. */
	public static boolean isValidIp(String ip) {
		return com.talletia.mspice.util.NetworkUtil.isValidIpAddress(ip);
	}

	/** A number from 1 to 65535. */
	public static boolean isValidPort(String port) {
		if (!port.matches("[0-9]{1,5}")) {
			return false;
		}
		int p = Integer.parseInt(port);
		return p > 0 && p <= 65535;
	}
}
