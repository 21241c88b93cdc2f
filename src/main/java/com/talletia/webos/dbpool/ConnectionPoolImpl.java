/*
 * Keeps a bounded set of JDBC connections for one named pool, handing them out through
 * getConection and checkoutConnection and taking them back through checkinConnection. Every owned
 * connection sits in managed and the idle ones also sit in freed, while order counts connections
 * reserved but not yet added, and the code asserts that managed.size() + order stays within max.
 * Two static daemon timers drive the inner tasks: CheckTomeoutTask visits one managed connection
 * per run to force back long checkouts and drop old idle ones, and CheckValidTask tops the pool up
 * and tests one connection per run. The checked set marks connections a task is examining so
 * checkout passes over them. startup must succeed before getConection works, and shutdown stops
 * the tasks and closes the connections.
 */
package com.talletia.webos.dbpool;

import com.talletia.webos.util.DnsUtility;
import com.talletia.webos.util.FileOper;
import com.talletia.webos.util.LogInterface;

import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;
import java.util.LinkedList;
import java.util.List;
import java.util.Properties;
import java.util.Set;
import java.util.Timer;
import java.util.TimerTask;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

class ConnectionPoolImpl implements ConnectionPool {
    /**
     * Static, so the timers are shared by every pool instance; each pool schedules its own tasks
     * on them. The true argument makes them daemon threads.
     */
    private static Timer checkTomeoutTimer = new Timer(true);
    private static Timer checkValidTimer = new Timer(true);

    private static Timer holdTimer = new Timer(true);

    SQLAdapter _SQLAdapter;

    private TimerTask checkTomeoutTask;
    private TimerTask checkValidTask;

    private String url;
    /**
     * True while shutdown runs: checkoutConnection then returns null, and extend and
     * putNewConnection create nothing. shutdown sets it back to false at its end.
     */
    private boolean broken = false;

    /**
     * Connections a timer task is examining right now; checkoutPooledConnection puts such a
     * connection back at the tail of freed and retries instead of handing it out.
     */
    private Set<PooledConnectionImpl> checked = new HashSet();
    /**
     * Milliseconds a connection may stay checked out before CheckTomeoutTask checks it back in; 0
     * or less turns that off. Safe clearAllConn waits at most this plus 1000 ms.
     */
    private long checkoutTimeout = 0x1D4C0L;

    /**
     * Cursor into managed for CheckTomeoutTask. removeConn moves it down when an entry before it
     * is removed, so the sweep does not skip the entry that slides into its place.
     */
    private int checkTimeoutIndex = 0;

    /**
     * The same kind of cursor, used by CheckValidTask.
     */
    private int checkValidIndex = 0;

    private boolean defaultUser = false;

    /**
     * Idle connections. Checkout takes from the head and check-in appends to the tail, so the
     * longest-idle connection goes out first.
     */
    private List<PooledConnectionImpl> freed = new LinkedList();

    /**
     * Properties handed to DriverManager.getConnection; newConnection overwrites "password"
     * whenever ConfigUtil returns one.
     */
    private Properties info = new Properties();

    /**
     * Every connection the pool owns, idle or checked out. Both places that add to it check size
     * against max under the pool lock.
     */
    private List<PooledConnectionImpl> managed = new ArrayList();

    private int max = 20;
    private int min = 5;
    /**
     * Connections reserved but not yet created. It is raised under the lock before a connection is
     * opened outside it, and lowered once the connection joins managed; makesureSize resets a
     * negative value to 0.
     */
    private int order = 0;
    private boolean printSQLTrace = false;

    private String sqlFilePath = null;
    private FileOper sqlFileOper = null;

    private String poolDetail = null;
    private String hostIP = null;

    private String SQLTraceFilterStr = ".*";
    /**
     * Age limit in milliseconds, counted from createTime, after which CheckTomeoutTask removes an
     * idle connection; 0 or less turns that off.
     */
    private long timeout = 36000000L;
    /**
     * Database type, set in setUrl from PoolManager.parseDBType.
     */
    int type = 0;
    /**
     * Threads currently inside checkoutConnection. It is a synchronized set because threads add
     * and remove themselves outside the pool lock.
     */
    private Set<Thread> vistor = Collections.synchronizedSet(new HashSet());

    private boolean warnErrorSQL = false;
    /**
     * Passed to DriverManager.setLoginTimeout, whose unit is seconds. setConnectTimeout ignores 0,
     * so the default of 10 stays.
     */
    private int connectTimeout = 10;

    final String name;

    /**
     * Set only after init succeeds in startup; getConection refuses to hand out connections while
     * it is false.
     */
    private boolean active;

    public ConnectionPoolImpl(String name) {
        this.name = name;
        this.active = false;
        this.broken = false;
    }

    /**
     * Errors from check-in are logged and swallowed, so callers returning a connection never see a
     * DBException.
     */
    void checkinConnection(PooledConnectionImpl conn) {
        if ((conn != null) && (conn instanceof PooledConnectionImpl))
            try {
                checkinPooledConnection(conn);
            } catch (DBException ex) {
                LogInterface.error("pool[" + this.name + "]: check in " + conn.getLogStr() + " error", ex, LogInterface.DBExceptionE);
            }
    }

    /**
     * A connection already checked in is only logged. A closed one is dropped through removeConn,
     * which may add a replacement. Any other is committed when autocommit is off, stripped of its
     * statements, appended to freed, and waiting threads are woken.
     */
    private void checkinPooledConnection(PooledConnectionImpl pconn)
            throws DBException {
        if (pconn.isCheckin())
            LogInterface.LogWriter.debug("pool[" + this.name + "]: connection already checkin.", LogInterface.connHasCheckinD);
        else if (checkIsClosed(pconn)) {
            removeConn(pconn);
            LogInterface.LogWriter.debug("pool[" + this.name + "]: conn checkIsClosed!! order[" + this.order + "]" + ", removeConn " + pconn.getLogStr(), LogInterface.removeConnD);
        } else {
            try {
                // A failed commit is only logged; the connection still goes back to freed.
                if (!pconn.getAutoCommit())
                    pconn.commit();
            } catch (Exception e) {
                LogInterface.error("pool[" + this.name + "]: checkinPooledConnection commit error", e, LogInterface.SQLExceptionE);
            }

            pconn.removeAllStatements();
            synchronized (this) {
                // The contains test keeps a connection from being listed twice in freed.
                if (!this.freed.contains(pconn)) {
                    this.freed.add(pconn);
                    pconn.setCheckinTimeStamp(false);
                }
                // Wakes threads blocked in checkoutPooledConnection's wait and in clearAllConn's
                // wait(100).
                notifyAll();
            }
        }
    }

    /**
     * An SQLException from isClosed counts as closed, so such a connection is removed rather than
     * reused.
     */
    private boolean checkIsClosed(PooledConnectionImpl pconn) {
        boolean result = false;
        try {
            if (!pconn.isClosed())
                result = false;
            else
                result = true;
        } catch (SQLException e) {
            result = true;
        }
        return result;
    }

    /**
     * The calling thread is counted in vistor for getVisitorNum, and the finally block removes it
     * on failure too. The checkout time and stack trace recorded here are what CheckTomeoutTask
     * later measures and prints.
     */
    PooledConnectionImpl checkoutConnection()
            throws DBException {
        PooledConnectionImpl conn;
        if (this.broken) {
            conn = null;
        } else {
            this.vistor.add(Thread.currentThread());
            try {
                conn = checkoutPooledConnection();
                conn.setCheckoutTimeStamp();
            } catch (DBException ex) {
                LogInterface.error("ConnectionPoolImpl checkoutConnection error", ex, LogInterface.DBExceptionE);

                throw ex;
            } finally {
                this.vistor.remove(Thread.currentThread());
            }
            if (conn != null)
                conn.checkOutStackTrace = Thread.currentThread()
                        .getStackTrace();
        }
        return conn;
    }

    /**
     * Each pass takes the pool lock and picks one path: take the head of freed and validate it
     * outside the lock, reserve room and call extend outside the lock, or wait on the monitor when
     * the pool is full. Any pass that must retry throws DB-004 once 1000 ms have passed since the
     * first pass.
     */
    PooledConnectionImpl checkoutPooledConnection()
            throws DBException {
        boolean check = false;
        boolean extend = false;
        boolean recall = false;
        PooledConnectionImpl pconn = null;
        int i = 0;
        long startTime = System.currentTimeMillis();
        do {
            i++;
            synchronized (this) {
                if (this.freed.size() != 0) {
                    pconn = (PooledConnectionImpl) this.freed.remove(0);
                    // A connection under examination by a timer task goes back to the tail so it
                    // is not lost. If it is the only idle one, the loop spins until the task
                    // releases it or the 1000 ms limit is hit.
                    if (this.checked.contains(pconn)) {
                        this.freed.add(pconn);
                        extend = false;
                        check = false;
                        recall = true;
                    } else {
                        extend = false;
                        check = true;
                        recall = false;
                    }
                } else if (this.managed.size() < this.max) {
                    extend = true;
                    check = false;
                    recall = true;
                    // A slot is reserved only while reservations still fit under max. extend runs
                    // either way, and its own size check under the lock decides whether the new
                    // connection is kept.
                    if (this.managed.size() + this.order < this.max)
                        this.order += 1;
                } else {
                    try {
                        assert (this.freed.size() == 0);
                        // Waiting is allowed only in the first 100 ms of the call. For example, a
                        // full pool seen 30 ms after startTime waits up to 70 ms; at 100 ms or
                        // later it throws DB-001 at once.
                        long waitTime = 100L + startTime - System.currentTimeMillis();
                        if (waitTime <= 0L)
                            throw new DBException("DB-001", "pool[" + this.name + "] is full.");
                        wait(waitTime);
                        extend = false;
                        check = false;
                        recall = true;
                    } catch (InterruptedException ex) {
                        LogInterface.notice("ConnectionPoolImpl checkoutPooledConnection error", ex, LogInterface.interruptedN);
                        // Restores the interrupt flag before turning the interruption into a
                        // DBException.
                        Thread.currentThread().interrupt();
                        throw new DBException("DB-001", "pool[" + this.name + "] is full.", ex);
                    }
                }
            }
            // extend returns null when the pool is broken or filled up while connecting, which
            // sends the loop round again.
            if (extend) {
                pconn = extend();
                if (pconn == null) {
                    check = false;
                    recall = true;
                } else {
                    check = false;
                    recall = false;
                }
            }
            // Validation runs outside the lock. A failing connection is closed and dropped,
            // removeConn may add a replacement through makesureSize, and the loop retries.
            if (check)
                if (!pconn.checkSelf(false)) {
                    removeConn(pconn);
                    LogInterface.LogWriter.debug("pool[" + this.name + "]: conn checkSelf failed!! order[" + this.order + "]" + ", removeConn " + pconn.getLogStr(), LogInterface.removeConnD);
                    pconn = null;
                    recall = true;
                }

            if ((recall) && (System.currentTimeMillis() - startTime >= 1000L))
                throw new DBException("DB-004", "pool[" + this.name + "]: get connection timeout");
        } while (recall);
        LogInterface.LogWriter.debug("get pool[" + this.name + "] conn" + ", loop :" + i, LogInterface.getConnLoopD);

        return pconn;
    }

    /**
     * Safe mode repeatedly closes the connections that are checked in and waits 100 ms between
     * passes for the rest to come back. If that takes longer than checkoutTimeout + 1000 ms, or
     * the wait is interrupted, it falls back to forced mode, which closes every connection whether
     * in use or not. Both modes end by emptying all three collections.
     */
    private synchronized void clearAllConn(boolean isSafe) {
        if (isSafe) {
            long startTime = System.currentTimeMillis();
            while (this.managed.size() > 0) {
                // The nested forced call empties managed, so the loop ends after the current pass.
                if (System.currentTimeMillis() - startTime >= this.checkoutTimeout + 1000L)
                    clearAllConn(false);
                List<PooledConnectionImpl> rems = new ArrayList();
                for (PooledConnectionImpl pconn : this.managed) {
                    // Checked-out connections stay in managed for a later pass.
                    if (pconn.isCheckin())
                        try {
                            rems.add(pconn);
                            pconn.conn.close();
                        } catch (SQLException e) {
                        }
                }

                this.managed.removeAll(rems);
                // Releases the lock while waiting, so checkinPooledConnection can put a
                // connection back and notify.
                if (this.managed.size() > 0)
                    try {
                        wait(100L);
                    } catch (InterruptedException e) {
                        Thread.currentThread().interrupt();
                        clearAllConn(false);
                    }
            }
        } else {
            for (PooledConnectionImpl pconn : this.managed) {
                try {
                    pconn.conn.close();
                } catch (Exception ex) {
                    LogInterface.error("close conn error in pool[" + this.name + "]", ex, LogInterface.SQLExceptionE);
                }
            }
        }
        this.managed.clear();
        this.freed.clear();
        this.checked.clear();
    }

    private void closeConn(PooledConnectionImpl pconn) {
        try {
            pconn.conn.close();
        } catch (Exception e) {
            LogInterface.error("pool[" + this.name + "]: closeConn error", e, LogInterface.SQLExceptionE);
        }
    }

    /**
     * Opens a connection for the calling checkout and adds it to managed but not to freed, so no
     * other thread can take it. Opening happens without the lock because a login can block up to
     * connectTimeout.
     */
    private PooledConnectionImpl extend()
            throws DBException {
        PooledConnectionImpl newconn;
        assert (!Thread.holdsLock(this));
        assert (this.managed.size() + this.order <= this.max);
        if (this.broken) {
            newconn = null;
            return newconn;
        }
        try {
            newconn = newPooledConnection();
            LogInterface.LogWriter.debug("pool[" + this.name + "]: new a conn!! order[" + this.order + "]" + ", url[" + this.url + "], " + newconn.getLogStr(), LogInterface.createConnD);
        } catch (SQLException ex) {
            throw new DBException("DB-003", "put connection into pool[" + this.name + "] faultily, cause by " + ex.getMessage(), ex);
        }

        if (newconn != null) {
            synchronized (this) {
                // Checked again under the lock because other threads may have grown the pool while
                // this one was connecting; a surplus connection is closed and null is returned.
                if (this.managed.size() < this.max) {
                    this.managed.add(newconn);
                    newconn.setCheckinTimeStamp(true);

                    this.order -= 1;
                } else {
                    closeConn(newconn);
                    LogInterface.LogWriter.debug("pool[" + this.name + "]: conn close!! order[" + this.order + "]" + ", " + newconn.getLogStr(), LogInterface.closeConnD);
                    newconn = null;
                }
            }
        }
        return newconn;
    }

    public long getCheckoutTimeout() {
        return this.checkoutTimeout;
    }

    /**
     * Fails with DB-005 until startup has succeeded; after that it may still return null while
     * shutdown is in progress.
     */
    public Connection getConection()
            throws DBException {
        if (!this.active) {
            throw new DBException("DB-005", "the pool[" + this.name + "] hasn't active, make sure if its startup is nomal.");
        }

        return checkoutConnection();
    }

    public synchronized int getFreedSize() {
        return this.freed.size();
    }

    /**
     * Returns a copy, so changes to the result do not reach the pool; modifyInfo gives the live
     * object.
     */
    public Properties getInfo() {
        Properties result = new Properties();
        for (Object key : this.info.keySet()) {
            result.put(key, this.info.get(key));
        }
        return result;
    }

    public synchronized int getManagedSize() {
        return this.managed.size();
    }

    public synchronized int getCheckoutSize() {
        // Checked-out count, derived as owned minus idle.
        return this.managed.size() - this.freed.size();
    }

    public int getMax() {
        return this.max;
    }

    public int getMin() {
        return this.min;
    }

    public String getName() {
        return this.name;
    }

    public String getSQLTraceFilterStr() {
        return this.SQLTraceFilterStr;
    }

    public String getSqlFilePath() {
        return this.sqlFilePath;
    }

    public long getTimeout() {
        return this.timeout;
    }

    public int getType() {
        return this.type;
    }

    public String getUrl() {
        return this.url;
    }

    /**
     * Swaps the literal hostIP text in url for the address DnsUtility.getDnsActiveIP returns; with
     * no hostIP the url is used unchanged.
     */
    public String getDnsUrl() {
        String dnsUrl = this.url;
        if (this.hostIP != null) {
            String dnsIp = DnsUtility.getDnsActiveIP(this.hostIP);

            dnsUrl = this.url.replace(this.hostIP, dnsIp);
        }
        return dnsUrl;
    }

    public synchronized int getVisitorNum() {
        return this.vistor.size();
    }

    synchronized boolean inFreed(PooledConnectionImpl pconn) {
        return this.freed.contains(pconn);
    }

    /**
     * Reserves one slot, opens the first connection into managed and freed, then starts the timer
     * tasks. If the first connection fails, DBException escapes before the tasks start, so startup
     * reports failure. Further connections up to min come from CheckValidTask's makesureSize, one
     * per run.
     */
    private void init()
            throws DBException {
        this._SQLAdapter = SQLAdapter.getDefaultConnTestSQL();
        synchronized (this) {
            this.order += 1;
        }
        putNewConnection();
        startService();

        // Built once here, so later setter calls do not change the text getPoolDetail shows.
        this.poolDetail = (this.name + ": max[" + this.max + "], min[" + this.min + "], " + "timeOut[" + this.timeout + "], " + "checkTimeOut[" + this.checkoutTimeout + "]");
    }

    public boolean isDefaultUser() {
        return this.defaultUser;
    }

    synchronized boolean isFull() {
        return this.managed.size() >= this.max;
    }

    public boolean isPrintSQLTrace() {
        return this.printSQLTrace;
    }

    public boolean isWarnErrorSQL() {
        return this.warnErrorSQL;
    }

    /**
     * Returns the live list that the pool changes under its own lock, not a copy.
     */
    public List listManagedConnections() {
        return this.managed;
    }

    /**
     * Decides under the lock whether to open one more connection: below min counting reservations,
     * or no idle connection with room below max, or reservations still outstanding. The connection
     * itself is opened outside the lock. For example, with min 5, managed 3 and order 0, order
     * becomes 1, putNewConnection adds one and order drops back to 0; the next call repeats with
     * 4. Returns whether an add was tried.
     */
    private boolean makesureSize() {
        assert (!Thread.holdsLock(this));
        boolean put = false;
        synchronized (this) {
            if (this.min > this.managed.size() + this.order) {
                put = true;
                this.order += 1;
            } else if ((this.freed.size() == 0)
                    && (this.managed.size() + this.order < this.max)) {
                put = true;

                // With an empty managed list no slot is reserved, so the decrement in
                // putNewConnection can take order below zero until the last branch resets it.
                if (this.managed.size() > 0)
                    this.order += 1;
            } else if (this.order > 0) {
                put = true;
            } else if (this.order < 0) {
                this.order = 0;
            }
        }
        if (put)
            try {
                putNewConnection();
            } catch (DBException ex) {
                LogInterface.error("ConnectionPoolImpl makesureSize error", ex, LogInterface.DBExceptionE);
            }
        return put;
    }

    /**
     * setLoginTimeout is a static DriverManager setting, so it covers every DriverManager login in
     * the JVM. The password is looked up again on each call before connecting to the DNS-resolved
     * url.
     */
    public Connection newConnection()
            throws SQLException {
        assert (!Thread.holdsLock(this));
        DriverManager.setLoginTimeout(this.connectTimeout);
        String curPwd = ConfigUtil.getDBPwdByUser(this, (String) this.info.get("user"));
        if (curPwd != null) {
            this.info.put("password", curPwd);
        }
        return DriverManager.getConnection(getDnsUrl(), this.info);
    }

    private PooledConnectionImpl newPooledConnection()
            throws SQLException {
        assert (!Thread.holdsLock(this));
        return new PooledConnectionImpl(newConnection(), this);
    }

    /**
     * Like extend, but the new connection also goes into freed, so any thread may check it out.
     * Returns null without connecting while the pool is broken.
     */
    private PooledConnectionImpl putNewConnection()
            throws DBException {
        assert (!Thread.holdsLock(this));
        assert (this.managed.size() + this.order <= this.max);
        PooledConnectionImpl newconn;
        if (this.broken) {
            LogInterface.LogWriter.debug("pool has shutdown, so return, name[" + this.name + "], url[" + this.url + "].", LogInterface.poolHasClosedD);

            newconn = null;
            return newconn;
        }
        try {
            newconn = newPooledConnection();
            LogInterface.LogWriter.debug("new a conn!! order[" + this.order + "]" + ", name[" + this.name + "], url[" + this.url + "], " + newconn.getLogStr(), LogInterface.createConnD);
        } catch (SQLException ex) {
            throw new DBException("DB-003", "put connection into pool[" + this.name + "] faultily, cause by " + ex.getMessage(), ex);
        }

        if (newconn != null) {
            synchronized (this) {
                if (this.managed.size() < this.max) {
                    this.managed.add(newconn);
                    this.freed.add(newconn);
                    newconn.setCheckinTimeStamp(true);

                    this.order -= 1;
                } else {
                    closeConn(newconn);
                    LogInterface.LogWriter.debug("pool[" + this.name + "]: conn close for managed.size is max, " + "order[" + this.order + "]" + ", " + newconn.getLogStr(), LogInterface.closeConnD);
                }
            }
        }

        return newconn;
    }

    /**
     * Closes the connection before taking the lock. A cursor past the removed index steps back by
     * one: with managed [A, B, C] and checkTimeoutIndex 2 pointing at C, removing A leaves the
     * cursor at 1, still C. makesureSize then may add a replacement.
     */
    private void removeConn(PooledConnectionImpl pconn) {
        assert (!Thread.holdsLock(this));
        closeConn(pconn);
        synchronized (this) {
            if (this.managed.indexOf(pconn) < this.checkTimeoutIndex)
                this.checkTimeoutIndex -= 1;
            if (this.managed.indexOf(pconn) < this.checkValidIndex)
                this.checkValidIndex -= 1;
            this.managed.remove(pconn);
            this.freed.remove(pconn);
            this.checked.remove(pconn);
        }
        makesureSize();
    }

    ConnectionPoolImpl setCheckoutTimeout(long checkoutTimeout) {
        this.checkoutTimeout = checkoutTimeout;
        return this;
    }

    ConnectionPoolImpl setDefaultUser(boolean defaultUser) {
        this.defaultUser = defaultUser;
        return this;
    }

    /**
     * Merges into the existing properties; keys absent from the argument keep their old values.
     */
    ConnectionPoolImpl setInfo(Properties info) {
        for (Object key : info.keySet()) {
            this.info.put(key, info.get(key));
        }
        return this;
    }

    Properties modifyInfo() {
        return this.info;
    }

    ConnectionPoolImpl setMax(int max) {
        this.max = max;
        return this;
    }

    ConnectionPoolImpl setMin(int min) {
        this.min = min;
        return this;
    }

    ConnectionPoolImpl setPrintSQLTrace(boolean printSQLTrace) {
        this.printSQLTrace = printSQLTrace;
        return this;
    }

    ConnectionPoolImpl setSQLTraceFilterStr(String SQLTraceFilterStr) {
        this.SQLTraceFilterStr = SQLTraceFilterStr;
        return this;
    }

    /**
     * An empty path or "0" leaves SQL file logging off; otherwise files are written through
     * FileOper with the prefix name + "-sql-log-".
     */
    void setSqlFilePath(String sqlFilePath) {
        if ((sqlFilePath.length() > 0) && (!sqlFilePath.equals("0"))) {
            String sqlFileNamePre = this.name + "-sql-log-";
            this.sqlFilePath = sqlFilePath;
            this.sqlFileOper = new FileOper(sqlFilePath, sqlFileNamePre);
        }
    }

    /**
     * Does nothing unless setSqlFilePath turned file logging on.
     */
    void sqlLog(String msg) {
        if (this.sqlFileOper != null)
            this.sqlFileOper.writeFile(msg);
    }

    void setHostIP(String ip) {
        this.hostIP = ip;
        if (this.defaultUser)
            LogInterface.LogWriter.notice("pool[" + this.name + "] is defaultUser with hostIP[" + this.hostIP + "]", LogInterface.initParamN);
    }

    public String getHostIP() {
        return this.hostIP;
    }

    ConnectionPoolImpl setTimeout(long timeout) {
        this.timeout = timeout;
        return this;
    }

    /**
     * Besides storing the url, derives the database type and the host part that getDnsUrl
     * replaces. The host comes from a four-number dotted group if one matches, else from the text
     * between the first "[" and the first "]"; if neither is found hostIP becomes null. For
     * example, a url containing "[dbhost]" and no dotted group gives hostIP "dbhost".
     */
    ConnectionPoolImpl setUrl(String url) {
        this.url = url;
        this.type = PoolManager.parseDBType(url);

        String dbIp = null;
        try {
            // The greedy leading .* makes the capture the last dotted group in the url, and the
            // non-digit required on both sides means a group at the very start or end does not
            // match.
            Pattern pattern = Pattern.compile(".*\\D(\\d+\\.\\d+\\.\\d+\\.\\d+)\\D.*");
            Matcher match = pattern.matcher(url);
            if (match.find()) {
                dbIp = match.group(1);
                LogInterface.LogWriter.debug("decode url success: dbIp[" + dbIp + "], url[" + url + "].", LogInterface.decodeDbIpD);
            } else {
                int idx1 = url.indexOf("[");
                int idx2 = url.indexOf("]");
                // A bracket at index 0 is not accepted. A "]" before "[" makes substring throw,
                // which the catch below logs, leaving dbIp null.
                if ((idx1 > 0) && (idx2 > 0)) {
                    dbIp = url.substring(idx1 + 1, idx2);
                    LogInterface.LogWriter.debug("decode url success: dbIp[" + dbIp + "], url[" + url + "].", LogInterface.decodeDbIpD);
                } else {
                    LogInterface.LogWriter.notice("decode dbIp failed, url[" + url + "]", LogInterface.impOperN);
                }
            }
        } catch (Exception ex) {
            LogInterface.error("Url match ip error", ex, LogInterface.urlParseE);
        }

        setHostIP(dbIp);
        return this;
    }

    public ConnectionPoolImpl setWarnErrorSQL(boolean warnErrorSQL) {
        this.warnErrorSQL = warnErrorSQL;
        return this;
    }

    public void setConnectTimeout(int connectTimeout) {
        if (connectTimeout != 0)
            this.connectTimeout = connectTimeout;
    }

    /**
     * broken is set first so concurrent checkouts get null and no new connections are opened while
     * the tasks stop and the connections close. Resetting active and broken at the end lets
     * startup run the pool again.
     */
    public void shutdown(boolean safe) {
        LogInterface.LogWriter.notice("shut down pool[" + this.name + "]", LogInterface.closePoolN);
        this.broken = true;

        stopSreivce();
        clearAllConn(safe);

        this.active = false;
        this.broken = false;
        LogInterface.LogWriter.debug("shut down pool[" + this.name + "] completely.", LogInterface.poolHasClosedD);
    }

    /**
     * CheckTomeoutTask runs every 100 ms and CheckValidTask every 1000 ms, each after one period
     * of delay. Each run looks at one connection, so a sweep over n connections takes n runs plus
     * one run that resets the cursor.
     */
    private void startService() {
        LogInterface.LogWriter.trace("start check service in pool[" + this.name + "]", LogInterface.startCheckTaskI);

        this.checkTomeoutTask = new CheckTomeoutTask();
        checkTomeoutTimer.schedule(this.checkTomeoutTask, 100L, 100L);
        this.checkValidTask = new CheckValidTask();
        checkValidTimer.schedule(this.checkValidTask, 1000L, 1000L);
    }

    /**
     * Returns true both for a fresh start and when the pool is already active; false only when
     * init throws.
     */
    public boolean startup() {
        boolean started = true;
        LogInterface.LogWriter.notice("start up pool[" + this.name + "]", LogInterface.startBeginN);
        if (this.active) {
            LogInterface.LogWriter.trace("pool[" + this.name + "] has startup.", LogInterface.hasStartedI);
        } else {
            try {
                init();
                started = true;
                this.active = true;
                LogInterface.LogWriter.notice("start up pool[" + this.name + "] successfully!", LogInterface.startSuccN);
            } catch (DBException ex) {
                LogInterface.error("start up pool[" + this.name + "] faultily", ex, LogInterface.DBExceptionE);

                started = false;
            }

        }

        return started;
    }

    /**
     * Cancels this pool's tasks; purge then drops cancelled tasks from the shared timers' queues.
     */
    private void stopSreivce() {
        LogInterface.LogWriter.debug("stop check service in pool[" + this.name + "].", LogInterface.stopCheckTaskI);
        if (this.checkTomeoutTask != null)
            this.checkTomeoutTask.cancel();
        if (this.checkValidTask != null)
            this.checkValidTask.cancel();
        checkTomeoutTimer.purge();
        checkValidTimer.purge();
        holdTimer.purge();
    }

    /**
     * True when the pool owns any connection, idle or checked out.
     */
    public boolean isGood() {
        return this.managed.size() > 0;
    }

    public String getPoolDetail() {
        return "{" + this.poolDetail + ", allSize[" + getManagedSize() + "], freeSize[" + getFreedSize() + "]}";
    }

    /**
     * Under the lock each run marks managed[checkTimeoutIndex] as checked and advances the cursor;
     * past the end the get throws, the cursor resets to 0 and the run ends. A checkout held longer
     * than checkoutTimeout sets flag 1, a forced check-in; an idle connection older than timeout
     * sets flag 2, removal. Both actions run after the lock is released, because
     * checkinPooledConnection and removeConn take the lock themselves.
     */
    class CheckTomeoutTask extends TimerTask {
        CheckTomeoutTask() {
        }

        public void run() {
            PooledConnectionImpl pconn = null;
            int flag = 0;
            try {
                synchronized (ConnectionPoolImpl.this) {
                    try {
                        pconn = (PooledConnectionImpl) ConnectionPoolImpl.this.managed.get(ConnectionPoolImpl.this.checkTimeoutIndex);
                        ConnectionPoolImpl.this.checked.add(pconn);
                        ConnectionPoolImpl.this.checkTimeoutIndex += 1;
                    } catch (Exception e) {
                        ConnectionPoolImpl.this.checkTimeoutIndex = 0;
                    }

                    if (pconn == null) {
                        ConnectionPoolImpl.this.checkTimeoutIndex = 0;
                        return;
                    }

                    if (pconn.isCheckout()) {
                        if ((System.currentTimeMillis() - pconn.lastCheckoutTime > ConnectionPoolImpl.this.checkoutTimeout) && (ConnectionPoolImpl.this.checkoutTimeout > 0L))
                            flag = 1;
                        if (ConnectionPoolImpl.this.printSQLTrace) {
                            // With tracing on, statements that getExecTimeout returns for 60000L
                            // are logged with their execution time.
                            List<StatementUtil> list = pconn.getExecTimeout(60000L);
                            for (StatementUtil s : list)
                                LogInterface.LogWriter.debug("pool[" + ConnectionPoolImpl.this.name + "]: " + s.getSQLString() + "executing used " + s.getExecTime() + "s.", LogInterface.sqlPrintD);
                        }
                    } else if ((System.currentTimeMillis() - pconn.createTime > ConnectionPoolImpl.this.timeout) && (ConnectionPoolImpl.this.timeout > 0L))
                        flag = 2;
                }
                if (1 == flag)
                    try {
                        if (ConnectionPoolImpl.this.printSQLTrace) {
                            String stackText = "pool[" + ConnectionPoolImpl.this.name + "]: check out stacktrace:\n";
                            if (pconn.checkOutStackTrace != null) {
                                StackTraceElement[] elements = pconn.checkOutStackTrace;
                                for (StackTraceElement e : elements) {
                                    stackText = stackText + "     " + e.toString() + "\n";
                                }
                            }
                            LogInterface.ExLogWriter.debug("pool[" + ConnectionPoolImpl.this.name + "]: " + pconn.getLogStr() + " checkout timeout and auto checkin.\n" + stackText, LogInterface.paramPrintD);
                        }

                        // The forced check-in commits when autocommit is off and puts the
                        // connection back in freed even though its borrower may still hold it.
                        ConnectionPoolImpl.this.checkinPooledConnection(pconn);
                    } catch (DBException ex) {
                        LogInterface.error("", ex, LogInterface.DBExceptionE);
                    }
                else if (2 == flag) {
                    LogInterface.LogWriter.debug("pool[" + ConnectionPoolImpl.this.name + "]: conn timeout, " + "order[" + ConnectionPoolImpl.this.order + "]" + ", removeConn " + pconn.getLogStr(), LogInterface.removeConnD);

                    ConnectionPoolImpl.this.removeConn(pconn);
                }

                // Unmarking lets checkout hand the connection out again; for a removed connection
                // this is a no-op.
                synchronized (ConnectionPoolImpl.this) {
                    ConnectionPoolImpl.this.checked.remove(pconn);
                }
            } catch (Exception ex) {
                LogInterface.error("pool[" + ConnectionPoolImpl.this.name + "]: CheckTomeoutTask run error", ex, LogInterface.timerTaskE);
            }
        }
    }

    /**
     * Each run first calls makesureSize, which adds at most one connection, then tests the next
     * connection in managed with checkSelf(true) outside the lock, whether it is idle or checked
     * out. While marked in checked it cannot be checked out, and a failed test removes it.
     */
    class CheckValidTask extends TimerTask {
        CheckValidTask() {
        }

        public void run() {
            try {
                ConnectionPoolImpl.this.makesureSize();

                PooledConnectionImpl pconn = null;
                synchronized (ConnectionPoolImpl.this) {
                    try {
                        pconn = (PooledConnectionImpl) ConnectionPoolImpl.this.managed.get(ConnectionPoolImpl.this.checkValidIndex);
                        ConnectionPoolImpl.this.checked.add(pconn);
                        ConnectionPoolImpl.this.checkValidIndex += 1;
                    } catch (Exception e) {
                        ConnectionPoolImpl.this.checkValidIndex = 0;
                    }

                    if (pconn == null) {
                        ConnectionPoolImpl.this.checkValidIndex = 0;
                        return;
                    }
                }

                if (!pconn.checkSelf(true)) {
                    LogInterface.LogWriter.debug("pool[" + ConnectionPoolImpl.this.name + "]: conn checkSelf failed, " + "order[" + ConnectionPoolImpl.this.order + "]" + ", removeConn " + pconn.getLogStr(), LogInterface.removeConnD);

                    ConnectionPoolImpl.this.removeConn(pconn);
                }

                synchronized (ConnectionPoolImpl.this) {
                    ConnectionPoolImpl.this.checked.remove(pconn);
                }
            } catch (Exception ex) {
                LogInterface.error("pool[" + ConnectionPoolImpl.this.name + "]: CheckValidTask run error", ex, LogInterface.timerTaskE);
            }
        }
    }

    /**
     * Only calls makesureSize.
     */
    class HoldTask extends TimerTask {
        HoldTask() {
        }

        public void run() {
            ConnectionPoolImpl.this.makesureSize();
        }
    }
}
