/*
 * Listens for messages that the TCP service singleton delivers to one process number. It logs each
 * payload as text and counts it in the shared r01Test.rcvCaps counter, which statTask later adds
 * into the running totals.
 */
package com.talletia.webos.demo;

import com.talletia.webos.logger.log;
import com.talletia.webos.sapi.socketr01.AppMsg;
import com.talletia.webos.sapi.socketr01.TcpMessageListener;
import com.talletia.webos.socketr01.TCPServiceImpl;

public class appTest implements TcpMessageListener{
	public static TCPServiceImpl r01 = TCPServiceImpl.getInstance();
	private log LogWriter = r01Test.LogWriter;
	private int pno;
	
	public appTest(int pno){
		this.pno = pno;
	}
	
	public int getPno(){
		return this.pno;
	}
	
	/* (non-Javadoc)
	 * @see com.talletia.webos.sapi.socketr01.TcpMessageListener#messageReceived(com.talletia.webos.sapi.socketr01.AppMsg, byte[])
	 */
	public void messageReceived(AppMsg appMsg, byte[] message) {
		// The payload bytes are decoded with the platform default charset.
		this.LogWriter.debug("appPno[" + this.pno + "] receive message[" + new String(message) + "]");
		r01Test.rcvCaps++;
	}

}
