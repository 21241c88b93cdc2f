/*
 * Connects to an FTP host whose host, port and password come from the /WebOS/FTPDemo node of the
 * XML config, with fallback defaults. When connect returns true, it uploads url.txt from the
 * configured local folder as cmd.txt. Failures are logged and not rethrown.
 */
package com.talletia.webos.demo;

import com.talletia.webos.config.Config;
import com.talletia.webos.ftp.FTPImpl;
import com.talletia.webos.logger.log;

public class ftpTest {
	public static log LogWriter = log.getLog("TEST");
	
	public static void main(String[] args) {
		FTPImpl ftp = new FTPImpl();
		Config cfg = Config.getInstance();
		try{
			boolean res = ftp.connect(cfg.getSingleNodeStringValue("/WebOS/FTPDemo/@host", "10.42.75.53"), cfg.getSingleNodeIntValue("/WebOS/FTPDemo/@port", -1),
					"zxin10", cfg.getSingleNodeStringValue("/WebOS/FTPDemo/@password", "<password>"));
			if(res){
				res = ftp.uploadFile(cfg.getSingleNodeStringValue("/WebOS/FTPDemo/@localPath", "E:\\WEBOS"), "url.txt", "/home/zxin10", "cmd.txt", false);
				if(res)
					LogWriter.debug("uploadFile success!");
			}
		}catch(Exception e){
			LogWriter.error("", e);
		}
	}

}
