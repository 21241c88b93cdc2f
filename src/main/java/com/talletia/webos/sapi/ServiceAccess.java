package com.talletia.webos.sapi;

import com.talletia.webos.dbpool.ConnectionPool;
import com.talletia.webos.dbpool.PoolManager;
import com.talletia.webos.ftp.FTPImpl;
import com.talletia.webos.ftp.SFTPImpl;
import com.talletia.webos.logger.log;
import com.talletia.webos.sapi.ftp.FTPService;
import com.talletia.webos.sapi.log.LogService;
import com.talletia.webos.sapi.socketr01.TCPService;
import com.talletia.webos.sapi.threadpool.ThreadPool;
import com.talletia.webos.socketr01.TCPServiceImpl;
import com.talletia.webos.threadpool.ThreadPoolManager;

import java.sql.SQLException;

/**
 * 服务获取类 提供各种组件提供的开放接口。<BR>
 *
 */
public final class ServiceAccess {

	/**
	 * 默认构造方法
	 * 
	 * @throws ServiceAccessException
	 */
	private ServiceAccess() throws ServiceAccessException {
	}

	/**
	 * 注册应用版本
	 * 
	 * @param strAppName
	 *            应用名称
	 * @param strAppVersion
	 *            软件版本
	 */
	public static void registerVersion(String strAppName, String strAppVersion) {
		// Only forwards to TCPServiceImpl; nothing is stored in this class.
		TCPServiceImpl.registerVersion(strAppName, strAppVersion);
	}

	/**
	 * 获取日志器
	 * 
	 * @param strLogName
	 *            --- String, 日志器名称
	 * @return 日志实例
	 */
	public static LogService getLogService(String strLogName) {
		return log.getLog(strLogName);
	}

	/**
	 * 获取FTP访问服务
	 * 
	 * @return 获取FTP服务对象
	 */
	public static FTPService getFTPService() {
		// Each call returns a new FTPImpl, so callers do not share connection state.
		return new FTPImpl();
	}

	/**
	 * 获取SFTP访问服务
	 * 
	 * @return 获取SFTP服务对象
	 */
	public static SFTPImpl getSFTPService() {
		// Returns the concrete SFTPImpl rather than FTPService, and a new instance on each call.
		return new SFTPImpl();
	}

	/**
	 * 获取TCP通信服务 【TCP通信链路】<br/>
	 * 
	 * @return TCPService TCP通信框架对象。
	 */
	public static TCPService getTCPService() throws ServiceAccessException {
		TCPServiceImpl r01 = TCPServiceImpl.getInstance();
		// A null instance is turned into ServiceAccessException, so callers never receive null
		// from this method.
		if (r01 == null) {
			throw new ServiceAccessException("R01 init failed!");
		}
		return r01;
	}

	/**
	 * 获取线程池 <br/>
	 * 
	 * @return ThreadPool 线程池对象。
	 */
	public static ThreadPool getDefaultThdPool() throws ServiceAccessException {
		return ThreadPoolManager.getInstance().getDefaultThdPool();
	}

	/**
	 * 获取线程池 <br/>
	 * 
	 * @param aLog
	 *            --- log, 日志器
	 * @param poolName
	 *            --- String, 线程池名称
	 * @param poolSize
	 *            --- int, 线程池线程数
	 * @param maxWaitingTask
	 *            --- int, 最大容许等待任务数
	 * @return ThreadPool 线程池对象。
	 */
	public static ThreadPool getThreadPool(log aLog, String poolName, int poolSize, int maxWaitingTask)
			throws ServiceAccessException {
		try {
			// Each call asks the manager to create a pool with the given name, thread count and
			// waiting-task limit.
			return ThreadPoolManager.getInstance().createThdPool(aLog, poolName, poolSize, maxWaitingTask);
		} catch (Exception e) {
			// Any exception from pool creation surfaces only as this fixed message, without the
			// underlying exception as cause.
			throw new ServiceAccessException("getThreadPool failed!");
		}
	}

	/**
	 * 获取数据库连接池服务
	 * 
	 * @param poolName
	 *            连接池名称
	 * @return 数据库连接池对象
	 * @throws ServiceAccessException
	 */
	public static ConnectionPool getDBPoolService(String poolName) throws ServiceAccessException {
		// Whatever the pool manager returns for this name is passed through unchanged.
		return PoolManager.getPool(poolName);
	}

	/**
	 * 修改FTP密码<br/> 请参照 FTPImpl 中修改Ftp密码方法
	 * 
	 * @param dbPoolName
	 *            --- String, 数据库连接池名称
	 * @param ftpPwd
	 *            --- String, 新的 FTP 密码
	 * @throws SQLException
	 */
	public static void changeFtpPwd(String dbPoolName, String ftpPwd) throws SQLException {
		// Only forwards to FTPImpl, which also declares SQLException, so that exception reaches
		// the caller directly.
		FTPImpl.changeFtpPwd(dbPoolName, ftpPwd);
	}

	/**
	 * 修改FTP密码<br/> 请参照 FTPImpl 中修改Ftp密码方法
	 * 
	 * @param dbPoolName
	 *            --- String, 数据库连接池名称
	 * @param ftpUserName
	 *            --- String, 原 FTP 用户名
	 * @param ftpOldPwd
	 *            --- String, 原 FTP 密码
	 * @param ftpPwd
	 *            --- String, 新的 FTP 密码
	 * @throws SQLException
	 */
	public static void changeFtpPwd(String dbPoolName, String ftpUserName, String ftpOldPwd, String ftpPwd)
			throws SQLException {
		FTPImpl.changeFtpPwd(dbPoolName, ftpUserName, ftpOldPwd, ftpPwd);
	}
}
