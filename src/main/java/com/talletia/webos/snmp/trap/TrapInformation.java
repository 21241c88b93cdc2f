/*
 * Callback that takes a trap's sending host and its key-to-value table.
 */
package com.talletia.webos.snmp.trap;

import java.util.Hashtable;

public interface TrapInformation {
	public void receiveTrapInfo(String host, Hashtable hashtable);
}
