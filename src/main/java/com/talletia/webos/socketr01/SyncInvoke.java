/*
 * Turns the asynchronous TCP service into request/reply calls. SEND and IPTV_SEND copy a 12-byte
 * key from the request, register it in responseLocks, call ASEND under the key's monitor and wait
 * up to timeout seconds. messageReceived is registered for synPno. It builds the same key from a
 * reply body, stores the reply in responseMsgCache and wakes the waiter. Each side builds its own
 * syncMsgKey object, so a reply is found only if syncMsgKey equality compares the key bytes.
 * retVal reports the result: 0 for success, 2 when the cache was cleared, 3 when no reply came, 4
 * for bad input, and otherwise the ASEND code.
 */
package com.talletia.webos.socketr01;

import com.talletia.webos.sapi.socketr01.AppMsg;
import com.talletia.webos.sapi.socketr01.PID;
import com.talletia.webos.sapi.socketr01.SyncInvokeRet;
import com.talletia.webos.sapi.socketr01.TcpMessageListener;
import com.talletia.webos.util.LogInterface;

import java.util.Hashtable;

public class SyncInvoke implements TcpMessageListener {
	private PID selfPid = null;
	private int invokeCnt = 0;
	/**
	 * Both tables start with room for 1024 entries. The reply cache is compared with 16 * 1024 =
	 * 16384 entries.
	 */
	private static final int CACHE_SIZE = 1024;
	private static final int MAX_CACHE_SIZE = 16 * CACHE_SIZE;
	private TCPServiceImpl tcpService = null;
	public Hashtable responseLocks = null;
	public Hashtable responseMsgCache = null;
	
	public SyncInvoke(TCPServiceImpl tcpService) {
		this.tcpService = tcpService;
		this.tcpService.addMessageListener(this, TCPServiceImpl.synPno);
		this.selfPid = this.tcpService.getLocalPID(TCPServiceImpl.synPno);
		
		responseLocks = new Hashtable(CACHE_SIZE);
		responseMsgCache = new Hashtable(CACHE_SIZE);
	}
	
	/***********************************************
	函数功能：同步发送数据信息
	参数说明：iEvent -- 应用自己定义事件
			  byBuff -- 将要发送的二进制数据（前12字节作为应答匹配的关键字）
			  iLen -- 发送数据的长度
			  tSender -- 发送方的Pid信息
			  tReceiver -- 目的方的Pid信息
			  timeout -- 同步的等待超时时间。单位为秒
			  retVal -- 函数执行的返回值
						0 -- 成功
						2 -- 缓存溢出，已清理全部应答消息
						3 -- 没有应答消息返回
						4 -- 非法参数
						其它 -- 异步发送返回的错误码
	函数返回值：应答消息，失败时为null
	***********************************************/
	public AppMsg SEND(int iEvent, byte[] byBuff, int iLen, 
			PID tSender, PID tReceiver, int timeout, SyncInvokeRet retVal)
	{
	    AppMsg retMsg = null;
	    if(iLen < 12 || byBuff == null || byBuff.length < 12) {
			retVal.setValue(4);
			TCPServiceImpl.LogWriter.debug("ByBuff length can't less 12.", LogInterface.unknownMsgD);
	        return null;
	    }
		if (retVal == null) {
			TCPServiceImpl.LogWriter.debug("Input parameter retVal must be SyncInvokeRet instance.", LogInterface.unknownMsgD);
			return null;
		}
		
		// The size check runs only on every 5000th call, such as the 5000th and the 10000th.
		invokeCnt++;
		if (invokeCnt % 5000 == 0) {
			int cacheSize = responseMsgCache.size();
			TCPServiceImpl.LogWriter.debug("lock size[" + responseLocks.size() + "], msg cache size = " + cacheSize, LogInterface.msgCacheI);
			if (cacheSize > MAX_CACHE_SIZE) {
				TCPServiceImpl.LogWriter.trace("Response msg cache size[" + cacheSize + "] reach max capacity, clear it!", LogInterface.msgCacheI);
				// Clearing drops every stored reply. This call then sends nothing and reports 2.
				responseMsgCache.clear();
				System.gc();
				retVal.setValue(2);
				return null;
			}
		}

	    
		// The first 12 bytes of the request form the match key, so a reply body must begin with
		// the same 12 bytes.
		byte[] byMsgKey = new byte[12];
		System.arraycopy(byBuff, 0, byMsgKey, 0, byMsgKey.length);
		syncMsgKey invokeKey = new syncMsgKey(byMsgKey);
		
		// The key's monitor is held from registration through ASEND. messageReceived locks the
		// same object, so it cannot store and notify before this thread is waiting, and a fast
		// reply is not missed.
		synchronized(invokeKey) {
			responseLocks.put(invokeKey, invokeKey);
			int iSendRtn = this.tcpService.ASEND(iEvent, byBuff, iLen, this.selfPid, tReceiver);
			if (iSendRtn != 0) {
				responseLocks.remove(invokeKey);
				retVal.setValue(iSendRtn);
			} else {
				// timeout is in seconds, so 5 gives 5000 ms. A value of 0 makes wait block until
				// notified.
				long waittime = timeout * 1000;
				try {
					invokeKey.wait(waittime);
				} catch(Exception ex) {
					LogInterface.notice("SyncInvoke error: lock.wait error!", ex, LogInterface.interruptedN);
					retVal.setValue(3);
					return null;
				}
				// The key is removed whether or not a reply came, so a reply that arrives later
				// finds no lock and is only logged.
				responseLocks.remove(invokeKey);
				retMsg = (AppMsg)responseMsgCache.remove(invokeKey);
				if(retMsg == null) {
					retVal.setValue(3);
				} else {
					retVal.setValue(0);
					retMsg.tSender = tSender;
				}
			}
		}		
		return retMsg;
	}
	
	//IPTV同步方法
	public AppMsg IPTV_SEND(int iEvent, byte[] byBuff, int iLen, 
			PID tSender, PID tReceiver, int timeout, int[] retVal) {
	    AppMsg retMsg = null;
	    if (iLen < 12 || byBuff == null || byBuff.length < 12) {
			retVal[0] = 4;
			TCPServiceImpl.LogWriter.debug("ByBuff length can't less 12.", LogInterface.unknownMsgD);
	        return null;
	    }
		if (retVal == null) {
			TCPServiceImpl.LogWriter.debug("Input parameter retVal must be SyncInvokeRet instance.", LogInterface.unknownMsgD);
			return null;
		}
		
		invokeCnt++;
		if (invokeCnt % 5000 == 0) {
			int cacheSize = responseMsgCache.size();
			TCPServiceImpl.LogWriter.debug("lock size[" + responseLocks.size() + "], msg cache size = " + cacheSize, LogInterface.msgCacheI);
			if (cacheSize > MAX_CACHE_SIZE) {
				TCPServiceImpl.LogWriter.trace("Response msg cache size[" + cacheSize + "] reach max capacity, clear it!", LogInterface.msgCacheI);
				responseMsgCache.clear();
				System.gc();
				retVal[0] = 2;
				return null;
			}
		}
		
		// 根据不同事件，确定构造SyncMsgKey的byte[]偏移量以及syncMsgKey的rspEvent
		int offset = 0;
		byte[] byMsgKey = new byte[12];
		// Event 30056 takes its key from bytes 29 to 40. The other two events use bytes 0 to 11.
		if (iEvent == 30056) {
			offset = 29;
		}
		System.arraycopy(byBuff, offset, byMsgKey, 0, byMsgKey.length);
		syncMsgKey invokeKey = new syncMsgKey(byMsgKey);
		// Each accepted request event has a reply event: 30056 to 40002, 42065 to 42066, and 42260
		// to 42261. Any other event returns 4 before anything is sent.
		switch (iEvent) {
			case 30056:
				invokeKey.rspEvent = 40002;	
				break;
			case 42065:
				invokeKey.rspEvent = 42066;
				break;
			case 42260:
				invokeKey.rspEvent = 42261;
				break;
			default:
				TCPServiceImpl.LogWriter.debug("IPTV event not in 30056,42260,42065", LogInterface.unknownEventD);
				retVal[0] = 4;
				return null;
		}
			
		synchronized(invokeKey) {
			responseLocks.put(invokeKey, invokeKey);
			int iSendRtn = this.tcpService.ASEND(iEvent, byBuff, iLen, this.selfPid, tReceiver);
			if (iSendRtn != 0) {
				responseLocks.remove(invokeKey);
				retVal[0] = iSendRtn;
			} else {
				long waittime = timeout * 1000;
				try {
					// Unlike SEND, an interrupted wait here falls through and still checks the
					// cache, so a reply already stored is returned.
					invokeKey.wait(waittime);
				} catch(Exception ex) {
					LogInterface.notice("IPTV_SyncInvoke error: lock.wait error!", ex, LogInterface.interruptedN);
				}
				responseLocks.remove(invokeKey);
				retMsg = (AppMsg)responseMsgCache.remove(invokeKey);
				if(retMsg == null) {
					retVal[0] = 3;
				} else {
					retVal[0] = 0;
					retMsg.tSender = tSender;
				}
			}
		}		
		return retMsg;
	}	

	public void messageReceived(AppMsg msg, byte[] body) {
		if (msg.iLen < 12) {
			TCPServiceImpl.LogWriter.debug("SyncInvoke receive msg error: the len is less 12.", LogInterface.unknownMsgD);
			return;
		}

		// 根据不同事件，确定SyncMsgKey的begpos，比如IPTV需要去掉内部消息头偏移量，其它不需要
		int begpos = 0;
		// A 40002 reply, which answers a 30056 request, carries an 8-byte inner header. Its key is
		// therefore bytes 8 to 19, and iLen must be at least 20.
		if (msg.iEvent == 40002) {
			begpos = 8;
			if (msg.iLen < 20) {
				TCPServiceImpl.LogWriter.debug("SyncInvoke receive msg error: IPTV syncMsg event, len is less 20.", LogInterface.unknownMsgD);
				return;
			}
		}
		
		byte[] body_head = new byte[12];
		System.arraycopy(body, begpos, body_head, 0, body_head.length);
		syncMsgKey invokeKey = new syncMsgKey(body_head);
				
		// No entry means the sender has already given up or never registered this key.
		Object lock = responseLocks.get(invokeKey);
		
		if (lock != null) {
			// The lock is the sender's own key object, stored as both key and value. Locking it
			// waits until the sender is inside wait, and notifyAll then wakes it to collect the
			// reply.
			synchronized(lock) {
				responseMsgCache.put(invokeKey, msg);
				lock.notifyAll();
			}
		} else {
			TCPServiceImpl.LogWriter.debug("SyncMsg timeout, SyncInvokeKey has been removed!", LogInterface.synMsgTimeoutD);
		}
	}
}
