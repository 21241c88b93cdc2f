package com.talletia.webos.dbpool;

import java.sql.Connection;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.SQLWarning;
import java.sql.Statement;

/**
 * <p>
 * Title: PooledStatement
 * </p>
 * <p>
 * Description: ConnectionManagement
 * </p>
 */
class PooledStatement extends StatementUtil implements Statement {
    /**
     * <p>
     * Title: constructor
     * </p>
     * <p>
     * Description: connection manage
     * </p>
     * @param statment
     */
    public PooledStatement(PooledConnectionImpl pooledConnection,
            Statement statment) {
        // The wrapped driver statement and its pooled connection are stored by StatementUtil.
        // Every method below reads them through the inherited fields, so they are set before init
        // runs.
        super(pooledConnection, statment);
        // init is called from the constructor, so an override in a subclass runs before that
        // subclass's own field initializers have been applied.
        init();
    }

    /**
     * initialization of parameter variables
     * <p>
     * Description: initialization of parameter variables
     * </p>
     */
    void init() {
    }

    /**
     * This method specifies the I got statement object direction
     * @return int
     * @throws SQLException
     * @see java.sql.Statement#getFetchDirection()
     */
    public int getFetchDirection() throws SQLException {
        // Getters and setters for configuration pass straight through to the driver statement.
        // Only the execute and batch methods touch the SQL text, flag and timing kept in
        // StatementUtil.
        return statement.getFetchDirection();
    }

    /**
     * This method specifies the I got statement object size
     * @return int
     * @throws SQLException
     * @see java.sql.Statement#getFetchSize()
     */
    public int getFetchSize() throws SQLException {
        return statement.getFetchSize();
    }

    /**
     * This method specifies the I got statement object maxfieldsize
     * @return int
     * @throws SQLException
     * @see java.sql.Statement#getMaxFieldSize()
     */
    public int getMaxFieldSize() throws SQLException {
        return statement.getMaxFieldSize();
    }

    /**
     * This method specifies the I got statement object maxrows
     * @return int
     * @throws SQLException
     * @see java.sql.Statement#getMaxRows()
     */
    public int getMaxRows() throws SQLException {
        return statement.getMaxRows();
    }

    /**
     * This method specifies the I got statement object queryTimeout
     * @return int
     * @throws SQLException
     * @see java.sql.Statement#getQueryTimeout()
     */
    public int getQueryTimeout() throws SQLException {
        return statement.getQueryTimeout();
    }

    /**
     * This method specifies the I got statement object resultSetConcurrency
     * @return int
     * @throws SQLException
     * @see java.sql.Statement#getResultSetConcurrency()
     */
    public int getResultSetConcurrency() throws SQLException {
        return statement.getResultSetConcurrency();
    }

    /**
     * This method gets the result set holdability
     * @return int
     * @throws SQLException
     * @see java.sql.Statement#getResultSetHoldability()
     */
    public int getResultSetHoldability() throws SQLException {
        return statement.getResultSetHoldability();
    }

    /**
     * This method specifies the I got statement object resultSetType
     * @return int
     * @throws SQLException
     * @see java.sql.Statement#getResultSetType()
     */
    public int getResultSetType() throws SQLException {
        return statement.getResultSetType();

    }

    /**
     * This method gets the update count
     * @return int
     * @throws SQLException
     * @see java.sql.Statement#getUpdateCount()
     */
    public int getUpdateCount() throws SQLException {
        return statement.getUpdateCount();
    }

    /**
     * This method cancels the underlying statement
     * @throws SQLException
     * @see java.sql.Statement#cancel()
     */
    public void cancel() throws SQLException {
        // cancel only reaches the driver. The execute flag and start time are reset by the finally
        // block of the execute call that is being cancelled.
        statement.cancel();
    }

    /**
     * This method clean the batch parameter and batchSQL
     * @throws SQLException
     * @see java.sql.Statement#clearBatch()
     */
    public void clearBatch() throws SQLException {
        // The driver batch is cleared first. If the driver throws, the recorded batch text is
        // kept, so it still matches what the driver holds.
        statement.clearBatch();
        super.clearBatchSQL();
    }

    /**
     * This method clean up SQLWarning decribed this Statement object
     * @throws SQLException
     * @see java.sql.Statement#clearWarnings()
     */
    public void clearWarnings() throws SQLException {
        statement.clearWarnings();
    }

    /**
     * This method closes the underlying statement
     * @throws SQLException
     * @see java.sql.Statement#close()
     */
    public void close() throws SQLException {
        // Only the driver statement is closed. Recorded SQL text and execute state in
        // StatementUtil are left as they are.
        statement.close();
    }

    /**
     * This method moves to the next result of the statement
     * @return boolean
     * @throws SQLException
     * @see java.sql.Statement#getMoreResults()
     */
    public boolean getMoreResults() throws SQLException {
        return statement.getMoreResults();
    }

    /**
     * Performs execution batch
     * @return java.sql.Statement.executeBatch result set
     * @throws SQLException
     */
    public int[] executeBatch() throws SQLException {
        // Setting the flag also stamps the start time that isExecTimeout and getExecTime measure
        // from. It must come before the driver call so that a long-running batch can be detected
        // while it runs.
        super.setExecuteFlag(StatementUtil.EXECUTE_BATCH_SQL);
        // The joined batch text is read before execution because the finally block clears it. For
        // example, two added statements "a" and "b" are logged as "a,b".
        String sql = super.getBatchSQL();
        logSQLTrace("ExecuteBatch " + getStatementName() + this.hashCode()
                + getConnectionAnPoolLogInfo() + ", sql: " + sql);
        // ret stays 0 on success and becomes 1 only in the SQLException branch. logSQLFile writes
        // 1 as "failure" and anything else as "success".
        int ret = 0;
        try {
            return statement.executeBatch();
        } catch (SQLException e) {
            warnErrorSQL("ExecuteBatch error " + getStatementName()
                    + this.hashCode() + getConnectionAnPoolLogInfo()
                    + ", sql: " + sql);
            ret = 1;
            throw e;
        } finally {
            // This runs on success and failure alike. The recorded batch is emptied and the flag
            // and start time go back to zero, so the statement no longer counts as executing. Then
            // the result line is written.
            super.clearBatchSQL();
            super.executeOver();
        	logSQLFile(ret,sql);
        }

    }

    /**
     * This method sets the fetch direction
     * @param direction
     * @throws SQLException
     * @see java.sql.Statement#setFetchDirection(int)
     */
    public void setFetchDirection(int direction) throws SQLException {
        statement.setFetchDirection(direction);
    }

    /**
     * This method sets the fetch size
     * @param rows
     * @throws SQLException
     * @see java.sql.Statement#setFetchSize(int)
     */
    public void setFetchSize(int rows) throws SQLException {
        statement.setFetchSize(rows);
    }

    /**
     * This method sets the max field size
     * @param max
     * @throws SQLException
     * @see java.sql.Statement#setMaxFieldSize(int)
     */
    public void setMaxFieldSize(int max) throws SQLException {
        statement.setMaxFieldSize(max);
    }

    /**
     * This method sets the max rows
     * @param max
     * @throws SQLException
     * @see java.sql.Statement#setMaxRows(int)
     */
    public void setMaxRows(int max) throws SQLException {
        statement.setMaxRows(max);
    }

    /**
     * This method sets the query timeout
     * @param seconds
     * @throws SQLException
     * @see java.sql.Statement#setQueryTimeout(int)
     */
    public void setQueryTimeout(int seconds) throws SQLException {
        statement.setQueryTimeout(seconds);
    }

    /**
     * This method makes the specified instructions to be before the current Result Set
     * @param current
     * @return boolean
     * @throws SQLException
     * @see java.sql.Statement#getMoreResults(int)
     */
    public boolean getMoreResults(int current) throws SQLException {
        return statement.getMoreResults(current);
    }

    /**
     * This method sets whether this Statement object will scan the escape symbol processing
     * @param enable
     * @throws SQLException
     * @see java.sql.Statement#setEscapeProcessing(boolean)
     */
    public void setEscapeProcessing(boolean enable) throws SQLException {
        statement.setEscapeProcessing(enable);
    }

    /**
     * Update database
     * @param sql
     * @return return parameter in the specified string
     * @throws SQLException
     * @see java.sql.Statement#executeUpdate(java.lang.String)
     */
    public int executeUpdate(String sql) throws SQLException {
        // The SQL is recorded before the flag is set. Once the flag marks the statement as
        // running, getSQLString can already return this text.
        super.setCommonSql(sql);
        super.setExecuteFlag(StatementUtil.EXECUTE_COMMON_SQL);
        // When tracing is on, this whole message must match the pool's trace filter regex for it
        // to be written.
        logSQLTrace("ExecuteUpdate " + getStatementName() + this.hashCode()
                + getConnectionAnPoolLogInfo() + ", sql: " + sql);
        int ret = 0;
        try {
            return statement.executeUpdate(sql);
        } catch (SQLException e) {
            warnErrorSQL("ExecuteUpdate error " + getStatementName()
                    + this.hashCode() + getConnectionAnPoolLogInfo()
                    + ", sql: " + sql);
            ret = 1;
            throw e;
        } finally {
            // The same reset order as executeBatch: clear the recorded text, mark the statement
            // idle, then write the result line.
            super.clearCommonSQL();
            super.executeOver();
            logSQLFile(ret,sql);        	
        }
    }

    /**
     * Updates added to the batch database execution
     * @param sql
     * @throws SQLException
     * @see java.sql.Statement#addBatch(java.lang.String)
     */
    public void addBatch(String sql) throws SQLException {
        // The SQL is recorded only after the driver accepts it, so a rejected statement never
        // appears in the logged batch text.
        statement.addBatch(sql);
        super.appandBatchSQL(sql);
    }

    /**
     * Database set cursor
     * @param name
     * @throws SQLException
     * @see java.sql.Statement#setCursorName(java.lang.String)
     */
    public void setCursorName(String name) throws SQLException {
        statement.setCursorName(name);

    }

    /**
     * Run the SQL statement
     * @param sql
     * @return run result judge result
     * @throws SQLException
     * @see java.sql.Statement#execute(java.lang.String)
     */
    public boolean execute(String sql) throws SQLException {
        // This follows the same record, flag, trace, run and finally-reset pattern as
        // executeUpdate(String).
        super.setCommonSql(sql);
        super.setExecuteFlag(StatementUtil.EXECUTE_COMMON_SQL);
        logSQLTrace("Execute " + getStatementName() + this.hashCode()
                + getConnectionAnPoolLogInfo() + ", sql: " + sql);
        int ret = 0;
        try {
            return statement.execute(sql);
        } catch (SQLException e) {
            warnErrorSQL("Execute error " + getStatementName() + this.hashCode()
                    + getConnectionAnPoolLogInfo() + ", sql: " + sql);
            ret = 1;
            throw e;
        } finally {
            super.clearCommonSQL();
            super.executeOver();
            logSQLFile(ret,sql);
        }
    }

    /**
     * Data Update Database
     * @param sql
     * @param autoGeneratedKeys
     * @return int
     * @throws SQLException
     * @see java.sql.Statement#executeUpdate(java.lang.String, int)
     */
    public int executeUpdate(String sql, int autoGeneratedKeys)
            throws SQLException {
        super.setCommonSql(sql);
        super.setExecuteFlag(StatementUtil.EXECUTE_COMMON_SQL);
        logSQLTrace("ExecuteUpdate " + getStatementName() + this.hashCode()
                + getConnectionAnPoolLogInfo() + ", sql: " + sql);
        int ret = 0;
        try {
            return statement.executeUpdate(sql, autoGeneratedKeys);
        } catch (SQLException e) {
            warnErrorSQL("ExecuteUpdate error " + getStatementName()
                    + this.hashCode() + getConnectionAnPoolLogInfo()
                    + ", sql: " + sql);
            ret = 1;
            throw e;
        } finally {
            super.clearCommonSQL();
            super.executeOver();
            logSQLFile(ret,sql);
        }
    }

    /**
     * Database Execute SQL statement with an optional parameter
     * @param sql
     * @param autoGeneratedKeys
     * @return boolean
     * @throws SQLException
     * @see java.sql.Statement#execute(java.lang.String, int)
     */
    public boolean execute(String sql, int autoGeneratedKeys)
            throws SQLException {
        super.setCommonSql(sql);
        super.setExecuteFlag(StatementUtil.EXECUTE_COMMON_SQL);
        int ret = 0;
        logSQLTrace("Execute " + getStatementName() + this.hashCode()
                + getConnectionAnPoolLogInfo() + ", sql: " + sql);
        try {
            return statement.execute(sql, autoGeneratedKeys);
        } catch (SQLException e) {
            warnErrorSQL("Execute error " + getStatementName() + this.hashCode()
                    + getConnectionAnPoolLogInfo() + ", sql: " + sql);
            ret = 1;
            throw e;
        } finally {
            super.clearCommonSQL();
            super.executeOver();
            logSQLFile(ret,sql);
        }
    }

    /**
     * Update database
     * @param sql
     * @param columnIndexes
     * @return int
     * @throws SQLException
     */
    public int executeUpdate(String sql, int[] columnIndexes)
            throws SQLException {
        super.setPreparedSql(sql);
        super.setExecuteFlag(StatementUtil.EXECUTE_COMMON_SQL);
        logSQLTrace("ExecuteUpdate used " + getStatementName() + this.hashCode()
                + getConnectionAnPoolLogInfo() + ", sql: " + sql);
        int ret = 0;
        try {
            return statement.executeUpdate(sql, columnIndexes);
        } catch (SQLException e) {
            warnErrorSQL("ExecuteUpdate error " + getStatementName()
                    + this.hashCode() + getConnectionAnPoolLogInfo()
                    + ", sql: " + sql);
            ret = 1;
            throw e;
        } finally {
            super.clearCommonSQL();
            super.executeOver();
            logSQLFile(ret,sql);
        }
    }

    /**
     * Execute SQL statements
     * @param sql
     * @param columnIndexes
     * @return boolean
     * @throws SQLException
     */
    public boolean execute(String sql, int[] columnIndexes)
            throws SQLException {
        super.setPreparedSql(sql);
        super.setExecuteFlag(StatementUtil.EXECUTE_COMMON_SQL);
        logSQLTrace("Execute " + getStatementName() + this.hashCode()
                + getConnectionAnPoolLogInfo() + ", sql: " + sql);
        int ret = 0;
        try {
            return statement.execute(sql, columnIndexes);
        } catch (SQLException e) {
            warnErrorSQL("Execute error " + getStatementName() + this.hashCode()
                    + getConnectionAnPoolLogInfo() + ", sql: " + sql);
            ret = 1;
            throw e;
        } finally {
            super.clearCommonSQL();
            super.executeOver();
            logSQLFile(ret,sql);
        }
    }

    /**
     * Return connection this statement can be linked to
     * @return connection this statement can be linked to
     * @throws SQLException
     * @see java.sql.Statement#getConnection()
     */
    public Connection getConnection() throws SQLException {
        // This returns the pooled wrapper, not the driver connection. Callers that go through it
        // stay within the pool's handling of connections.
        return pooledConnection;
    }

    /**
     * Generated keys are not provided by this statement
     * @return always null
     * @throws SQLException
     * @see java.sql.Statement#getGeneratedKeys()
     */
    public ResultSet getGeneratedKeys() throws SQLException {
        return null;
    }

    /**
     * Return results of a set
     * @return the current result of a set. If you can not get the result was
     *         set, then this method will return null.
     * @throws SQLException
     * @see java.sql.Statement#getResultSet()
     */
    public ResultSet getResultSet() throws SQLException {
        return statement.getResultSet();
    }

    /**
     * Return this statement object is executed in advance due to warning
     * @return the global object is executed in advance due to warning
     *         SQLWarning
     * @throws SQLException
     * @see java.sql.Statement#getWarnings()
     */
    public SQLWarning getWarnings() throws SQLException {
        return statement.getWarnings();
    }

    /**
     * Data Update Database
     * @param sql
     * @param columnNames
     * @return int
     * @throws SQLException
     * @see java.sql.Statement#executeUpdate(java.lang.String, java.lang.String[])
     */
    public int executeUpdate(String sql, String[] columnNames)
            throws SQLException {
        super.setPreparedSql(sql);
        super.setExecuteFlag(StatementUtil.EXECUTE_COMMON_SQL);
        logSQLTrace("ExecuteUpdate used " + getStatementName() + this.hashCode()
                + getConnectionAnPoolLogInfo() + ", sql: " + sql);
        int ret = 0;
        try {
            return statement.executeUpdate(sql, columnNames);
        } catch (SQLException e) {
            warnErrorSQL("ExecuteUpdate error " + getStatementName()
                    + this.hashCode() + getConnectionAnPoolLogInfo()
                    + ", sql: " + sql);
            ret = 1;
            throw e;
        } finally {
            super.clearCommonSQL();
            super.executeOver();
            logSQLFile(ret,sql);

        }
    }

    /**
     * Execute SQL statements
     * @param sql
     * @param columnNames
     * @return boolean
     * @throws SQLException
     */
    public boolean execute(String sql, String[] columnNames)
            throws SQLException {
        super.setPreparedSql(sql);
        super.setExecuteFlag(StatementUtil.EXECUTE_COMMON_SQL);
        logSQLTrace("Execute " + getStatementName() + this.hashCode()
                + getConnectionAnPoolLogInfo() + ", sql: " + sql);
        int ret = 0;
        try {
            return statement.execute(sql, columnNames);
        } catch (SQLException e) {
            warnErrorSQL("Execute error " + getStatementName() + this.hashCode()
                    + getConnectionAnPoolLogInfo() + ", sql: " + sql);
            ret = 1;
            throw e;
        } finally {
            super.clearCommonSQL();
            super.executeOver();
            logSQLFile(ret,sql);
        }
    }

    /**
     * Run the SQL statement
     * @param sql
     * @return database queries and return data table results
     * @throws SQLException
     * @see java.sql.Statement#executeQuery(java.lang.String)
     */
    public ResultSet executeQuery(String sql) throws SQLException {
        super.setPreparedSql(sql);
        super.setExecuteFlag(StatementUtil.EXECUTE_COMMON_SQL);
        logSQLTrace("ExecuteQuery " + getStatementName() + this.hashCode()
                + getConnectionAnPoolLogInfo() + ", sql: " + sql);
        int ret = 0;
        ResultSet rs;
        try {
            // The result set is held in a local and returned after the finally block. The flag
            // reset and log line therefore happen before the caller reads any rows, so the execute
            // state covers the query call only, not the row fetching.
            rs = statement.executeQuery(sql);
        } catch (SQLException e) {
            warnErrorSQL("ExecuteQuery error " + getStatementName()
                    + this.hashCode() + getConnectionAnPoolLogInfo()
                    + ", sql: " + sql);
            ret = 1;
            throw e;
        } finally {
            super.clearCommonSQL();
            super.executeOver();
            logSQLFile(ret,sql);
        }
        return rs;
    }

    /**
     * compares by the underlying statement
     * @param obj
     * @return boolean
     */
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof PooledStatement)) {
            return false;
        }
        return statement.equals(((PooledStatement) obj).statement);
    }

    /**
     * hashCode of the underlying statement
     * @return int
     */
    public int hashCode() {
        // The driver statement's hash code is also the numeric id in every log line built with
        // this.hashCode(). As a result, one statement logs the same id across all its calls.
        return statement.hashCode();
    }

    /**
     * get string value
     * @return String
     */
    public String toString() {
        // toString gives the driver statement's text, so logs that print this object show the
        // driver's representation.
        return statement.toString();
    }

    /**
     * get connection statement
     * @return la valeur
     */
    protected Statement getStatement() {
        // Calls made on the returned driver statement bypass the SQL recording, timing and logging
        // done by this class.
        return statement;
    }

    /**
     * Delegates to the underlying statement
     */
    @Override
    public boolean isClosed() throws SQLException {
        return statement.isClosed(); 
    }

    /**
     * Delegates to the underlying statement
     */
    @Override
    public void setPoolable(boolean poolable) throws SQLException {
        statement.setPoolable(poolable); 
    }

    /**
     * Delegates to the underlying statement
     */
    @Override
    public boolean isPoolable() throws SQLException {
        return statement.isPoolable();
    }

    /**
     * Delegates to the underlying statement
     */
    @Override
    public void closeOnCompletion() throws SQLException {
        statement.closeOnCompletion();
    }

    /**
     * Delegates to the underlying statement
     */
    @Override
    public boolean isCloseOnCompletion() throws SQLException {
        return statement.isCloseOnCompletion();
    }

    /**
     * Delegates to the underlying statement
     */
    @Override
    public boolean isWrapperFor(Class<?> iface) throws SQLException {
        // The check and the unwrap below go straight to the driver statement. Whatever the driver
        // answers is returned unchanged.
        return statement.isWrapperFor(iface);
    }

    /**
     * Delegates to the underlying statement
     */
    @Override
    public <T> T unwrap(Class<T> iface) throws SQLException {
        return statement.unwrap(iface); 
    }
}
