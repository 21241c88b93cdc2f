/*
 * Listens for SNMP traps on a configured port and passes each one, as a host plus a Hashtable, to
 * a TrapInformation callback through a thread-pool task. getInstance creates one shared instance
 * and, on later calls, only swaps its callback. setListenPort must be called before startup, which
 * parses the port. The inner listener copies each trap's variable bindings and PDU header fields
 * into the table and submits an AlarmNotifyTask. The task receives the outer instance, whose
 * receiveTrapInfo forwards to whichever callback is current.
 */
package com.talletia.webos.snmp.trap;

import com.talletia.ums.uep.protocol.snmp.beans.SnmpTrapReceiver;
import com.talletia.ums.uep.protocol.snmp.beans.TrapEvent;
import com.talletia.ums.uep.protocol.snmp.beans.TrapListener;
import com.talletia.ums.uep.protocol.snmp.snmp2.SnmpPDU;
import com.talletia.ums.uep.protocol.snmp.snmp2.SnmpVarBind;
import com.talletia.webos.sapi.threadpool.ThreadPool;
import com.talletia.webos.snmp.Constants;
import com.talletia.webos.snmp.alarm.AlarmNotifyTask;
import com.talletia.webos.threadpool.ThreadPoolManager;
import com.talletia.webos.util.LogInterface;

import java.util.Hashtable;
import java.util.Vector;

public class TrapInformationImpl implements TrapInformation {
	public static TrapInformationImpl instance = null;
	
	private static ThreadPool thdpool = null;
	private String _port;
	private TrapInformation trapinfo;
	
	private TrapInformationImpl(TrapInformation trapinfo) {
		this.trapinfo = trapinfo;
		
		try {
			// The pool field is static and is reassigned on each construction. On failure the
			// error is logged and the field keeps its old value, which is null the first time.
			thdpool = ThreadPoolManager.getInstance().getDefaultThdPool();
		} catch (Exception ex) {
			LogInterface.error("init thdPool error", ex, LogInterface.thdPoolCreatE);
		}
	}
	
	public void startup() {
		SnmpTrapReceiver trap = new SnmpTrapReceiver();
		// parseInt throws NumberFormatException if setListenPort was never called or was given a
		// non-numeric string.
		trap.setPort(Integer.parseInt(_port));
		// The listener holds this wrapper rather than the raw callback, so a callback set later
		// still receives traps that arrive afterwards.
		SnmpTrapListener listener = new SnmpTrapListener(this);
		trap.addTrapListener(listener);
		Constants.LogWriter.notice("init SNMP Manager system suceess, listener[" + _port + "] is running.", LogInterface.impOperN);
	}
	
	public static TrapInformationImpl getInstance(TrapInformation trapinfo) {
		if (instance == null) {
			instance = new TrapInformationImpl(trapinfo);
		} else {
			// A later call replaces the callback even with null, and receiveTrapInfo then drops
			// every trap.
			instance.trapinfo = trapinfo;
		}
		
		return instance;
	}
	
	public void setListenPort(String port) {
		_port = port;
	}
	
	public void receiveTrapInfo(String host, Hashtable trapdata) {
		if (trapinfo != null) {
			trapinfo.receiveTrapInfo(host, trapdata);
		}
	}
	
	public void setTrapinfo(TrapInformation trapinfo) {
		this.trapinfo = trapinfo;
	}
	
	private class SnmpTrapListener implements TrapListener {
		TrapInformation trapinfo;
		
		public SnmpTrapListener(TrapInformation trapinfo) {
			this.trapinfo = trapinfo;
		}

		public void receivedTrap(TrapEvent trapEvent) {
			SnmpPDU pdu = trapEvent.getTrapPDU();
			if (pdu == null) {
				Constants.LogWriter.debug("receive trap is null.", LogInterface.paramIsNullD);
				return;
			}
			
			String host = pdu.getRemoteHost();
			Constants.LogWriter.debug("remote host = " + host, LogInterface.paramPrintD);
			Vector trapvec = pdu.getVariableBindings();
			if (trapvec == null || trapvec.size() == 0) {
				Constants.LogWriter.debug("the length of object in trap is zero.", LogInterface.paramIsNullD);
				return;
			}
			
			SnmpVarBind varbind;
			String oid;
			Hashtable trapdata = new Hashtable();
			
			// 将所有成为trapvec对象的OID和值存入hashtable中
			for (int i = 0; i < trapvec.size(); i++) {
				varbind = (SnmpVarBind)trapvec.elementAt(i);
				// A single null binding abandons the whole trap, including bindings already copied
				// into the table.
				if (varbind == null) {
					Constants.LogWriter.debug("the object of binding in trap is null.", LogInterface.paramIsNullD);
					return;
				}
				
				oid = varbind.getObjectID().toString();
				// Keys are the OID strings, so if an OID repeats, the last value wins.
				trapdata.put(oid, varbind.getVariable().toValue());
			}
			
			if (pdu.getEnterprise() != null)
				trapdata.put("enterpriseOid", pdu.getEnterprise().toString());
			// These integers are autoboxed and stored under fixed key names beside the OID keys.
			trapdata.put("command", pdu.getCommand());
			trapdata.put("trapType", pdu.getTrapType());
			trapdata.put("specificType", pdu.getSpecificType());
			Constants.LogWriter.debug("pdu info: enterprise[" + pdu.getEnterprise() + "], command[" + pdu.getCommand() 
					+ "], trapType[" + pdu.getTrapType() + "], specificType[" + pdu.getSpecificType() + "]", LogInterface.paramPrintD);
			
			try {
				// The receiver thread only hands off the work. If submission throws, the trap is
				// logged and lost.
				thdpool.newTask(new AlarmNotifyTask(trapinfo, host, trapdata));
			} catch (Exception ex) {
				LogInterface.error("thdpool.newTask error in snmp", ex, LogInterface.thdPoolNewTaskE);
			}
		}
	}
}
