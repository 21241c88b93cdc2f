/*
 * Turns incoming SNMP traps into alarm notifications. startServer builds one instance, which reads
 * device definitions from the XML or INI configuration into deviceTable (keyed by enterprise OID),
 * registers itself with TrapInformationImpl as the trap callback and starts listening on the
 * configured port. Each trap reaches receiveTrapInfo, which picks the matching device; trapParse
 * then fills that device's OID values, derives an alarm level from its parse rules or event-code
 * lists, expands the content template and hands an AlarmItemBackBean to every listener in the
 * static regAlarmList.
 */
package com.talletia.webos.snmp.alarm;

import com.talletia.webos.config.Config;
import com.talletia.webos.config.IniConfig;
import com.talletia.webos.snmp.Constants;
import com.talletia.webos.snmp.data.DeviceInfo;
import com.talletia.webos.snmp.data.OidParamObj;
import com.talletia.webos.snmp.data.ParseObj;
import com.talletia.webos.snmp.data.RuleObj;
import com.talletia.webos.snmp.exception.SnmpTrapException;
import com.talletia.webos.snmp.trap.TrapInformation;
import com.talletia.webos.snmp.trap.TrapInformationImpl;
import com.talletia.webos.util.LogInterface;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.List;
import java.util.Vector;

import org.dom4j.Document;
import org.dom4j.Node;

/**
 * @description	alarm server
 */
public class AlarmServer implements TrapInformation {
	static int TRP_REQ_MSG	= 0xA4;
	static int TRAP_SNMP_V2 = 0xA7;
	
	/**
	 * Numeric codes that alarmLevelCovert returns for the level names INFO, WARN, ERROR and CRIT;
	 * trapParse casts the result to short and stores it as the bean code.
	 */
	static int DeviceAlarm_ONE   = 150; //0x96 
	static int DeviceAlarm_TWO   = 151; //0x97
	static int DeviceAlarm_THREE = 152; //0x98
	static int	DeviceAlarm_FOUR  = 153; //0x99
	
	static int DeviceInform_IMP = 154; //0x9A
	static int DeviceInform_GEN = 155;  //0x9B
	/**
	 * Used both as every bean's reason and as the code for any level name alarmLevelCovert does
	 * not recognise.
	 */
	static int UNKNOWN_REASON = 10;  //0x0A
	
	/**
	 * Set by the first startServer call and never replaced afterwards.
	 */
	private static AlarmServer instance = null;
	/**
	 * Listeners may be added or removed from any thread; trapParse notifies them from a copy of
	 * this list.
	 */
	public static List<AlarmListener> regAlarmList = Collections.synchronizedList(new ArrayList<AlarmListener>());

	/**
	 * Maps each enterprise OID string to its DeviceInfo. A later device with the same OID replaces
	 * the earlier one, and the INI path can store a device under "" when its section has no
	 * enterpriseOid.
	 */
	private Hashtable deviceTable;
	private String port;
	private TrapInformationImpl trapImpl;

	/**
	 * @description	add the AlarmListener
	 * @param lst, AlarmListener instance
	 * @return void
	 * @exception none
	 */
	public static void addAlarmListener(AlarmListener lst) {
		// Duplicates are allowed, so a listener added twice is notified twice; remove takes out
		// only one occurrence.
		regAlarmList.add(lst);
		Constants.LogWriter.notice("addAlarmListener[" + lst + "].", LogInterface.addListenerN);
	}
	
	/**
	 * @description	remove the AlarmListener
	 * @param lst, AlarmListener instance
	 * @return void
	 * @exception none
	 */
	public static void removeAlarmListener(AlarmListener lst) {
		regAlarmList.remove(lst);
		Constants.LogWriter.notice("removeAlarmListener[" + lst + "].", LogInterface.delListenerN);
	}

	/**
	 * @description	start server
	 * @return void
	 * @exception none
	 */
	public static void startServer() {
		// Only the first call constructs the server. The constructor logs failures instead of
		// throwing, so instance is set even if setup failed, and later calls do not retry.
		if (instance == null){
			instance = new AlarmServer();
			Constants.LogWriter.notice("AlarmServer start run.", LogInterface.startSuccN);
		}
	}

	/**
	 * @description constructor
	 * @exception none
	 */
	private AlarmServer() {
		// Configuration must be read first because it sets port before setListenPort uses it. Any
		// exception stops the remaining steps and is only logged.
		try {
			// read configure file
			if (Config.getInstance().isXmlConfig())
				this.init_xml();
			else
				this.init_ini();
			
			// Passing this makes receiveTrapInfo the method that receives decoded traps.
			trapImpl = TrapInformationImpl.getInstance(this);
			trapImpl.setListenPort(port);
			// start the SNMPTrap Server
			trapImpl.startup();
		} catch (Exception e) {
			LogInterface.error("AlarmServer init error", e, LogInterface.snmpSrvInitE);
		}
	}

	/**
	 * @description parse ini config file
	 * @exception SnmpTrapException
	 */
	private void init_ini() throws SnmpTrapException {
		// Reads sections Device1, Device2 and so on until the first missing number, so with
		// Device1 and Device3 but no Device2, only Device1 is loaded.
		this.deviceTable = new Hashtable();

		// get listening port
		this.port = IniConfig.getInstance().getProfileString("Snmp","listenPort", "162");
		int ii = 1, jj, kk;
		Hashtable section = IniConfig.getInstance().getSection("Device" + ii);
		String tmp = null, enterpriseOid = null;
		String[] arrTmp1, arrTmp2;
		while (section != null) {
			jj = 1;
			DeviceInfo device = new DeviceInfo();
			enterpriseOid = IniConfig.getHashString(section,"enterpriseOid", "");
			// get device name
			device.setDeviceName(IniConfig.getHashString(section,"name", ""));
			device.setOidEnterprise(enterpriseOid);
			// get alarm content
			device.setAlarmContent(IniConfig.getHashString(section,	"alarmContent", ""));

			// get parameter
			arrTmp1 = IniConfig.getHashString(section, "oid-info", "").split(",");
			// oid-info is a comma list of "name|oid" pairs; an entry that does not split into
			// exactly two parts is skipped without a log entry.
			for (kk = 0; kk < arrTmp1.length; kk++) {
				arrTmp2 = arrTmp1[kk].split("\\|");
				if (arrTmp2.length == 2) {
					device.addOidParam(arrTmp2[0].trim(), arrTmp2[1].trim());
					LogInterface.LogWriter.notice(device.getDeviceName() + " oid-info" + kk + ": name[" + arrTmp2[0].trim() + 
							"], oid[" + arrTmp2[1].trim() + "].", LogInterface.initParamN);
				}
			}

			// get parse
			tmp = IniConfig.getHashString(section, "parse-name" + jj, null);
			// Parse entries use keys numbered from 1 (parse-name1, parse-defaultLevel1, and so on)
			// and stop at the first missing parse-nameN.
			while (tmp != null) {
				ParseObj parseObj = new ParseObj();
				parseObj.setName(tmp);
				parseObj.setAlarmDefaultLevel(IniConfig.getHashString(section,
						"parse-defaultLevel" + jj, ""));
				parseObj.setInfoEventCode(IniConfig.getHashString(section,
						"parse-infoEventCode" + jj, ""));
				parseObj.setWarnEventCode(IniConfig.getHashString(section,
						"parse-warnEventCode" + jj, ""));
				parseObj.setErrorEventCode(IniConfig.getHashString(section,
						"parse-errorEventCode" + jj, ""));
				parseObj.setCritEventCode(IniConfig.getHashString(section,
						"parse-critEventCode" + jj, ""));
				parseObj.setImpEventCode(IniConfig.getHashString(section,
						"parse-impEventCode" + jj, ""));
				parseObj.setGenEventCode(IniConfig.getHashString(section,
						"parse-genEventCode" + jj, ""));

				// get parse-rule
				arrTmp1 = IniConfig.getHashString(section,
						"parse-rule" + jj, "").split(",");
				// parse-ruleN is a comma list of "len|beginIdx|keyLen|value" entries. Entries
				// without four parts are skipped, and an entry whose first three fields are not
				// integers is logged and skipped.
				for (kk = 0; kk < arrTmp1.length; kk++) {
					arrTmp2 = arrTmp1[kk].split("\\|");
					if (arrTmp2.length == 4) {
						RuleObj ruleObj = new RuleObj();
						try {
							ruleObj.setLen(Integer.parseInt(arrTmp2[0].trim()));
							ruleObj.setBeginIdx(Integer.parseInt(arrTmp2[1].trim()));
							ruleObj.setKeyLen(Integer.parseInt(arrTmp2[2].trim()));
						} catch (Exception e) {
							LogInterface.error("AlarmServer ini error", e, LogInterface.snmpSrvInitE);
							continue;
						}
						// Colons become semicolons because commas already separate the rules; for
						// example "1-INFO:2-WARN" is stored as "1-INFO;2-WARN", which trapParse
						// cuts at ';' when it reads a level.
						ruleObj.setValue(arrTmp2[3].trim().replace(':', ';'));
						parseObj.addRuleObj(ruleObj);
						LogInterface.LogWriter.notice(device.getDeviceName() + " parse[" + tmp + "] rule" + kk + ": len[" + 
								ruleObj.getLen() + "], beginIdx[" + ruleObj.getBeginIdx() + "], keyLen[" + ruleObj.getKeyLen() + 
								"], value[" + ruleObj.getValue() + "].", LogInterface.initParamN);
					}
				}

				device.addParseObj(parseObj);
				jj++;
				tmp = IniConfig.getHashString(section, "parse-name" + jj, null);
			}

			// The device is stored even if it has no parse entries, in which case trapParse uses
			// no parse entry and the level stays empty.
			this.deviceTable.put(enterpriseOid, device);
			Constants.LogWriter.notice("add device[" + device.getDeviceName() + ", " + device.getOidEnterprise() + 
					"] to deviceTable.", LogInterface.initParamN);

			ii++;
			section = IniConfig.getInstance().getSection("Device" + ii);
		}
	}

	/**
	 * @description parse xml config file
	 * @exception SnmpTrapException
	 */
	private void init_xml() throws SnmpTrapException {
		this.deviceTable = new Hashtable();

		Document doc = Config.getInstance().getDocument();
		// Only the first Snmp element is read; without one, the method returns with port unset and
		// deviceTable empty.
		List snmpLst = doc.selectNodes("/WebOS/Snmp");
		if(snmpLst.isEmpty())
			return;
		Node snmpNode = (Node) snmpLst.get(0);
		// get listening port
		this.port = Config.getNodeStringValue(snmpNode,"listenPort", "162");
		List deviceLst = snmpNode.selectNodes("Device");
		Iterator it = deviceLst.iterator();
		Node node,cnode,rnode;
		String enterpriseOid = null;
		while (it.hasNext()) {
			node = (Node) it.next();
			DeviceInfo device = new DeviceInfo();
			enterpriseOid = node.valueOf("@enterpriseOid").trim();
			// get device name
			device.setDeviceName(node.valueOf("@name").trim());
			device.setOidEnterprise(enterpriseOid);
			// get alarm content
			device.setAlarmContent(Config.selectSingleNodeStringValue(node,"alarmContent", ""));
			// get parameter
			List infoLst = node.selectNodes("info");
			Iterator cit = infoLst.iterator();
			while (cit.hasNext()) {
				cnode = (Node) cit.next();
				// Each info element gives the parameter name in its name attribute and the OID as
				// its text.
				device.addOidParam(cnode.valueOf("@name").trim(), cnode.getText().trim());
			}
			// get parse
			List parseLst = node.selectNodes("parse");
			Iterator pit = parseLst.iterator();
			while (pit.hasNext()) {
				cnode = (Node) pit.next();
				ParseObj parseObj = new ParseObj();
				parseObj.setName(cnode.valueOf("@name").trim());
				parseObj.setAlarmDefaultLevel(cnode.valueOf("@alarmDefaultLevel").trim());
				parseObj.setInfoEventCode(Config.selectSingleNodeStringValue(cnode,"infoEventCode", ""));
				parseObj.setWarnEventCode(Config.selectSingleNodeStringValue(cnode,"warnEventCode", ""));
				parseObj.setErrorEventCode(Config.selectSingleNodeStringValue(cnode,"errorEventCode", ""));
				parseObj.setCritEventCode(Config.selectSingleNodeStringValue(cnode,"critEventCode", ""));
				parseObj.setImpEventCode(Config.selectSingleNodeStringValue(cnode,"impEventCode", ""));
				parseObj.setGenEventCode(Config.selectSingleNodeStringValue(cnode,"genEventCode", ""));

				// get parse-rule
				List ruleLst = cnode.selectNodes("rule");
				Iterator rit = ruleLst.iterator();
				while (rit.hasNext()) {
					rnode = (Node) rit.next();
					RuleObj ruleObj = new RuleObj();
					ruleObj.setLen(rnode.numberValueOf("@len").intValue());
					ruleObj.setBeginIdx(rnode.numberValueOf("@beginIdx").intValue());
					ruleObj.setKeyLen(rnode.numberValueOf("@keyLen").intValue());
					// Unlike the INI path, the rule text is kept as written, so XML values may use
					// ':' as well as ';' to separate entries; trapParse handles both.
					ruleObj.setValue(rnode.getText().trim());

					parseObj.addRuleObj(ruleObj);
				}

				device.addParseObj(parseObj);
			}

			this.deviceTable.put(enterpriseOid, device);
			Constants.LogWriter.notice("add device[" + device.getDeviceName() + ", " + device.getOidEnterprise() + 
					"] to deviceTable.", LogInterface.initParamN);
		}
	}
	
	/**
	 * @description	receive trap data, and pass it to the registered alarm listeners
	 * @param host, String type, it's the source host of the alarm
	 * @param trapdata, Hashtable type, it's the alarm data
	 * @return void
	 * @exception none
	 */
	public void receiveTrapInfo(String host, Hashtable trapdata) {
		try {
			// An empty trap produces no alarm and notifies no listener.
			if (trapdata == null || trapdata.size() == 0) {
				Constants.LogWriter.debug("trapdata is null or size is 0, return, host[" + host + "].", LogInterface.paramIsNullD);
				return;
			}

			// remove also strips the key from the caller's table, so later lookups in trapdata see
			// only OID entries. A trap without this key takes the SNMPv2 path below.
			String enterpriseOid = (String) trapdata.remove("enterpriseOid");
			DeviceInfo device = null;
			Enumeration objs;
			if (enterpriseOid == null) {
				Constants.LogWriter.debug("enterpriseOid is null, find SNMPV2 oid.", LogInterface.paramIsNullD);

				// The SNMPv2 fallback is the device named "SNMPV2". If several devices carry that
				// name, the one found first in Hashtable order is used.
				objs = this.deviceTable.elements();
				DeviceInfo deviceTmp;
				while (objs.hasMoreElements()) {
					deviceTmp = (DeviceInfo) objs.nextElement();
					if (deviceTmp.getDeviceName().equals("SNMPV2")) {
						device = deviceTmp;
						break;
					}
				}

				if (device == null) {
					Constants.LogWriter.debug("unknown device: there doesn't config SNMPV2 device info.", LogInterface.unknownTrapD);
					return;
				}
				
				// Looks for a trap key that starts with the SNMPV2 device's configured OID, so a
				// key "P.2.1" matches a configured prefix "P". The key found only confirms the
				// match and is logged; the SNMPV2 device itself is still used for parsing.
				objs = trapdata.keys();
				String oidObj;
				while (objs.hasMoreElements()) {
					oidObj = (String) objs.nextElement();
					if (oidObj.startsWith(device.getOidEnterprise())) {
						enterpriseOid = oidObj;
						break;
					}
				}

				if (enterpriseOid == null) {
					Constants.LogWriter.debug("there hasn't find the SNMPV2 oid[" + device.getOidEnterprise() + "] in the trap, return.",	LogInterface.unknownTrapD);
					return;
				}

				Constants.LogWriter.debug("SNMPV2 oid[" + device.getOidEnterprise() + "], trap enterpriseOid[" + enterpriseOid + "].", LogInterface.paramPrintD);
			} else {
				// Traps that carry an enterprise OID must match a configured key exactly.
				device = (DeviceInfo) this.deviceTable.get(enterpriseOid);
			}
			
			if (device != null)
				this.trapParse(host, device, trapdata);
			else
				Constants.LogWriter.debug("can't parse trap info, it isn't config enterprise[" + enterpriseOid + "], msg come from host[" +  host + "].", LogInterface.unknownMsgD);
		} catch (Exception e) {
			LogInterface.error("AlarmServer receiveTrapInfo error", e, LogInterface.snmpDealMsgE);
		}
	}

	/**
	 * @description	parse alarm data
	 * @param host, String type, it's the source host of the alarm
	 * @param device, DeviceInfo type, it is produced by host
	 * @param trapdata, Hashtable type, it's the alarm data
	 * @return void
	 * @exception none
	 */
	private void trapParse(String host, DeviceInfo device, Hashtable trapdata) {
		// get command, trapType, specificType
		String alarmLevel = "";
		// The casts expect command as a Byte and trapType and specificType as Integers; any other
		// type throws, and receiveTrapInfo catches and logs it. A missing command is recorded as
		// 0.
		Object obj = trapdata.get("command");
		int command = 0;
		if (obj != null)
			command = ((Byte)obj).byteValue();
		device.setCommand(command);
		obj = trapdata.get("trapType");
		if (obj != null)
			device.setTrapType(((Integer) obj).intValue());
		obj = trapdata.get("specificType");
		if (obj != null)
			device.setSpecificType(((Integer) obj).intValue());

		// Copies each configured OID's value from the trap into the device's OidParamObj, which is
		// keyed by parameter name. These values stay on the shared DeviceInfo until device.reset()
		// below.
		Hashtable oidParam = device.getOidParam();
		Enumeration oidObjs = oidParam.elements();
		OidParamObj oidObj;
		while (oidObjs.hasMoreElements()) {
			oidObj = (OidParamObj) oidObjs.nextElement();
			obj = trapdata.get(oidObj.getOid());
			if (obj == null)
				Constants.LogWriter.debug("the value of oid[" + oidObj.getOid() + "] is null.", LogInterface.paramIsNullD);
			else if (obj instanceof String)
				oidObj.setValue((String) obj);
			else if (obj instanceof Integer)
				oidObj.setValue(((Integer) obj).toString());
			else
				Constants.LogWriter.debug("the value of oid[" + oidObj.getOid() + "] has a wrong type.", LogInterface.unknownMsgD);
		}

		String parseValue = null, ruleValue;
		int idx;
		Vector parseVec = device.getParseVector();
		// Parse entries are tried in configuration order; entries whose value is empty are
		// skipped, and the first entry with a value decides the level, because the loop ends at
		// the break after the default-level check.
		for (int i = 0; i < parseVec.size(); i++) {
			ParseObj parseObj = (ParseObj) parseVec.elementAt(i);
			String parseName = parseObj.getName();
			// A parse name refers either to an oid-info parameter or to one of the special names
			// trapType and specificType.
			OidParamObj oidParamObj = (OidParamObj) oidParam.get(parseName);
			if (oidParamObj != null) {
				parseValue = oidParamObj.getValue();
			} else {
				if (parseName.equals("trapType"))
					parseValue = String.valueOf(device.getTrapType());
				else if (parseName.equals("specificType"))
					parseValue = String.valueOf(device.getSpecificType());
			}

			if (parseValue == null || parseValue.length() == 0)
				continue;

			int len = parseValue.length();

			Vector ruleVec = parseObj.getRuleVector();
			if (ruleVec != null && ruleVec.size() > 0) {
				RuleObj ruleObj;
				for (int j = 0; j < ruleVec.size(); j++) {
					ruleObj = (RuleObj) ruleVec.elementAt(j);
					// A rule applies when its len equals the value's length, or when len is 0 and
					// its end index fits inside the value. The first applicable rule ends the
					// search whether or not its key is listed.
					if (ruleObj.getLen() == len || (ruleObj.getLen() == 0 && ruleObj.getEndIdx() <= len)) {
						ruleValue = parseValue.substring(ruleObj.getBeginIdx(), ruleObj.getEndIdx());
						// Looks for "<key>-" in the rule value. For example, with value
						// "1-INFO;2-WARN" and the slice "2", the text after "2-" is "WARN", and
						// with no ';' or ':' after it, the level is WARN.
						idx = ruleObj.getValue().indexOf(ruleValue + "-");
						if (idx != -1) {
							// level text follows "<key>-"
							ruleValue = ruleObj.getValue().substring(idx + ruleValue.length() + 1);
							idx = ruleValue.indexOf(";");
							if (idx != -1) {
								alarmLevel = ruleValue.substring(0, idx);
								break;
							}
							idx = ruleValue.indexOf(":");
							if (idx != -1) {
								alarmLevel = ruleValue.substring(0, idx);
								break;
							}
							alarmLevel = ruleValue;
							break;
						} else {
							// When the key is not listed, any text after the last ':' becomes the
							// level, as in "1-INFO;2-WARN:ERROR" giving ERROR. INI values have had
							// their colons replaced, so for them the level stays empty and the
							// default level applies.
							idx = ruleObj.getValue().lastIndexOf(":");
							if (idx != -1)
								alarmLevel = ruleObj.getValue().substring(idx+1);
							break;
						}
					}
				}
			} else {
				// Without rules, the whole value is checked against the code lists in the order
				// INFO, WARN, ERROR, CRIT, IMP, GEN, and the first list that contains it wins.
				if (this.containsKey(parseObj.getInfoEventCode(), parseValue))
					alarmLevel = "INFO";
				else if (this.containsKey(parseObj.getWarnEventCode(), parseValue))
					alarmLevel = "WARN";
				else if (this.containsKey(parseObj.getErrorEventCode(), parseValue))
					alarmLevel = "ERROR";
				else if (this.containsKey(parseObj.getCritEventCode(), parseValue))
					alarmLevel = "CRIT";
				else if (this.containsKey(parseObj.getImpEventCode(), parseValue))
					alarmLevel = "IMP";
				else if (this.containsKey(parseObj.getGenEventCode(), parseValue))
					alarmLevel = "GEN";
			}

			if (alarmLevel.length() == 0)
				alarmLevel = parseObj.getAlarmDefaultLevel();

			break;
		}
		
		String alarmContent = device.getAlarmContent(), tmp;
		// Replaces each "[%name%]" placeholder with that parameter's value; "Alarm [%code%]" with
		// code 7 becomes "Alarm 7". A name that is not in oid-info makes the lookup return null,
		// the call throws, and no listener is notified.
		idx = alarmContent.indexOf("[%");
		while (idx != -1) {
			tmp = alarmContent.substring(idx + 2, alarmContent.indexOf("%]"));
			alarmContent = alarmContent.replace("[%" + tmp + "%]",((OidParamObj) oidParam.get(tmp)).getValue());
			idx = alarmContent.indexOf("[%");
		}
		
		device.reset();

        // The code carries the derived level, while the reason is always UNKNOWN_REASON.
        AlarmItemBackBean bean = new AlarmItemBackBean();
        bean.setCode((short)this.alarmLevelCovert(alarmLevel));
        bean.setContent(alarmContent);
        bean.setReason((short)UNKNOWN_REASON);
        
        AlarmListener lst;
        // Iterates over a copy so that listeners can register or unregister during delivery. An
        // exception from one listener skips the rest and is logged by receiveTrapInfo.
        for (Iterator iter = new ArrayList<AlarmListener>(regAlarmList).iterator(); iter.hasNext();) {
        	lst = (AlarmListener) iter.next();
        	lst.receiveAlarmInfo(host, bean);
        }
	}

	/**
	 * @description	judge value whether it is in key
	 * @param key, String type
	 * @param value, String type
	 * @return boolean
	 * @exception none
	 */
	private boolean containsKey(String key, String value) {
		// The value must be a whole comma-separated item: "3,5,7" contains "5", "3" and "7" but
		// not "57"; a one-item list "5" contains "5".
		return key.equals(value) || key.startsWith(value + ",") || key.endsWith("," + value) || key.indexOf("," + value + ",") != -1;
	}

	/**
	 * @description	arrAlarm Level covert. INFO translate ONE level, IMP level, etc.
	 * @param alarmLevel, String type, the alarm levle
	 * @return int
	 * @exception none
	 */
	private int alarmLevelCovert(String alarmLevel) {
		// For example "WARN" gives 151, while an empty or unrecognised level gives UNKNOWN_REASON
		// (10), which then equals the reason.
		return alarmLevel.equals("INFO") ?
				DeviceAlarm_ONE :
				alarmLevel.equals("WARN") ?
				DeviceAlarm_TWO :
				alarmLevel.equals("ERROR") ?
				DeviceAlarm_THREE :
				alarmLevel.equals("CRIT") ?
				DeviceAlarm_FOUR :
				alarmLevel.equals("IMP") ?
				DeviceInform_IMP :
				alarmLevel.equals("GEN") ?
				DeviceInform_GEN : UNKNOWN_REASON;
	}
}
