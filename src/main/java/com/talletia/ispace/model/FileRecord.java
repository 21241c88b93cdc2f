/*
 * Pairs a FileInfo with a timestamp. clone returns a copy whose FileInfo is itself copied, so
 * changing the copy's info fields leaves the original's alone.
 */
package com.talletia.ispace.model;

import java.io.Serializable;

public class FileRecord implements Serializable, Cloneable {

	private static final long serialVersionUID = 1L;
	/**
	 * 记录信息
	 */
	private FileInfo info;
	/**
	 * 时间戳
	 */
	private long timestamp;
	
	public FileInfo getInfo() {
		return info;
	}
	
	public void setTimestamp(long timestamp) {
		this.timestamp = timestamp;
	}
	
	public void setInfo(FileInfo info) {
		this.info = info;
	}
	
	public long getTimestamp() {
		return timestamp;
	}

	protected FileRecord copy() throws CloneNotSupportedException {
		FileRecord copy = new FileRecord();
		copy.timestamp = this.timestamp;
		// info must be set before copying, because a null info throws here.
		copy.info = this.info.copy();
		return copy;
	}

	protected Object clone() throws CloneNotSupportedException {
		return copy();
	}
}
