/*
 * Fallback TCP listener that only logs each message's event number, sender and receiver, ignoring
 * the body.
 */
package com.talletia.webos.socketr01;

import com.talletia.webos.sapi.socketr01.AppMsg;
import com.talletia.webos.sapi.socketr01.TcpMessageListener;
import com.talletia.webos.util.LogInterface;

public class DefaultTcpListener implements TcpMessageListener {

	public void messageReceived(AppMsg msg, byte[] body) {
		TCPServiceImpl.LogWriter.debug("defaultTcpListener receive msg from server, event[" + msg.iEvent + ", sender" 
				+ msg.tSender.toString() + ", receiver" + msg.tReceiver.toString(), LogInterface.paramPrintD);
	}
}
