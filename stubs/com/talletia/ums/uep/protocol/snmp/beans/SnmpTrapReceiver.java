// Stands in for the vendor SNMP API (com.talletia.ums.uep.protocol.snmp), which can't be had:
// an SNMP v1/v2c trap receiver on a UDP port, handing on to org.snmp4j. It starts listening when
// the first listener is added.
package com.talletia.ums.uep.protocol.snmp.beans;

import com.talletia.ums.uep.protocol.snmp.snmp2.SnmpPDU;

import java.io.IOException;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import org.snmp4j.CommandResponder;
import org.snmp4j.CommandResponderEvent;
import org.snmp4j.PDU;
import org.snmp4j.Snmp;
import org.snmp4j.smi.IpAddress;
import org.snmp4j.smi.UdpAddress;
import org.snmp4j.transport.DefaultUdpTransportMapping;

public class SnmpTrapReceiver {
    private int port = 162;
    private Snmp snmp;
    private final List<TrapListener> listeners = new CopyOnWriteArrayList<TrapListener>();

    public void setPort(int port) {
        this.port = port;
    }

    public synchronized void addTrapListener(TrapListener listener) {
        listeners.add(listener);
        if (snmp != null)
            return;
        try {
            snmp = new Snmp(new DefaultUdpTransportMapping(new UdpAddress("127.0.0.1/" + port)));
            snmp.addCommandResponder(new CommandResponder() {
                public <A extends org.snmp4j.smi.Address> void processPdu(CommandResponderEvent<A> event) {
                    PDU pdu = event.getPDU();
                    if (pdu == null || (pdu.getType() != PDU.V1TRAP && pdu.getType() != PDU.TRAP))
                        return;
                    String host = event.getPeerAddress() instanceof IpAddress
                            ? ((IpAddress) event.getPeerAddress()).getInetAddress().getHostAddress()
                            : String.valueOf(event.getPeerAddress());
                    TrapEvent trap = new TrapEvent(new SnmpPDU(pdu, host));
                    for (TrapListener l : listeners)
                        l.receivedTrap(trap);
                }
            });
            snmp.listen();
        } catch (IOException e) {
            snmp = null;
            throw new IllegalStateException("cannot listen on udp port " + port, e);
        }
    }
}
