/*
 * Accepts file names that begin with a given prefix and end with a given suffix, for use with
 * File.list. Its main method lists a directory with it and deletes the files whose names sort
 * before a fixed name.
 */
package com.talletia.webos.util;

import com.talletia.webos.sapi.ftp.FTPService;

import java.io.File;
import java.io.FilenameFilter;

public class FileFilter implements FilenameFilter {

	String prefix = null;

	String suffix = null;

	public FileFilter(String prefix, String suffix) {
		this.prefix = prefix;
		this.suffix = suffix;
	}

	/**
	 * A null name is rejected; otherwise prefix and suffix must be non-null, because startsWith
	 * and endsWith throw on null.
	 */
	public boolean accept(File dir, String name) {
		boolean res = false;
		if (name != null) {
			if (name.startsWith(prefix) && name.endsWith(suffix))
				res = true;
			else
				res = false;
		}
		return res;
	}
	
	public static void main(String[] args) {
		FileFilter filefilter = new FileFilter("132-sql-log-",".txt");
		File file = new File("E:\\WEBOS\\WEBOS\\logs");
		String[] fileList = file.list(filefilter);
		if (fileList != null) {
			for (int i = 0; i < fileList.length; i++) {
				System.out.println("sqlFile[" + fileList[i] + "].");
				// Names carry a fixed-width yyyyMMddHHmm stamp after the same prefix, so string
				// order matches time order.
				if(fileList[i].compareTo("132-sql-log-201005111518.txt") < 0) {
					File file1 = new File("E:\\WEBOS\\WEBOS\\logs" 
							+ FTPService.LOCAL_FILE_SEPARATOR + fileList[i]);
			    	boolean ret = file1.delete();
					System.out.println("delete sqlFile[" + fileList[i] + "], [" + ret + "].");
				}
				
			}
		}
	}

}
