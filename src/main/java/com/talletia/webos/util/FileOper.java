/*
 * Appends text lines to a file that is replaced every ten minutes by a new file named with the
 * prefix plus the start of that period. Each instance opens its first file in the constructor and
 * schedules a FileOperTask on one static Timer shared by all instances. The task and writeFile
 * lock the same instance, so a write never hits a writer closed mid-switch. On every twentieth
 * switch the task deletes same-prefix files older than a remembered name.
 */
package com.talletia.webos.util;

import com.talletia.webos.logger.log;
import com.talletia.webos.sapi.ftp.FTPService;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.PrintWriter;
import java.util.Date;
import java.util.Timer;
import java.util.TimerTask;

public class FileOper {
    public static log LogWriter = LogInterface.LogWriter;
    private static Timer timer = new Timer();
    /**
     * Rollover period in milliseconds: 600000, that is ten minutes.
     */
    private static int INTERVAL = 10*60*1000;
    /**
     * Number of rollovers between cleanups.
     */
    private static int FILE_NUM = 20;
    private String filePath = null;
    private String fileNamePre = null;
    private String fileName = null;
    /**
     * Files whose names sort before this one are deleted at the next cleanup.
     */
    private String startFileName = null;
    private FileOutputStream outputStream = null;
    private PrintWriter pw = null;
    
    public FileOper(String filePath, String fileNamePre) {
        this.filePath = filePath;
        this.fileNamePre = fileNamePre;
        init();
        LogWriter.notice("new FileOper, filePath[" + filePath + "], fileNamePre[" + 
        		fileNamePre + "], startFileName[" + startFileName + "]", LogInterface.impOperN);
    }
    
    private void init() {
        try {
            File thePath = new File(filePath);
            if (!thePath.isDirectory()) {
                thePath.mkdirs();
            }
            long curMillis = System.currentTimeMillis();
            // Rounds down to the period start: a time 34 minutes and 56 seconds past an hour
            // boundary becomes 30 minutes past, giving a name like prefix plus yyyyMMddHH30.
            long adjustTime = curMillis - curMillis % INTERVAL;
            String timestamp=DateUtility.getFormatDate(adjustTime, "yyyyMMddHHmm");
            
            fileName = fileNamePre + timestamp + ".txt";
            startFileName = fileName;
            Date nextTime = new Date(INTERVAL + adjustTime);
            // The first switch is scheduled at the next period boundary, and later switches follow
            // every INTERVAL after it.
            timer.schedule(new FileOperTask(), nextTime, INTERVAL);
            
            File theFile = new File(filePath + FTPService.LOCAL_FILE_SEPARATOR
                    + fileName);
            if (!theFile.exists()) {
                theFile.createNewFile();
            }
            // Append mode keeps lines written earlier in the same period, for example before a
            // restart.
            outputStream = new FileOutputStream(theFile, true);
            pw = new PrintWriter(outputStream);
        } catch (Exception ex) {
            // If opening fails, pw stays null and writes are dropped until the next rollover.
            LogInterface.error("open file[" + fileName + "] failed", ex, LogInterface.fileNotFoundE);
        }
    }

    /**
     * @param msg
     */
    public void writeFile(String msg) {
        synchronized (this) {
            try {
                if (pw != null) {
                    pw.print(msg + "\r\n");
                    pw.flush();
                    // PrintWriter hides IOException, so checkError is the only way to see a failed
                    // write.
                    if (pw.checkError()) {
                        throw new IOException("write to file[" + fileName + "] failed");
                    }
                }
            } catch (Exception ex) {
            	LogInterface.error("writeFile[" + fileName + "] failed", ex, LogInterface.IOExceptionE);
                try {
                    File theFile = new File(filePath
                            + FTPService.LOCAL_FILE_SEPARATOR + fileName);
                    // The writer is reopened only when the file has disappeared; if the file still
                    // exists, the current writer is left in place.
                    if (!theFile.exists()) {
                        theFile.createNewFile();
                        
                        if(pw != null) {
                        	pw.close();
                        }
                        
                        if(outputStream != null) {
                        	outputStream.close();
                        }
                        outputStream = new FileOutputStream(theFile, true);
                        pw = new PrintWriter(outputStream);
                    }
                } catch (Exception e) {
                	// Nulling both streams makes later writes skip quietly until the task opens
                	// the next file.
                	outputStream = null;
                	pw = null;
                	LogInterface.error("open file[" + fileName + "] failed", e, LogInterface.fileNotFoundE);
                }
            }
        }
    }
    
    public static void main(String[] args) {
		try {
			FileOper sqlFileOper = new FileOper("E:\\WEBOS\\WEBOS\\log","132-sql-log-");
			sqlFileOper.writeFile("testsdf .");
			for(int i=0; i<100; i++) {
				sqlFileOper.writeFile(i + ".");
				Thread.sleep(1000); 
			}		
		} catch (Exception ex) {
           ex.printStackTrace();
		}
	}
    
    /**
     * Rolls over to a new file every interval and periodically deletes old files.
     */
    class FileOperTask extends TimerTask {
    	/**
    	 * These fields persist across runs; count is the number of rollovers since the last
    	 * cleanup.
    	 */
    	long curMillis = 0;
    	long adjustTime = 0;
    	String timestamp = null;
    	int count = 0;
    	File theFile = null;
    	
		@Override
		public void run() {
            synchronized (FileOper.this) {
                try {
                	if(pw != null) {
                		pw.close();
                	}
                	
                	if(outputStream != null) {
                		outputStream.close();
                	}
                    curMillis = System.currentTimeMillis();
                    // The period start is recomputed from the clock instead of adding INTERVAL, so
                    // a late run still names the file after the period it is in.
                    adjustTime = curMillis - curMillis % INTERVAL;
                    timestamp =DateUtility.getFormatDate(adjustTime, "yyyyMMddHHmm");
                    fileName = fileNamePre + timestamp + ".txt";
                    theFile = new File(filePath
                            + FTPService.LOCAL_FILE_SEPARATOR + fileName);
                    if (!theFile.exists()) {
                        theFile.createNewFile();
                    }
                    outputStream = new FileOutputStream(theFile, true);
                    pw = new PrintWriter(outputStream);
                } catch (Exception ex) {
                	LogInterface.error("open file[" + fileName + "] failed", ex, LogInterface.fileNotFoundE);
                    // Recreates a missing directory so that the next run can open its file.
                    File thePath = new File(filePath);
                    if (!thePath.isDirectory()) {
                    	LogWriter.debug("filePath[" + filePath + "] isn't exist, create it.", LogInterface.createPathD);
                        thePath.mkdirs();
                    }
                }
            }
            
            // Runs outside the lock. With 20 rollovers of ten minutes each, a cleanup happens
            // about every 200 minutes and removes files older than the one that was current at the
            // previous cleanup.
            if(++count % FILE_NUM == 0) {
            	LogWriter.trace("deal delete sqlFile, startFileName[" + startFileName + "] in filePath[" 
            			+ filePath + "].", LogInterface.delSqlFileI);
            	
				FileFilter filefilter = new FileFilter(fileNamePre,".txt");
				File file = new File(filePath);
				String[] fileList = file.list(filefilter);
				File file1 = null;
		    	
				if(fileList != null) {
					for (int i = 0; i < fileList.length; i++) {
						if(fileList[i].compareTo(startFileName) < 0) {
							file1 = new File(filePath 
									+ FTPService.LOCAL_FILE_SEPARATOR + fileList[i]);
					    	file1.delete();
							LogWriter.debug("delete sqlFile[" + fileList[i] + "] in filePath[" 
									+ filePath + "].", LogInterface.delFileD);
						}
					}
				}
				
				startFileName = fileName;
				// Same effect as resetting count to zero, since the test only passes when count
				// equals FILE_NUM.
				count -= FILE_NUM;
            }
        }
    }
}
