/*
 * Keeps one JVM-wide registry of connection pools, keyed by name in a synchronized map that
 * PoolInitConfig fills through setPools and addPool and that getPool, getPools and getPoolsUrl
 * read. activeAllPool starts every registered pool and, on its first call only, adds a shutdown
 * hook and a five-minute statistics timer task. The other methods maintain database account
 * passwords: a default password comes from the PasswordManagerAdapter when getPwdModeFlag returns
 * 1, otherwise from the oper_dbuser table, and changeDBPwd changes the account password on each
 * listed database, records it in that table, then patches the login info of a matching live pool.
 */
package com.talletia.webos.dbpool;

import com.talletia.anyservice.os.device.PasswordManagerAdapter;
import com.talletia.webos.encrypt.Encrypt;
import com.talletia.webos.sapi.threadpool.ThreadPool;
import com.talletia.webos.threadpool.ThreadPoolManager;
import com.talletia.webos.util.LogInterface;

import java.sql.CallableStatement;
import java.sql.Connection;
import java.sql.Driver;
import java.sql.DriverManager;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.HashMap;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Map.Entry;
import java.util.Properties;
import java.util.Timer;

/**
  manager for the user connection poll.
  */
public class PoolManager {

	/**
	 * Set after the first activeAllPool call even when adding the hook or timer task failed, so
	 * that setup is attempted only once.
	 */
	private static boolean hasInit = false;
	
    /**
     * allPool
     */
    private static Map pools = Collections.synchronizedMap(new HashMap());

    /**
     * Shared timer that runs the StatisticTask scheduled in activeAllPool.
     */
    private static Timer managerTimer = new Timer();
    
    //true is has store one times the Error message, so it will not store
    //again when the method getPwdModeFlag failed.
    private static boolean hasPrintError = false;
    
    /**
     * Only static members; the private constructor prevents instances.
     */
    private PoolManager() {
    }

    /**
     * Merges the given name-to-pool map: same names are replaced, and other existing entries, even
     * shut-down ones, stay.
     */
    static void setPools(Map p) {
        pools.putAll(p);
    }

    /**
     * Registers under the pool's own name, replacing any pool already registered under it.
     */
    static void addPool(ConnectionPoolImpl p) {
        pools.put(p.getName(), p);
    }
    
    /**
     * Starts each registered pool and returns the keys collected along the way: a non-xbase pool
     * is listed when startup() returns false, and an xbase pool is listed once its start task has
     * been handed to the thread pool; if that hand-off throws, it is logged and the key is not
     * listed.
     */
    public static List activeAllPool() {
        //delete fault pools.
        List li = new ArrayList();
        Iterator itr = pools.entrySet().iterator();
        while (itr.hasNext()) {
            Entry entry = (Entry) itr.next();
            ConnectionPoolImpl pool = (ConnectionPoolImpl) entry.getValue();
            
            // startup xbase pool using the xbase thread pool.
            if (pool.getUrl().indexOf("xbase") != -1) {
            	// URLs containing xbase are started by an xbaseStartTask on the default thread
            	// pool rather than by a startup() call here.
            	try {
            		LogInterface.LogWriter.debug("xbase dbpool: put it to threadPool to startup.", LogInterface.xbasePoolD);
            		ThreadPool threadPool = ThreadPoolManager.getInstance().getDefaultThdPool();
            		threadPool.newTask(new xbaseStartTask(pool));
            		li.add(entry.getKey());
            	} catch (Exception ex) {
            		LogInterface.error("new xbaseStartTask error", ex, LogInterface.thdPoolNewTaskE);
            	}
            } else {
            	// A false result from startup() puts this pool's key in the returned list.
            	if (!pool.startup()) {
            		li.add(entry.getKey());
            	}
            }
        }
        
        
        // First call only: registers ClearPoolConnThread as a JVM shutdown hook and, unless a
        // StatisticTask already runs, schedules one every 300000 ms (5 minutes), with the first
        // run after 5 minutes.
        if (!hasInit) {
            //call ClearPoolConnThread.
            try {
                Runtime.getRuntime().addShutdownHook(new ClearPoolConnThread());
                LogInterface.LogWriter.notice("Runtime addShutdownHook sucess!", LogInterface.impOperN);
                if (!StatisticTask.hasRun) {
                    StatisticTask statTask = new StatisticTask("PoolManager");
                    managerTimer.schedule(statTask, 300000L,
                            300000L);
                }

            } catch (Exception ex) {
                LogInterface.error("Runtime addShutdownHook or addStatisticTask error", ex,
                        LogInterface.setTimerTaskE);
            }
            hasInit = true;
        }
        
        return li;
    }

    /**
     * Passes the flag through to every pool's shutdown but leaves the pools in the registry.
     */
    public static void shutDownAllPool(boolean safe) {
        Iterator itr = pools.entrySet().iterator();
        while (itr.hasNext()) {
            Entry entry = (Entry) itr.next();
            ConnectionPoolImpl pool = (ConnectionPoolImpl) entry.getValue();
            pool.shutdown(safe);
        }
    }

    /**
     * clear all conn in pool
     */
    static void clear() {
        // Empties the registry without shutting any pool down, so pools still open are simply no
        // longer reachable through this class.
        pools.clear();
    }

    /**
     * get all connPool.
     * @return
     */

    public static Map getPools() {
        // Returns the live registry itself, not a copy, so changes made through it change what
        // getPool sees.
        return pools;
    }

    public static ConnectionPool getPool(String name) {
        // Trims the name first, so " main " finds pool "main"; a null name throws
        // NullPointerException and an unknown name returns null.
        return (ConnectionPool) pools.get(name.trim());
    }
    
    /**
     * Borrows a connection from the named pool, updates oper_dbuser through the private overload
     * and closes the connection in every case; any failure, including an unknown pool name, comes
     * back as SQLException carrying the original message.
     */
    public static void changeLoginPwd(String poolName, String oldUser, String oldPwd, String newPwd, int userType) throws SQLException {
        Connection conn = null;
        try {
            ConnectionPool pool = PoolManager.getPool(poolName);
            int dbType = pool.getType();
            conn = pool.getConection();
            changeLoginPwd(conn, dbType, oldUser, oldPwd, newPwd, userType);
        } catch (Exception ex) {
            throw new SQLException(ex.getMessage());
        } finally {
            if (conn != null) {
                try {
                    conn.close();
                } catch (Exception ex) {
                    LogInterface.error("changeLoginPwd close conn error", ex, LogInterface.SQLExceptionE);
                }
            }
        }
    }
    
    /**
     * Stores the new password in userpwd and the old one in oldpwd for the row matching username
     * and flag, both passed through Encrypt.VarLenEncrypt with 30; an update that matches no row
     * is not treated as an error.
     */
    private static void changeLoginPwd(Connection conn, int dbType, String oldUser, String oldPwd, String newPwd, int userType) throws SQLException {
        String sql = null;
        PreparedStatement stmt = null;
        try {
            String sDBMacro01 = "";
            // SQLSERVER and SYBASE types need the owner prefix, giving zxin.dbo.oper_dbuser; every
            // other type uses zxin.oper_dbuser.
            if ((dbType == DBType.DBTYPE_SQLSERVER) || (dbType == DBType.DBTYPE_SYBASE)) {
                sDBMacro01 = "dbo."; 
            }
            
            Encrypt encrypt = new Encrypt();
            String encryptPwd = encrypt.VarLenEncrypt(newPwd, 30);
            oldPwd = encrypt.VarLenEncrypt(oldPwd, 30);
            sql = "update zxin." + sDBMacro01 + "oper_dbuser set userpwd = ?, oldpwd = ? where username = ? and flag = ?";
            stmt = conn.prepareStatement(sql);
            stmt.setString(1, encryptPwd);
            stmt.setString(2, oldPwd);
            stmt.setString(3, oldUser);
            stmt.setInt(4, userType);
            stmt.execute();
        } catch (Exception ex) {
            LogInterface.error("PoolManager changeLoginPwd error", ex, LogInterface.SQLExceptionE);
            throw new SQLException(ex.getMessage());
        } finally {
            if (stmt != null) {
                try {
                    stmt.close();
                } catch (Exception ex) {
                   LogInterface.error("changeLoginPwd close stmt error", ex, LogInterface.SQLExceptionE);
                }
            }
        }
    }
    
    //reset login password of zxin_smap in zxin.oper_dbuser
    private static void resetLoginPwd(String poolName, String oldUser, String oldPwd, int userType) throws SQLException {        
        // Unlike changeLoginPwd, writes only userpwd, setting it back to the transformed old
        // password and leaving oldpwd as it is; the statement is closed before the connection.
        Connection conn = null;
        PreparedStatement stmt = null;
        try {
            ConnectionPool pool = PoolManager.getPool(poolName);
            String sDBMacro01 = "";
            if ((pool.getType() == DBType.DBTYPE_SQLSERVER) || (pool.getType() == DBType.DBTYPE_SYBASE)) {
                sDBMacro01 = "dbo."; 
            }
            Encrypt encrypt = new Encrypt();
            oldPwd = encrypt.VarLenEncrypt(oldPwd, 30);
            String sql = "update zxin." + sDBMacro01 + "oper_dbuser set userpwd = ? where username = ? and flag = ?";
            conn = pool.getConection();
            stmt = conn.prepareStatement(sql);
            stmt.setString(1, oldPwd);
            stmt.setString(2, oldUser);
            stmt.setInt(3, userType);
            stmt.execute();
        } catch (Exception ex) {
            LogInterface.error("PoolManager resetLoginPwd error", ex, LogInterface.SQLExceptionE);
            throw new SQLException(ex.getMessage());
        } finally {
            try {
                if (stmt != null) {
                    stmt.close();
                }
                if (conn != null) {
                    conn.close();
                }
            } catch (Exception ex) {
                LogInterface.error("resetLoginPwd close conn or stmt error", ex, LogInterface.SQLExceptionE);
            }
        }
    }
    
    /**
     * Reads userpwd for the row of zxin_smap (userType 0) or zxin10 (any other value) and returns
     * it trimmed and passed through Encrypt.VarLenEncrypt with -1; a missing row, like any other
     * failure, is logged and thrown as SQLException.
     */
    private static String getDefaultPwd(Connection conn, int dbType, int userType) throws SQLException {
        String user;
        if (userType == 0) {
            user = "zxin_smap";
        } else {
            user = "zxin10";
        }
        String pwd = null;
        
        PreparedStatement stmt = null;
        ResultSet rs = null;
        try {
            String sDBMacro01 = "";
            if ((dbType == DBType.DBTYPE_SQLSERVER) || (dbType == DBType.DBTYPE_SYBASE)) {
                sDBMacro01 = "dbo."; 
            }
            
            String sql = "select userpwd from zxin." + sDBMacro01 + "oper_dbuser where username='" + user + "' and flag = " + userType;
            LogInterface.LogWriter.debug("getPwd sql[" + sql + "]",LogInterface.sqlPrintD);
        
            stmt = conn.prepareStatement(sql);
            rs = stmt.executeQuery();
            // Only the first matching row is read.
            if (rs.next()) {
                pwd = rs.getString(1).trim();
                Encrypt encrypt=new Encrypt();
                pwd = encrypt.VarLenEncrypt(pwd,-1);
            } else {
                LogInterface.LogWriter.error("get default password failed!", LogInterface.SQLExceptionE);
                throw new SQLException("get default password failed!");
            }
            return pwd;
        } catch (Exception ex) {
            LogInterface.error("PoolManager getDefaultPwd error", ex, LogInterface.SQLExceptionE);
            throw new SQLException(ex.getMessage());
        } finally {
            try {
                if(rs != null) {
                    rs.close();
                }
                if (stmt != null) {
                    stmt.close();
                }
            } catch (Exception ex) {
                LogInterface.error("getDefaultPwd close rs or stmt error", ex, LogInterface.SQLExceptionE);
            }
        }
    }
    
    /**
     * get primitive default password of zxin10 or zxin_smap.
     * @param pDBName
     * @param pUserType
     * @return
     * @throws SQLException
     */
    public static String getDefaultPwd(String pDBName, int pUserType) throws SQLException {
        // Returns null, not an exception, when no pool has that name.
        Connection conn = null;
        String pwd = null;
        ConnectionPool pool = PoolManager.getPool(pDBName);
        if (pool == null) {
            LogInterface.LogWriter.debug("dbPool is null, DBName[" + pDBName + "]", LogInterface.paramIsNullD);
            return null;
        }
        
        // In mode 1 the adapter is asked first: userType 0 asks for the database password of
        // zxin_smap on the pool, any other value for the OS password of zxin10 on the pool's host.
        if (getPwdModeFlag() == 1) {
            //get pwd from PasswordManager_adpater interface.
            if (pUserType == 0) {
                //password of userName zxin_smap
                pwd = getAdapterDBPwd(pool, "zxin_smap");
            } else {
                //the password of userName zxin10
                pwd = getAdapterHostPwd(((ConnectionPool)pool).getHostIP(), "zxin10");
            }
        }
        
        // Mode 0, or a null answer from the adapter, falls back to reading the table through a
        // connection borrowed from the pool and closed afterwards.
        if (pwd == null) {
            try {
                int dbType = pool.getType();
                conn = pool.getConection();
                pwd = getDefaultPwd(conn, dbType, pUserType);
                
            } catch (Exception ex) {
                throw new SQLException(ex.getMessage());
            } finally {
                if (conn != null) {
                    try {
                        conn.close();
                    } catch (Exception ex) {
                        LogInterface.error("getDefaultPwd close conn error, DBName[" + pDBName + "]", ex, LogInterface.SQLExceptionE);
                    }
                }
            }
        }
        
        return pwd;
    }
    
    //get primitive default password of zxin_smap
    public static String getDefaultPwd(String driver, String url, int userType) throws SQLException {
        // Works without any pool: opens a direct JDBC connection with a fixed login account, reads
        // the table row through the private overload, and closes the connection.
        Connection conn = null;
        try {
            // If DriverManager.getDriver finds no registered driver accepting the URL, a fresh
            // instance of the loaded class is registered so that getConnection below can use it.
            Class.forName(driver);
            try {
                DriverManager.getDriver(url);
            } catch (SQLException e) {
                Driver drivers = (Driver) Class.forName(driver).newInstance();
                DriverManager.registerDriver(drivers);
            }
            // DriverManager's login timeout is JVM-wide, so this 4-second limit also holds for
            // later DriverManager connections made elsewhere.
            DriverManager.setLoginTimeout(4);
            int dbType = parseDBType(url);   
            conn = DriverManager.getConnection(url, "zxlogin", "zxlogin");
            return getDefaultPwd(conn, dbType, userType);
        } catch (Exception ex) {
            throw new SQLException(ex.getMessage());
        } finally {
            if (conn != null) {
                try {
                    conn.close();
                } catch (Exception ex) {
                    LogInterface.error("getDefaultPwd close conn error, driver[" + driver + "], url[" + url + "], flag[" + userType + "]", ex, LogInterface.SQLExceptionE);
                }
            }
        }
    }
    
    /**
     * Changes one account password with the statement each DBType needs: SYBASE and SQLSERVER call
     * a stored procedure with (old password, new password, user), ORACLE runs an alter user
     * statement, and any other type throws SQLException.
     */
    private static void changeDBPwd(Connection conn, int dbType, String user, String pwd, String newPwd) throws SQLException {
        CallableStatement stmt = null;
        try {
            String sql = null;
            switch(dbType) {
            case DBType.DBTYPE_SYBASE:
                sql = "{call sybsystemprocs.dbo.sp_password(?, ?, ?)}";
                break;
            case DBType.DBTYPE_ORACLE:
                // Rejects a new password that starts with a digit or contains a double quote, the
                // character that encloses it in the statement text; an empty newPwd makes
                // charAt(0) throw, which the catch turns into SQLException.
                if ((newPwd.charAt(0) >= '0') 
                        && (newPwd.charAt(0) <= '9')) {
                    throw new SQLException("invalid newPwd");
                }
                if (newPwd.indexOf('"') >= 0) {
                    throw new SQLException("invalid newPwd");
                }
                sql = "alter user " + user + " identified by \"" + newPwd + "\"";
                break;
            case DBType.DBTYPE_SQLSERVER:
                sql = "{call master.dbo.sp_password(?, ?, ?)}";
                break;
            default:
                throw new SQLException("invalid DBType");
            }
            stmt = conn.prepareCall(sql);
            // Only the procedure calls take parameters; the ORACLE statement already holds its
            // values in its text.
            if (dbType != DBType.DBTYPE_ORACLE) {
                stmt.setString(1, pwd);
                stmt.setString(2, newPwd);
                stmt.setString(3, user);
            }
            stmt.execute();
        } catch (Exception ex) {
            LogInterface.error("PoolManager changeDBPwd error", ex, LogInterface.SQLExceptionE);
            throw new SQLException(ex.getMessage());
        } finally {
            if (stmt != null) {
                try {
                    stmt.close();
                } catch (Exception ex) {
                    LogInterface.error("changeDBPwd close stmt error", ex, LogInterface.SQLExceptionE);
                }
            }
        }
    }

    /**
     * Sets the same newPwd on every account listed in all_users whose name starts with ZX, except
     * ZXLOGIN, after the same digit and double-quote checks as changeDBPwd; accounts are changed
     * one at a time, so a failure midway leaves the earlier ones already changed.
     */
    private static void changeOracleDBPwd(Connection conn, String newPwd) throws SQLException {
        CallableStatement stmt = null;
        PreparedStatement pstmt = null;
        ResultSet rs = null;
        try {
            if ((newPwd.charAt(0) >= '0') 
                    && (newPwd.charAt(0) <= '9')) {
                throw new SQLException("invalid newPwd");
            }
            if (newPwd.indexOf('"') >= 0) {
                throw new SQLException("invalid newPwd");
            }
            
            String sql = "select username from all_users where username like 'ZX%' and username <> 'ZXLOGIN'";
            
            pstmt = conn.prepareStatement(sql);
            rs = pstmt.executeQuery();
            while (rs.next()) {
                sql = "alter user " + rs.getString("username") + " identified by \"" + newPwd + "\"";
                LogInterface.LogWriter.notice("changeOracleDBPwd user[" + rs.getString("username") + "].", LogInterface.changeDBPwdN);
                stmt = conn.prepareCall(sql);
                stmt.execute();
                // Each statement is closed and nulled at once, so the finally block only has to
                // close one left open by a failure.
                stmt.close();
                stmt = null;
            }
        } catch (Exception ex) {
            LogInterface.error("PoolManager changeOracleDBPwd error", ex, LogInterface.SQLExceptionE);
            throw new SQLException(ex.getMessage());
        } finally {
            try {
                if (rs != null) {
                    rs.close();
                }
                if (pstmt != null) {
                    pstmt.close();
                }
                if (stmt != null) {
                    stmt.close();
                }
            } catch (Exception ex) {
                LogInterface.error("changeOracleDBPwd close stmt error", ex, LogInterface.SQLExceptionE);
            }
        }
    }

    //change database password of zxin_smap
    public static List changeDBPwd(DBInfo[] dbInfo, String newPwd) throws SQLException {
        // Returns null for a null or empty array; otherwise a list holding every DBInfo in input
        // order, each marked result 0 when steps 2 to 4 all succeed and 1 when any of them throws.
        List li = null;
        
        String user = "zxin_smap";
        String url = null;
        String driver = null;
        Connection conn = null;
        //step1 : get all pool url from now pools. 
        Hashtable poolsUrl = getPoolsUrl();
        if ((dbInfo == null) || (dbInfo.length == 0)) {
            return null;
        }
        li = new ArrayList();
        for (int i = 0; i < dbInfo.length; i++) {
            // changed turns true as soon as the account password itself is changed, and step 5
            // keys on it, so a pool is patched even when the table update in step 4 then fails and
            // result is 1.
            boolean changed = false;
            try {
                url = dbInfo[i].url;
                driver = dbInfo[i].driver; 
                
                //step 2 : getConnection by url, user, defaultPwd of zxin_smap
                int dbType = parseDBType(url);
                // The current zxin_smap password is the default one from the table, read over a
                // separate short-lived connection with the fixed login account before logging in
                // as zxin_smap with it.
                String pwd = getDefaultPwd(driver, url, 0);
                
                conn = DriverManager.getConnection(url, user, pwd);
                
                //step 3 : change database password
                //here exception will take all throw to deal with.
                if (dbType == DBType.DBTYPE_ORACLE) {
                    // ORACLE databases get every ZX account changed by changeOracleDBPwd; the
                    // other types change only zxin_smap, passing the default password as the old
                    // one.
                    changeOracleDBPwd(conn, newPwd);
                } else {
                    changeDBPwd(conn, dbType, user, pwd, newPwd);
                }
                changed = true;
                
                //step 4 : change loginPwd in table oper_dbuser
                changeLoginPwd(conn, dbType, user, pwd, newPwd, 0);
                
                dbInfo[i].result = (byte) 0;
                li.add(dbInfo[i]);
            } catch (Exception ex) {
                dbInfo[i].result = (byte) 1;
                li.add(dbInfo[i]);
                LogInterface.error("driver: " + driver + ", " + "url: " + url,
                        ex,
                        LogInterface.SQLExceptionE);
            } finally {
                if (conn != null) {
                    try {
                        conn.close();
                    } catch (Exception ex) {
                        LogInterface.error("changeDBPwd close conn error", ex, LogInterface.SQLExceptionE);
                    }
                }
            }
            
            //step 5 : update database info in dbpool moudle
            try {
            	// poolsUrl was captured before the loop, and only a pool whose getDnsUrl() string
            	// equals this DBInfo url exactly and whose info user is zxin_smap gets its stored
            	// password replaced; pools logging in as other users keep theirs.
            	if (changed && (poolsUrl != null) && poolsUrl.containsKey(url)) {
            		ConnectionPool pool  = (ConnectionPool) poolsUrl.get(url);
            		Properties info = ((ConnectionPoolImpl)pool).modifyInfo();
            		synchronized (info) {
	            		if ((info != null) && info.getProperty("user").equals(user)) {
	                        info.put("password", newPwd);
	                        LogInterface.LogWriter.notice("update DBPool pwd, pool: " + pool.getName() + ", user: " + info.getProperty("user"), LogInterface.changeDBPwdN);
	                    }
            		}
            	}
            } catch (Exception ex) {
                // A failure here is only logged; the result already set on this DBInfo stays as it
                // is.
                LogInterface.error("!!!update DBPool pwd info failed! pool will be closed! driver: " + driver + ", url: " + url, ex, LogInterface.SQLExceptionE);
            }
            
        }
        return li;
    }
    
    public static int parseDBType(String surl) {
        return (surl.toLowerCase().indexOf("sybase") > 0 ? DBType.DBTYPE_SYBASE : (surl.toLowerCase().indexOf("oracle") >= 0 ? DBType.DBTYPE_ORACLE : (surl.toLowerCase().indexOf("xbase") >= 0 ? DBType.DBTYPE_XBASE : (surl.toLowerCase().indexOf("sqlserver") >= 0 ? DBType.DBTYPE_SQLSERVER : (surl.toLowerCase().indexOf("mysql") >= 0 ? DBType.DBTYPE_MYSQL : DBType.DBTYPE_OTHER)))));
    }
    
    /**
     * Indexes the current pools by getDnsUrl() in a new Hashtable; returns null rather than an
     * empty table when no pool is registered, and a later pool with the same DNS URL replaces an
     * earlier one.
     */
    public static Hashtable getPoolsUrl() {
    	Hashtable poolsUrl = null;
        Collection c = pools.values();
        if (c != null) {
        	Object[] poolArray = c.toArray();
        	if ((poolArray != null) && (poolArray.length > 0)) {
        		poolsUrl = new Hashtable();
        		for (int i = 0; i < poolArray.length; i++) {
        			poolsUrl.put(((ConnectionPoolImpl)poolArray[i]).getDnsUrl(), (ConnectionPoolImpl)poolArray[i]);
        		}
        	}
        }
        
        return poolsUrl;
    }
    
    /**
     * get password of userName from PasswordManager_adpater interface.
     * @param hostIP
     * @param userName
     * @return
     */
    static String getAdapterHostPwd(String hostIP, String userName) {
    	// Returns null for a null or empty host or a null user without calling the adapter.
    	String pwd = null;
    	if ((hostIP == null) || (hostIP.length() == 0) || (userName == null)) {
    		LogInterface.LogWriter.debug("getAdapterHostPwd failed, hostIP or user is null, return null.", LogInterface.paramIsNullD);
    		return null;
    	}
    	
        // Error is caught as well as Exception, so any failure of the adapter call ends in null
        // and getDefaultPwd falls back to the table.
        try {
            PasswordManagerAdapter adapter = PasswordManagerAdapter.getInstance();
            LogInterface.LogWriter.debug("call PasswordManagerAdapter.getOSPasswordByIP('" + hostIP + "', '" + userName + "').", LogInterface.paramPrintD);
            // The answer array holds the error code in element 0, "0" meaning success, and the
            // password in element 1.
            String[] res = adapter.getOSPasswordByIP(hostIP, userName);
            if (res != null) {
            	if (res[0].equals("0")) {
            		//err_code is 0, return not null password.
            		pwd = res[1];
            	} else {
            		LogInterface.LogWriter.trace("getAdapterHostPwd failed, res[0][" + res[0] + "], return null.", LogInterface.getAdapterPwdI);
            		pwd = null;
            	}
            } else {
             	LogInterface.LogWriter.trace("getAdapterHostPwd failed, res is null, return null.", LogInterface.getAdapterPwdI);
             	pwd = null;
            }
        } catch (Exception ex) {
            LogInterface.error("call PasswordManagerAdapter.getOSPasswordByIP failed", ex, LogInterface.jniCallE);
            pwd = null;
        } catch (Error ex) {
        	LogInterface.error("call PasswordManagerAdapter.getOSPasswordByIP failed", ex, LogInterface.jniCallE);
        	pwd = null;
        }
        
    	return pwd;
    }
    
    /**
     * get password of database userName from PasswordManager_adpater interface.
     * @param pool
     * @param userName
     * @return
     */
    static String getAdapterDBPwd(ConnectionPool pool, String userName) {
    	// Needs both a pool and a non-empty host IP from it; without either it returns null before
    	// contacting the adapter.
    	String pwd = null;
    	if ((pool == null) || (userName == null)) {
    		LogInterface.LogWriter.debug("getAdapterDBPwd failed, pool or user is null, return null.", LogInterface.paramIsNullD);
    		return null;
    	}
    	
    	String hostIP = pool.getHostIP();
    	if ((hostIP == null) || (hostIP.length() == 0)) {
    		LogInterface.LogWriter.debug("getAdapterDBPwd failed, hostIP is null, return null.", LogInterface.paramIsNullD);
    		return null;
    	}
    	
        try {
            PasswordManagerAdapter adapter = PasswordManagerAdapter.getInstance();
            // The adapter's type codes differ from DBType, so the pool type is converted first,
            // e.g. DBTYPE_ORACLE 2 becomes 3.
            byte dbType = covertDbType(pool.getType());
            LogInterface.LogWriter.debug("call PasswordManagerAdapter.getDBPassword('" + hostIP + "', " + dbType + ", '" + userName + "').", LogInterface.paramPrintD);
            String[] res = adapter.getDBPassword(hostIP, dbType, userName);
            if (res != null) {
            	// When the adapter code is 1 and the first lookup fails, one retry is made with
            	// code 5; code 1 comes from DBTYPE_SYBASE and also from any type covertDbType has
            	// no case for.
            	if ((!res[0].equals("0")) && (dbType == 1)) {
            		//if current db type is sybase and get pwd failed, retry with adapter type 5.
            		res = adapter.getDBPassword(hostIP, (byte)5, userName);
            	}
            }
            
            if (res != null) {
                if (res[0].equals("0")) {
                	//err_code is 0, return not null password.
                	pwd = res[1];
                } else {
                	LogInterface.LogWriter.trace("getAdapterDBPwd failed, res[0][" + res[0] + "], return null.", LogInterface.getAdapterPwdI);
                	pwd = null;
                }
            } else {
             	LogInterface.LogWriter.trace("getAdapterDBPwd failed, res is null, return null.", LogInterface.getAdapterPwdI);
             	pwd = null;
            }
        } catch (Exception ex) {
            LogInterface.error("call PasswordManagerAdapter.getDBPassword failed", ex, LogInterface.jniCallE);
            pwd = null;
        } catch (Error ex) {
        	LogInterface.error("call PasswordManagerAdapter.getDBPassword failed", ex, LogInterface.jniCallE);
        	pwd = null;
        }
        
    	return pwd;
    }
    
    /**
     * convert type of database type from define in DBType to define in adapter.
     * define in DBType: sybase 1, oracle 2, sqlserver 3, xbase 4
     * define in adapter: sybase 1, mysql 5, oracle 3, sqlserver 0
     * @param type
     * @return
     */
    static byte covertDbType(int type) {
    	// Starts at 1, so types without a case (DBTYPE_OTHER 0, DBTYPE_MYSQL 5, DBTYPE_DB2 6) come
    	// out as 1, while DBTYPE_XBASE 4 maps to 4.
    	byte res = 1;
    	switch(type) {
    	case 1:
    		res = 1;
    		break;
    	case 2:
    		res = 3;
    		break;
    	case 3:
    		res = 0;
    		break;
    	case 4:
    		res = 4;
    		break;
    	default:
    			;
    	}
    	
    	return res;
    }
    
    /**
     * get pwd flag from PasswordManager_adpater interface. 
     * 0 is old mode, highSecurity is no
     * 1 is new mode, highSecurity is yes
     * @return
     */
    public static int getPwdModeFlag() {
        // Defaults to 0, so any adapter failure means the table mode; only the first failure after
        // a success is logged, because a success clears hasPrintError so that the next failure is
        // logged again.
        int modeFlag = 0;
        try {
            PasswordManagerAdapter adapter = PasswordManagerAdapter.getInstance();
            modeFlag = adapter.getPwdModeFlag();
            LogInterface.LogWriter.debug("PasswordManagerAdapter.getPwdModeFlag is [" + modeFlag + "]", LogInterface.pwdModeFlagD);
            if (hasPrintError) {
                hasPrintError = false;
            }
        } catch (Exception ex) {
        	if (!hasPrintError) {
	            LogInterface.error("call getPwdModeFlag failed, with old mode", ex, LogInterface.jniCallE);
	            hasPrintError = true;
        	}
        } catch (Error ex) {
        	if (!hasPrintError) {
        		LogInterface.error("call getPwdModeFlag failed, with old mode", ex, LogInterface.jniCallE);
        		hasPrintError = true;
        	}
        }
        
        return modeFlag;
    }
    
}
