// Stands in for the vendor SNMP API (com.talletia.ums.uep.protocol.snmp), which can't be had:
// callback for traps that SnmpTrapReceiver takes in.
package com.talletia.ums.uep.protocol.snmp.beans;

public interface TrapListener {
    void receivedTrap(TrapEvent trapEvent);
}
