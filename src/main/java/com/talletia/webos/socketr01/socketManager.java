/*
 * Holds the shared static list of R01 socketNode entries and the local module identity.
 * initialize() copies the module and post from TCPServiceImpl's local profile and adds one node
 * that points at this host's own loopback address and TCP port. waitAccept reads and updates the
 * same list when it accepts connections.
 */
package com.talletia.webos.socketr01;

import com.talletia.webos.logger.log;
import com.talletia.webos.util.LogInterface;

import java.util.ArrayList;

/**
 * Manage socket attributes in R01 Communication protocol
 */
public class socketManager
{
	/**
	 * Raw list of socketNode, shared through static access. waitAccept scans it from index 1, so a
	 * node's list position also serves as its connection index.
	 */
	public static ArrayList SocketNodeList = new ArrayList();
	
	public static log LogWriter = LogInterface.LogWriter;
	
	/**
	 * TCP Level for remote service
	 */
	private static String peerIPAddr = null;
	private static int peerPort = 7777;
	private static int peerModule = 0;
	
	/**
	 * local module
	 */
	public static int localModule = 0;
	
	/**
	 * local global area code
	 */
	public static int localAreaCode = 0;
	
	/**
	 * local global post code
	 */
	public static int localPost = 0;
	
	/**
	 * 初始化本地模块信息并建立指向本机回环地址的socketNode
	 */
	public static boolean initialize()
	{
		try
		{
			localModule = TCPServiceImpl.localProfile.iModule;
			localPost = TCPServiceImpl.localProfile.iPost;
			
			// The single node targets the local module, so the peer module equals the local one.
			peerModule = localModule;
			peerPort = TCPServiceImpl.tcpPort;
			peerIPAddr = getLoopbackAddress();
			
			// only one node, connected to the local module
			for (int i = 0; i < 1; i++)
			{
				socketNode node = new socketNode(peerModule, peerIPAddr, peerPort);
                SocketNodeList.add(node);
			}
			return true;
			
		} catch (Exception ex)
		{
			LogInterface.error("R01 Client socketNode initialize error: ", ex, LogInterface.r01InitE);

			return false;
		}
    }
	
	private static String getLoopbackAddress() {
		String ipAddr = null;
		// An ipType of 0 selects the IPv4 loopback; any other value selects the IPv6 one.
		if(TCPServiceImpl.ipType == 0)
		{
			ipAddr = "127.0.0.1";
		} else {
			ipAddr = "::1";
		}
		
		return ipAddr;
	}
	
	public static void main(String[] args) {
		String ipAddr = getLoopbackAddress();
		
		LogInterface.LogWriter.notice("ipAddr = " + ipAddr, -1);
	}
}
