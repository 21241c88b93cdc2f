/*
 * Registers a listener that logs the date, facility, level, host and text of each syslog
 * notification, then starts the syslog server. A thread running waitAccept serves a socket bound
 * to the peer port of the first entry in SysLogClient.SocketNodeList.
 */
package com.talletia.webos.demo;

import com.talletia.webos.logger.log;
import com.talletia.webos.syslog.FacilitiesType;
import com.talletia.webos.syslog.SysLogLevel;
import com.talletia.webos.syslog.SysLogClient;
import com.talletia.webos.syslog.SysLogListener;
import com.talletia.webos.syslog.SysLogServer;

import java.net.ServerSocket;

public class syslogTest implements SysLogListener {
	public static log LogWriter = log.getLog("TEST");
	String name;
	
	public syslogTest(String name){
		this.name = name;
	}
	
	 public void syslogNotify(String date, FacilitiesType facilitiesType, SysLogLevel level, String host, String msg){
		    LogWriter.debug(this.name + ": date[" + date + "], FacilitiesType[" + facilitiesType + "], SysLogLevel[" + level + "], host[" + host +
		    				"], msg[" + msg + "].");
	}
	
	public static void main(String[] args){
		try{
			// A failure in any of these steps, including an empty node list in get(0), is logged
			// and skips the steps after it.
			SysLogServer.addSysLogListener(new syslogTest("syslogTest"));
			SysLogServer.startServer();
			// TCP receiver on the port that SysLogClient sends to, for its tcp mode
			new Thread(new waitAccept(new ServerSocket(SysLogClient.SocketNodeList.get(0).peerPort))).start();
	 	}catch(Exception e){
	 		LogWriter.error("", e);
	 	}
	}
}
