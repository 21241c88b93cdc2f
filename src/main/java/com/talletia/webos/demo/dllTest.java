/*
 * Polls the password manager adapter forever, at an interval read from a properties file, and logs
 * the mode flag it reports. The settings are the interval in milliseconds (default 1000), a flag
 * selecting the mode, and the IP of the target host. With flag 1, or when the adapter reports a
 * mode other than 1, a round only sleeps; otherwise flag 2 asks for a database password and any
 * other value asks for an OS password by IP.
 */
package com.talletia.webos.demo;

import com.talletia.anyservice.os.device.PasswordManagerAdapter;
import com.talletia.webos.util.LogInterface;

import java.io.FileInputStream;
import java.util.Properties;

public class dllTest {

	public static void main(String[] args) {
		try{
			// the file may be named as the first argument
			FileInputStream inStream = new FileInputStream(args.length > 0 ? args[0] : "/home/zxin10/test/conf.properties");
	 		
	 		Properties prop = new Properties();
	 		prop.load(inStream);
					 
			inStream.close();
			
			int interval = Integer.parseInt(prop.getProperty("interval", "1000").trim());
			int param = Integer.parseInt(prop.getProperty("flag", "1").trim());
			String ip = prop.getProperty("IP", "10.42.75.53").trim();
			
			LogInterface.LogWriter.debug("----interval[" + interval + "], param[" + param + "], ip[" + ip + "].");
			int i = 0;
			while(true){
				int flag = PasswordManagerAdapter.getInstance().getPwdModeFlag();
				LogInterface.LogWriter.debug("---------------" + i + ": flag[" + flag + "].");
				// Example: flag=2 with reported mode 1 falls through to a lookup; flag=1 always
				// skips to the next sleep.
				if(param == 1 || flag != 1){
					Thread.sleep(interval);
					i++;
					continue;
				}
				String pwd = null;
    		
				String[] res = null;
				PasswordManagerAdapter adapter = PasswordManagerAdapter.getInstance();
				try{
					if(param == 2)
						res = adapter.getDBPassword(ip, (byte)1, "zxin_smap");
					else
						res = adapter.getOSPasswordByIP(ip, "zxin10");
				}catch(Exception e){
					LogInterface.error("call PasswordManagerAdapter.getDBPassword failed.",e,-1);
				}
    		
				// A result whose slot 0 holds "0" means success, and slot 1 carries the password;
				// any other code leaves pwd null.
				if(res != null){
					if(res[0].equals("0"))
						pwd = res[1];
					else{
						LogInterface.LogWriter.trace("getAdapterDBPwd failed, res[0][" + res[0] + "].");
					}		   	
					LogInterface.LogWriter.debug("---------------getAdapterDBPwd res[1][" + res[1] + "].");;	
				}else{
					LogInterface.LogWriter.trace("getAdapterDBPwd failed, res is null, return null.");
				}
				LogInterface.LogWriter.debug("pwd[" + pwd + "]");
				
				i++;
				Thread.sleep(interval);
			}
			
		}catch(Exception e){
			LogInterface.error("update default user pwd failed with PasswordManagerAdapter",e,-1);
		}
	}

}
