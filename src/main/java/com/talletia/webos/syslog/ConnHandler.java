package com.talletia.webos.syslog;

import com.talletia.webos.logger.log;
import com.talletia.webos.util.LogInterface;

import java.io.IOException;
import java.io.InputStream;
import java.net.Socket;

/**
 * define ConnHandler Thread, this Thread handles receiving operation from
 * remote Socket.
 */
public class ConnHandler implements Runnable
{
	private Socket sc; //peer socket
	private int idx; //index of syslogServer SocketArray
	public static log LogWriter = LogInterface.LogWriter;

	/**
	 * volatile so that a stopThd() call from another thread is seen by the wait loop in run().
	 */
	private volatile boolean runFlag = false;

	/**
	 * Leaves sc null and runFlag false.
	 */
	public ConnHandler()
	{
	}

	public ConnHandler(Socket sock, int idx)
	{
		this.sc = sock;
		this.idx = idx;
		this.runFlag = true;
	}

	/**
	 * stop the running thread
	 */
	public void stopThd()
	{
		this.runFlag = false;
	}

	/**
	 * open the input stream, wait until stopped, then close stream and socket.
	 */
	public void run()
	{
		InputStream in = null;

		boolean isStreamOpend = false;

		try
		{
			in = sc.getInputStream();
		}
		catch (IOException ex1)
		{
			try
			{
				if (isStreamOpend)
				{
					in.close();
				}
				sc.close();
			}
			catch (Exception ex)
			{
				LogInterface.error("SysLogClient socket.close or InputStream.close error, ", ex, LogInterface.IOExceptionE);
			}
			return;
		}

		// wait until stopThd() is called
		while (this.runFlag)
		{
		}

		// Reached only after runFlag turns false. The input stream is closed before the socket.
		try
		{
			if (in != null)
			{
				in.close();
			}
			sc.close();
		}
		catch (Exception ex)
		{
			LogInterface.error("SysLogClient ConnHandler", ex, LogInterface.IOExceptionE);
		}

		// Logged even when closing threw.
		LogWriter.notice("SysLogClient ConnHandler[" + idx + "] stopped!", LogInterface.threadEndN);
	}
}
