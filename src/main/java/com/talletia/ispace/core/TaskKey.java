/*
 * Identifies a request by url, tag and event type; DownloadHelper, DownloadManager and
 * FileListManager build one per task.
 */
package com.talletia.ispace.core;

public class TaskKey {
	/** 链接地址 */
	private String url;

	/** 类标识 */
	private String tag;

	/** 事件类型 */
	private int type;

	public TaskKey(String url, String tag, int type) {
		this.url = url;
		this.tag = tag;
		this.type = type;
	}

	public String getUrl() {
		return url;
	}

	public String getTag() {
		return tag;
	}

	public int getType() {
		return type;
	}

	/**
	 * Keys are equal when url and tag both match, with null matching only null; type is not
	 * compared, so ('a', 'T', 0) equals ('a', 'T', -1).
	 */
	@Override
	public boolean equals(Object obj) {
		boolean flag = true;

		if (this == obj) {
			return true;
		} else if (null == obj) {
			return false;
		} else if (getClass() != obj.getClass()) {
			return false;
		} else {
			TaskKey other = (TaskKey) obj;
			if (null == url) {
				if (null != other.url) {
					return false;
				}
			} else if (!url.equals(other.url)) {
				return false;
			}

			if (null == tag) {
				if (null != other.tag) {
					flag = false;
				}
			} else {
				flag = tag.equals(other.tag);
			}
		}

		return flag;
	}

}
