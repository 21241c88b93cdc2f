package com.talletia.webos.dbpool;

/**
 * connection extended by user.

 */
public interface PooledConnection {
    /**
     * get connection create time.
     * @return
     */
    public long getCreateTime();

    /**
     * If connection is in use.
     * @return
     */
    public boolean isCheckout();

    /**
     * If connection is not in use.
     * @return
     */
    public boolean isCheckin();

    /**
     * get parent pool.
     * @return
     */
    public ConnectionPool getPool();

    /**
     * The last check-in and check-out times pair with isCheckin and isCheckout above.
     */
    public long getLastCheckinTime();
    
    public long getLastCheckoutTime();
}
