// Stands in for the vendor SNMP API (com.talletia.ums.uep.protocol.snmp), which can't be had:
// one variable binding of a trap, read from org.snmp4j's VariableBinding.
package com.talletia.ums.uep.protocol.snmp.snmp2;

import org.snmp4j.smi.VariableBinding;

public class SnmpVarBind {
    private final VariableBinding vb;

    public SnmpVarBind(VariableBinding vb) {
        this.vb = vb;
    }

    public Object getObjectID() {
        return vb.getOid();
    }

    public SnmpVar getVariable() {
        return new SnmpVar(vb.getVariable());
    }
}
