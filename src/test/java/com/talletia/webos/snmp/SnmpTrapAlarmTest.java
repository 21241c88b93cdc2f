/*
 * Sends v1 traps to the alarm server that snmpTest.main starts, and reads the alarms that a
 * registered listener puts into a blocking queue. Each trap carries a port and a state; only the
 * state changes the alarm code the test checks. poll with a ten-second limit makes a lost trap
 * fail the test instead of hanging it.
 */
package com.talletia.webos.snmp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import com.talletia.webos.demo.snmpTest;
import com.talletia.webos.snmp.alarm.AlarmItemBackBean;
import com.talletia.webos.snmp.alarm.AlarmListener;
import com.talletia.webos.snmp.alarm.AlarmServer;

import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;

import org.junit.Test;
import org.snmp4j.CommunityTarget;
import org.snmp4j.PDU;
import org.snmp4j.PDUv1;
import org.snmp4j.Snmp;
import org.snmp4j.mp.SnmpConstants;
import org.snmp4j.smi.Integer32;
import org.snmp4j.smi.OID;
import org.snmp4j.smi.OctetString;
import org.snmp4j.smi.UdpAddress;
import org.snmp4j.smi.VariableBinding;
import org.snmp4j.transport.DefaultUdpTransportMapping;

/**
 * snmpTest starts AlarmServer on the shipped config's listenPort; v1 traps sent with snmp4j to
 * 127.0.0.1 come out as alarms by the DEMO device's rules.
 */
public class SnmpTrapAlarmTest {

    @Test
    public void trapBecomesAlarmByConfiguredEventCodes() throws Exception {
        final BlockingQueue<AlarmItemBackBean> alarms = new LinkedBlockingQueue<AlarmItemBackBean>();
        snmpTest.main(new String[0]);
        // The listener is added after main returns, so an alarm raised before this point would not
        // reach the queue.
        AlarmServer.addAlarmListener(new AlarmListener() {
            public void receiveAlarmInfo(String host, AlarmItemBackBean data) {
                alarms.add(data);
            }
        });

        Snmp snmp = new Snmp(new DefaultUdpTransportMapping());
        try {
            // Each send is followed by its own poll, so alarms are matched to traps by order.
            sendTrap(snmp, 3, 5);
            AlarmItemBackBean alarm = alarms.poll(10, TimeUnit.SECONDS);
            assertNotNull(alarm);
            assertEquals(152, alarm.getCode()); // 5 is an errorEventCode: ERROR
            assertEquals("port 3 state 5", alarm.getContent());
            assertEquals(10, alarm.getReason());

            sendTrap(snmp, 4, 9); // 9 is the one-item impEventCode list: IMP
            alarm = alarms.poll(10, TimeUnit.SECONDS);
            assertNotNull(alarm);
            assertEquals(154, alarm.getCode());
            assertEquals("port 4 state 9", alarm.getContent());

            sendTrap(snmp, 4, 10); // 10 is in no list: the default level GEN
            alarm = alarms.poll(10, TimeUnit.SECONDS);
            assertNotNull(alarm);
            assertEquals(155, alarm.getCode());
        } finally {
            snmp.close();
        }
    }

    private static void sendTrap(Snmp snmp, int port, int state) throws Exception {
        PDUv1 pdu = new PDUv1();
        pdu.setType(PDU.V1TRAP);
        pdu.setEnterprise(new OID("1.3.6.1.4.1.99999"));
        pdu.setGenericTrap(PDUv1.ENTERPRISE_SPECIFIC);
        pdu.setSpecificTrap(1);
        pdu.add(new VariableBinding(new OID("1.3.6.1.4.1.99999.1.1"), new Integer32(port)));
        pdu.add(new VariableBinding(new OID("1.3.6.1.4.1.99999.1.2"), new Integer32(state)));
        CommunityTarget<UdpAddress> target = new CommunityTarget<UdpAddress>(
                new UdpAddress("127.0.0.1/16200"), new OctetString("public"));
        target.setVersion(SnmpConstants.version1);
        // The trap goes out once over UDP, so a dropped packet shows up as a null from poll.
        snmp.send(pdu, target);
    }
}
