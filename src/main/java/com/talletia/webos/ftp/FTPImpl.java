/*
 * Provides one file-transfer client that speaks either plain FTP, through the inherited Apache
 * Commons Net FTPClient, or SFTP, by forwarding to an SFTPImpl. The choice comes from the
 * class-wide ftpType, which the static initializer loads once from XML or INI configuration. The
 * remote operations check ftpType first: the value 1 delegates to sftp, where many branches catch
 * exceptions and return false, and other values call the superclass, logging and rethrowing
 * IOExceptions. A caller connects first. Uploads create missing remote directories through
 * handleRemotePath, downloads create missing local directories through createPath, and directory
 * transfers loop over top-level files, choosing ASCII or binary per extension from transTypeTable.
 */
package com.talletia.webos.ftp;

import com.talletia.webos.config.Config;
import com.talletia.webos.config.IniConfig;
import com.talletia.webos.dbpool.PoolManager;
import com.talletia.webos.logger.log;
import com.talletia.webos.sapi.ftp.FTPService;
import com.talletia.webos.util.DnsUtility;
import com.talletia.webos.util.LogInterface;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.sql.SQLException;
import java.util.Hashtable;
import java.util.List;
import java.util.StringTokenizer;

import org.apache.commons.net.ftp.FTP;
import org.apache.commons.net.ftp.FTPClient;
import org.apache.commons.net.ftp.FTPFile;
import org.apache.commons.net.ftp.FTPReply;
import org.dom4j.Document;
import org.dom4j.Node;

/**
 * ftp客户端类
 */

public class FTPImpl extends FTPClient implements FTPService{
	
	private static log LogWriter = LogInterface.LogWriter;
	/**
	 * Maps a file extension, matched in upper case by getFileTransferType, to a transfer type
	 * where "A" means ASCII and any other value means binary; it is filled once by the static
	 * initializer.
	 */
	private static Hashtable transTypeTable = null;				//文件类型
	/**
	 * Class-wide and read by every instance, so all FTPImpl objects in a JVM use the same
	 * protocol; it stays 0 if the configuration read fails before it is assigned.
	 */
	private static int ftpType = 0;								//ftp类型, 0:ftp	1:sftp
	/**
	 * Created only when ftpType is 1; every SFTP branch below dereferences it.
	 */
	private SFTPImpl sftp = null;  	//sftp客户端
	
	static{
		try{
			transTypeTable = new Hashtable();
			// In XML mode only the first /WebOS/FTPService node supplies ftpType, and each
			// /WebOS/FTPService/info node adds one extension mapping whose transType defaults to
			// "A"; a repeated fileType overwrites the earlier entry.
			if(Config.getInstance().isXmlConfig()){
				Document document = Config.getInstance().getDocument();
				List profileList = document.selectNodes("/WebOS/FTPService");
				if(!profileList.isEmpty()){
					ftpType = Config.getNodeIntValue((Node)profileList.get(0), "ftpType", 0);
				}
				List transTypeList = document.selectNodes("/WebOS/FTPService/info");
				for(int i = 0; i < transTypeList.size(); i++){
					Node node = (Node)transTypeList.get(i);
					transTypeTable.put(Config.getNodeStringValue(node, "fileType", ""), 
							Config.getNodeStringValue(node, "transType", "A"));
				}
			}else{
				ftpType = IniConfig.getInstance().getProfileInt("FTPService", "ftpType", 0);
				
				// In INI mode file-trans is a comma list of extension|type pairs, so "TXT|A,BIN|I"
				// yields TXT to A and BIN to I; a piece without exactly one bar, including the
				// single empty piece from an empty setting, is skipped.
				String[] transTypes = IniConfig.getInstance().getProfileString("FTPService", "file-trans", "").split(",");
				for(int i = 0; i < transTypes.length; i++){
					String[] tmp = transTypes[i].split("\\|");
					if(tmp.length == 2){
						transTypeTable.put(tmp[0].trim(), tmp[1].trim());
					}
				}
			}
			
			LogWriter.notice("FTPImpl load config success! ftpType[" + ftpType + "], " +
					"transTypeTable[" + transTypeTable.size() + "]", LogInterface.startSuccN);
		}catch(Exception ex){
			// A failure is only logged, so the class still loads with whatever table entries and
			// ftpType were set before the exception.
			LogInterface.error("FTPImpl get fileTransType error: ", ex, LogInterface.ftpInitE);
		}
	}
	
	public FTPImpl() {
		super();
		// Sets the control-channel encoding before any connect, so commands and file names sent on
		// this client use GB2312.
		super.setControlEncoding("GB2312");
		
		if(ftpType == 1){		//sftp客户端
			sftp = new SFTPImpl();		
		}
	}

	/**
	 * Logs in with a fixed user name and the password PoolManager returns for DBName; a lookup
	 * failure is rethrown as an IOException carrying only the original message, before any network
	 * call.
	 */
	public boolean connect(String host, int port, int timeout, String DBName) throws IOException {
		String user = "zxin10";
		String password;
		try{
			password = PoolManager.getDefaultPwd(DBName, 1);
			LogWriter.debug("host[" + host + "], user[" + user + "]", LogInterface.paramPrintD);
		}catch(Exception ex){
			throw new IOException(ex.getMessage());
		}
		return this.connect(host, port, user, password, timeout);
	}
	
	/**
	 * Port -1 selects the default FTP port and timeout -1 leaves the data timeout unset, as
	 * handled by the five-argument connect.
	 */
	public boolean connect(String host, String user, String password) throws IOException {
		return this.connect(host, -1, user, password, -1);
	}

	public boolean connect(String host, int port, String user, String password) throws IOException {
		return this.connect(host, port, user, password, -1);
	}

	public boolean connect(String host, String user, String password, int timeout) throws IOException {
		return this.connect(host, -1, user, password, timeout);
	}
	
	/**
	 * 连接ftp
	 * @param hostIp     ftp服务器ip或别名
	 * @param port       ftp端口号
	 * @param user       ftp登录用户名
	 * @param password   ftp登录口令
	 * @param timeout    ftp数据传输超时时间，如 为-1，不设置
	 */
	public boolean connect(String hostIp, int port, String user, String password, int timeout)
			throws IOException{
		// SFTP failures of any kind give false here, while FTP reports a refused connection or a
		// failed login as false but throws IOException, after disconnecting, for any exception.
		boolean result = true;
		if(ftpType == 1){		//sftp客户端
			result = false;
			try{
				result = sftp.connect(hostIp, port, user, password, timeout);
			}catch(Exception ex){
				LogInterface.error("sftp server connect error: ", ex, LogInterface.ftpConnE);
			}
		}else{
			// Only the FTP branch resolves hostIp through DnsUtility; the SFTP branch receives the
			// name unchanged.
			String host = DnsUtility.getDnsActiveIP(hostIp);
			
			try {
				if(port != -1){
					super.connect(host, port);
				}else{
					super.connect(host);
				}
				LogWriter.debug("ftp connected to host[" + host + "], " +
						"user[" + user + "].", LogInterface.paramPrintD);
				
				// The server greeting is checked right after connecting; a reply that is not a
				// positive completion means the server refused the session.
				int reply = getReplyCode();
				if (!FTPReply.isPositiveCompletion(reply)) {
					disconnect();
					LogWriter.error("FTP server refused connection, " +
							"host[" + host + "], user[" + user + "].", LogInterface.ftpConnE);
					result = false;
				}else{
					if(!super.login(user, password)){
						// On a rejected login the session is logged out and then disconnected if
						// still connected, so the client is no longer connected when false is
						// returned.
						logout();
						if(isConnected()){
							try{
								disconnect();
							}catch(IOException ex){
								LogInterface.error("ftp server login failed, disconnect error: ", ex, LogInterface.IOExceptionE);
							}
						}
						result = false;
					}else{
						if(timeout != -1){
							this.setDataTimeout(timeout);
						}
						// Passive mode is chosen on each successful login, so later transfers open
						// data connections from the client side; call enterLocalActiveMode after
						// connect to change it.
						enterLocalPassiveMode();
					}
				}
			}catch(Exception ex){
				// The catch also covers IOExceptions from logout or disconnect above; the
				// connection is closed before the error is rethrown, with the cause reduced to its
				// message.
				LogInterface.error("ftp server connect error: ", ex, LogInterface.ftpConnE);
				if(isConnected()){
					try{
						disconnect();
					}catch(IOException ex1){
						LogInterface.error("ftp server connect error, disconnect error: ", ex1, LogInterface.IOExceptionE);
					}
				}
				throw new IOException(ex.getMessage());
			}
		}
		
		return result;
	}
	
	/**
	 * Reads the local file formatFilePath(localPath) + localName and sends it through the
	 * stream-based uploadFile; asc is used only by the FTP branch, and the SFTP branch returns
	 * false instead of throwing.
	 */
	public boolean uploadFile(String localPath, String localName, String remotePath, String remoteName, boolean asc)
			throws IOException{
		boolean result;
		if(ftpType == 1){		//sftp客户端
			result = false;
			try{
				result = sftp.uploadFile(localPath, localName, remotePath, remoteName);
			}catch(Exception ex){
				LogInterface.error("sftp uploadFile error: ", ex, LogInterface.IOExceptionE);
			}
		}else{
			String localFileName = formatFilePath(localPath) + localName;		//local file name
			InputStream input = null;
			try{
				input = new FileInputStream(localFileName);
				result = this.uploadFile(remotePath, remoteName, asc, input);
				// The stream is closed here on success and in the catch on failure, because the
				// stream-based overload leaves closing to its caller.
				input.close();
			}catch(Exception ex){
				LogInterface.error("uploadFile error: ", ex, LogInterface.ftpOperE);
				if(input != null){
					try{
						input.close();
					}catch(IOException ex1){
						LogInterface.error("uploadFile error: ", ex1, LogInterface.IOExceptionE);
					}
				}
				throw new IOException(ex.getMessage());
			}
		}
		
		return result;
	}
	
	/**
	 * Does not close input; the caller owns it.
	 */
	public boolean uploadFile(String remotePath, String remoteName, boolean asc, InputStream input) throws IOException {
		boolean result = false;
		if(ftpType == 1){		//sftp客户端
			try{
				result = sftp.uploadFile(remotePath, remoteName, input);
			}catch(Exception ex){
				LogInterface.error("sftp uploadFile error: ", ex, LogInterface.IOExceptionE);
			}
		}else{
			try {
				// The file type must be set before storeFile because it governs this transfer:
				// ASCII translates line endings, binary copies bytes unchanged.
				if(!asc){
					super.setFileType(FTP.BINARY_FILE_TYPE);
				}else{
					super.setFileType(FTP.ASCII_FILE_TYPE);
				}
				// handleRemotePath creates missing remote directories and returns the prefix to
				// prepend, or null when a directory change failed, which becomes an IOException
				// here.
				String path = handleRemotePath(remotePath);
				if(path == null){
					throw new IOException("ftp remote path is null.");
				}
				
				result = super.storeFile(path + remoteName, input);
			} catch (IOException ex) {
				LogInterface.error("uploadFile error: ", ex, LogInterface.IOExceptionE);
				throw ex;
			}
		}
		
		return result;
	}
	
	/**
	 * Uploads only the regular files directly inside localPath, skipping subdirectories, and picks
	 * ASCII or binary per file from getFileTransferType; the SFTP branch has no such choice.
	 */
	public boolean uploadDirectory(String localPath, String remotePath) throws IOException {
		boolean result;
		if(ftpType == 1){		//sftp客户端
			result = false;
			try{
				result = sftp.uploadDirectory(localPath, remotePath);
			}catch(Exception ex){
				LogInterface.error("sftp uploadDirectory error: ", ex, LogInterface.IOExceptionE);
			}
		}else{
			try {
				if(localPath == null){
					LogWriter.debug("uploadDirectory error: " +
							"localPath is null.", LogInterface.paramIsNullD);

					result = false;
				}else{
					File file = new File(localPath);
					// listFiles returns null when localPath is not a directory or cannot be read,
					// which yields false rather than an exception.
					File[] subFiles = file.listFiles();
					if(subFiles != null){
						for(int i = 0; i < subFiles.length; i++){
							if(subFiles[i].isFile()){		//文件
								boolean asc = getFileTransferType(subFiles[i].getName());
								if(!this.uploadFile(localPath, subFiles[i].getName(), 
										remotePath, subFiles[i].getName(), asc)){
									// The first failed file stops the loop with false; files
									// already sent stay on the server.
									return false;
								}
							}
						}
						
						result = true;
					}else{
						LogWriter.debug("uploadDirectory error: localPath[" + localPath + "] listFiles is null.", 
								LogInterface.paramIsNullD);
						
						result = false;
					}
				}
			} catch (IOException ex) {
				LogInterface.error("uploadDirectory error: ", ex, LogInterface.IOExceptionE);
				throw ex;
			}
		}
		
		return result;
	}
	
	/**
	 * Same walk as the two-argument form, but every file uses the caller's asc mode instead of the
	 * configured per-extension type.
	 */
	public boolean uploadDirectory(String localPath, String remotePath, boolean asc) throws IOException {
		boolean result;
		if(ftpType == 1){		//sftp客户端
			result = false;
			try{
				result = sftp.uploadDirectory(localPath, remotePath);
			}catch(Exception ex){
				LogInterface.error("sftp uploadDirectory error: ", ex, LogInterface.IOExceptionE);
			}
		}else{
			try {
				if(localPath == null){
					LogWriter.debug("uploadDirectory error: " +
							"localPath is null.", LogInterface.paramIsNullD);

					result = false;
				}else{
					File file = new File(localPath);
					File[] subFiles = file.listFiles();
					if(subFiles != null){
						for(int i = 0; i < subFiles.length; i++){
							if(subFiles[i].isFile()){		//文件
								if(!this.uploadFile(localPath, subFiles[i].getName(), 
										remotePath, subFiles[i].getName(), asc)){
									return false;
								}
							}
						}
						
						result = true;
					}else{
						LogWriter.debug("uploadDirectory error: localPath[" + localPath + "] listFiles is null.", 
								LogInterface.paramIsNullD);
						
						result = false;
					}
				}
			} catch (IOException ex) {
				LogInterface.error("uploadDirectory error: ", ex, LogInterface.IOExceptionE);
				throw ex;
			}
		}
		
		return result;
	}

	/**
	 * Writes the remote file to localPath + localName, creating local directories first; the SFTP
	 * branch returns false on any error.
	 */
	public boolean downloadFile(String remotePath, String remoteName, String localPath, String localName, boolean asc) 
			throws IOException {
		boolean result;
		if(ftpType == 1){		//sftp客户端
			result = false;
			try{
				result = sftp.downloadFile(remotePath, remoteName, localPath, localName);
			}catch(Exception ex){
				LogInterface.error("sftp downloadFile error: ", ex, LogInterface.IOExceptionE);
			}
		}else{
			// With a non-empty localName, createPath builds each missing directory of localPath
			// and returns it with a trailing separator; with a null or empty localName, localPath
			// is used unchanged as the whole output file name, so localPath "/tmp/a.txt" with
			// localName "" writes /tmp/a.txt.
			if(localName != null && localName.length() > 0){
				localPath = createPath(localPath);					//create local path
				if(localPath == null){
					throw new IOException("create local path failed.");
				}
			}else{
				localName = "";
			}
			OutputStream output = null;
			try {
				String localFileName = localPath + localName; 		//local file name		
				// The local file is created or truncated before the transfer starts, so it exists
				// even when retrieveFile returns false.
				output = new FileOutputStream(localFileName);
				result = this.downloadFile(remotePath, remoteName, asc, output);
				output.close();
			} catch (IOException ex) {
				LogInterface.error("downloadFile error: ", ex, LogInterface.IOExceptionE);
				if(output != null){
					try {
						output.close();
					} catch (IOException ex1) {
						LogInterface.error("downloadFile error: ", ex1, LogInterface.IOExceptionE);
					}
				}
				throw ex;
			}
		}
		
		return result;
	}

	/**
	 * The caller owns output and must close it; remotePath gets a trailing slash from
	 * formatFTPPath, so a null remotePath throws NullPointerException.
	 */
	public boolean downloadFile(String remotePath, String remoteName, boolean asc, OutputStream output) 
			throws IOException {
		boolean result = false;
		if(ftpType == 1){		//sftp客户端
			try{
				result = sftp.downloadFile(remotePath, remoteName, output);
			}catch(Exception ex){
				LogInterface.error("sftp downloadFile error: ", ex, LogInterface.IOExceptionE);
			}
		}else{
			try {
				if(!asc){
					super.setFileType(FTP.BINARY_FILE_TYPE);
				}else{
					super.setFileType(FTP.ASCII_FILE_TYPE);
				}
			
				result = super.retrieveFile(formatFTPPath(remotePath) + remoteName, output);
			} catch (IOException ex) {
				LogInterface.error("downloadFile error: ", ex, LogInterface.IOExceptionE);
				throw ex;
			}
		}
		
		return result;
	}

	/**
	 * Downloads only the regular files listed directly in remotePath into localPath, each with its
	 * configured transfer type; downloadFile creates localPath if it is missing.
	 */
	public boolean downloadDirectory(String remotePath, String localPath) throws IOException {
		boolean result;
		if(ftpType == 1){		//sftp客户端
			result = false;
			try{
				result = sftp.downloadDirectory(remotePath, localPath);
			}catch(Exception ex){
				LogInterface.error("sftp downloadDirectory error: ", ex, LogInterface.IOExceptionE);
			}
		}else{
			try {
				if(remotePath == null){
					LogWriter.debug("downloadDirectory error: " +
							"remotePath is null.", LogInterface.paramIsNullD);

					result = false;
				}else{
					// listFiles is the inherited FTPClient listing; entries that are not files,
					// such as directories, are skipped below.
					FTPFile[] subFiles = this.listFiles(remotePath);
					if(subFiles != null){
						for(int i = 0; i < subFiles.length; i++){
							if(subFiles[i].isFile()){		//文件
								boolean asc = getFileTransferType(subFiles[i].getName());
								if(!this.downloadFile(formatFTPPath(remotePath), subFiles[i].getName(), 
										formatFilePath(localPath), subFiles[i].getName(), asc)){
									return false;
								}
							}
						}
						
						result = true;
					}else{
						LogWriter.debug("downloadDirectory error: remotePath[" + remotePath + "] listFiles is null.", 
								LogInterface.paramIsNullD);
						
						result = false;
					}
				}
			} catch (IOException ex) {
				LogInterface.error("downloadDirectory error: ", ex, LogInterface.IOExceptionE);
				throw ex;
			}
		}
		
		return result;
	}

	/**
	 * Like the two-argument form, but every file uses the caller's asc mode.
	 */
	public boolean downloadDirectory(String remotePath, String localPath, boolean asc) throws IOException {
		boolean result;
		if(ftpType == 1){		//sftp客户端
			result = false;
			try{
				result = sftp.downloadDirectory(remotePath, localPath);
			}catch(Exception ex){
				LogInterface.error("sftp downloadDirectory error: ", ex, LogInterface.IOExceptionE);
			}
		}else{
			try {
				if(remotePath == null){
					LogWriter.debug("downloadDirectory error: " +
							"remotePath is null.", LogInterface.paramIsNullD);

					result = false;
				}else{
					FTPFile[] subFiles = this.listFiles(remotePath);
					if(subFiles != null){
						for(int i = 0; i < subFiles.length; i++){
							if(subFiles[i].isFile()){		//文件
								if(!this.downloadFile(formatFTPPath(remotePath), subFiles[i].getName(), 
										formatFilePath(localPath), subFiles[i].getName(), asc)){
									return false;
								}
							}
						}
							
						result = true;
					}else{
						LogWriter.debug("downloadDirectory error: remotePath[" + remotePath + "] listFiles is null.", 
								LogInterface.paramIsNullD);
							
						result = false;
					}
				}
			} catch (IOException ex) {
				LogInterface.error("downloadDirectory error: ", ex, LogInterface.IOExceptionE);
				throw ex;
			}
		}
		
		return result;
	}
	
	/**
	 * 如果ftp上远程路径不存在，则创建远程目录
	 * FTP根目录为"/"
	 * @param remote	ftp远程路径
	 * @return			正确路径
	 * @throws IOException
	 */
	private String handleRemotePath(String remote) throws IOException{
		// Returns the remote directory with a trailing slash; when listNames finds nothing, each
		// path segment is created if needed and then entered in turn, starting from the root for
		// an absolute path.
		String result = null;
		String remotePath = remote;
		try{
			// remote itself, not remotePath, goes on to listNames and the tokenizer, so the added
			// slash affects only the returned prefix.
			if(!remote.endsWith("/")){
				remotePath = remotePath + "/";
			}
			String[] names = this.listNames(remote);
			// An existing but empty directory also lists no names, so it takes this branch too.
			// That is harmless because existing segments are only re-entered. For an absolute path
			// the working directory is left at the last segment; for a relative path the original
			// working directory is restored.
			if(names == null || names.length <= 0){		//remote not exist
				String workDir = printWorkingDirectory();
				if(remote.indexOf("/") == 0){			//start with "/"
					if(!changeWorkingDirectory("/")){		//root
						LogWriter.error("changeWorkingDirectory error!", LogInterface.ftpOperE);

						return result;
					}
				}
				
				StringTokenizer tok = new StringTokenizer(remote, "/");
				while(tok.hasMoreTokens()){
					String subPath = tok.nextToken();
					if(!subPath.equals("")){
						// The result of makeDirectory is ignored because it is false for a segment
						// that already exists; only the following changeWorkingDirectory decides
						// success.
						makeDirectory(subPath);
						if(!changeWorkingDirectory(subPath)){
							LogWriter.error("changeWorkingDirectory to " +
									"[" + subPath + "] error.", LogInterface.ftpOperE);

							return result;
						}
					}
				}
				if(remote.indexOf("/") != 0 && !changeWorkingDirectory(workDir)){
					LogWriter.error("changeWorkingDirectory to " +
							"[" + workDir + "] error.", LogInterface.ftpOperE);

					return result;
				}
				
				// An absolute result gets one more leading slash, so "/data/in" is returned as
				// "//data/in/", while a relative "in" stays "in/".
				if(remotePath.indexOf("/") == 0){	//start with "/"
					remotePath = "/" + remotePath;
				}
			}
			
			result = remotePath;
		}catch(IOException ex){
			// Only IOExceptions are caught; a null remote fails with NullPointerException at
			// endsWith before any server call.
			LogInterface.error("handleRemotePath error: ", ex, LogInterface.IOExceptionE);
			throw ex;
		}
		
		return result;
	}

	/**
	 * 创建本地目录
	 * @param path	本地路径
	 * @return		正确路径
	 */
	private String createPath(String path){
		// Creates every missing directory along path one level at a time and returns the path with
		// a trailing separator, or null if a mkdir fails. With a separator of "/", "/a/b/c"
		// becomes "/a/b/c/", begin starts at 2 after skipping the leading separator, and the loop
		// creates "/a/", "/a/b/" and "/a/b/c/" in that order.
		String filePath = formatFilePath(path);
		if(filePath == null){
			LogWriter.debug("createPath failed: path is null.", LogInterface.paramIsNullD);
			
			// A null path yields the bare separator and creates nothing.
			filePath = LOCAL_FILE_SEPARATOR;
		}else{
			int begin;
			begin = filePath.indexOf(LOCAL_FILE_SEPARATOR);
			if(begin == 0){
				begin = filePath.indexOf(LOCAL_FILE_SEPARATOR, 1);
			}
			// retainPath drops a leading separator so that its first separator follows a non-empty
			// segment; the loop runs while such a separator remains.
			String retainPath = filePath.startsWith(LOCAL_FILE_SEPARATOR) ? 
					filePath.substring(LOCAL_FILE_SEPARATOR.length()) : filePath;
			while(retainPath.indexOf(LOCAL_FILE_SEPARATOR) > 0){
				String subPath = filePath.substring(0, begin+1);
				File subFilePath = new File(subPath);
				if(!subFilePath.exists()){
					if(subFilePath.mkdir()){
						LogWriter.debug("makeDir[" + subFilePath + "] success.", LogInterface.createPathD);
					}else{
						LogWriter.debug("makeDir[" + subFilePath + "] failed.", LogInterface.createPathD);
						return null;
					}
				}
				retainPath = filePath.substring(begin+1);
				// Advances begin to the next separator: with filePath "/a/b/c/" and begin 2,
				// retainPath becomes "b/c/" and begin becomes 2 + 1 + 1 = 4; once retainPath is
				// empty, indexOf gives -1, begin stays put and the loop ends.
				begin += retainPath.indexOf(LOCAL_FILE_SEPARATOR) + 1;
			}	
		}
		
		return filePath;
	}

	/**
	 * 格式化文件路径
	 * @param path  文件原路径
	 * @return      文件标准路径
	 */
	public String formatFilePath(String path){
		return formatFilePath(path, false);
	}
	
	/**
	 * 格式化文件路径
	 * @param path  文件原路径
	 * @param isFile  是否文件，true:文件	false:目录
	 * @return      文件标准路径
	 */
	public String formatFilePath(String path, boolean isFile){
		// java.io.File normalizes the text, dropping repeated and trailing separators on Unix, so
		// "/tmp//out/" becomes "/tmp/out" and, for a directory, gets the separator appended again;
		// a file path keeps no trailing separator, and null in gives null out.
		String filePath;
		if(path == null){
			LogWriter.debug("formatFilePath error: path is null.", LogInterface.paramIsNullD);
			
			filePath = null;
		}else{
			File file = new File(path);
			filePath = file.toString();
			if(!isFile){
				if(!filePath.endsWith(LOCAL_FILE_SEPARATOR)){
					filePath = filePath + LOCAL_FILE_SEPARATOR;
				}
			}
		}
		
		return filePath;
	}
	
	/**
	 * Under SFTP the names come from sftp.listFiles and any failure gives null; under FTP errors
	 * are logged and rethrown. handleRemotePath treats null or empty as nothing found.
	 */
	public String[] listNames(String pathname) throws IOException{
		String[] names;
		if(ftpType == 1){		//sftp客户端
			names = null;
			try{
				names = sftp.listFiles(pathname);
			}catch(Exception ex){
				LogInterface.error("sftp listNames error: ", ex, LogInterface.IOExceptionE);
			}
		}else{
			try{
				names = super.listNames(pathname);
			}catch(IOException ex){
				LogInterface.error("listNames[" + pathname + "] error: ", ex, LogInterface.IOExceptionE);
				throw ex;
			}
		}
		
		return names;
	}
	
	/**
	 * Lists the current working directory, with the same error handling as listNames(String).
	 */
	public String[] listNames() throws IOException{
		String[] names;
		if(ftpType == 1){		//sftp客户端
			names = null;
			try{
				names = sftp.listFiles();
			}catch(Exception ex){
				LogInterface.error("sftp listNames error: ", ex, LogInterface.IOExceptionE);
			}
		}else{
			try{
				names = super.listNames();
			}catch(IOException ex){
				LogInterface.error("listNames error: ", ex, LogInterface.IOExceptionE);
				throw ex;
			}
		}
		
		return names;
	}

	/**
	 * Under SFTP, success means only that no exception was thrown.
	 */
	public boolean deleteFile(String pathname) throws IOException {
		boolean result = true;
		if(ftpType == 1){		//sftp客户端
			try{
				sftp.deleteFile(pathname);
			}catch(Exception ex){
				result = false;
			}
		}else{
			try{
				result = super.deleteFile(pathname);
			}catch(IOException ex){
				LogInterface.error("deleteFile[" + pathname + "] error: ", ex, LogInterface.IOExceptionE);
				throw ex;
			}
		}
		
		return result;
	}

	/**
	 * Overrides FTPClient.disconnect, so the calls in connect also follow ftpType; SFTP failures
	 * are rethrown as IOException carrying only the message.
	 */
	public void disconnect() throws IOException{
		if(ftpType == 1){		//sftp客户端
			try{
				sftp.disconnect();
			}catch(Exception ex){
				throw new IOException(ex.getMessage());
			}
		}else{
			try{
				super.disconnect();
			}catch(IOException ex){
				LogInterface.error("disconnect error: ", ex, LogInterface.IOExceptionE);
				throw ex;
			}
		}
	}
	
	/**
	 * Only plain FTP has a local data-connection mode; these calls do nothing under SFTP,
	 * including the one connect makes after login.
	 */
	public void enterLocalActiveMode() {
		if(ftpType == 0){
			super.enterLocalActiveMode();
		}	
	}

	public void enterLocalPassiveMode() {
		if(ftpType == 0){
			super.enterLocalPassiveMode();
		}	
	}
	
	/**
	 * Removes a directory only after deleting each file in it; the first subdirectory found throws
	 * IOException, and files listed before it have already been deleted by then.
	 */
	public boolean removeDirectory(String pathname) throws IOException {
		boolean result = true;
		if(ftpType == 1){		//sftp客户端
			try{
				sftp.deleteDirectory(pathname);
			}catch(Exception ex){
				result = false;
			}
		}else{
			try{
				if(pathname == null){
					LogWriter.debug("removeDirectory error: " +
							"path is null.", LogInterface.paramIsNullD);

					result = false;
				}else{
					FTPFile[] subFiles = this.listFiles(pathname);
					if(subFiles != null){
						for(int i = 0; i < subFiles.length; i++){
							if(!subFiles[i].isFile()){		//目录
								String strTmp = "there are subDirectory[" + subFiles[i].getName() + "]," +
										" can't remove current Directory.";
								throw new IOException(strTmp);
							}
							
							String _absPath;
							// Joins with exactly one slash, so "/out" or "/out/" plus "a.txt" both
							// give "/out/a.txt".
							if(pathname.endsWith("/")){
								_absPath = pathname + subFiles[i].getName();
							}else{
								_absPath = pathname + "/" + subFiles[i].getName();
							}
							if(!super.deleteFile(_absPath)){
								String strTmp = "delete File[" + subFiles[i].getName() + "] failed," +
										" can't remove current Directory.";
								throw new IOException(strTmp);
							}
						}
			
						result = super.removeDirectory(pathname);
					}else{
						LogWriter.debug("removeDirectory error: " +
								"path[" + pathname + "] listFiles is null.", LogInterface.paramIsNullD);
						
						result = false;
					}
				}
			}catch(IOException ex){
				LogInterface.error("removeDirectory[" + pathname + "] error: ", ex, LogInterface.IOExceptionE);
				throw ex;
			}
		}
		
		return result;
	}
	
	public boolean makeDirectory(String dir) throws IOException {
		boolean result = true;
		if(ftpType == 1){		//sftp客户端
			try{
				sftp.makeDirectory(dir);
			}catch(Exception ex){
				result = false;
			}
		}else{
			try{
				result = super.makeDirectory(dir);
			}catch(IOException ex){
				LogInterface.error("makeDirectory[" + dir + "] error: ", ex, LogInterface.IOExceptionE);
				throw ex;
			}
		}
		
		return result;
	}
	
	/**
	 * Changes into dir first and stays there, so subdir is created relative to dir and later
	 * relative paths resolve from dir; the result is false when dir cannot be entered.
	 */
	public boolean makeDirectory(String dir, String subdir) throws IOException {
		boolean flag;
		if(ftpType == 1){		//sftp客户端
			try{
				flag = sftp.changeWorkingDirectory(dir);
				if(flag){
					sftp.makeDirectory(subdir);
					flag = true;
				}
			}catch(Exception ex){
				flag = false;
			}
		}else{
			try{
				flag = super.changeWorkingDirectory(dir);
				if(flag){
					flag = super.makeDirectory(subdir);
				}
			}catch(IOException ex){
				LogInterface.error("makeDirectory error, dir[" + dir + "]," +
						" makeDir[" + subdir + "], ", ex, LogInterface.IOExceptionE);
				throw ex;
			}
		}
		
		return flag;
	}

	public boolean rename(String oldDir, String newDir) throws IOException {
		boolean result = true;
		if(ftpType == 1){		//sftp客户端
			try{
				sftp.rename(oldDir, newDir);	
			}catch(Exception ex){
				result = false;
			}
		}else{
			try{
				result = super.rename(oldDir, newDir);
			}catch(IOException ex){
				LogInterface.error("rename oldDir[" + oldDir + "]" +
						" to newDir[" + newDir + "] error: ", ex, LogInterface.IOExceptionE);
				throw ex;
			}
		}
		
		return result;
	}
	
	/**
	 * Returns the size of the first entry listFiles reports for fileName, which for a directory is
	 * its first listed child; an empty listing throws IOException, and SFTP always gives -1.
	 */
	public long getFileSize(String fileName) throws IOException{
		long size;
		if(ftpType == 1){		//sftp客户端
			size = -1;
		}else{
			try{
				FTPFile[] subFiles = this.listFiles(fileName);
				if(subFiles != null && subFiles.length > 0){
					size = subFiles[0].getSize();
				}else{
					throw new IOException("doesn't find the fileDirectory!");
				}
			}catch(IOException ex){
				LogInterface.error("getFileSize error, " +
						"fileName[" + fileName + "], ", ex, LogInterface.IOExceptionE);
				throw ex;
			}
		}
		
		return size;
	}
	
	/**
	 * 格式化ftp文件路径
	 * @param path  文件原路径
	 * @return  ftp格式路径
	 */
	public String formatFTPPath(String path){
		// Appends "/" only when it is missing, so "/home" and "/home/" both give "/home/"; a null
		// path throws NullPointerException.
		String filePath = path;
		if(!path.endsWith("/")){
			filePath = filePath + "/";
		}
		
		return filePath;
	}
	
	/**
	 * 获得配置的文件传输类型
	 * @param fileName 文件名称
	 * @return 文件传输类型 true: ascii码 false:binary
	 */
	private boolean getFileTransferType(String fileName){
		boolean result = true;
		int dotAt = fileName.lastIndexOf(".");
		if(dotAt >= 0){			//there must be extention_name
			String suffix = fileName.substring(dotAt+1).toUpperCase();
			try{
				String type = (String)transTypeTable.get(suffix);
				if(type != null && !type.equals("A")){
					result = false;
				}
			}catch(Exception ex){
				LogInterface.error("getFileTransferType from config error", ex, LogInterface.ftpOperE);
			}
		}
	
		return result;
	}
	
	/**
	 * Under SFTP, logging out closes the whole SFTP session.
	 */
	public boolean logout() throws IOException {
		boolean result = true;
		if(ftpType == 1){		//sftp客户端
			try{
				sftp.disconnect();
			}catch(Exception ex){
				result = false;
			}
		}else{
			try{
				result = super.logout();
			}catch(IOException ex){
				LogInterface.error("logout error: ", ex, LogInterface.IOExceptionE);
				throw ex;
			}
		}
		
		return result;
	}
	
	/**
	 * SFTP has no reply code, so -1 is returned.
	 */
	public int getReplyCode(){
		int replyCode;
		if(ftpType == 1){		//sftp客户端
			replyCode = -1;
		}else{
			replyCode = super.getReplyCode();
		}
		
		return replyCode;
	}
	
	/**
	 * The SFTP branch has no logging wrapper; whatever it throws reaches the caller.
	 */
	public boolean changeWorkingDirectory(String dir) throws IOException{
		boolean changed;
		if(ftpType == 1){		//sftp客户端
			changed = sftp.changeWorkingDirectory(dir);
		}else{
			try {
				changed = super.changeWorkingDirectory(dir);
			} catch (IOException ex) {
				LogInterface.error("changeWorkingDirectory error: ", ex, LogInterface.IOExceptionE);
				throw ex;
			}
		}				
		
		return changed;
	}
	
	/**
	 * Builds name to {ATTRIBUTE, FILESIZE}, where ATTRIBUTE is "-" for a file and "d" for any
	 * other entry; fileExist(String, Hashtable) reads this table. Under SFTP null is returned, and
	 * a null listing gives an empty table.
	 */
	public Hashtable listDir(String dir) throws IOException{
		Hashtable table;
		if(ftpType == 1){		//sftp客户端
			table = null;
		}else{
			try {
				table = new Hashtable();
				FTPFile[] subFiles = this.listFiles(dir);
				if(subFiles != null){
					for(int i = 0; i < subFiles.length; i++){
						Hashtable info = new Hashtable();
						info.put("ATTRIBUTE", subFiles[i].isFile() ? "-" : "d");
						info.put("FILESIZE", new Long(subFiles[i].getSize()));
						table.put(subFiles[i].getName(), info);
					}
				}else{
					LogWriter.debug("listDir error: dir[" + dir + "] listFiles is null.", LogInterface.paramIsNullD);
				}
			} catch (Exception ex) {
				LogInterface.error("listDir error: ", ex, LogInterface.ftpOperE);
				throw new IOException(ex.getMessage());
			} 
		}
		
		return table;
	}
	
	/**
	 * Joins dir and fileName with "/" and treats any non-empty name listing as existence, so "/in"
	 * and "a.txt" query "/in/a.txt".
	 */
	public boolean fileExist(String dir, String fileName) throws IOException{
		boolean result = true;
		if(ftpType == 1){		//sftp客户端
			result = sftp.fileExist(dir, fileName);
		}else{
			try {
				String[] file = super.listNames(dir + "/" + fileName);
				if(file == null || file.length <= 0){
					result = false;
				}
			} catch (IOException ex) {
				LogInterface.error("fileExist error: ", ex, LogInterface.IOExceptionE);
				throw ex;
			}
		}
		
		return result;
	}
	
	/**
	 * Looks fileName up in a table from listDir; true only when the entry exists and its ATTRIBUTE
	 * starts with "-", so a directory of that name gives false, and a malformed entry is reported
	 * as IOException.
	 */
	public boolean fileExist(String fileName, Hashtable hash) throws IOException{
		boolean result;
		if(ftpType == 1){		//sftp客户端
			result = false;
		}else{
			try {
				result = hash.get(fileName) == null ? false : ((String)((Hashtable)hash.get(fileName)).
						get("ATTRIBUTE")).substring(0,1).equals("-");
			} catch (Exception ex) {
				LogInterface.error("fileExist error: ", ex, LogInterface.ftpOperE);
				throw new IOException(ex.getMessage());
			}
		}
		
		return result;
	}
	
	/**
	 * handleRemotePath records this before walking a relative path so that it can return there.
	 */
	public String printWorkingDirectory() throws IOException{
		String currentDir;
		if(ftpType == 1){		//sftp客户端
			currentDir = sftp.printWorkingDirectory();
		}else{
			currentDir = super.printWorkingDirectory();
		}		
		
		return currentDir;
	}
	
	/**
	 * Demonstration entry point: connects with the host, port and password from the FTPDemo
	 * settings or their fallbacks, then downloads makefile in ASCII mode into the root directory
	 * and prints success.
	 */
	public static void main(String args[]){
		FTPImpl ftp = new FTPImpl();
		Config cfg = Config.getInstance();
		try {
			if (ftp.connect(cfg.getSingleNodeStringValue("/WebOS/FTPDemo/@host", "203.0.113.10"), cfg.getSingleNodeIntValue("/WebOS/FTPDemo/@port", -1),
					"zxin10", cfg.getSingleNodeStringValue("/WebOS/FTPDemo/@password", "YOUR_PASSWORD")))
					 if(ftp.downloadFile("//home/zxin10", "makefile", "/", "makefile", true)){
						 System.out.println("success!");
					 }
		} catch (Exception ex) {
			ex.printStackTrace();
		}
	}
	
	/**
	 * 修改FTP登陆口令
	 * @param DBName 数据库名称
	 * @param newPwd 新密码
	 * @throws SQLException
	 */
	public static void changeFtpPwd(String DBName, String newPwd) throws SQLException{
		// Looks up the current password the same way the DBName connect does, then changes it for
		// the same fixed user.
		String pwd = PoolManager.getDefaultPwd(DBName, 1);
		changeFtpPwd(DBName, "zxin10", pwd, newPwd);
	}
	
	/**
	 * 修改FTP登陆口令
	 * @param DBName 数据库名称
	 * @param user 登陆用户名
	 * @param pwd  原密码
	 * @param newPwd  新密码
	 * @throws SQLException
	 */
	public static void changeFtpPwd(String DBName, String user, String pwd, String newPwd) throws SQLException{
		// An SQLException from PoolManager passes through unchanged.
		LogWriter.debug("user[" + user + "], DBName[" + DBName + "]", LogInterface.paramPrintD);
		
		try{
			PoolManager.changeLoginPwd(DBName, user, pwd, newPwd, 1);
		}catch(SQLException ex){
			throw ex;
		}
	}
	
	/**
	 * 获得ftp类型
	 * @return 0:ftp	1:sftp
	 */
	public static int getFtpType(){
		// Returns the value read once at class load; nothing in the class assigns it afterwards.
		return ftpType;
	}
}
