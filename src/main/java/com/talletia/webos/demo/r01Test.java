/*
 * Entry point for exercising the TCP message service. It registers two appTest listeners, sends
 * one prepared message asynchronously and then synchronously, logs the synchronous result and
 * registers two version strings. Its public static counters are the shared tally that appTest,
 * r01SendTask and statTask update: the Caps fields hold the current interval's figures and the Num
 * fields hold running sums.
 */
package com.talletia.webos.demo;

import com.talletia.webos.logger.log;
import com.talletia.webos.sapi.ServiceAccess;
import com.talletia.webos.sapi.socketr01.AppMsg;
import com.talletia.webos.sapi.socketr01.SyncInvokeRet;
import com.talletia.webos.socketr01.TCPServiceImpl;

import java.util.Timer;

public class r01Test {
	public static log LogWriter = log.getLog("TEST");
	public static Timer statTimer = new Timer();
	public static int sendCaps = 0;
	public static int sendResCaps = 0;
	public static int rcvCaps = 0;
	public static int sendNum = 0;
	public static int sendResNum = 0;
	public static int rcvNum = 0;

	public r01Test() {
	    
	}


	public static void main(String[] args) {
				try{
				    TCPServiceImpl r01 = TCPServiceImpl.getInstance();
				    
				    // Waits a second after getInstance so the service can finish starting before
				    // listeners are added.
				    Thread.sleep(1000);
				    appTest app1 = new appTest(132);
					r01.addMessageListener(app1, app1.getPno());
	
					appTest app2 = new appTest(321);
					r01.addMessageListener(app2, app2.getPno());

					byte[] msg = new byte[296];
					msg[0] = 2;
					msg[5] = 1;
					msg[13] = 49;
					msg[14] = 54;
					msg[15] = 55;
					msg[16] = 46;
					msg[17] = 48;
					msg[18] = 46;
					msg[19] = 48;
					msg[20] = 46;
					msg[21] = 48;
					msg[33] = 1;
					msg[35] = 45;
					msg[37] = 8;
					msg[38] = 16;
					msg[39] = 18;
					r01.ASEND((short)3001, msg, (short)msg.length, r01.getLocalPID(app1.getPno()),
							r01.getModulePID("OMM_SERVER", (short)2));

					SyncInvokeRet retVal = new SyncInvokeRet();
					// SSEND returns the reply message, which may be null (logged as event 0), and
					// reports its status through retVal; socketServer answers this event with a
					// 30214 acknowledgement.
					AppMsg answer = r01.SSEND(30204, msg, msg.length, r01.getLocalPID(app1.getPno()),
							r01.getModulePID("OMM_SERVER", (short)2), 3, retVal);
					LogWriter.debug("SSEND 30204: retVal[" + retVal.getValue() + "], answer event[" + (answer == null ? 0 : answer.iEvent) + "]");
	
				
					ServiceAccess.registerVersion("test1", "ZXINOS2.1-WEBOSV4.01.01T02");
					ServiceAccess.registerVersion("test", "ZXINOS2.1-TestV4.01.01T02");
				}catch(Exception e){
				    r01Test.LogWriter.error("socket error, ",e);
				}
	}


}
