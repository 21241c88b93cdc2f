/*
 * Mutable holder for one R01 connection: its addresses, ports, module, link state, handler thread,
 * timer task, socket and check message. socketManager keeps these in its list, and waitAccept
 * overwrites the peer fields when it accepts a connection.
 */
package com.talletia.webos.socketr01;

import java.net.Socket;
import java.util.TimerTask;

/**
 * Define a socketNode in socketManager
 */

public class socketNode
{
	public String peerIPAddr;
	public String localIPAddr;

	public int peerModule;
	public int peerPort;
	
	public int localPort = 0;
	public int rcvErrorCount = 0;
	
	/**
	 * waitAccept reuses the first node from index 1 whose value is 1, so every new node starts out
	 * eligible for reuse.
	 */
	public int linkStatus = 1;
	
	public int checkLinkCount = 0;

	private connHandler connThd = null;
	
	private TimerTask thisTask;
	private Socket thisSocket;
	
	private byte[] checkMessage = null;
	
	/**
	 * Leaves localIPAddr null and localPort 0; socketManager.initialize uses this form for its
	 * loopback node.
	 */
	public socketNode(int module, String PeerIPAddr, int port)
	{
		super();
		
		this.peerIPAddr = PeerIPAddr;
		this.peerModule = module;
		this.peerPort = port;
	}
	
	public socketNode(String localIPAddr, int localPort, int remoteModule, String remoteIPAddr, int remotePort)
	{
		super();
		
		this.localIPAddr = localIPAddr;
		this.localPort = localPort;
		this.peerIPAddr = remoteIPAddr;
		this.peerModule = remoteModule;
		this.peerPort = remotePort;
	}
	
	/**
	 * Like the five-argument form, but localPort stays at its default of 0.
	 */
	public socketNode(String m_localIP, int remoteModule, String remoteIPAddr, int remotePort)
	{
		super();
	
		this.localIPAddr = m_localIP;
		this.peerIPAddr = remoteIPAddr;
		this.peerModule = remoteModule;
		this.peerPort = remotePort;
	}

	public void setConnThd(connHandler m_thd)
	{
		connThd = m_thd;
	}
	
	public connHandler getConnThd()
	{
		return connThd;
	}
	
	public TimerTask getTask 		(){return thisTask;}
	public void setTask 			(TimerTask task){thisTask = task;}

	public Socket getSocket 		(){return thisSocket;}
	public void setSocket 			(Socket in){thisSocket = in;}

	public byte[] getCheckMessage 	(){return checkMessage;}
	public void setCheckMessage		(byte[] in){checkMessage = in;}
	
}
