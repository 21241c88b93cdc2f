/*
 * Holds one module's link settings: name, area code, post, unit, module number, IP address, port,
 * byte order, whether connecting is allowed, and the local and module PIDs. A profile is built by
 * copying another profile, from a name, module and post alone, or from a configuration table read
 * through IniConfig. toString prints every field except byte order and unit.
 */
package com.talletia.webos.sapi.socketr01;

import com.talletia.webos.config.IniConfig;

import java.nio.ByteOrder;
import java.util.Hashtable;

/**
 * 模块链路配置信息。
 * 存放链路配置信息，包括名称、局码、模块号、局号、IP地址、端口号,链路角色等。
 * 
 */
public class ModuleProfile {
	public String names; // 节点名称
	public ByteOrder byteOrder = ByteOrder.nativeOrder();// 字节序

	// 模块标识
	public int iArea; // 局码
	public int iPost; // 局号
	public int iUnit; // 单元个数
	public int iModule; // 模块号

	// IP地址
	public String dwIP; // IP地址
	public int iPort; // 端口号

	// 容许连接到该模块
	public boolean connectTo = true;

	// 本地PID和模块PID
	public int localPID;
	public int modulePID;

	/**
	 * 功能:复制对象
	 * 
	 * @param in
	 *            - ModuleProfile 被复制对象
	 */
	public ModuleProfile(ModuleProfile in) {
		// A null source yields a profile holding only the field defaults: native byte order,
		// connectTo true and every other field zero or null.
		if (in == null) {
			return;
		}
		names = in.names;
		iArea = in.iArea;
		iPost = in.iPost;
		iUnit = in.iUnit;
		iModule = in.iModule;
		dwIP = in.dwIP;
		iPort = in.iPort;

		// 是否容许连接到该模块
		connectTo = in.connectTo;

		// 获取字节序
		byteOrder = in.byteOrder;

		// 本地PID和模块PID
		localPID = in.localPID;
		modulePID = in.modulePID;
	}

	/**
	 * 功能:构造ModuleProfile
	 * 
	 * @param names
	 *            - String, 模块名称
	 * @param iModule
	 *            - int, 模块编号
	 * @param iPost
	 *            - int, 模块局号
	 */
	public ModuleProfile(String names, int iModule, int iPost) {
		super();

		this.names = names;
		this.iModule = iModule;
		this.iPost = iPost;
	}

	/**
	 * 功能：构造ModuleProfile
	 * 
	 * @param valueTable
	 *            - Hashtable,模块信息
	 */
	public ModuleProfile(Hashtable valueTable) {
		super();

		// 链路相关信息
		this.iModule = IniConfig.getHashInt(valueTable, "module", 0x85);
		this.iArea = IniConfig.getHashInt(valueTable, "areacode", 0x19);
		this.iPost = IniConfig.getHashInt(valueTable, "postoffice", 0x81);
		this.dwIP = IniConfig.getHashString(valueTable, "ipaddress", "127.0.0.1");
		this.iPort = IniConfig.getHashInt(valueTable, "port", 5000);
		this.names = IniConfig.getHashString(valueTable, "name", String
				.valueOf(this.iModule));
	}

	/**
	 * 功能:输出
	 * 
	 * @return String,输出对象信息
	 */
	@Override
	public String toString() {
		StringBuffer buf = new StringBuffer(32);
		buf.append(" names=").append(names);
		buf.append(" iArea=").append(iArea);
		buf.append(" iPost=").append(iPost);
		buf.append(" iModule=").append(iModule);
		buf.append(" dwIP=").append(dwIP);
		buf.append(" iPort=").append(iPort);
		buf.append(" connectTo=").append(connectTo);
		buf.append(" localpid=").append(this.localPID);
		buf.append(" modulepid=").append(this.modulePID);
		return buf.toString();
	}
};
