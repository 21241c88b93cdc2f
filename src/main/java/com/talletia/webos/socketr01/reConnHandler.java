/*
 * Runs on its own thread to reopen the client socket for one index. It retries every five seconds
 * until a Socket connects and TCPServiceImpl.getConnection accepts it without throwing. The peer
 * address and optional local address come from the socketNode at that index. After success it
 * calls resetWebAgentPnoListener and logs. An interrupt during the pause ends the thread without
 * doing either.
 */
package com.talletia.webos.socketr01;

import com.talletia.webos.logger.log;
import com.talletia.webos.util.LogInterface;

import java.net.InetAddress;
import java.net.Socket;

/**
* 客户端定时重连处理类
*/
class reConnHandler implements Runnable
{
    private int idx;
    public static log LogWriter = LogInterface.LogWriter;
    private boolean isFirstError = true;
    
    reConnHandler(int index)
    {
    	this.idx=index;
    }

    /**
     * 定时重连线程执行体，尝试连接编号为idx的socket，直到连接成功
     * @return 无
     */
    public void run()
    {
    	socketNode ssn = (socketNode)socketManager.SocketNodeList.get(idx);
    	Socket sc;
    	
    	boolean conn = true;
    	while(conn){
	    	try {
	    		// A localPort of 0 lets the system choose the local side. Otherwise the socket
	    		// binds to the configured local IP and port.
	    		if(ssn.localPort == 0){
		    		sc = new Socket(ssn.peerIPAddr,ssn.peerPort);
		    	}
		    	else{
		    		sc = new Socket(ssn.peerIPAddr,ssn.peerPort
		    				,InetAddress.getByName(ssn.localIPAddr),ssn.localPort);
		    	}
	    		// An exception from getConnection is handled the same way as a failed connect and
	    		// leads to another attempt.
	    		TCPServiceImpl.getInstance().getConnection(idx, sc);

	    		conn = false;			
	    	} catch (Exception e) {
	    		
	    		// Only the first failure of this handler is logged, so a peer that stays down does
	    		// not flood the log.
	    		if(isFirstError){
	    			LogInterface.error("r01 reConnHandler run  reConntion error" +
							", PeerIP[" + ssn.peerIPAddr +
							"], PeerPort[" + ssn.peerPort + 
							"], PeerModule[" + ssn.peerModule +
							"], SocketIndex[" + idx +"]", e, LogInterface.socketE);
	    			isFirstError = false;
	    		}
	    		
	    		try {
	    			Thread.currentThread();
					Thread.sleep(5000L);
				} catch (InterruptedException ex) {
					LogInterface.notice("reConnHandler thread sleep error" , ex, LogInterface.interruptedN);
					// The interrupt flag is restored before the thread gives up.
					Thread.currentThread().interrupt();
					return;
				}
	    	}
    	}

    	TCPServiceImpl.getInstance().resetWebAgentPnoListener();					    		
    	LogWriter.notice("R01 Client Socket reConnect success" +
				", PeerIP[" + ssn.peerIPAddr +
				"], PeerPort[" + ssn.peerPort + 
				"], PeerModule[" + ssn.peerModule +
				"], SocketIndex[" + idx +"]", LogInterface.reconnSocketN);
    }
}
