/*
 * Timer task behind the throughput tests, where the flag chosen at construction selects the
 * behaviour of every run. Flags 0 and 3 build a 1000-byte message and register listeners for
 * process numbers 132 and 321, publishing the connection and the message as statics for
 * r01SendTask; flag 3 also creates a ten-thread pool with ten send tasks. On each tick, flag 0
 * adds r01Test's interval counters into the totals, flag 2 logs each pool's info, and flag 3 does
 * the same adding, logs the figures and resubmits the send tasks.
 */
package com.talletia.webos.demo;

import com.talletia.webos.sapi.threadpool.ThreadPool;
import com.talletia.webos.socketr01.TCPServiceImpl;
import com.talletia.webos.threadpool.ThreadPoolImpl;
import com.talletia.webos.threadpool.ThreadPoolManager;

import java.util.ArrayList;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.TimerTask;

public class statTask extends TimerTask{
	public static TCPServiceImpl r01 = null;
	public static byte[] msg = null;
	/**
	 * count is static, so all statTask instances share it and each tick counts it down.
	 */
	static int count = 10;
	private int flag = 0;
	ThreadPoolImpl thdPool = null;
	appTest app1 = null;
	appTest app2 = null;
	r01SendTask[] ssendTask = null;
	ThreadPool threadPool = null;
	int caps = 20;
	int thdNum = 10;
	
	public statTask(int flag) {
		this.flag = flag;
		this.thdPool = ThreadPoolManager.getInstance().getDefaultThdPool();
		if(flag == 0 || flag == 3){
			msg = new byte[1000];
			// The message is 997 'A' bytes followed by three '!' bytes.
			int len = msg.length - 3;
			int i=0;
			for(i=0; i<len; i++)
				msg[i] = 'A';
			for(i=len; i<msg.length; i++)
				msg[i] = '!';
			
			r01 = TCPServiceImpl.getInstance();
		
			app1 = new appTest(132);
			r01.addMessageListener(app1, app1.getPno());

			app2 = new appTest(321);
			r01.addMessageListener(app2, app2.getPno());
		
			if(flag == 3){
				try{
					this.threadPool = ThreadPoolManager.getInstance().createThdPool(r01Test.LogWriter, "testThdPool", this.thdNum, 300);
					this.ssendTask = new r01SendTask[this.thdNum];
					for(i=0; i<this.thdNum; i++)
						this.ssendTask[i] = new r01SendTask(this.caps, i);
					
					r01Test.LogWriter.debug("ssend thread num[" + this.thdNum + "]");
				}catch(Exception e){
					r01Test.LogWriter.error("",e);
				}
			}
		}
		
	}

	public void run() {
		if(flag == 0){
			// After count reaches -5 the task does nothing but stays scheduled; starting from 10
			// it adds counters for 15 ticks (10 down to -4).
			if(this.count == -5){
				return;
			}else if(this.count <= 0){
				r01Test.rcvNum += r01Test.rcvCaps;
				r01Test.sendNum += r01Test.sendCaps;
				
				r01Test.rcvCaps = 0;
				r01Test.sendCaps = 0;
				this.count--;
			}else{
				this.count--;
				
    	    	r01Test.rcvNum += r01Test.rcvCaps;
    	    	r01Test.sendNum += r01Test.sendCaps;
				
    	    	r01Test.rcvCaps = 0;
				r01Test.sendCaps = 0;
			}
		}else if(flag == 2){
			// This branch never decrements count, so it stops only after another instance has
			// driven the shared count to -20.
			if(this.count == -20)
				return;
			
			Hashtable poolsInfo = ThreadPoolManager.getPoolsInfo();
			Enumeration allPools = poolsInfo.elements();
			while(allPools.hasMoreElements()){
				String tmp = "";
				ArrayList poolInfo = (ArrayList)allPools.nextElement();
				for(int i=0; i<poolInfo.size(); i++){
					tmp += (poolInfo.get(i) + ", ");
				}
				r01Test.LogWriter.debug("testThdPool info: " + tmp);
			}
		}else if(flag == 3){
			if(this.count == -20){
				return;
			}else if(this.count <= 0){
				r01Test.rcvNum += r01Test.rcvCaps;
				r01Test.sendResNum += r01Test.sendResCaps;
				
				r01Test.rcvCaps = 0;
				r01Test.sendResCaps = 0;
				r01Test.LogWriter.debug("sendNum[" + (r01Test.sendNum+1) + "], rcvNum[" + r01Test.rcvNum + "], ssendResNum[" + 
						r01Test.sendResNum + "], sendCaps[" + r01Test.sendCaps + "], addTaskNum[" + 
						this.thdPool.getAddTaskCount() + "], doneTaskNum[" + this.thdPool.getDoneTaskCount() + "]");
				this.count--;
			}else{
				this.count--;
				r01Test.LogWriter.debug("send r01 successReq[" + r01Test.sendCaps + "], rcvRes[" + r01Test.rcvCaps + "], ssendRes[" + 
						r01Test.sendResCaps + "], thdWaitingTask[" + this.thdPool.getCurrentWaitingTaskNum() + "]");
				
				r01Test.rcvNum += r01Test.rcvCaps;
				r01Test.sendResNum += r01Test.sendResCaps;
				
				r01Test.rcvCaps = 0;
				r01Test.sendResCaps = 0;
				r01Test.sendCaps = 0;
				
				// Each task's count moves into both the running total and this tick's sendCaps and
				// is then reset before the task is queued again, so each send is counted once.
				for(int i=0; i<this.thdNum; i++){
					r01Test.sendNum += ssendTask[i].sendCaps;
					r01Test.sendCaps += ssendTask[i].sendCaps;
					ssendTask[i].sendCaps = 0;
					try{
						this.threadPool.newTask(ssendTask[i]);
					}catch(Exception e){
					    r01Test.LogWriter.error("",e);
					}
				}
			}
		}
	}
}
