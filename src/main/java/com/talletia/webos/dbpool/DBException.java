package com.talletia.webos.dbpool;

/**
 * Pool error with its code (DB-001 pool full, DB-003 connection not created, DB-004 checkout
 * timeout, DB-005 pool not active).
 */
public class DBException extends Exception {
    private String code;

    public DBException(String code, String msg) {
        super("[" + code + "]" + msg);
        this.code = code;
    }

    public DBException(String code, String msg, Throwable cause) {
        super("[" + code + "]" + msg, cause);
        this.code = code;
    }

    public String getCode() {
        return code;
    }
}
