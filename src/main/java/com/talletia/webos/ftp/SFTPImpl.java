/*
 * Wraps one JSch session and one sftp channel to move files between a local disk and a remote
 * server. connect must run first: it sets session and sftp, which every other method uses, and
 * disconnect closes both. Local paths are normalised with the platform separator, while remote
 * paths get "/". Directory transfers copy only the files at the top level of a directory. The
 * channel's remote working directory is state shared by all calls; handleRemotePath and
 * downloadDirectory use cd to test paths and then change back.
 */
package com.talletia.webos.ftp;

import com.jcraft.jsch.ChannelSftp;
import com.jcraft.jsch.JSch;
import com.jcraft.jsch.Session;
import com.jcraft.jsch.SftpException;
import com.talletia.webos.config.Config;
import com.talletia.webos.dbpool.PoolManager;
import com.talletia.webos.logger.log;
import com.talletia.webos.util.LogInterface;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.StringTokenizer;
import java.util.Vector;

public class SFTPImpl 
{
	
	static final String FTP_SEPARATOR = "/";
	static final String LOCAL_FILE_SEPARATOR = java.io.File.separator; 
	private static log logWriter = LogInterface.LogWriter;
	/**
	 * Both stay null until connect succeeds, so calling other methods before that fails.
	 */
	private Session session = null;
	private ChannelSftp sftp = null;	//sftp通道
	
	private String formatFilePath(String path)
	{
		return formatFilePath(path,false);
	}
	
	/**
	 * File.toString normalises the path, and a separator is added unless isFile is set; on Unix
	 * "a/b//" becomes "a/b", then "a/b/". A null path is logged and gives null.
	 */
	private String formatFilePath(String path, boolean isFile)
	{
		String filePath = null;
		if(path == null)
		{
			logWriter.debug("formatFilePath error: path is null.", LogInterface.paramIsNullD);
		}
		else
		{
			File file = new File(path);
			filePath = file.toString();	
			if(!isFile)
			{				
				if(!filePath.endsWith(LOCAL_FILE_SEPARATOR))
				{
					filePath += LOCAL_FILE_SEPARATOR;
				}
			}
		}	
		return filePath;
	}
	
	/**
	 * path must not be null; "/home/x" becomes "/home/x/".
	 */
	private String formatFTPPath(String path)
	{
		String filePath = path;
		if(!path.endsWith(FTP_SEPARATOR))
		{
			filePath += FTP_SEPARATOR;
		}
		return filePath;
	}
	
	/**
	 * Returns remote with a trailing "/", after trying to cd into it and, failing that, into each
	 * prefix in turn; directories are never created. Tokens are always joined with a leading "/",
	 * so "a/b" is tried as "/a" and then "/a/b". The working directory is restored before
	 * returning.
	 */
	private String handleRemotePath(String remote) throws Exception
	{	
		try
		{	
			String remotePath = remote;
			String startDir = sftp.pwd();
			if(!remote.endsWith(FTP_SEPARATOR))
			{
				remotePath += FTP_SEPARATOR;
			}
			if(!changeWorkingDirectory(remote))
			{
				//walk the remote path level by level; creating missing directories on the server is not supported
				StringTokenizer tok = new StringTokenizer(remote, FTP_SEPARATOR);
				String curPath = "";
				while(tok.hasMoreTokens())
				{
					String subPath = tok.nextToken();
					if(!subPath.equals(""))
					{
						curPath += FTP_SEPARATOR+subPath;
						if(changeWorkingDirectory(curPath))
						{
						}	
					}					
				}
			}
			changeWorkingDirectory(startDir);
			return remotePath;
		}
		catch(Exception ex)
		{
			LogInterface.error("handleRemotePath error", ex, LogInterface.sftpOperE);
			throw ex;
		}
			
	}
	
	/**
	 * Creates each missing local directory of path one level at a time and returns it with a
	 * trailing separator, or null if a mkdir fails; a null path gives the bare separator. On Unix
	 * "/tmp/a/b" gives begin 4 and creates "/tmp/", then "/tmp/a/" with begin 6, then "/tmp/a/b/"
	 * with begin 8; the loop ends when retainPath becomes "" and indexOf returns -1.
	 */
	private String createPath(String path)
	{
		String filePath = formatFilePath(path);
		if(filePath == null)
		{
			logWriter.debug("createPath failed: path is null.", LogInterface.paramIsNullD);
			filePath = LOCAL_FILE_SEPARATOR;
		}
		else
		{
			int begin = filePath.indexOf(LOCAL_FILE_SEPARATOR);
			if(begin == 0)
			{
				begin = filePath.indexOf(LOCAL_FILE_SEPARATOR,1);
			}
			String retainPath = filePath.startsWith(LOCAL_FILE_SEPARATOR) ? filePath.substring(1) : filePath;			
			while(retainPath.indexOf(LOCAL_FILE_SEPARATOR)>0)
			{
				String subPath = filePath.substring(0, begin+1);	
				File subFilePath = new File(subPath);
				if(!subFilePath.exists())
				{					
					if(!subFilePath.mkdir())
					{
						logWriter.debug("makeDir["+subFilePath+"] failed.", LogInterface.createPathD);
						return null;
					}
					else
					{
						logWriter.debug("makeDir["+subFilePath+"] success.", LogInterface.createPathD);
					}	
				}	
				retainPath = filePath.substring(begin+1);							
				begin = retainPath.indexOf(LOCAL_FILE_SEPARATOR) + begin+1;
			}	
		}
		return filePath;
	}
	
	public void makeDirectory(String dir) throws Exception
	{
		// One level only; a missing parent makes sftp throw.
		sftp.mkdir(dir);
	}
	
	/**
	 * The password comes from PoolManager for dbName with a fixed user name, and the exception is
	 * rethrown unchanged.
	 */
	public boolean connect(String host, int port, int timeout, String dbName) throws Exception 
	{
		String user = "zxin10";
		String password;
		try
		{
			password = PoolManager.getDefaultPwd(dbName,1);
			logWriter.debug("host["+host+"], user["+user+"]", LogInterface.paramPrintD);
		}		
		catch(Exception ex)
		{	
			throw ex;
		}	
		return connect(host, port, user, password, timeout);	
	}

	/**
	 * The overloads below pass -1 for any port or timeout not given.
	 */
	public boolean connect(String host, String user, String password)throws Exception
	{
		return connect(host, -1, user, password, -1);
	}
	
	public boolean connect(String host, int port, String user, String password)throws Exception
	{
		return connect(host, port, user, password, -1);
	}
	
	public boolean connect(String host, String user, String password, int timeout)throws Exception
	{
		return connect(host, -1, user, password, timeout);
	}
	
	/**
	 * Port -1 means 22 and timeout -1 sets none. The host key is taken without checking.
	 */
	public boolean connect(String hostIp, int port, String user, String password, int timeout) throws Exception 
	{
		// The session must be connected before the sftp channel can be opened on it; JSch's
		// timeout is in milliseconds. Failures throw, so the method only ever returns true.
		session = new JSch().getSession(user, hostIp, port == -1 ? 22 : port);
		session.setPassword(password);
		session.setConfig("StrictHostKeyChecking", "no");
		if(timeout != -1)
		{
			session.setTimeout(timeout);
		}
		session.connect();
		sftp = (ChannelSftp) session.openChannel("sftp");
		sftp.connect();
		logWriter.debug("sftp connected to host["+hostIp+"], user["+user+"].", LogInterface.paramPrintD);
		return true;	
	}
	
	public boolean uploadFile(String localPath, String localName, String remotePath, String remoteName)throws Exception
	{
		// Path is the formatted localPath plus localName; the stream is closed in finally even
		// when the upload throws.
		InputStream input = new FileInputStream(formatFilePath(localPath) + localName);
		try
		{
			return uploadFile(remotePath, remoteName, input);
		}
		finally
		{
			input.close();
		}
	}
		
	/**
	 * Returns false only for a null stream. The remote directory must already exist because
	 * handleRemotePath creates nothing. IOException is logged before it is rethrown, while other
	 * exceptions pass through without logging.
	 */
	public boolean uploadFile(String remotePath, String remoteName, InputStream input) throws Exception
	{
		boolean returnValue = false;
		if(input != null)
		{
			try
			{	
				sftp.put(input, handleRemotePath(remotePath) + remoteName);
				
				returnValue = true;
			}
			catch(IOException ex)
			{
				LogInterface.error("uploadFile error: ", ex, LogInterface.IOExceptionE);
				throw ex;
			}			
		}
		return returnValue;
	}

	/**
	 * Uploads only the regular files directly in localPath; subdirectories are skipped. A null or
	 * unlistable path gives false, and an empty directory gives true.
	 */
	public boolean uploadDirectory(String localPath, String remotePath)throws Exception
	{
		try
		{
			boolean returnValue = false;
			if(localPath == null)
			{
				logWriter.debug("uploadDirectory error: localPath is null.", LogInterface.paramIsNullD);
			}
			else
			{
				File file = new File(localPath);
				File[] subFiles = file.listFiles();

				if(subFiles != null)
				{
					for(int i=0;i<subFiles.length;i++)
					{
						// A false from uploadFile stops the loop and returns false, leaving the
						// files uploaded so far on the server.
						if(subFiles[i].isFile() &&!uploadFile(localPath, subFiles[i].getName(), remotePath, subFiles[i].getName()))
						{
							return returnValue;
						}

					}
					returnValue = true;
				}			
				else
				{
					logWriter.debug("uploadDirectory error: localPath["+localPath+"] listFiles is null.", LogInterface.paramIsNullD);
				}
			}
			return returnValue;	
		}
		catch(Exception ex)
		{
			LogInterface.error("uploadDirectory error", ex, LogInterface.sftpOperE);
			throw ex;
		}
	}

	public boolean downloadFile(String remotePath, String remoteName, String localPath, String localName) throws Exception 
	{
		// createPath makes any missing local directories first; FileOutputStream truncates a file
		// that already exists.
		String localDir = createPath(localPath);
		if(localDir == null)
		{
			throw new IOException("createPath failed: " + localPath);
		}
		OutputStream output = new FileOutputStream(localDir + localName);
		try
		{
			return downloadFile(remotePath, remoteName, output);
		}
		finally
		{
			output.close();
		}
	}	
	
	public boolean downloadFile(String remotePath, String remoteName, OutputStream output) throws Exception 
	{
		// Failures come as SftpException, so the result is only ever true.
		sftp.get(formatFTPPath(remotePath) + remoteName, output);
		return true;
	}

	/**
	 * Every remote entry is probed with cd: success means a directory, which is skipped after
	 * returning to workDir; failure means a file, which is downloaded into localPath. With entries
	 * "a.txt" and "sub" under "/r", "/r/sub" is skipped and "/r/a.txt" is written to
	 * localPath/a.txt.
	 */
	public boolean downloadDirectory(String remotePath, String localPath) throws Exception 
	{
		try
		{
			boolean returnValue = false;
			if(remotePath == null)
			{
				logWriter.debug("downloadDirectory error: remotePath is null.", LogInterface.paramIsNullD);
			}
			else
			{
				String[] subFiles = listFiles(remotePath);
				
				if(subFiles != null)
				{					
					String workDir = sftp.pwd();
					for(int i=0;i<subFiles.length;i++)
					{	
						String remote = formatFTPPath(remotePath);					
						boolean retVal = changeWorkingDirectory(remote + subFiles[i]);		
						if(retVal)					
						{
							changeWorkingDirectory(workDir);
							continue;
						}
						else
						{
							if(!downloadFile(remote, subFiles[i], formatFilePath(localPath), subFiles[i]))
							{
								return returnValue;
							}
						}
					}
					returnValue = true; 
				}
				else
				{
					logWriter.debug("downloadDirectory error: remotePath["+remotePath+"] listFiles is null.", LogInterface.paramIsNullD);
				}
			}
			return returnValue;	
		}
		catch(Exception ex)
		{
			LogInterface.error("downloadDirectory error: ", ex, LogInterface.sftpOperE);
			throw ex;	
		}
	}
	
	public boolean fileExist(String dir, String fileName) 
	{
		try
		{
			// Any SftpException, not just a missing file, gives false.
			sftp.stat(formatFTPPath(dir) + fileName);
			return true;
		}
		catch(SftpException ex)
		{
			return false;
		}
	}	
	
	/**
	 * Names of the entries in remotePath (the working directory when empty), without "." and "..".
	 */
	public String[] listFiles(String remotePath) throws Exception 
	{
		Vector<String> names = new Vector<String>();
		// JSch's ls returns an untyped Vector of LsEntry, hence the cast, and names keep the
		// server's order.
		for(Object entry : sftp.ls(remotePath.length() == 0 ? "." : remotePath))
		{
			String name = ((ChannelSftp.LsEntry) entry).getFilename();
			if(!name.equals(".") && !name.equals(".."))
			{
				names.add(name);
			}
		}
		return names.toArray(new String[0]);
	}	
	
	public String[] listFiles() throws Exception
	{
		String remotePath = "";
		return listFiles(remotePath);
	}
	
	public void deleteFile(String filename) throws Exception 
	{
		sftp.rm(filename);
	}
	
	public void deleteDirectory(String pathname) throws Exception 
	{
		sftp.rmdir(pathname);
	}
	
	public void rename(String oldDir, String newDir) throws Exception 
	{	
		sftp.rename(oldDir, newDir);
	}
	
	/**
	 * Turns cd failure into false, which lets callers use it to test whether a remote path is a
	 * directory; on success the shared working directory changes.
	 */
	public boolean changeWorkingDirectory(String dir)
	{
		try
		{
			sftp.cd(dir);
			return true;
		}
		catch(SftpException ex)
		{
			return false;
		}
	}
	
	public String printWorkingDirectory(){
		try
		{
			// Gives null after logging if the server call fails.
			return sftp.pwd();
		}
		catch(SftpException ex)
		{
			LogInterface.error("printWorkingDirectory error", ex, LogInterface.sftpOperE);
			return null;
		}
	}
	
	public void disconnect() throws Exception
	{
		// The channel is closed before the session it runs on; nothing happens if connect never
		// set sftp.
		if(sftp != null)
		{
			sftp.disconnect();
			session.disconnect();
		}
	}
	
	public void test()
	{
	
	}	
	
	/**
	 * Reads port, password, local path and host from Config, copies a remote directory's files to
	 * local disk over one connection, then uploads them to another remote directory over a second
	 * connection.
	 */
	public static void main(String[] args)
	{
		try
		{
			SFTPImpl ftp = new SFTPImpl();
			Config cfg = Config.getInstance();
			int port = cfg.getSingleNodeIntValue("/WebOS/FTPDemo/@sftpPort", -1);
			String password = cfg.getSingleNodeStringValue("/WebOS/FTPDemo/@password", "<password>");
			String local = cfg.getSingleNodeStringValue("/WebOS/FTPDemo/@localPath", "E:\\zz");
			
			ftp.connect(cfg.getSingleNodeStringValue("/WebOS/FTPDemo/@host", "10.42.75.53"), port, "zxin10", password);
			ftp.downloadDirectory("/home/zxin10/wp", local);
			ftp.disconnect();
			
			ftp.connect(cfg.getSingleNodeStringValue("/WebOS/FTPDemo/@host", "10.42.75.236"), port, "zxin10", password);
			ftp.uploadDirectory(local,"/home/zxin10/wp/test");
			ftp.disconnect();
			System.out.println("end...");
		}
		catch(Exception ex)
		{
			ex.printStackTrace();
		}
	}
}
