/*
 * Builds connection pools and the driver list from the XML or the INI configuration, whichever
 * Config.isXmlConfig selects. getPools reads each pool's limits, timeouts, trace flags, URL and
 * connection Properties, then settles the password: getDBPwdByUser for normal pools, or
 * getDBPassword for default-user pools, which falls back to a database query in getDbPwd.
 * writeToConfig goes the other way, appending a pool to the shared XML document and saving it with
 * Config.update.
 */
package com.talletia.webos.dbpool;

import com.talletia.webos.config.Config;
import com.talletia.webos.config.IniConfig;
import com.talletia.webos.encrypt.Encrypt;
import com.talletia.webos.util.LogInterface;

import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Hashtable;
import java.util.List;
import java.util.Map;
import java.util.Properties;

import org.dom4j.Document;
import org.dom4j.Element;
import org.dom4j.Node;

class ConfigUtil{
	/**
	 * Taken once when the object is built; the XML readers and writeToConfig all read and change
	 * this same document.
	 */
	Document document = Config.getInstance().getDocument();
	/**
	 * Debug entry point that prints the unique XPath of every url element in the configuration.
	 */
	public static void main(String[] args) {
		List<Node> list = Config.getInstance().getDocument().selectNodes("//url");
		for(Node node : list){
			System.out.println(node.getUniquePath());
		}
	}
	
	List<String> getDriverClassNames(){
		if(Config.getInstance().isXmlConfig())
			return getDriverClassNames_xml();
		else 
			return getDriverClassNames_ini();
	}
	
	@SuppressWarnings("deprecation")
	List<String> getDriverClassNames_ini(){
		List<String> result = new ArrayList<String>();
		// A value such as "a.Driver, b.Driver" gives two trimmed names; a missing key gives one
		// empty entry, because splitting an empty string returns a single element.
		String[] drivers = IniConfig.getInstance().getProfileString("DBPools","driverClassName", "").split(",");
		for(int i=0;i<drivers.length;i++){
			result.add(drivers[i].trim());
		}
		return result;
	}
	
	List<String> getDriverClassNames_xml(){
		List<String> result = new ArrayList<String>();
		@SuppressWarnings("unchecked")
		List<Node> list = document.selectNodes("/WebOS/DBPools/driverClassName");
		for(Node node : list){
			result.add(node.getText().trim());
		}
		return result;
	}
	
	Map<String,ConnectionPoolImpl> getPools(){
		if(Config.getInstance().isXmlConfig())
			return getPools_xml();
		else 
			return getPools_ini();
	}
	

	/**
	 * Sections are read as Pool1, Pool2 and so on, and the loop stops at the first number with no
	 * section, so Pool1 followed by Pool3 loads only Pool1. A pool whose name repeats replaces the
	 * earlier one in the map.
	 */
	Map<String,ConnectionPoolImpl> getPools_ini(){
		Map<String,ConnectionPoolImpl> result = new HashMap<String,ConnectionPoolImpl>();
		int poolCount = 1;
		@SuppressWarnings("deprecation")
		Hashtable table = IniConfig.getInstance().getSection("Pool" + poolCount);
		while(table != null){
			int j = 1;
			String name = IniConfig.getHashString(table, "name", "");
			ConnectionPoolImpl pool = new ConnectionPoolImpl(name);
			pool.setMax(IniConfig.getHashInt(table, "max", 1));		//max link count
			pool.setMin(IniConfig.getHashInt(table, "min", 1));
			
			// checkoutTimeout and timeout are given in seconds and stored in milliseconds (5
			// becomes 5000); connectTimeout is passed on unscaled.
			pool.setCheckoutTimeout(IniConfig.getHashInt(table, "checkoutTimeout", 0)*1000);	//get link timeout
			pool.setTimeout(IniConfig.getHashInt(table, "timeout", 0)*1000);	//used link timeout
			pool.setConnectTimeout(IniConfig.getHashInt(table, "connectTimeout", 0));//db link timeout
			
			// warnErrorSQL needs exactly lowercase true, while the trace and default-user flags
			// below accept any case.
			pool.setWarnErrorSQL("true".equals(IniConfig.getHashString(table, "warnErrorSQL", "")));
			pool.setSqlFilePath(IniConfig.getHashString(table, "sqlFilePath", ""));
			
			pool.setPrintSQLTrace(IniConfig.getHashString(table, "sql-printSQLTrace", "").toLowerCase().equals("true"));
			pool.setSQLTraceFilterStr(IniConfig.getHashString(table, "sql-SQLTraceFilter", ""));
			
			pool.setDefaultUser(IniConfig.getHashString(table, "conn-defaultUser", "").toLowerCase().equals("true"));
			int pwdFlag = IniConfig.getHashInt(table, "conn-pwdFlag", 0);
			pool.setUrl(IniConfig.getHashString(table, "url", ""));
			
			Properties info = new Properties();
			// Properties come from keys db-prop1, db-prop2 and so on, each holding name|value;
			// reading stops at the first missing number.
			String infoStr = IniConfig.getHashString(table, "db-prop" + j, null);
			while (infoStr != null) {
				// The -1 limit keeps a trailing empty field, so "password|" gives a name with an
				// empty value, while "a|b|c" has three fields and is skipped.
				String[] tmp = infoStr.split("\\|", -1);
				if (tmp.length == 2) {
					String infoName = tmp[0].trim();
					String infoText = tmp[1].trim();
					// With conn-pwdFlag 1 the configured password goes through
					// Encrypt.VarLenEncrypt before use; other properties are stored as written.
					if (infoName.equals("password") && pwdFlag == 1) {
						infoText = Encrypt.VarLenEncrypt(infoText, -1);
					}
					info.put(infoName, infoText);
				}
				j++;
				infoStr = IniConfig.getHashString(table, "db-prop" + j, null);
			}
			// Default-user pools replace user and password with the fixed account and its
			// looked-up password; if that lookup throws, the error is logged and the configured
			// properties stay. Otherwise an external password for the configured user, if one is
			// returned, overrides the configured one.
			if(pool.isDefaultUser()){
				try {
					String dbPwd = getDBPassword(pool);
					info.put("user", "zxin_smap");
					info.put("password", dbPwd);
				} catch (SQLException ex) {
					LogInterface.error("get default user fault in pool["+pool.name+"]", ex, LogInterface.SQLExceptionE);
				} 
			}else{
				String dbPwd = getDBPwdByUser(pool,(String)info.get("user"));
				if(dbPwd != null)
					info.put("password", dbPwd);
			} 
			pool.setInfo(info);
			result.put(name, pool);
			poolCount++;
			table = IniConfig.getInstance().getSection("Pool" + poolCount);
		}
		return result;
	}
	
	@SuppressWarnings("unchecked")
	Map<String,ConnectionPoolImpl> getPools_xml(){
		Map<String,ConnectionPoolImpl> result = new HashMap<String,ConnectionPoolImpl>();
		// Same mapping as the INI reader, taken from pool attributes; each pool needs sql and
		// connection children holding SQLTraceFilter and url, since these are used without null
		// checks.
		List<Node> poolList = document.selectNodes("/WebOS/DBPools/pool");
		for(Node node : poolList){
			String name = node.valueOf("@name").trim();
			ConnectionPoolImpl pool = new ConnectionPoolImpl(name);
			pool.setMax(node.numberValueOf("@max").intValue());		//max link count
			pool.setMin(node.numberValueOf("@min").intValue());
			
			pool.setCheckoutTimeout(node.numberValueOf("@checkoutTimeout").intValue()*1000);	//get link timeout
			pool.setTimeout(node.numberValueOf("@timeout").intValue()*1000);	//used link timeout
			pool.setConnectTimeout(node.numberValueOf("@connectTimeout").intValue());//db link timeout
			
			pool.setWarnErrorSQL("true".equals(node.valueOf("@warnErrorSQL").trim()));
			pool.setSqlFilePath(node.valueOf("@sqlFilePath").trim());
			
			Node sql = node.selectSingleNode("sql");
			pool.setPrintSQLTrace(sql.valueOf("@printSQLTrace").trim().toLowerCase().equals("true"));
			pool.setSQLTraceFilterStr(sql.selectSingleNode("SQLTraceFilter").getText().trim());
			
			Node connection = node.selectSingleNode("connection");
			pool.setDefaultUser(connection.valueOf("@defaultUser").trim().toLowerCase().equals("true"));
			int pwdFlag = connection.numberValueOf("@pwdFlag").intValue();
			pool.setUrl(connection.selectSingleNode("url").getText().trim());
			
			Properties info = new Properties();
			List<Node> infoList = connection.selectNodes("info");
			for(Node cnode : infoList){
				String infoName = cnode.valueOf("@name").trim();
				String infoText = cnode.getText().trim();
				if(infoName.equals("password") && pwdFlag==1){
					infoText = Encrypt.VarLenEncrypt(infoText, -1);
				}
				info.put(infoName, infoText);
			}
			if(pool.isDefaultUser()){
				try {
					String dbPwd = getDBPassword(pool);
					info.put("user", "zxin_smap");
					info.put("password", dbPwd);
				} catch (SQLException ex) {
					LogInterface.error("get default user fault in pool["+pool.name+"]", ex, LogInterface.SQLExceptionE);
				} 
			}else{
				String dbPwd = getDBPwdByUser(pool,(String)info.get("user"));
				if(dbPwd != null)
					info.put("password", dbPwd);
			} 
			pool.setInfo(info);
			result.put(name, pool);
		}
		return result;
	}
	
	/**
	 * Opens its own connection to the pool's getDnsUrl with a fixed login, reads userpwd for the
	 * default user from the first row and returns it after Encrypt.VarLenEncrypt. For pool types 1
	 * and 3 the table is zxin.dbo.oper_dbuser, otherwise zxin.oper_dbuser. No row logs an error
	 * and returns an empty string.
	 */
	private static String getDbPwd(ConnectionPoolImpl pool) throws SQLException {
		String sapwd = "";
        Connection myconn = null;
        Statement mystmt = null;
        ResultSet result = null;
        try {
            Properties props = new Properties();
            props.put("user", "zxlogin");
            props.put("password", "<password>");
            String sSql = "";
            String sDBMacro01 = "";
            if(pool.getType() == 3 || pool.getType() == 1)
            		sDBMacro01 = "dbo.";
            sSql = "select userpwd from zxin." + sDBMacro01 + "oper_dbuser where username='zxin_smap'";
            LogInterface.LogWriter.debug("sql["+sSql+"]",LogInterface.sqlPrintD);
            myconn = DriverManager.getConnection(pool.getDnsUrl(), props);
            mystmt = myconn.createStatement();
            result = mystmt.executeQuery(sSql);
            if (result.next()) {
                sapwd = result.getString(1).trim();
                Encrypt encrypt = new Encrypt();
                sapwd = Encrypt.VarLenEncrypt(sapwd, -1);
            } else {
                LogInterface.LogWriter.error("get defaultDB password failed!",LogInterface.noDefDbUserE);
            }
        }
        catch (Exception ex) {
            // Every failure, from the driver or the query, is rethrown as SQLException carrying
            // only the message.
            throw new SQLException(ex.getMessage());
        }
        finally {
            // Closes result set, statement and connection in that order; a close failure is also
            // rethrown as SQLException.
            try {
                if(result != null)
                		result.close();
                if(mystmt != null)
                		mystmt.close();
                if(myconn != null)
                		myconn.close();
            }
            catch (Exception ex) {
                throw new SQLException(ex.getMessage());
            }
        }
        return sapwd;
	}
	
	
	/**
	 * Adds the driver name only if no driverClassName text already matches it, then appends a pool
	 * element laid out as getPools_xml reads it, and saves the whole document with Config.update.
	 */
	boolean writeToConfig(ConnectionPoolImpl pool,String dirverName){
		Element pools = document.getRootElement().element("DBPools");
		List<Node> list = pools.selectNodes("driverClassName");
		boolean has = false;
		for(Node node : list){
			if(node.getText().trim().equals(dirverName))
				has = true;
		}
		if(!has){
			pools.addElement("driverClassName").addText(dirverName);
		}
		
		Element newp = pools.addElement("pool");
		System.out.println(newp.asXML());
		
		newp.addAttribute("name" , pool.name);
		System.out.println(newp.asXML());
		newp.addAttribute("max" , "" +pool.getMax());
		newp.addAttribute("min" , "" +pool.getMin());

		// Timeouts are held in milliseconds and written back in seconds, so 30000 becomes 30,
		// undoing the *1000 applied on load.
		newp.addAttribute("timeout" , "" + pool.getTimeout()/1000);
		newp.addAttribute("checkoutTimeout" , "" + pool.getCheckoutTimeout()/1000);

		Element news = newp.addElement("sql");
		news.addAttribute("printSQLTrace" ,"" + pool.isPrintSQLTrace());
		news.addElement("SQLTraceFilter").addText(pool.getSQLTraceFilterStr());

		Element newc = newp.addElement("connection");
		newc.addAttribute("defaultUser" , "" +pool.isDefaultUser());
		Element newu = newc.addElement("url");
		newu.addText(pool.getUrl());
		
		Properties info = pool.getInfo();
		// Each property, including any password, becomes an info element named by its key, in the
		// Properties iteration order.
		for(Object key : info.keySet()){
			Element newi = newc.addElement("info");
			newi.addAttribute("name", (String)key);
			newi.addText(info.getProperty((String)key));
		}

		Config.update(document);
		
		return false;
	}
	
	/**
	 * Prefers an externally supplied password for the default user and queries the database only
	 * when none comes back.
	 */
	static String getDBPassword(ConnectionPoolImpl pool) throws SQLException {
		String pwd = getDBPwdByUser(pool, "zxin_smap");
		if(pwd == null)
			pwd = getDbPwd(pool);
		return pwd;		
	}
	
	/**
	 * Returns null whenever the mode flag is not 1, so callers keep their configured password.
	 */
	public static String getDBPwdByUser(ConnectionPoolImpl pool,String user) {
		String pwd=null;
		
		// 0- 密码不是从外部获取 | 1-密码从外部获取
		if(PoolManager.getPwdModeFlag() == 1){
			pwd = PoolManager.getAdapterDBPwd(pool,user);
		}
		return pwd;
	}

}
