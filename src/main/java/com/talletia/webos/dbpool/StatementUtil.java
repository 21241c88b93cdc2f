package com.talletia.webos.dbpool;

import com.talletia.webos.util.DateUtility;
import com.talletia.webos.util.LogInterface;

import java.sql.Statement;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Description: connection may process the application of SQL statements
 */
abstract class StatementUtil {
    /**
     * execute sql int type
     */
    public static final int EXECUTE_NONE = 0;
    /**
     * execute common sql int
     */
    public static final int EXECUTE_COMMON_SQL = 1;
    /**
     * execute prepared sql int
     */
    public static final int EXECUTE_PREPARED_SQL = 2;
    /**
     * execute batch sql int
     */
    public static final int EXECUTE_BATCH_SQL = 3;
    /**
     * store batch sql in the order it was added
     */
    private List<String> batchSql = new ArrayList<String>();
    /**
     * precompile statement
     */
    private String preparedSql = "";
    /**
     * precompile parameter preparedStatement run on parameters
     */
    private List putedParameters = new ArrayList();
    /**
     * statement in types directly performed
     */
    private String commonSql = "";

    /**
     * statement execute type
     */
    private int executeFlag = 0;
    /**
     * start execute time
     */
    private long startExecTime = 0;
    /**
     * These are shared with subclasses. Every delegating and logging method reads them, and the
     * logging methods also read pooledConnection.pool.
     */
    protected PooledConnectionImpl pooledConnection;
    protected Statement statement;

    /**
     * Constructor, connection pooling Statement and PreparedStatement parent class of the
     * @param pooledConnection
     * @param statement
     */
    public StatementUtil(PooledConnectionImpl pooledConnection,
            Statement statement) {
        this.pooledConnection = pooledConnection;
        this.statement = statement;
    }

    /**
     * The precompiled statement for running on saving parameter values
     * @param index index position that the parameter values you need to set
     * @param parameter parameter values you need to set
     */
    protected void addParameter(int index, String parameter) {
        // index is 1-based. The list is padded with nulls up to index, then that slot is replaced.
        // For example, an empty list with index 3 becomes [null, null, p]. An index of 0 makes
        // remove throw IndexOutOfBoundsException.
        int size = putedParameters.size();
        for (int i = 0; i < (index - size); i++) {
            putedParameters.add(null);
        }
        putedParameters.remove(index - 1);
        putedParameters.add(index - 1, parameter);
    }

    /**
     * The precompiled statement for running on saving parameter values
     * @param parameterName name of parameter you need to set
     * @param parameter respective to a name of parameter
     */
    protected void addParameter(String parameterName, String parameter) {
        for (int i = 0; i < putedParameters.size(); i++) {
            String temp = (String) putedParameters.get(i);
            if (temp.startsWith(parameterName + ":")) {
                putedParameters.remove(i);
                i--;
            }
        }
        // Named parameters are stored as "name:value" text. For example, id and 7 are stored as
        // "id:7".
        putedParameters.add(new StringBuilder(String.valueOf(parameterName)).append(":").append(parameter).toString());
    }

    /**
     * update statement, delete statement and add batch SQL statement
     * @param batchSql when sql in statement is added
     */
    public void appandBatchSQL(String batchSql) {
        this.batchSql.add(batchSql);
    }

    /**
     * clearBatchSql method, these methods are only provided to SQL statement class when using
     * @return SQL statement before clear
     */
    protected String clearBatchSQL() {
        // The joined text is returned before clearing so that callers can still log what was
        // executed.
        String result = getBatchSQL();
        batchSql.clear();
        return result;
    }

    /**
     * clearCommonSQL method, these methods are only provided to the SQL
     * statement classes used when
     * @return SQL statement before clear
     */
    protected String clearCommonSQL() {
        String result = commonSql;
        commonSql = "";
        return result;
    }

    /**
     * clearPreparedSQL method, these methods are only provided to the
     * preparestatement class when use
     * @return SQL statement before clear
     */
    protected String clearPreparedSQL() {
        // The result is the prepared SQL with its parameter bracket, followed directly by the
        // batch text with no separator. Only the prepared SQL and the parameters are cleared; the
        // batch list is kept.
        String result = getPreparedSQL() + getBatchSQL();
        this.preparedSql = "";
        this.putedParameters.clear();
        return result;
    }

    /**
     * clearOurParameters method, these methods are only provided to the preparestatement class
     * when use
     * @return parameter statement before clear
     */
    protected String clearOurParameters() {
        String result = getParameterString();
        this.putedParameters.clear();
        return result;
    }

    /**
     * getBatchSQLString method batch treatment of the specified string, the deformation of two
     * strings together and returns
     * @return a string of batch treatment combined
     */
    protected String getBatchSQL() {
        // Entries are joined with commas and no spaces, so ["a","b","c"] gives "a,b,c". An empty
        // list gives an empty string.
        String result = "";
        for (int i = 0; i < batchSql.size(); i++) {
            if (i == 0) {
                result = result + batchSql.get(i);
            } else {
                result = result + "," + batchSql.get(i);
            }
        }
        return result;
    }

    /**
     * when the land CommonSql method, you can get the parameters in the specified string
     * @return parameters specified string
     */
    protected String getCommonSQL() {
        return commonSql;
    }

    /**
     * get out of Parameter method, this method is only for internal use, not for external parties
     * call
     * @return to parameters out of a string
     */
    private String getParameterString() {
        List params = this.putedParameters;
        String result = "";
        for (int i = 0; i < params.size(); i++) {
            if (i == 0) {
                result = result + (String) params.get(i);
            } else {
                result = result + "," + (String) params.get(i);
            }
        }
        return result;
    }

    /**
     * getPreparedSQL method, this method will get completed and SQL and parameters PreparedStatement
     * Combination.
     * @return SQL and parameters for PreparedStatement
     */
    protected String getPreparedSQL() {
        String result = preparedSql;
        // The parameter bracket is added only when parameters exist. For example, "select * from t
        // where id=?" with ["7"] gives "select * from t where id=?[7]".
        if (this.putedParameters.size() != 0) {
            result = result + "[" + this.getParameterString() + "]";
        }
        return result;
    }

    /**
     * setCommonSql method, this method is only provided to statement using appropriate methods
     * @param commonSql specified snippets of SQL statements
     */
    protected void setCommonSql(String commonSql) {
        this.commonSql = commonSql;
    }

    /**
     * This method is only provided to the implementation of statement when using
     * @param executeFlag the execution of the flag
     */
    protected void setExecuteFlag(int executeFlag) {
        this.executeFlag = executeFlag;
        // A start time of 0 means "not executing". Every execute path sets it here and clears it
        // again in executeOver.
        startExecTime = System.currentTimeMillis();
    }

    /**
     * executeOver method, run for statements and completion of implementation, resets the
     * execute flag and start time
     */
    protected void executeOver() {
        // Zeroing both fields marks the statement idle. isExecTimeout then returns false and
        // getExecTime returns 0.
        executeFlag = 0;
        startExecTime = 0;
    }

    /**
     * @param preparedSql the preparedSql to set
     */
    protected void setPreparedSql(String preparedSql) {
        this.preparedSql = preparedSql;
    }

    /**
     * isExecTimeout method, these methods are only provided to the connection has exceeded
     * using the longest time, the back will be destroyed connection pool connection
     * required to specify a delay time, used to determine the statement run longer than this delay
     * time will judge the force break
     * @param time timeout set its own
     * @return whether the connection is a long time using
     */
    protected boolean isExecTimeout(long time) {
        boolean result = false;
        // The start time is read once into a local, so the zero check and the elapsed time use the
        // same value even if executeOver resets it in between.
        long startTime = startExecTime;
        long runTime = System.currentTimeMillis() - startTime;
        // time is in milliseconds. For example, a limit of 30000 with a start 31 seconds ago gives
        // true. An idle statement always gives false.
        if (runTime > time && startTime != 0) {
            result = true;
        }
        return result;
    }

    /**
     * Returns the SQL currently being executed, according to the execute flag
     * @return SQL currently being executed
     */
    String getSQLString() {
        // Any flag other than the three execute kinds, including EXECUTE_NONE, yields an empty
        // string.
        String result = "";
        if (executeFlag == EXECUTE_BATCH_SQL) {
            result = getBatchSQL();
        } else if (executeFlag == EXECUTE_COMMON_SQL) {
            result = getCommonSQL();
        } else if (executeFlag == EXECUTE_PREPARED_SQL) {
            result = getPreparedSQL();
        }
        return result;
    }

    /**
     * getExecTime method, these methods are only provided to use connection of times, that has been running on
     * the sql statement running time
     * @return the time in seconds elapsed by
     */
    int getExecTime() {        
        // The result is whole seconds, truncated: 1999 ms elapsed gives 1.
        return startExecTime == 0 ? 0
                : (int) ((System.currentTimeMillis() - startExecTime) / 1000);
    }

    protected String getStatementName() {
        // The simple class name loses its first "Pooled". For example, PooledStatement becomes
        // "Statement".
        String[] allNameSplit = this.getClass().getName().split("\\.");
        String name = allNameSplit[allNameSplit.length - 1].replaceFirst("Pooled", "");
        return name;
    }

    protected String getConnectionAnPoolLogInfo() {
        return " Connection@"+pooledConnection.hashCode()+", pool: "+pooledConnection.pool.name;
    }
    
    void logSQLTrace(String msg) {
        if(pooledConnection.pool.isPrintSQLTrace()) {
            // The filter is compiled on every traced call. matches() requires the whole message to
            // match, not just a part of it.
            Pattern p = Pattern.compile(pooledConnection.pool.getSQLTraceFilterStr());
            Matcher m = p.matcher(msg);
            if (m.matches()) {
                // caller of the PooledStatement method
                StackTraceElement e = Thread.currentThread().getStackTrace()[3];
                LogInterface.LogWriter.debug(new StringBuilder(String.valueOf(e.getFileName())).append(":").append(e.getLineNumber())
                        .append(" ").append(msg).toString(), LogInterface.sqlPrintD);
            }
        }
    }
    
    void warnErrorSQL(String msg) {
        if (pooledConnection.pool.isWarnErrorSQL()) {
            LogInterface.LogWriter.trace(msg, LogInterface.errorSqlTraceI);
        }
    }    
    
    void logSQLFile(int ret,String sql){
    	try {
    		// A null path or the text "0" turns SQL file logging off.
    		if ((pooledConnection.pool.getSqlFilePath() != null)&&(!pooledConnection.pool.getSqlFilePath().equals("0"))) 
        	{
        		Date nowTime = new Date();
        		String date = DateUtility.toDate(nowTime, "yyyy-MM-dd HH:mm:ss");
        		String res = "success";
        		if(ret == 1){
        			res = "failure";
        		}
        		String msg = "[DateTime: "+date+"] [Result: "+res+"] [SQL: "+sql+"]";
        		pooledConnection.pool.sqlLog(msg);
        	}	

         } catch (Exception ex) {
         	LogInterface.error("StatementUtil logSQLFile error", ex, LogInterface.logSQLFileE);
         } 
    }
}
