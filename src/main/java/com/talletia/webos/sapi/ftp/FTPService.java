package com.talletia.webos.sapi.ftp;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.Hashtable;

/**
 * 功能:FTP对象接口
 * 
 */

public interface FTPService {
    /**
     * FTP 服务器的路径分割符
     */
    String FTP_SEPARATOR = "/";

    /**
     * 本地文件路径分割符
     */
    String LOCAL_FILE_SEPARATOR = File.separator;

    /**
     * 文件后缀分隔符
     */
    String DOT_SUFFIX = ".";

    /**
     * 文件传输模式-ASCII
     */
    String TRANSFER_ASCII = "A";

    /**
     * 文件传输模式-BINARY
     */
    String TRANSFER_BIN = "B";

    /**
     * 控制通道编码
     */
    String CONTROL_ENCODING = "GB2312";

    /**
     * 连接到指定服务器
     * 
     * @param host
     *            要连接的FTP 服务器地址
     * @param username
     *            用户名
     * @param password
     *            密码
     * @param port
     *            指定FTP 服务端口
     * @return boolean 连接状态
     * @throws IOException
     */
    boolean connect(String host, int port, String username, String password)
            throws IOException;

    /**
     * 连接到指定服务器
     * 
     * @param host
     *            要连接的FTP 服务器地址
     * @param username
     *            用户名
     * @param password
     *            密码
     * @param port
     *            指定FTP 服务端口
     * @param recordSize
     *            接收数据块的大小
     * @return boolean 连接状态
     * @throws IOException
     */
    boolean connect(String host, int port, String username, String password,
            int recordSize) throws IOException;

    /**
     * 连接到指定服务器
     * 
     * @param host
     *            要连接的FTP 服务器地址
     * @param port
     *            指定FTP 服务端口
     * @param recordSize
     *            接收数据块的大小
     * @param controlEncoding
     *            控制通道的编码
     * @return boolean 连接状态
     * @throws IOException
     */
    boolean connect(String host, int port, int recordSize,
            String controlEncoding) throws IOException;

    /**
     * 连接到指定服务器
     * 
     * @param host
     *            要连接的FTP 服务器地址
     * @param username
     *            用户名
     * @param password
     *            密码
     * @throws IOException
     */
    boolean connect(String host, String username, String password)
            throws IOException;

    /**
     * 连接到指定服务器
     * 
     * @param host
     *            要连接的FTP 服务器地址
     * @param username
     *            用户名
     * @param password
     *            密码
     * @param port
     *            指定FTP 服务端口
     * @return boolean 连接状态
     * @throws IOException
     */
    boolean connect(String host, String username, String password, int port)
            throws IOException;

    /**
     * 关闭与FTP 的连接
     * 
     * @throws IOException
     */
    void disconnect() throws IOException;

    /**
     * 用户登录退出
     * 
     * @return boolean 退出状态
     * @throws IOException
     */
    boolean logout() throws IOException;

    /**
     * 重命名远程文件
     * 
     * @param from
     *            原名称
     * @param to
     *            新名称
     * @return boolean boolean 重命名状态
     * @throws IOException
     */
    boolean rename(String from, String to) throws IOException;

    /**
     * 切换到远程锁定目录
     * 
     * @param directory
     *            远程目录
     * @return boolean 切换状态
     * @throws IOException
     */
    boolean changeWorkingDirectory(String directory) throws IOException;

    /**
     * 创建远程目录
     * 
     * @param directory
     *            远程目录
     * @return boolean 创建状态
     * @throws IOException
     */
    boolean makeDirectory(String directory) throws IOException;

    /**
     * 创建远程目录
     * 
     * @param base
     *            基础目录
     * @param directory
     *            新创建远程目录
     * @return boolean 创建状态
     * @throws IOException
     */
    boolean makeDirectory(String base, String directory) throws IOException;

    /**
     * 删除远程目录
     * 
     * @param directory
     *            远程目录
     * @return boolean 删除状态
     * @throws IOException
     */
    boolean removeDirectory(String directory) throws IOException;

    /**
     * 判断文件是否在远程目录存在
     * 
     * @param files
     *            文件列表
     * @param name
     *            文件名
     * @throws IOException
     */
    boolean fileExist(String name, Hashtable files) throws IOException;

    /**
     * 判断文件名的目录下是否存在
     * 
     * @param name
     *            文件名
     * @param path
     *            远程路径
     * @return boolean 是否存在此文件
     * @throws IOException
     */
    boolean fileExist(String name, String path) throws IOException;

    /**
     * 取得服务器回应代码
     * 
     * @return int 服务器回应代码
     */
    int getReplyCode();

    /**
     * 找到远程文件大小
     * 
     * @param file
     *            远程文件
     * @return long 远程文件大小
     * @throws IOException
     */
    long getFileSize(String file) throws IOException;

    /**
     * 删除文件
     * 
     * @param name
     *            连接的FTP 服务器有关文件
     * @return boolean 删除状态
     * @throws IOException
     */
    boolean deleteFile(String name) throws IOException;

    /**
     * 以流方式下载远程文件
     * 
     * @param fileName
     *            文件名称
     * @param remoteDir
     *            远程目录
     * @param binary
     *            是否以二进制方式传输
     * @param outStream
     *            文件内容对象
     * @return boolean 下载状态
     * @throws IOException
     */
    boolean downloadFile(String remoteDir, String fileName, boolean binary,
            OutputStream outStream) throws IOException;

    /**
     * 下载远程文件
     * 
     * @param remotePath
     *            远程文件的路径
     * @param remoteName
     *            远程文件的名称
     * @param localPath
     *            本地文件的路径
     * @param localName
     *            本地文件的名称
     * @param binary
     *            是否以二进制方式传输
     * @return boolean 下载状态
     * @throws IOException
     */
    boolean downloadFile(String remotePath, String remoteName,
            String localPath, String localName, boolean binary)
            throws IOException;

    /**
     * 以流方式往远程上传文件
     * 
     * @param fileName
     *            文件
     * @param remoteDir
     *            远程目录
     * @param binary
     *            是否以二进制方式传输
     * @param inStream
     *            文件内容对象
     * @return boolean 上传状态
     * @throws IOException
     */
    boolean uploadFile(String remoteDir, String fileName, boolean binary,
            InputStream inStream) throws IOException;

    /**
     * 上传本地文件
     * 
     * @param localPath
     *            本地文件的路径
     * @param localName
     *            本地文件的名称
     * @param remotePath
     *            远程文件的路径
     * @param remoteName
     *            远程文件的名称
     * @param binary
     *            是否以二进制方式传输
     * @return boolean 上传状态
     * @throws IOException
     */
    boolean uploadFile(String localPath, String localName,
            String remotePath, String remoteName, boolean binary)
            throws IOException;

    /**
     * 列出工作目录的文件列表
     * 
     * @return String[] 工作目录的文件列表
     * @throws IOException
     */
    String[] listNames() throws IOException;

    /**
     * 列出远程目录的文件列表
     * 
     * @param directory
     *            远程目录
     * @return String[] 远程目录的文件列表
     * @throws IOException
     */
    String[] listNames(String directory) throws IOException;

    /**
     * 列出远程目录的文件列表
     * 
     * @param directory
     *            远程目录
     * @return Hashtable 远程目录的文件列表
     * @throws IOException
     */
    Hashtable listDir(String directory) throws IOException;

    /**
     * 下载远程指定目录的所有文件
     * 
     * @param remotePath
     *            远程目录
     * @param localPath
     *            本地目录
     * @return boolean 下载状态
     * @throws IOException
     */
    boolean downloadDirectory(String remotePath, String localPath)
            throws IOException;

    /**
     * 下载远程指定目录的所有文件（包括子目录）
     * 
     * @param remotePath
     *            远程目录
     * @param localPath
     *            本地目录
     * @param recursive
     *            是否连同子目录一起下载
     * @return boolean 下载状态
     * @throws IOException
     */
    boolean downloadDirectory(String remotePath, String localPath,
            boolean recursive) throws IOException;

    /**
     * 上传指定目录的所有文件到远程目录
     * 
     * @param localPath
     *            本地目录
     * @param remotePath
     *            远程目录
     * @return boolean 上传状态
     * @throws IOException
     */
    boolean uploadDirectory(String localPath, String remotePath)
            throws IOException;

    /**
     * 上传指定目录的所有文件（包括子目录）到远程目录
     * 
     * @param localPath
     *            本地目录
     * @param remotePath
     *            远程目录
     * @param recursive
     *            是否连同子目录一起上传
     * @return boolean 上传状态
     * @throws IOException
     */
    boolean uploadDirectory(String localPath, String remotePath,
            boolean recursive) throws IOException;

    /**
     * 设置ftp用主动方式
     */
    void enterLocalActiveMode();

    /**
     * 设置ftp用被动方式
     */
    void enterLocalPassiveMode();

    /**
     * 返回远程工作目录
     * 
     * @return String ftp用户的工作目录
     * @throws IOException
     */
    String printWorkingDirectory() throws IOException;
}
