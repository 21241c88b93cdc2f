/*
 * Builds the global set of connection pools once. The first initConfig call shuts down whatever
 * PoolManager already holds, loads each JDBC driver class ConfigUtil lists, and merges
 * ConfigUtil's pools into PoolManager; later calls only log. createPool makes a single pool from
 * Properties, starts it and registers it with PoolManager, and writes it back through ConfigUtil
 * when stand is true.
 */
package com.talletia.webos.dbpool;

import com.talletia.webos.util.LogInterface;

import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Properties;

public class PoolInitConfig 
{

    /**
     * Never reset here, so the setup in initConfig runs once per class load.
     */
    private static boolean bInit = false;
    
    private static ConfigUtil util = new ConfigUtil();

	/**
	 * init the connection pool.
	 *
	 */
	public static void initConfig() {
		
		if(!bInit)
		{
	        LogInterface.LogWriter.notice("init Connection Pools.", LogInterface.startBeginN);
	        
	        // shutdown all pool
	        PoolManager.shutDownAllPool(false);
	
	        //load jdbc driver
	        loadDrivers();
	
	        //init user pool
	        Map pools = util.getPools();
	
	        // setPools merges into the existing registry, so pools not named in the new map stay
	        // registered after the shutdown above.
	        PoolManager.setPools(pools);
	        
	        bInit = true;
		}
		else
		{
			LogInterface.LogWriter.trace("Connection Pools has initialized!", LogInterface.hasInitedI);
		}
	}

    /**
     * load all JDBC drivers.
     *
     */
    private static void loadDrivers() {
        LogInterface.LogWriter.notice("load drivers...", LogInterface.impOperN);

        List li = util.getDriverClassNames();
        Iterator itr = li.iterator();
        while (itr.hasNext()) {
            String className = (String) itr.next();
            LogInterface.LogWriter.debug("load [" + className + "] driver", LogInterface.loadDriverD);
            loadDriver(className);
        }
    }

    /**
     * load one driver by name.
     * @param className
     */

    private static void loadDriver(String className) {
        // A missing class is only logged, so initialization and createPool carry on without that
        // driver.
        try {
            Class.forName(className);
        } catch (ClassNotFoundException ex) {
            LogInterface.error(className + " load fault.", ex, LogInterface.classNotFoundE);

        }
    }

    /**
     * get the connection pool by config Properties.

     * @param config Properties
     * @param stand true is can auto create pool.
     * @throws DBException 
     * @return ConnectionPool
     *
     */
    private static ConnectionPool createPool(Properties config, boolean stand) throws DBException {

        String dirverName = (String) config.getProperty("driverClassName");

        loadDriver(dirverName);

        ConnectionPoolImpl pool = new ConnectionPoolImpl(config.getProperty("name"));

        // max and min must be decimal integers; a missing or malformed value throws
        // NumberFormatException before the pool is configured further.
        pool.setMax(new Integer(config.getProperty("max")).intValue());
        pool.setMin(new Integer(config.getProperty("min")).intValue());
        
        pool.setUrl((String)config.getProperty("url"));

        // The copy of config without the pool's own settings becomes the driver connection info,
        // so remaining keys such as user and password pass through to the connections.
        Properties info = new Properties();
        info.putAll(config);
        info.remove("name");
        info.remove("max");
        info.remove("min");
        info.remove("driverClassName");
        info.remove("timeout");
        info.remove("checkoutTimeout");
        info.remove("printSQLTrace");
        info.remove("SQLTraceFilter");
        
        info.remove("defaultUser");
        info.remove("url");
        
        pool.setInfo(info);

        pool.startup();

        PoolManager.addPool(pool);

        if (stand) {
            util.writeToConfig(pool, dirverName);
        }

        return pool;
    }

}
