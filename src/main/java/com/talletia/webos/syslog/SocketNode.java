package com.talletia.webos.syslog;

import com.talletia.webos.util.DnsUtility;

import java.net.Socket;

/**
 * define an object to safe arguments of tcp connections.
 */
public class SocketNode
{
	/** local ip address */
	public String localIPAddr;

	/** peer ip address */
	private String peerIPAddr;

	/** local port */
	public int localPort;

	/** peer port */
	public int peerPort;

	/** TCP connection's thread */
	private ConnHandler connThd = null;

	/** tcp socket */
	private Socket tcpSocket;

	/** reconnect flag */
	public boolean hasReConn = false;

	/**
	 * create on object which safes the arguments of TCP connection
	 *
	 * @param localIPAddr
	 * @param localPort
	 * @param peerIPAddr
	 * @param peerPort
	 */
	public SocketNode(String localIPAddr, int localPort, String peerIPAddr, int peerPort)
	{
		this.localIPAddr = localIPAddr;
		this.localPort = localPort;
		// peerIPAddr has no setter, so it is fixed once the object is constructed.
		this.peerIPAddr = peerIPAddr;
		this.peerPort = peerPort;
	}

	/**
	 * create on object which safes the arguments of TCP connection
	 *
	 * @param localIPAddr
	 * @param peerIPAddr
	 * @param peerPort
	 */
	public SocketNode(String localIPAddr, String peerIPAddr, int peerPort)
	{
		// localPort stays 0 with this constructor.
		this.localIPAddr = localIPAddr;
		this.peerIPAddr = peerIPAddr;
		this.peerPort = peerPort;
	}

	/**
	 * Unlike getPeerIPAddr, this returns DnsUtility's result for the stored address rather than
	 * the address itself, and it is worked out again on every call.
	 */
	public String getPeerDnsIPAddr()
	{
		return DnsUtility.getDnsActiveIP(this.peerIPAddr);
	}

	public String getPeerIPAddr()
	{
		return this.peerIPAddr;
	}

	/**
	 * set the ConnHandler object of TCP connection.
	 */
	public void setConnThd(ConnHandler m_thd)
	{
		// connThd and tcpSocket stay null until their setters are called.
		this.connThd = m_thd;
	}

	/**
	 * get the ConnHandler object of TCP connection.
	 */
	public ConnHandler getConnThd()
	{
		return this.connThd;
	}

	/**
	 * get socket object
	 */
	public Socket getTcpSocket()
	{
		return this.tcpSocket;
	}

	/**
	 * set socket object
	 */
	public void setTcpSocket(Socket sc)
	{
		this.tcpSocket = sc;
	}
}
