/*
 * Asks a native DNS adapter for the currently active address of a host and falls back to the name
 * it was given whenever the adapter is off, reports failure or throws. The adapter is fetched once
 * in the static initializer, and a shared flag limits error logging to one message per run of
 * failures. The main method only exercises regular expressions that pull a dotted four-number
 * address out of a connection URL.
 */
package com.talletia.webos.util;

import com.talletia.anyservice.os.device.ZxDNSAdapter;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class DnsUtility {

	/**
	 * Set after the first logged failure and cleared by the next call that completes without
	 * throwing, so repeated failures log once.
	 */
	private static boolean hasPrintError = false;
	private static ZxDNSAdapter dnsAdapter;

	static {
		try {
			dnsAdapter = ZxDNSAdapter.getInstance();
		} catch (Error e) {
			LogInterface.error("DnsUtility dnsAdapter error", e, LogInterface.jniLoadLibE);
		} catch (Exception e) {
			LogInterface.error("DnsUtility dnsAdapter error", e, LogInterface.jniLoadLibE);
		}

	}
	
	public static String getDnsActiveIP(String domain) {
		try {				
			int flag = dnsAdapter.zxGetDNSMode();
			LogInterface.LogWriter.debug("getDNSMode is " + flag + ", ip[" + domain	+ "].", LogInterface.dnsModeFlagD);
			// Only mode 1 triggers a lookup; any other mode returns the input unchanged.
			if(flag == 1) {
				String tmpRes[] = dnsAdapter.zxdnsGetActiveIP(domain);
				if(tmpRes != null) {
					// Element 0 is a result code where "0" means success, and element 1 then holds
					// the address to return.
					if(tmpRes[0].equals("0")) {
						domain = tmpRes[1];
						return domain;
					} else {
						LogInterface.LogWriter.trace("getDnsActiveIP failed: res[" + tmpRes[0] + "], return old ip.", LogInterface.getAdapterDnsI);
					}		
				} else {
					LogInterface.LogWriter.trace("getDnsActiveIP failed: res is null, return old ip.", LogInterface.getAdapterDnsI);
				}
			}
			if (hasPrintError) 
				hasPrintError = false;
		} catch (Error e) {
			if (!hasPrintError) {
				LogInterface.error("DnsUtility getDnsActiveIP error", e, LogInterface.jniCallE);
				hasPrintError = true;
			}			
			
		} catch (Exception e) {
			if (!hasPrintError) {
				LogInterface.error("DnsUtility getDnsActiveIP error", e, LogInterface.jniCallE);
				hasPrintError = true;
			}
		}
		return domain;
	}
	

 	public static void main(String[] args) {
		int port = 65535;
		LogInterface.LogWriter.debug("---------[" + port, -1);
		// The pattern needs a non-digit on both sides of the four dotted numbers, so an address at
		// the very start or end of the string is not found.
		Matcher m = Pattern.compile(".*\\D(\\d+\\.\\d+\\.\\d+\\.\\d+)\\D.*").matcher("jdbc:xbase:127.0.0.1:127.0.0.4:8433");
		if(m.find()) {
			System.out.println("----m.groupCount(): " + m.groupCount());
			System.out.println("[" + m.group(1) + "], start:" + m.start(1) + ", end:" + m.end(1));
		}
		String url = "jdbc:sybase:Tds:[102:10a:103:91b::112a]:4100";
		String dbIp = null;
		Pattern p = Pattern.compile(".*\\D(\\d+\\.\\d+\\.\\d+\\.\\d+)\\D.*");
		Matcher match = p.matcher(url);
		
		if (match.find()) {
			dbIp = match.group(1);
			LogInterface.LogWriter.debug("decode url success: dbIp["
					+ dbIp + "], url[" + url	+ "].", -1);
		} else {
			// When no dotted address is present, the text between the first "[" and "]" is taken
			// instead, as with bracketed addresses.
			int idx1 = url.indexOf("[");
			int idx2 = url.indexOf("]");
			if(idx1 > 0 && idx2 > 0) {
				dbIp = url.substring(idx1+1, idx2);
			}
			
			LogInterface.LogWriter.notice(
					"decode dbIp failed, url[" + dbIp + "].", -1);
		}
		
		
		String url2 = url.replace("10.42.75.53", "127.0.0.1");
		System.out.println(url + ", " + url2);
	       
		boolean matches = m.matches();
		
	       System.out.println("----" + matches);
	 }


}
