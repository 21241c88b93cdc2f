package com.talletia.webos.demo;

import com.talletia.webos.ftp.FTPImpl;
import com.talletia.webos.logger.log;

public class ftpTest {
	public static log LogWriter = log.getLog("TEST");
	
	public static void main(String[] args) {
		FTPImpl ftp = new FTPImpl();
		try{
			boolean res = ftp.connect("10.42.75.53", "zxin10", "<password>");
			if(res){
				res = ftp.uploadFile("E:\\WEBOS", "url.txt", "/home/zxin10", "cmd.txt", false);
				if(res)
					LogWriter.debug("uploadFile success!");
			}
		}catch(Exception e){
			LogWriter.error("", e);
		}
	}

}
