/*
 * Contract for a named pool of JDBC connections: min and max sizes, URL and connection Properties,
 * counts of free, checked-out and managed connections, checkout and usage timeouts, a startup and
 * shutdown lifecycle, and the SQL-trace and default-user settings loaded from configuration.
 */
package com.talletia.webos.dbpool;

import java.sql.Connection;
import java.sql.SQLException;
import java.util.List;
import java.util.Properties;

public interface ConnectionPool
{
  public abstract int getMin();

  public abstract int getMax();

  public abstract String getName();

  public abstract String getHostIP();

  public abstract String getUrl();

  public abstract Properties getInfo();

  public abstract int getFreedSize();

  public abstract int getCheckoutSize();

  public abstract long getCheckoutTimeout();
  
  public abstract long getTimeout();

  /**
   * newConnection reports driver failures as SQLException, whereas getConection reports through
   * DBException.
   */
  public abstract Connection newConnection() throws SQLException;

  public abstract Connection getConection() throws DBException;

  public abstract int getManagedSize();

  public abstract List listManagedConnections();

  public abstract boolean startup();

  public abstract void shutdown(boolean ckflag);

  public abstract boolean isGood();

  public abstract int getVisitorNum();
  public abstract String getSqlFilePath();
  public abstract int getType();
  
  public abstract boolean isPrintSQLTrace();
  public abstract String getSQLTraceFilterStr();
  public abstract boolean isDefaultUser();
}
