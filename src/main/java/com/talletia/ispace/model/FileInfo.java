/*
 * Serializable value holder for one file entry, either remote through href or local through
 * filePath, filled through setters. DownloadTask reads href and isDirectory, DirectoryListTask
 * fills the local fields, and PinyinComparator reads pinyin. clone and copy share one
 * implementation: Object.clone, a field-by-field copy whose String and URI fields stay shared,
 * which holds no risk because both types are immutable.
 */
package com.talletia.ispace.model;

import java.io.Serializable;
import java.net.URI;

/**
 * 文件资源描述
 * 
 * 
 */
public class FileInfo implements Serializable, Cloneable {
	private static final long serialVersionUID = 1L;
	/** 资源名称 */
	private String fileName;
	/** 资源类型 */
	private String contentType;

	/** 文件全路径 */
	private URI href;

	/** 资源创建日期 */
	private long createTime;

	/** 资源最后修改时间 */
	private long modifyTime;

	/** 文件大小 */
	private long contentLength;
	
	/** 是否目录 */
	private boolean directory;

	/**
	 * 拼音
	 */
	private String pinyin;
	
	/** 文件大小字符串 */
	private String contentLengthStr;
	
	/** 文件所在绝对路径 */
	private String filePath;
	
	/**
	 * 序列化常值
	 */
	public static long getSerialVersion(){
		return serialVersionUID;
	}

	public String getContentLengthStr() {
		return contentLengthStr;
	}

	public void setCreateTime(long createTime) {
		this.createTime = createTime;
	}
	
	public void setContentLengthStr(String contentLengthStr) {
		this.contentLengthStr = contentLengthStr;
	}

	public void setHref(URI href) {
		this.href = href;
	}

	public void setDirectory(boolean directory) {
		this.directory = directory;
	}
	
	public String getFilePath() {
		return filePath;
	}

	public void setModifyTime(long modifyTime) {
		this.modifyTime = modifyTime;
	}
	
	public void setFilePath(String filePath) {
		this.filePath = filePath;
	}

	public String getPinyin() {
		return pinyin;
	}

	public void setContentLength(long contentLength) {
		this.contentLength = contentLength;
	}

	public void setPinyin(String pinyin) {
		this.pinyin = pinyin;
	}

	/**
	 * Delegates to copy so both give the same field-by-field copy.
	 */
	protected Object clone() throws CloneNotSupportedException {
		return copy();
	}

	/**
	 * 设置资源名称
	 * 
	 * @param fileName
	 *            名称
	 */
	public void setFileName(String fileName) {
		this.fileName = fileName;
	}

	/**
	 * DownloadTask.processNext uses this flag to choose between queueing the entry as a folder and
	 * downloading it.
	 */
	public boolean isDirectory() {
		return directory;
	}

	/**
	 * 获取资源名称
	 * 
	 * @return 名称
	 */
	public String getFileName() {
		return fileName;
	}

	/**
	 * 设置资源类型
	 * 
	 * @param contentType
	 *            类型
	 */
	public void setContentType(String contentType) {
		this.contentType = contentType;
	}

	/**
	 * 获取资源类型
	 * 
	 * @return 类型
	 */
	public String getContentType() {
		return contentType;
	}

	/**
	 * 获取资源URI
	 * 
	 * @return URI
	 */
	public URI getHref() {
		return href;
	}

	/**
	 * 获取资源创建日期
	 * 
	 * @return 日期
	 */
	public long getCreateTime() {
		return createTime;
	}

	/**
	 * 获取资源最后修改日期
	 * 
	 * @return 修改日期
	 */
	public long getModifyTime() {
		return modifyTime;
	}

	/**
	 * 获取资源大小
	 * 
	 * @return 大小
	 */
	public long getContentLength() {
		return contentLength;
	}

	/**
	 * The class implements Cloneable, so Object.clone copies every field and does not throw
	 * CloneNotSupportedException here.
	 */
	protected FileInfo copy() throws CloneNotSupportedException {
		return (FileInfo) super.clone();
	}

	@Override
	public String toString() {
		// Includes all ten instance fields for logging.
		return "FileInfo [fileName=" + fileName + ", contentType="
				+ contentType + ", href=" + href + ", createTime="
				+ createTime + ", modifyTime=" + modifyTime
				+ ", contentLength=" + contentLength + ", isDirectory="
				+ directory + ", pingyin=" + pinyin + ", contentLengthStr=" + contentLengthStr +", filePath=" + filePath + "]";
	}

}
