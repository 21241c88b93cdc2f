/*
 * Input to PoolManager.changeDBPwd, which sets result to 0 on success, 1 on failure.
 */
package com.talletia.webos.dbpool;

public class DBInfo {
    public String driver;
    public String url;
    public int module;
    public byte result;
    public DBInfo(String pDriver, String pUrl, int pModule) {
        driver = pDriver;
        url = pUrl;
        module = pModule;
    }
}
