/*
 * Runs one named worker thread that takes byte arrays from the public R01MsgArray list in arrival
 * order. Each non-empty array is passed to combineMessage.OsMsgDispatch. A producer must add to
 * the list and call notify while holding the list's monitor, because the worker waits on it
 * whenever the list is empty.
 */
package com.talletia.webos.socketr01;

import com.talletia.webos.logger.log;
import com.talletia.webos.util.LogInterface;

import java.util.LinkedList;

public class R01Dispatcher implements Runnable {
    public static log LogWriter = LogInterface.LogWriter;
	private volatile boolean isStopped = false;

	private Thread worker = null;

	public LinkedList R01MsgArray = new LinkedList();
	
	private String name = null;

	R01Dispatcher(String name) {
		this.name = name;
	}

	public synchronized void startThread() {
		isStopped = false;
		worker = new Thread(this, name);
		worker.start();
	}
	
	public void stopThread() {
		isStopped = true;
	}
    
    /**
     * If the old worker has not yet seen the stop flag, clearing the flag keeps that thread
     * running instead of starting a second one.
     */
    public synchronized void restartThread(){
    	stopThread();
    	if (worker != null) {
    		isStopped = false;
    	} else {
    		startThread();
    	}
    }

	/**
	 * The exiting worker clears its own reference, so restartThread can tell a finished thread
	 * from a running one.
	 */
	private synchronized boolean exitRequested() {
		if (isStopped && worker == Thread.currentThread()) {
			worker = null;
		}
		return isStopped;
	}
		
	public void run() {
		byte[] r01MsgString;
		while (!exitRequested()) {
			synchronized (R01MsgArray) {
				while (R01MsgArray.isEmpty()) {
					try {
						R01MsgArray.wait();
					} catch (Exception ex) {
						LogInterface.notice(name + ".R01MsgArray wait error", ex, LogInterface.interruptedN);
					}
				}	
				r01MsgString = (byte[]) R01MsgArray.removeFirst();
			}
			
			if (r01MsgString != null && r01MsgString.length > 0) {
				combineMessage.OsMsgDispatch(r01MsgString);
			}
		}		
        
        LogWriter.notice("R01Dispatcher[" + name + "] stopped!",LogInterface.threadEndN);
	}
}
