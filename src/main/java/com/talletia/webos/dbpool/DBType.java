/*
 * Integer codes for database kinds; PoolManager.parseDBType derives them from JDBC URLs and
 * PoolManager.covertDbType maps them onto the adapter's codes.
 */
package com.talletia.webos.dbpool;

public interface DBType {

    /**
     * for more types
     */
    public static final int DBTYPE_OTHER = 0;
    
    public static final int DBTYPE_SYBASE = 1;

    public static final int DBTYPE_ORACLE = 2;

    public static final int DBTYPE_SQLSERVER = 3;

    public static final int DBTYPE_XBASE = 4;

    public static final int DBTYPE_MYSQL = 5;
    
    public static final int DBTYPE_DB2 = 6; 
    
}
