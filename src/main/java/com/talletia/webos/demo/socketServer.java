/*
 * Minimal peer for the TCP message service, used to check the framing from the other end. It
 * accepts one connection on port 5000, then loops reading a 29-byte header and a body whose length
 * is held in header bytes 12 and 13. Link checks, marked by 0xFF in byte 14, get a blanked header
 * echoed back; event 30204 gets a 30214 acknowledgement; other events are only logged. A read
 * error or end of stream closes the socket and ends run.
 */
package com.talletia.webos.demo;

import com.talletia.webos.logger.log;
import com.talletia.webos.sapi.socketr01.PID;
import com.talletia.webos.socketr01.messageHead;
import com.talletia.webos.socketr01.methodUtility;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.ServerSocket;
import java.net.Socket;

public class socketServer implements Runnable {
	public static log LogWriter = r01Test.LogWriter;
	ServerSocket ss;
	
	public void run(){
		Socket sc = null;
	
		try{
			// Only one client is served, because the listening socket is closed as soon as accept
			// returns.
			ServerSocket ss = new ServerSocket(5000);
			try{
				sc = ss.accept();
			}finally{
				ss.close();
			}
			
		}catch(Exception e){
			LogWriter.error("socket error, ",e);
			return;
		}
		LogWriter.debug("socketServer get a socket connect! ip: " + sc.getInetAddress().getHostAddress() +
						", port: " + sc.getPort());
		
		byte[] readHead, readArray;
		boolean isClosed = false;
		int packageLength;
		InputStream in = null;
		try {
			in = sc.getInputStream();
		} catch (IOException e1) {
			LogWriter.error("socket getInputStream error, ",e1);
			try{
				if(isClosed){
					in.close();
				}
				sc.close();
			}catch(Exception ee){
				LogWriter.error(ee.toString());
			}				
			return;
    	}
		
    	while(true){
    		readHead = new byte[29];
    		
    		int readbytes = 0;
    		// read may return fewer bytes than requested, so the loop keeps filling the rest of
    		// the buffer until all 29 header bytes arrive; a negative result means the peer
    		// closed.
    		while (readbytes < 29)
    		{
    			int remaining = 29 - readbytes;
    			int nRet;
    			try {
    				nRet = in.read(readHead, readbytes, remaining);
    				if(nRet < 0){
    					LogWriter.debug("socketServer connection closed by peer!");
    					closeSocket(sc);
    					return;
    				}
    				readbytes += nRet;
    			}catch (IOException e) {
    				LogWriter.error("r01 Socket Read Error --- IOException!!!",e);
    				closeSocket(sc);
    				return;
    			}
    		}
    		
    		// The body length combines header byte 13 (passed first) and byte 12 into a short,
    		// which methodUtility converts to int; a length of zero gives an empty body and skips
    		// the read loop below.
    		packageLength = (int)	methodUtility.changeShortToInt(methodUtility.combineByteToShort(readHead[13], readHead[12]));
    		
    		readArray = new byte[packageLength];
    		readbytes = 0;
    		// The same partial-read loop as for the header, now filling the body.
    		while ( readbytes < packageLength){
    			int remaining = packageLength -readbytes;
			    int nRet;
    			try {
    				nRet = in.read(readArray, readbytes, remaining);
    				if(nRet < 0){
    					LogWriter.debug("socketServer connection closed by peer!");
    					closeSocket(sc);
    					return;
    				}
    				readbytes += nRet;
    			} catch (IOException e) {
    				LogWriter.error("r01 Socket Read Error --- IOException!!!",e);
    				closeSocket(sc);
    				return;
    			}   			    		
    		}
    		// After replying to a link check, the loop continues to the next header without
    		// parsing or logging this message.
    		if(readHead[14] == (byte)0xFF){	
    			LogWriter.debug("socketServer receive linkedCheck!");
    			// answer the link check with an empty head carrying the same marker
    			for(int i=0; i<29; i++)
    				readHead[i]=0;
    			// (byte)-1 has the same bit pattern as 0xFF, so the reply carries the marker the
    			// peer sent.
    			readHead[14]=(byte)-1;
    			
                try{
    				OutputStream os = sc.getOutputStream();
    				os.write(readHead);
    				os.flush();
    			}catch(IOException ex){
    				LogWriter.error("socketServer sendTcpData eror!",ex);   				
    			}
                continue;
    			
    		}
    		messageHead msgHead = methodUtility.getMessageHead(readHead);
    		
    		if(msgHead.getEvent() == 30204){
    			LogWriter.debug("socketServer receive alarm start event!");
    			
    			// Sender and receiver are swapped so the acknowledgement goes back to whoever sent
    			// the request.
    			PID sender = msgHead.getReceiver();
    			PID receiver = msgHead.getSender();
    			// the ack carries the request body back, so a synchronous sender finds its key in it
    			short ackLen = (short)packageLength;
    			// The header advertises the request body's length, and the Encrypt field is
    			// computed from that length, event 30214 and both process numbers.
    			byte[] alarmAck = methodUtility.getMsgHeadByte(new messageHead(sender, receiver, (short)30214, ackLen, (byte)0, methodUtility.Encrypt(ackLen, (short)30214, (short)(sender.getPno()), (short)(receiver.getPno())), 0, (short)0, 0));
    			
    			try{
    				OutputStream os = sc.getOutputStream();
    				os.write(alarmAck);
    				os.write(readArray);
    				os.flush();
    			}catch(IOException ex){
    				LogWriter.error("socketServer sendTcpData eror!",ex);
    			}
    		}else if(msgHead.getEvent() == 30201 || msgHead.getEvent() == 30202){
    			LogWriter.debug("socketServer receive alarm event!");
    		}else if(msgHead.getEvent() == 30213){
    			LogWriter.debug("socketServer receive alarm deviceCheck event!");
    		}
    		
    		// Builds the body as comma-separated signed byte values; for example, bytes 65 and -1
    		// are logged as "65, -1, ".
    		String tmp = "";
    		for(int i=0; i<readArray.length; i++)
    			tmp += (readArray[i] + ", ");
    		LogWriter.debug("socketServer receive message[" + tmp + "]");
    	}
	}
	
	public static void main(String[] args){
		new socketServer().run();
	}
	
	private static void closeSocket(Socket sc){
		try{
			sc.close();
		}catch(Exception ee){
			LogWriter.error(ee.toString());
		}
	}
}
