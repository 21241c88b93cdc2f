/*
 * Supplies a test query for each database type. A single shared anonymous subclass maps an integer
 * type to a short SELECT string, and callers reach it through the static getter.
 */
package com.talletia.webos.dbpool;

/**
 * get database type SQL
 * 
 */
abstract class SQLAdapter {
    /**
     * Created once when the class is initialized and returned by every call to
     * getDefaultConnTestSQL, so all callers share this one stateless instance.
     */
    private static SQLAdapter defaultConnTester = new SQLAdapter() {
        static final String TEST_SQL_MYSQL = "select now()";
        static final String TEST_SQL_ORACLE = "select sysdate from dual";
        static final String TEST_SQL_SYBASE = "select getdate()";
        // Cases 1, 3 and 4 all yield this same getdate query text.
        static final String TEST_SQL_SQLSERVER = "select getdate()";
        static final String TEST_SQL_XBASE = "select getdate()";
        String getTestSql(int dbType) {
            // Starts empty, so a dbType outside 1 to 5 (for example 0 or 6) matches no case and
            // yields an empty string rather than null.
            String sql = "";
            switch (dbType) {
                case 1: {
                    sql = TEST_SQL_SQLSERVER;
                    break;
                }
                case 2: {
                    sql = TEST_SQL_ORACLE;
                    break;
                }
                case 3: {
                    sql = TEST_SQL_SYBASE;
                    break;
                }
                case 4: {
                    sql = TEST_SQL_XBASE;
                    break;
                }
                case 5: {
                    sql = TEST_SQL_MYSQL;
                    break;
                }
            }
            return sql;
        }
    };

    /**
     * get database type SQL
     * @return SQLAdapter
     */
    public static SQLAdapter getDefaultConnTestSQL() {
        return defaultConnTester;
    }

    /**
     * get database type SQL
     * @param dbType
     * @return String
     */
    abstract String getTestSql(int dbType);
}
