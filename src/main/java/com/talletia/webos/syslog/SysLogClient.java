/*
 * Sends syslog messages from this host to every configured server over UDP or TCP. The static
 * block reads the transport, the reconnect interval and count, and the server list from XML or INI
 * config into static fields shared by all callers. getInstance creates the single client and, in
 * TCP mode, opens one socket per server. sendMsg prepends a "<priority>date localIP: " header and
 * sends the bytes to each server in list order. A failed TCP connect or write starts a
 * ClientReConnect thread for that server, guarded by the node's hasReConn flag.
 */
package com.talletia.webos.syslog;

import com.talletia.webos.config.Config;
import com.talletia.webos.config.IniConfig;
import com.talletia.webos.logger.log;
import com.talletia.webos.util.LogInterface;

import java.io.OutputStream;
import java.net.DatagramPacket;
import java.net.DatagramSocket;
import java.net.InetAddress;
import java.net.Socket;
import java.util.ArrayList;
import java.util.Date;
import java.util.Hashtable;
import java.util.List;

import org.dom4j.Document;
import org.dom4j.Node;

/**
 * <p>
 * Description: 日志客户端
 * </p>
 * 
 */
public class SysLogClient {
	
    public static log LogWriter = LogInterface.LogWriter;
    /**
     * Filled once by the static block and only appended there; the TCP send path,
     * createConnHandler and ClientReConnect all address nodes by list index, so positions must not
     * shift after loading.
     */
    public static ArrayList<SocketNode> SocketNodeList = new ArrayList<SocketNode>();
    private static SysLogClient instance = null;
    private static int socketType = 0;	// 0:udp(默认), 1:tcp
    private static int reConnTime = 5000;	// 配置中为s,需要转为ms
    private static int reConnNum = 3;
    /**
     * Resolved from InetAddress.getLocalHost in the static block, written into every message
     * header, and passed to each SocketNode as its local address.
     */
    private static String cltLocalIPAddress;

    private SysLogClient() {
    }

    /**
     * 取得SysLogClient接口实例
     * 
     * @return SysLogClient
     */
    public static synchronized SysLogClient getInstance() {
        // Because the static block has already run when this method is reached, socketType holds
        // its configured value, and the synchronized method opens the TCP connections at most
        // once. In UDP mode nothing is connected here; sockets are made per send.
        if (instance == null) {
            instance = new SysLogClient();
            
            // 只有配置使用tcp时才进行初始化连接
            if (socketType == 1)
            	instance.initTcpSocket();
        }
        return instance;
    }
    
    // 根据SocketNodeList中配置的远端ip,port进行连接
    private void initTcpSocket()
    {
    	// Each node is connected on its own, so one unreachable server does not stop the others
    	// from being tried.
    	for (int i = 0; i < SocketNodeList.size(); i++)
    	{
    		SocketNode scn = SocketNodeList.get(i);
    		
    		String peerIPAddr = scn.getPeerDnsIPAddr();
    		
    		try
    		{
    			Socket sc = new Socket(peerIPAddr, scn.peerPort);
    			scn.setTcpSocket(sc);
    			
    			LogWriter.notice("SysLogClient init tcp socket successfully, " + "socketIndex[" + i 
    						+ "], peerIP[" + peerIPAddr + "], peerPort[" + scn.peerPort + "].", LogInterface.creatSocketN);
    		}
    		catch (Exception e)
    		{
    			LogInterface.error("SysLogClient init tcp socket error, " + "socketIndex[" + i+ "], peerIP[" 
    						+ peerIPAddr + "], peerPort[" + scn.peerPort + "]", e, LogInterface.socketE);
    			
    			// 初始化连接失败,启动重连线程
    			synchronized (scn)
    			{
    				// The flag is tested and set under the node's lock, here and in sendTcpData,
    				// and ClientReConnect clears it under the same lock, so no second reconnect
    				// thread starts for a node while one is running.
    				if (!scn.hasReConn)
    				{
    					scn.hasReConn = true;
    					ClientReConnect reConn = new ClientReConnect(i);
    					reConn.start();
    				}
    			}
    		}
    	}
    }

    /**
     * Stops the node's previous handler before replacing it, then starts a ConnHandler on the
     * node's current TCP socket in a new thread and stores it on the node, so the next call can
     * stop it.
     */
    public void createConnHandler(int idx) throws Exception {
        SocketNode scn = SocketNodeList.get(idx);
        
        // 原有socket线程需要停止
        if (scn.getConnThd() != null) {
            scn.getConnThd().stopThd();
            LogWriter.trace("stop ConnHandler, socketIndex[" + idx + "]" + ", peerIP["
                    + scn.getPeerIPAddr() + "]", LogInterface.stopThreadI);
        }
        
        ConnHandler connThd = new ConnHandler(scn.getTcpSocket(), idx);
        scn.setConnThd(connThd);
        Thread t = new Thread(connThd);
        t.start();
    }
    
    /**
     * sendMsg
     * 
     * @param facility FacilitiesType
     * @param level SysLogLevel
     * @param content byte[]
     * @return int: 成功发送数>=服务器数/2时返回0,否则返回-1
     */
    public int sendMsg(FacilitiesType facility, SysLogLevel level,
            byte[] content) {
        StringBuffer prefix = new StringBuffer(256);
        int succNum = 0;
        
        // Null or empty content is rejected before any server is contacted, so the caller gets -1
        // and nothing is sent.
        if (content == null || content.length == 0) {
            LogWriter.debug("content is null in sendMsg.", LogInterface.paramIsNullD);
            return -1;
        } else {
            // "<优先级>日期 本机IP: "格式
            int pri = facility.getType() * 8 + level.getLevel();
            String priority = "<" + pri + ">";

            Date date = new Date();
            prefix.append(priority);
            // Date.toString gives the local-time form such as "Mon Jan 05 10:20:30 CST 2015" style
            // text, not an ISO timestamp.
            prefix.append(date.toString()).append(" ");
            prefix.append(cltLocalIPAddress).append(": ");

            int contentLen = content.length;
            // The header is encoded with the platform default charset, while content is copied
            // unchanged, so the two may use different encodings.
            byte[] prefixBytes = prefix.toString().getBytes();
            int prefixLen = prefixBytes.length;
            byte[] msgBytes = new byte[prefixLen + contentLen];
            System.arraycopy(prefixBytes, 0, msgBytes, 0, prefixLen);
            System.arraycopy(content, 0, msgBytes, prefixLen, contentLen);
            
            // 发到全服务器列表中；发送成功数>=服务器数/2时认为成功
            int scNum = SocketNodeList.size();
            
            // socketType 0 sends a separate datagram to each server; any other value writes to
            // each node's stored TCP socket.
            if (socketType == 0)
            {
	            for (int j = 0; j < scNum; j++)
	            {
	            	if (sendUdpData(j, msgBytes))
	            		succNum++;	            		
	            }
            }
            else
            {
            	for (int j = 0; j < scNum; j++)
	            {
	            	if (sendTcpData(j, msgBytes))
	            		succNum++;
	            }
            }
            
            LogWriter.debug("send SysLog msg, scNum[" + scNum
			    			+ "], succNum[" + succNum + "], msg[" + new String(msgBytes) + "].", LogInterface.sendSyslogMsgD);
            
            // At least half of the servers, and at least one, must have the message: 1 of 1, 1 of
            // 2, 2 of 3. An empty list sends nothing and fails.
            return (succNum > 0 && succNum * 2 >= scNum) ? 0 : -1;
        }
    }
    
    // tcp方式发送消息
    // 若发送失败,则启动ClientReConnect线程进行重连，最大重连次数为reConnNum指定次数，每次重连间隔为reConnTime
    private boolean sendTcpData(int index, byte[] msg)
    {
    	boolean result = false;
    	
    	// Any exception while getting the stream or writing counts as a failed send for this
    	// server, and control passes to the reconnect start below.
    	SocketNode scn = SocketNodeList.get(index);
        if (scn == null) {
            LogWriter.debug("SocketNode[" + index + "] is null in sendTcpData.", LogInterface.paramIsNullD);
        } else {
            try {
                Socket sc = scn.getTcpSocket();            	
            	OutputStream os = sc.getOutputStream();
        		os.write(msg);
        		os.flush();
        		result = true;
        		
            } catch (Exception ex) {
            	LogInterface.error("SysLogClient sendTcpData eror! " + "socketIndex[" + index + "], peerIP["
                        + scn.getPeerIPAddr() + "], peerPort[" + scn.peerPort + "]", ex, LogInterface.socketE);
                
                // 发送失败,启动重连线程
    			synchronized (scn)
    			{
    				if (!scn.hasReConn)
    				{
    					scn.hasReConn = true;
    					ClientReConnect reConn = new ClientReConnect(index);
    					reConn.start();
    				}
    			}
            }
        }
        
        return result;
    }
    
    /**
     * Returns true once the datagram has been handed to the local socket; UDP gives no delivery
     * confirmation, so true only means the send call did not throw.
     */
    private boolean sendUdpData(int index, byte[] msg)
    {
    	DatagramSocket udpSocket = null;
    	SocketNode scn = SocketNodeList.get(index);
        if (scn == null) {
            LogWriter.debug("SocketNode[" + index + "] is null in sendUdpData.", LogInterface.paramIsNullD);
            return false;

        } else {
        	String peerIPAddr = scn.getPeerDnsIPAddr();
            try {
                // A new unbound socket is opened for every server on every message and closed in
                // the finally block, so no UDP state lives between calls.
                udpSocket = new DatagramSocket();
                DatagramPacket sendPacket = new DatagramPacket(
                						msg, 0, msg.length,
                						InetAddress.getByName(peerIPAddr), 
                						scn.peerPort);
                udpSocket.send(sendPacket);
                return true;
                
            } catch (Exception ex) {
                LogInterface.error("SysLogClient sendUdpData eror! " + "socketIndex[" + index + "], peerIP["
		                        		+ peerIPAddr + "], peerPort[" + scn.peerPort + "]", ex, LogInterface.socketE);
            } finally {
            	if (udpSocket != null)
            		udpSocket.close();
            }
            return false;
        }
    }
    
    static
    {    	
    	try
    	{
    		// If this lookup or any later config step throws, the rest of the block is skipped:
    		// the defaults stay and the server list keeps only the nodes added so far, possibly
    		// none, in which case sendMsg returns -1.
    		cltLocalIPAddress = InetAddress.getLocalHost().getHostAddress();
    		
    		if (Config.getInstance().isXmlConfig()) {
    			
    			String serverIp;
    			int serverPort;
    			
        		// 读取SysLogClient全局配置
        		Document document = Config.getInstance().getDocument();
        		// Only the first SysLogClient element is read for the global settings; when it is
        		// absent the defaults (UDP, 5000 ms, 3 retries) remain.
        		List profileList = document.selectNodes("/WebOS/SysLogClient");
        		if (!profileList.isEmpty()) {
                    Node profileNode = (Node) profileList.get(0);

        			socketType = Config.getNodeIntValue(profileNode, "socketType", 0);
    				// The config gives seconds; a value of 5 becomes 5000 ms for Thread.sleep in
    				// ClientReConnect.
    				reConnTime = Config.getNodeIntValue(profileNode, "reConnTime", 5) * 1000;
    				reConnNum = Config.getNodeIntValue(profileNode, "reConnNum", 3);
        		}
        		
        		LogWriter.notice("SysLogClient socketType[" + socketType + "], tcp reConnTime[" + reConnTime
        				+ "], reConnNum[" + reConnNum + "].", LogInterface.initParamN);

    			profileList = document.selectNodes("/WebOS/SysLogClient/info");        			
    			for (int i = 0; i < profileList.size(); i++) {
                    Node profileNode = (Node) profileList.get(i);

    				serverIp = Config.getNodeStringValue(profileNode, "serverIp", "");
    				serverPort = Config.getNodeIntValue(profileNode, "serverPort", 0);

    				// Entries with no server address or a zero port are skipped without adding a
    				// node.
    				if ((serverIp.length() == 0) || (serverPort == 0))
    					continue;
    				
    				LogWriter.notice("SysLogClient config server info: " 
										+ "serverIp[" + serverIp + "], serverPort[" + serverPort + "].", LogInterface.initParamN);
    				SocketNode scn = new SocketNode(cltLocalIPAddress, serverIp, serverPort);
    				SocketNodeList.add(scn);
    			}
        		
        	} else {
            	String serverIp;
    			int serverPort;
    			
         		// 读取SysLogClient全局配置
        		Hashtable table = IniConfig.getInstance().getSection("SysLogClient");
        		if (table != null) {
	        		socketType = IniConfig.getHashInt(table, "socketType", 0);
					reConnTime = IniConfig.getHashInt(table, "reConnTime", 5) * 1000;
					reConnNum = IniConfig.getHashInt(table, "reConnNum", 3);
					// The ip-port value lists servers as "host|port" pairs separated by commas,
					// for example "hostA|514,hostB|1514".
					String ipPort = IniConfig.getHashString(table, "ip-port", "");
	
					LogWriter.notice("SysLogClient socketType[" + socketType + "], tcp reConnTime[" + reConnTime
							+ "], reConnNum[" + reConnNum + "], ipPort[" + ipPort + "].", LogInterface.initParamN);
					
					String[] values = ipPort.split(",");
					for (int i = 0; i < values.length; i++) {
						
						// split takes a regex, so the pipe is escaped; a pair that does not split
						// into exactly two parts, such as "hostA" alone, is ignored.
						String[] tmp = values[i].split("\\|");
						if (tmp.length == 2) {
							serverIp = tmp[0].trim();
							try {
								serverPort = Integer.parseInt(tmp[1].trim());
							} catch (Exception ex) {
							    LogInterface.error("SysLogClient serverPort error", ex, LogInterface.numFormatE);
								// A non-numeric port such as "hostB|x" is logged and forced to 0,
								// which the check below then skips.
								serverPort = 0;
							}
							if ((serverIp.length() == 0) || (serverPort == 0))
								continue;
		
		    				LogWriter.notice("SysLogClient config server info: " 
												+ "serverIp[" + serverIp + "], serverPort[" + serverPort + "].", LogInterface.initParamN);
		    				SocketNode scn = new SocketNode(cltLocalIPAddress, serverIp, serverPort);
		    				SocketNodeList.add(scn);
						}
					}
        		}
    		}
    	}
    	catch (Exception ex)
    	{
    		LogInterface.error("SysLogClient read webos.xml <SysLogClient> error", ex, LogInterface.syslogIniE);
    	}
    }
    
    // tcp类型消息发送时连接出错会启动此重连线程：
    // 重连最多次数为reConnNum,每次重连间隔为reConnTime
    private class ClientReConnect extends Thread
    {
    	/**
    	 * Index into SocketNodeList of the node this thread reconnects.
    	 */
    	private int idx;
    	
    	public ClientReConnect(int index)
    	{
    		idx = index;
    	}
    	
    	@Override
    	public void run()
    	{
    		boolean conn = true;
    		int reConn = 0;
    		
    		SocketNode scn = SocketNodeList.get(idx);
    		Socket sc = scn.getTcpSocket();
    		// The launcher has already set this under the node's lock; it stays true until the
    		// loop ends.
    		scn.hasReConn = true;
    		
    		while(conn)
    		{
    			String peerIPAddr = scn.getPeerDnsIPAddr();
    			
    			try
        		{
    				// 关闭原异常socket
    				if (sc != null)
    					sc.close();

    				// A node with a nonzero localPort binds the new socket to its local address
    				// and port; otherwise the system picks the local end.
    				if (scn.localPort == 0)
    					sc = new Socket(peerIPAddr, scn.peerPort);
    				else
    					sc = new Socket(peerIPAddr, scn.peerPort, 
    								InetAddress.getByName(scn.localIPAddr), scn.localPort);
    				
    				// Storing the new socket on the node lets sendTcpData use it on the next
    				// message; until then sends to this node keep failing.
    				scn.setTcpSocket(sc);
    				conn = false;
    				LogWriter.notice("SysLogClient reconnect tcp socket success, " + "socketIndex[" + idx
		    			+ "], peerIP[" + peerIPAddr + "].", LogInterface.reconnSocketN);
        		}
        		catch (Exception e)
        		{
        			LogInterface.error("SysLogClient reconnect tcp socket error, " + "socketIndex[" + idx + "], peerIP[" 
    						+ peerIPAddr + "]", e, LogInterface.socketE);
        			
        			// 重连达到最大次数,停止重连，初始化为可再启动重连线程状态
        			reConn++;
        			// Each failed attempt counts once; with reConnNum 3 the thread tries three
        			// times, sleeping between the first and second and between the second and
        			// third, then gives up. A value of 0 or less still allows one attempt.
        			if (reConn >= reConnNum)
        			{
        				LogWriter.notice("SysLogClient reconnect tcp socket failed and reConnNum beyond " 
        								+ "[" + reConnNum + "], socketIndex[" + idx + "], peerIP[" 
        								+ peerIPAddr + "].", LogInterface.reconnSocketN);
        				break;
        			}

        			// 设置重连间隔
        			try
					{
        				Thread.currentThread().sleep(reConnTime);	// reConnTime单位为ms
					}
					catch (InterruptedException ex)
					{
						// An interrupted sleep is only logged; the loop then retries at once
						// without the full interval.
						LogInterface.notice("SysLogClient reconnect tcp socket thread sleep error, " 
								+ "socketIndex[" + idx + "], peerIP[" 
								+ peerIPAddr + "].", ex, LogInterface.interruptedN);
					}
        		}
    		}
    		
    		synchronized (scn)
    		{
    			// Cleared after both success and giving up, so a later failed send can start a new
    			// reconnect thread for this node.
    			scn.hasReConn = false;
    		}
    	}
    }
    
}
