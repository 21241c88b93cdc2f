// Stands in for the vendor SNMP API (com.talletia.ums.uep.protocol.snmp), which can't be had:
// a binding's value; toValue gives an Integer for INTEGER values and text for the others.
package com.talletia.ums.uep.protocol.snmp.snmp2;

import org.snmp4j.smi.Integer32;
import org.snmp4j.smi.Variable;

public class SnmpVar {
    private final Variable var;

    public SnmpVar(Variable var) {
        this.var = var;
    }

    public Object toValue() {
        if (var instanceof Integer32)
            return Integer.valueOf(var.toInt());
        return var.toString();
    }
}
