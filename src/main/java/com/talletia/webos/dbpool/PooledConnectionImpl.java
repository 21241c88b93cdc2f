/*
 * Wraps a driver Connection for a pool: close() hands it back through the pool's checkinConnection
 * instead of closing the driver connection. The three createStatement overloads wrap their
 * statements in PooledStatement and keep them in a list, which getExecTimeout scans and
 * removeAllStatements closes and empties. setCheckinTimeStamp and setCheckoutTimeStamp record the
 * times and set the in/out flag, and checkSelf tests the driver connection with the pool's test
 * SQL. The other Connection methods, prepared and callable statements included, go straight to the
 * wrapped connection. The statement list is guarded by this object's lock.
 */
package com.talletia.webos.dbpool;

import java.sql.Array;
import java.sql.Blob;
import java.sql.CallableStatement;
import java.sql.Clob;
import java.sql.Connection;
import java.sql.DatabaseMetaData;
import java.sql.NClob;
import java.sql.PreparedStatement;
import java.sql.SQLClientInfoException;
import java.sql.SQLException;
import java.sql.SQLWarning;
import java.sql.SQLXML;
import java.sql.Savepoint;
import java.sql.Statement;
import java.sql.Struct;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Properties;
import java.util.concurrent.Executor;

/**
 * The connection a pool hands out. close() gives it back to its pool; statements made by
 * createStatement are PooledStatements so that their SQL is traced and timed.
 */
class PooledConnectionImpl implements Connection, PooledConnection {
    /**
     * The driver connection that every delegating method calls.
     */
    Connection conn;
    /**
     * Pool that close() returns this connection to; it also supplies the test SQL for checkSelf.
     */
    ConnectionPoolImpl pool;
    /**
     * Set at construction, and moved to the first check-in time when setCheckinTimeStamp(true)
     * runs.
     */
    long createTime;
    long lastCheckinTime = 0;
    long lastCheckoutTime = 0;
    StackTraceElement[] checkOutStackTrace;
    /**
     * Starts false, so a new wrapper reads as checked out until its first check-in stamp.
     */
    private boolean checkin = false;
    /**
     * Grows with each createStatement call; nothing in this class removes single entries, and
     * removeAllStatements empties it.
     */
    private List<PooledStatement> statements = new ArrayList<PooledStatement>();

    PooledConnectionImpl(Connection conn, ConnectionPoolImpl pool) {
        this.conn = conn;
        this.pool = pool;
        this.createTime = System.currentTimeMillis();
    }

    String getLogStr() {
        return "conn[" + hashCode() + "], createTime[" + createTime + "]";
    }

    /**
     * A new connection (isNew) also takes this time as its creation time.
     */
    void setCheckinTimeStamp(boolean isNew) {
        lastCheckinTime = System.currentTimeMillis();
        if (isNew)
            createTime = lastCheckinTime;
        checkin = true;
    }

    void setCheckoutTimeStamp() {
        lastCheckoutTime = System.currentTimeMillis();
        checkin = false;
    }

    /**
     * Runs the pool's test SQL on the connection, or asks the driver where the DB type has none.
     * The periodic check (idleOnly) leaves connections in use alone.
     */
    boolean checkSelf(boolean idleOnly) {
        if (idleOnly && isCheckout())
            return true;
        try {
            if (conn.isClosed())
                return false;
            String sql = pool._SQLAdapter.getTestSql(pool.type);
            // An empty test SQL means the DB type has none; isValid takes seconds, so the driver
            // check waits at most 10 seconds.
            if (sql.length() == 0)
                return conn.isValid(10);
            Statement st = conn.createStatement();
            try {
                st.execute(sql);
            } finally {
                // Closed in finally so a failing test query doesn't leave its statement open; the
                // SQLException still reaches the catch below.
                st.close();
            }
            return true;
        } catch (SQLException e) {
            return false;
        }
    }

    /**
     * Synchronized like track and getExecTimeout, so the list is never changed while one of these
     * loops runs over it.
     */
    synchronized void removeAllStatements() {
        for (PooledStatement s : statements) {
            try {
                // Close errors are ignored so that one failing statement doesn't stop the rest
                // from closing.
                s.close();
            } catch (SQLException e) {
            }
        }
        statements.clear();
    }

    synchronized List<StatementUtil> getExecTimeout(long time) {
        // Holds every tracked statement for which isExecTimeout(time) is true; empty when none is.
        List<StatementUtil> result = new ArrayList<StatementUtil>();
        for (PooledStatement s : statements) {
            if (s.isExecTimeout(time))
                result.add(s);
        }
        return result;
    }

    /**
     * Every statement the createStatement overloads return passes through here, so each one is
     * seen by the timeout scan and the bulk close.
     */
    private synchronized Statement track(Statement st) {
        PooledStatement ps = new PooledStatement(this, st);
        statements.add(ps);
        return ps;
    }

    public long getCreateTime() {
        return createTime;
    }

    public boolean isCheckout() {
        return !checkin;
    }

    public boolean isCheckin() {
        return checkin;
    }

    public ConnectionPool getPool() {
        return pool;
    }

    public long getLastCheckinTime() {
        return lastCheckinTime;
    }

    public long getLastCheckoutTime() {
        return lastCheckoutTime;
    }

    public void close() throws SQLException {
        // The driver connection stays open; what happens to it is up to the pool.
        pool.checkinConnection(this);
    }

    public Statement createStatement() throws SQLException {
        return track(conn.createStatement());
    }

    public Statement createStatement(int resultSetType, int resultSetConcurrency) throws SQLException {
        return track(conn.createStatement(resultSetType, resultSetConcurrency));
    }

    public Statement createStatement(int resultSetType, int resultSetConcurrency, int resultSetHoldability) throws SQLException {
        return track(conn.createStatement(resultSetType, resultSetConcurrency, resultSetHoldability));
    }

    public PreparedStatement prepareStatement(String sql) throws SQLException {
        // Prepared and callable statements come straight from the driver and are not added to the
        // statement list, so getExecTimeout and removeAllStatements don't see them.
        return conn.prepareStatement(sql);
    }

    public PreparedStatement prepareStatement(String sql, int resultSetType, int resultSetConcurrency) throws SQLException {
        return conn.prepareStatement(sql, resultSetType, resultSetConcurrency);
    }

    public PreparedStatement prepareStatement(String sql, int resultSetType, int resultSetConcurrency, int resultSetHoldability) throws SQLException {
        return conn.prepareStatement(sql, resultSetType, resultSetConcurrency, resultSetHoldability);
    }

    public PreparedStatement prepareStatement(String sql, int autoGeneratedKeys) throws SQLException {
        return conn.prepareStatement(sql, autoGeneratedKeys);
    }

    public PreparedStatement prepareStatement(String sql, int[] columnIndexes) throws SQLException {
        return conn.prepareStatement(sql, columnIndexes);
    }

    public PreparedStatement prepareStatement(String sql, String[] columnNames) throws SQLException {
        return conn.prepareStatement(sql, columnNames);
    }

    public CallableStatement prepareCall(String sql) throws SQLException {
        return conn.prepareCall(sql);
    }

    public CallableStatement prepareCall(String sql, int resultSetType, int resultSetConcurrency) throws SQLException {
        return conn.prepareCall(sql, resultSetType, resultSetConcurrency);
    }

    public CallableStatement prepareCall(String sql, int resultSetType, int resultSetConcurrency, int resultSetHoldability) throws SQLException {
        return conn.prepareCall(sql, resultSetType, resultSetConcurrency, resultSetHoldability);
    }

    public String nativeSQL(String sql) throws SQLException {
        return conn.nativeSQL(sql);
    }

    public void setAutoCommit(boolean autoCommit) throws SQLException {
        conn.setAutoCommit(autoCommit);
    }

    public boolean getAutoCommit() throws SQLException {
        return conn.getAutoCommit();
    }

    public void commit() throws SQLException {
        conn.commit();
    }

    public void rollback() throws SQLException {
        conn.rollback();
    }

    public boolean isClosed() throws SQLException {
        // Reports the driver connection's state, so it stays false after close() has handed this
        // wrapper back.
        return conn.isClosed();
    }

    public DatabaseMetaData getMetaData() throws SQLException {
        return conn.getMetaData();
    }

    public void setReadOnly(boolean readOnly) throws SQLException {
        conn.setReadOnly(readOnly);
    }

    public boolean isReadOnly() throws SQLException {
        return conn.isReadOnly();
    }

    public void setCatalog(String catalog) throws SQLException {
        conn.setCatalog(catalog);
    }

    public String getCatalog() throws SQLException {
        return conn.getCatalog();
    }

    public void setTransactionIsolation(int level) throws SQLException {
        conn.setTransactionIsolation(level);
    }

    public int getTransactionIsolation() throws SQLException {
        return conn.getTransactionIsolation();
    }

    public SQLWarning getWarnings() throws SQLException {
        return conn.getWarnings();
    }

    public void clearWarnings() throws SQLException {
        conn.clearWarnings();
    }

    public Map<String, Class<?>> getTypeMap() throws SQLException {
        return conn.getTypeMap();
    }

    public void setTypeMap(Map<String, Class<?>> map) throws SQLException {
        conn.setTypeMap(map);
    }

    public void setHoldability(int holdability) throws SQLException {
        conn.setHoldability(holdability);
    }

    public int getHoldability() throws SQLException {
        return conn.getHoldability();
    }

    public Savepoint setSavepoint() throws SQLException {
        return conn.setSavepoint();
    }

    public Savepoint setSavepoint(String name) throws SQLException {
        return conn.setSavepoint(name);
    }

    public void rollback(Savepoint savepoint) throws SQLException {
        conn.rollback(savepoint);
    }

    public void releaseSavepoint(Savepoint savepoint) throws SQLException {
        conn.releaseSavepoint(savepoint);
    }

    public Clob createClob() throws SQLException {
        return conn.createClob();
    }

    public Blob createBlob() throws SQLException {
        return conn.createBlob();
    }

    public NClob createNClob() throws SQLException {
        return conn.createNClob();
    }

    public SQLXML createSQLXML() throws SQLException {
        return conn.createSQLXML();
    }

    public boolean isValid(int timeout) throws SQLException {
        return conn.isValid(timeout);
    }

    public void setClientInfo(String name, String value) throws SQLClientInfoException {
        conn.setClientInfo(name, value);
    }

    public void setClientInfo(Properties properties) throws SQLClientInfoException {
        conn.setClientInfo(properties);
    }

    public String getClientInfo(String name) throws SQLException {
        return conn.getClientInfo(name);
    }

    public Properties getClientInfo() throws SQLException {
        return conn.getClientInfo();
    }

    public Array createArrayOf(String typeName, Object[] elements) throws SQLException {
        return conn.createArrayOf(typeName, elements);
    }

    public Struct createStruct(String typeName, Object[] attributes) throws SQLException {
        return conn.createStruct(typeName, attributes);
    }

    public void setSchema(String schema) throws SQLException {
        conn.setSchema(schema);
    }

    public String getSchema() throws SQLException {
        return conn.getSchema();
    }

    public void abort(Executor executor) throws SQLException {
        conn.abort(executor);
    }

    public void setNetworkTimeout(Executor executor, int milliseconds) throws SQLException {
        conn.setNetworkTimeout(executor, milliseconds);
    }

    public int getNetworkTimeout() throws SQLException {
        return conn.getNetworkTimeout();
    }

    public <T> T unwrap(Class<T> iface) throws SQLException {
        // unwrap and isWrapperFor answer for the driver connection, not for this wrapper.
        return conn.unwrap(iface);
    }

    public boolean isWrapperFor(Class<?> iface) throws SQLException {
        return conn.isWrapperFor(iface);
    }
}
