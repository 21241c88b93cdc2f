/*
 * Accepts TCP connections forever on the ServerSocket passed in and starts a new thread for each
 * one. Each thread runs ConnHandler, which reads the stream in chunks of up to 256 bytes and logs
 * each chunk as text until a read fails, then closes the stream and the socket.
 */
package com.talletia.webos.demo;

import com.talletia.webos.logger.log;

import java.io.IOException;
import java.io.InputStream;
import java.net.ServerSocket;
import java.net.Socket;

public class waitAccept implements Runnable
{
	public static log LogWriter = log.getLog("TEST");
	private ServerSocket thisServer;
	private Socket clientSocket = null;
		
	public waitAccept(ServerSocket ss)
	{
		thisServer = ss;		  
	}
		
	public void run() 
	{ 
		while (true)  
		{  
			try 
		    {    		    	
				clientSocket = thisServer.accept();    
		    } 
			catch (Exception e) 
			{
				// A failed accept is printed and the loop waits for the next connection, so the
				// acceptor thread never exits.
				e.printStackTrace();
				continue;
		    }	
					
			try 
			{    
				// Each handler keeps its own socket reference, so the next accept can safely
				// overwrite the shared clientSocket field.
				ConnHandler connThd = new ConnHandler(clientSocket);
				Thread t = new Thread(connThd);
				t.start();
			
			}
			catch (Exception e) 
			{
				e.printStackTrace();      
			}  
		}    
	}   
	
	private class ConnHandler implements Runnable
	{

		private Socket sc;
		
		public ConnHandler(Socket sock)
		{
			sc = sock;
		}
		
		public void run() 
		{
			boolean existFlag = false;	
			
			InputStream in = null;			
			try 
			{
				in = sc.getInputStream();
			} 
			catch (IOException e) 
			{
				try 
				{
					if(existFlag)
					{
						in.close();
					}
					sc.close();
					return;
				} 
				catch (Exception ex) 
				{
					LogWriter.error("", ex, -1);
					return;
				}
			}

			int msgLen;
			byte[] msgBytes;
			String msg;
			
			while(true)
			{
				try 
			  	{
					msgBytes = new byte[256];		

					// At end of stream read returns -1, so the String constructor below throws and
					// the catch closes the connection; this is how the loop ends.
					msgLen = in.read(msgBytes);	
					// Bytes are decoded with the platform default charset, and only the msgLen
					// bytes just read are used.
					msg = new String(msgBytes,0,msgLen);		
					LogWriter.debug("----------receive tcp msg["+msg+"], msgLen["+msgLen+"].");
				}
				catch (Exception ex)
				{
					LogWriter.error("", ex);					
					try 
					{
						if(in != null)
						{
							in.close();
						}
						sc.close();
					} 
					catch (Exception excp) 
					{
						LogWriter.error("", excp);
					}	
					return;			
				}			
			}			
		}	
	}
}
