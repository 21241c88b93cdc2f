/*
 * Reads R01 frames from one client socket and queues them for a dispatcher thread. run() reads a
 * 29-byte header, takes the body length from header bytes 12 and 13, reads the body, then appends
 * the whole frame to dispatcher.R01MsgArray and wakes any waiters. The socketNode at the same
 * index in socketManager.SocketNodeList holds the link state this loop shares: linkStatus controls
 * the loop, and an rcvErrorCount above 30 makes clientReConnect rebuild the socket and its
 * keep-alive task. A timer task logs a message when the dispatcher queue grows past 100 entries.
 */
package com.talletia.webos.socketr01;

import com.talletia.webos.logger.log;
import com.talletia.webos.util.LogInterface;

import java.io.IOException;
import java.io.InputStream;
import java.net.InetAddress;
import java.net.Socket;
import java.util.TimerTask;

/**
* R01连接接收处理类
*/
public class connHandler implements Runnable
{
    private Socket sc;
    private int idx;
    public static log LogWriter = LogInterface.LogWriter;
	/**
	 * These counters record frames queued and frames dropped. They are shared by all handlers and
	 * incremented only under the connHandler class lock.
	 */
	public static int dealR01Num = 0;
	public static int errorR01Num = 0;
    /**
     * stopThd clears this flag. The loop checks it only at the top of each frame, so a read that
     * is blocking still waits for data or an error before the loop ends.
     */
    private boolean runFlag = false;
	private R01Dispatcher dispatcher = null;
	private r01MsgMonitorTask monitorTask = null;

	/**
	 * Limits reconnect-failure logging to the first failure after each successful reconnect.
	 */
	private boolean isFirstError = true;

    
    /**
     * 构造函数<br>
     * 未指定分发线程时，启动一个新的R01消息分发线程
     */
    public connHandler(Socket sock,int idx,R01Dispatcher dispatcher)
    {
    	sc=sock;
    	this.idx=idx;
    	runFlag = true;
    	// With a null dispatcher, the handler starts its own dispatcher thread named after the
    	// index, for example "R01_Dispatcher_3". Otherwise frames go to the dispatcher passed in.
    	if(dispatcher == null){
    		String dispatcherName = "R01_Dispatcher_" + idx;
    		this.dispatcher = new R01Dispatcher(dispatcherName);
    		new Thread(this.dispatcher, dispatcherName).start();
    		LogWriter.notice(dispatcherName + " start success!",LogInterface.creatThreadN);
    	}else{
    		this.dispatcher = dispatcher;
    	}
    	//消息队列的监控任务
    	monitorTask = new r01MsgMonitorTask();
    	// The monitor first runs after 300000 ms and then every 300000 ms. Both stopThd and the
    	// end of run cancel it.
    	TCPServiceImpl.linkCheckTimer.schedule(monitorTask, 300000, 300000);
    }

	/**
	 * 停止此线程执行体
	 * @return 无
	 */
	public void stopThd()
	{
		runFlag=false;
		monitorTask.cancel();
	}
	
	public R01Dispatcher getR01Dispatcher(){
		return dispatcher;
	}

    /**
     * 连接处理线程执行体<br>
     * 先从socket中收取消息头，再按消息头中的长度收取消息体，并将完整消息放到分发线程的消息队列dispatcher.R01MsgArray中<br>
     * 当socket出现异常时（收取字节数小于预定的大小），尝试重连此socket。
     */
    public void run()
    {
        int nRet=0;
        InputStream in = null;

		// If the input stream cannot be obtained, the socket is closed and the thread returns
		// without entering the loop. nRet is still 0 at this point, so only the socket close runs.
		try {
			in = sc.getInputStream();
		} catch (IOException e) {
			if(nRet!=0) {
				try {
					in.close();
				} catch (Exception ex){
					LogInterface.error("R01 socket.close or InputStream.close error, ", ex, LogInterface.IOExceptionE);
				}
			}
			try {
				sc.close();
			} catch (Exception ex){
				LogInterface.error("R01 socket.close or InputStream.close error, ", ex, LogInterface.IOExceptionE);
			}

			return;  
		}
        socketNode ssn = (socketNode)socketManager.SocketNodeList.get(idx);
        // This buffer is reused for the header of every frame.
        byte readtmp[] = new byte[29];
        
        // The loop is labelled so that an IOException in either read jumps back to this point,
        // where the error count is checked first.
        readLoop:
        for(;ssn.linkStatus == 0&&runFlag;) {       
        	// if error encountered > 30times,socket.close() generate another socket.connet() 
            if(ssn.rcvErrorCount>30) {
                // linkStatus stays 2 during the five-second pause. clientReConnect then sets it to
                // 1 while retrying and to 0 once connected.
                ssn.linkStatus = 2;
                try {
                    Thread.sleep(5000L);
                } catch (InterruptedException e) {
                	LogInterface.notice("socket connHandler thread sleep error, idx = " + idx , e, LogInterface.interruptedN);
                }
                //close the socket and reConnect,
                in = clientReConnect(ssn);
                LogWriter.notice("r01 Client Error Encountered, Socket restart and reConnect success" +
                		", PeerIP[" + ssn.peerIPAddr +
						"], PeerPort[" + ssn.peerPort + 
						"], PeerModule[" + ssn.peerModule +
						"], SocketIndex[" + idx +"]", LogInterface.reconnSocketN);
             }
            int readbytes=0, readCount=0;
            // readCount caps the header read at 29 calls. A header that arrives in very small
            // pieces is treated as a short read even if more bytes are coming.
            while(readbytes < 29 && readCount < 29){
                int i = 29 - readbytes;
                try{
                    nRet = in.read(readtmp,readbytes,i);
                    readCount++;
                    if(nRet>0)
                        readbytes += nRet;
                    else{
                    	// A result of 0 or -1 (end of stream) marks the link as broken.
                    	ssn.rcvErrorCount = 31;
                    	break;
                    }                                          
                }
                catch (IOException e)
                {
                    ssn.rcvErrorCount = 31;
                    LogInterface.error("R01 Socket --- Read Head body error!!!", e, LogInterface.IOExceptionE);
                    continue readLoop;
                }                
            }
            // A short header is counted as an error, and the loop goes back to its top without
            // reading a body.
            if(readbytes<29){
                LogWriter.debug("R01 Head Read Error, Socket Index[" + idx + "]", LogInterface.unknownMsgD);
                synchronized (connHandler.class) { errorR01Num++; }
            }
            else{
            	// The body length is stored little-endian and read unsigned. For example, bytes 12
            	// = 0x10 and 13 = 0x00 give 16, which makes a 45-byte frame.
            	int packageLength = methodUtility.changeShortToInt(methodUtility.combineByteToShort(readtmp[13], readtmp[12]));
				int totalLength = packageLength + 29;
                byte readArray[] = new byte[totalLength];
                System.arraycopy(readtmp, 0, readArray, 0, 29);

                int msgbodybytes = 0;
                while(msgbodybytes < packageLength){
                    int i0 = 29 + msgbodybytes;
                    int i1 = packageLength - msgbodybytes;
                    try{
                    	int readAgainSize = in.read(readArray, i0, i1);
                        if(readAgainSize>0)
                            msgbodybytes += readAgainSize;
                        else{
							ssn.rcvErrorCount = 31;
							break;
						}                                          
                    }
                    catch (IOException ex)
                    {
                        ssn.rcvErrorCount = 31;
                        LogInterface.error("R01 Socket --- Read Message body error!!!", ex, LogInterface.IOExceptionE);
                        continue readLoop;
                    }                    			    
                }
                // The size check runs only after the whole body has been read. This leaves the
                // stream positioned at the next frame; the oversized frame is dropped and
                // rcvErrorCount rises by one.
                if(packageLength>8192){
                    LogWriter.debug("R01 Message Size Exceeded!!!", LogInterface.unknownMsgD);
                    ssn.rcvErrorCount++;
                    synchronized (connHandler.class) { errorR01Num++; }
                }else if(msgbodybytes<packageLength){
                    LogWriter.debug("R01 Body Read Error, Socket Index[" + idx+"]", LogInterface.unknownMsgD);
                    synchronized (connHandler.class) { errorR01Num++; }
                }
                else
                {
                    // A complete frame clears both the receive-error counter and the link-check
                    // counter.
                    ssn.rcvErrorCount = 0;
                    ssn.checkLinkCount = 0;
                    // A type byte (byte 14) of 0xFF marks a keep-alive frame. Such frames only
                    // reset the counters above and are never queued.
                    if(readtmp[14] == (byte)0xFF )
                    {
                    	// alive packet
                    	// step aside
                    } else{		   
                    	// transfer packet
                    	synchronized (connHandler.class) { dealR01Num++; }
						// 交给分发线程处理
						synchronized (dispatcher.R01MsgArray) {
							dispatcher.R01MsgArray.add(readArray);
							dispatcher.R01MsgArray.notifyAll();
						}
                     }
                }
            }
        }
        // Cancelling the task here stops queue monitoring once the link or runFlag ends the loop.
        monitorTask.cancel();
        LogWriter.notice("connHandler["+ idx +"] stopped!", LogInterface.threadEndN);
    }
    
    /**
     * socket出现异常时重建一个socket<br>
     * 重连成功后重新启动保活任务，并重新配置socketnode
     * @param ssn 重连的socket对应的socketnode
     * @return 新socket的输入流
     */
    private InputStream clientReConnect(socketNode ssn){
    	// Retries every five seconds until a new socket connects. Then it stores the socket in the
    	// socketNode, resets the link counters and schedules a fresh linkCheckTask every five
    	// seconds.
    	boolean conn = true;

    	InputStream in = null;
    	// This works on the node's socket, not on the sc field of this handler.
    	Socket sc = ssn.getSocket();

    	while(conn == true){
    		try{
				if(!sc.isClosed()){
	    			sc.close();
	    		}
				ssn.linkStatus = 1;
				// The old keep-alive task is cancelled on every attempt, before a new connection
				// is tried.
				ssn.getTask().cancel();

				// A localPort of 0 lets the system choose the local address and port. Otherwise
				// the socket binds to the configured local IP and port.
				if(ssn.localPort == 0){
		    		sc = new Socket(ssn.peerIPAddr,ssn.peerPort);
		    	}
		    	else{
		    		sc = new Socket(ssn.peerIPAddr,ssn.peerPort
		    				,InetAddress.getByName(ssn.localIPAddr),ssn.localPort);
		    	}
		    	in = sc.getInputStream();
				conn = false;
				
				isFirstError = true;
				LogWriter.notice("R01 Client ReConnect success" +
						", socket ReceiveBufferSize["+sc.getReceiveBufferSize()+
						"]" +
						", socket SendBufferSize["+sc.getSendBufferSize()+"]",
						LogInterface.reconnSocketN);
				
			} catch (Exception e){
				
				if(isFirstError){
					LogInterface.error("r01 clientReConnect error: " + ssn.peerIPAddr + ", " + ssn.peerPort, e, LogInterface.socketE);
					isFirstError = false;
				}
				
				try {
					Thread.currentThread();
					Thread.sleep(5000L);
				} catch (InterruptedException ex) {
					LogInterface.notice("socket connHandler thread sleep error, idx = " + idx , ex, LogInterface.interruptedN);
				}
			}
    	}

    	// If rescheduling fails, the error is logged and the new input stream is still returned.
    	try{
    		ssn.setSocket(sc);
    		// reset the socketNode link parameter
        	ssn.linkStatus = 0;
        	ssn.checkLinkCount = 0;
        	ssn.rcvErrorCount = 0;
        	
        	// start linkCheckTask 
    		TimerTask thisTask = new linkCheckTask(idx);
    		TCPServiceImpl.linkCheckTimer.schedule(thisTask, 5000, 5000);
    		ssn.setTask(thisTask);
    		
    		TCPServiceImpl.getInstance().resetWebAgentPnoListener();
        } catch (Exception e) {
  			LogInterface.error("r01 clientReConnect reset socket error",e,LogInterface.setTimerTaskE);
        }
    	return in;   
    }
    
	/**
	 * R01连接消息报文队列的监控类。
	 *
	 */
	class r01MsgMonitorTask extends java.util.TimerTask {
		
		/**
		 * Holds the queue size from the latest run, read while holding the list's lock.
		 */
		int dispatcherSize = 0;
		
		public r01MsgMonitorTask(){

		}
		
		public void run(){
			synchronized (dispatcher.R01MsgArray) {
				dispatcherSize = dispatcher.R01MsgArray.size();
			}
			if(dispatcherSize > 100){
				LogWriter.trace("The size of R01.dispatcher.R01MsgArray["+dispatcherSize
						+"] is beyond 100!", LogInterface.r01MsgArrayI);
			}			
		}
	}
}
