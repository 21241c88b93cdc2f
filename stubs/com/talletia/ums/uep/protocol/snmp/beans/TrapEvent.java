// Stands in for the vendor SNMP API (com.talletia.ums.uep.protocol.snmp), which can't be had:
// one received trap.
package com.talletia.ums.uep.protocol.snmp.beans;

import com.talletia.ums.uep.protocol.snmp.snmp2.SnmpPDU;

public class TrapEvent {
    private final SnmpPDU pdu;

    public TrapEvent(SnmpPDU pdu) {
        this.pdu = pdu;
    }

    public SnmpPDU getTrapPDU() {
        return pdu;
    }
}
