// Stands in for the vendor SNMP API (com.talletia.ums.uep.protocol.snmp), which can't be had:
// a received trap PDU, read from org.snmp4j's PDU. Enterprise, trap type and specific type come
// from v1 traps only (null and 0 for v2c).
package com.talletia.ums.uep.protocol.snmp.snmp2;

import java.util.Vector;

import org.snmp4j.PDU;
import org.snmp4j.PDUv1;
import org.snmp4j.smi.VariableBinding;

public class SnmpPDU {
    private final PDU pdu;
    private final String remoteHost;

    public SnmpPDU(PDU pdu, String remoteHost) {
        this.pdu = pdu;
        this.remoteHost = remoteHost;
    }

    public String getRemoteHost() {
        return remoteHost;
    }

    public Vector getVariableBindings() {
        Vector result = new Vector();
        for (VariableBinding vb : pdu.getVariableBindings())
            result.add(new SnmpVarBind(vb));
        return result;
    }

    public Object getEnterprise() {
        return pdu instanceof PDUv1 ? ((PDUv1) pdu).getEnterprise() : null;
    }

    public byte getCommand() {
        return (byte) pdu.getType();
    }

    public int getTrapType() {
        return pdu instanceof PDUv1 ? ((PDUv1) pdu).getGenericTrap() : 0;
    }

    public int getSpecificType() {
        return pdu instanceof PDUv1 ? ((PDUv1) pdu).getSpecificTrap() : 0;
    }
}
