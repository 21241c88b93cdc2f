/*
 * Thread body that closes every pool through PoolManager.shutDownAllPool(false), then logs a
 * shutdown-hook notice.
 */
package com.talletia.webos.dbpool;

import com.talletia.webos.util.LogInterface;

public class ClearPoolConnThread extends Thread 
{
	public ClearPoolConnThread()
	{
	}

	public void run()
	{
		PoolManager.shutDownAllPool(false);
		LogInterface.LogWriter.notice("Runtime ShutdownHook run: ClearAllPoolConns sucess!",LogInterface.impOperN);

	}

}
