/*
 * Runs one query against a named database connection pool from a worker thread. main loads the
 * pool settings, activates every pool, waits, then hands pool "132" to a TestPool whose run method
 * borrows a connection, executes the SQL, closes its resources and sleeps.
 */
package com.talletia.webos.demo;

import com.talletia.webos.dbpool.ConnectionPool;
import com.talletia.webos.dbpool.DBException;
import com.talletia.webos.dbpool.PoolInitConfig;
import com.talletia.webos.dbpool.PoolManager;
import com.talletia.webos.util.LogInterface;

import java.sql.Connection;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;

class TestPool implements Runnable {
	static int getTimes = 0;
	ConnectionPool pool = null;
	String sql = null;
	String name = null;

	TestPool(ConnectionPool pool, String sql, String name) {
		this.pool = pool;
		this.sql = sql;
		this.name = name;
	}

	/**
	 * Each pass closes the statement and returns the connection even when the query fails; an
	 * exception escaping the inner handler, or one from the sleep, ends the loop.
	 */
	public void run() {
		for (int i = 0; i < 1; i++) {

			try {
				Connection conn = pool.getConection();
				Statement stat = null;
				try {
					stat = conn.createStatement();
					ResultSet res = stat.executeQuery(sql);
					res.close();
					stat.close();
					conn.close();					
					LogInterface.LogWriter.debug(name + ": executeQuery end.");
				} catch (Exception e) {
					e.printStackTrace();
					try {
						if (stat != null) stat.close();
					} finally {
						conn.close();
					}
				}

				Thread.sleep(500);
			} catch (Exception e) {
				e.printStackTrace();
				break;
			}
		}

	}
	
	public static void main(String[] args) throws DBException,InterruptedException,
															ClassNotFoundException,SQLException{
		/**  
		*   初始化连接池所有配置在PoolInitConfig内
     	*/  
  
		PoolInitConfig.initConfig();
        PoolManager.activeAllPool();  
        // The ten-second pause gives the activated pools time to open connections before one is
        // requested.
        Thread.sleep(10000);
        
        ConnectionPool pool =PoolManager.getPool("132");
    	    	
    	TestPool connThd1 = new TestPool(pool,"select * from zxin.dbo.oper_dbuser","thd1");    			
		  
        Thread t1 = new Thread(connThd1);
        t1.start();
        
	}
}
