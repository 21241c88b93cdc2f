/*
 * A Task that also reports a numeric id and a name.
 */
package com.talletia.webos.sapi.threadpool;

public interface WebOsTask extends Task {

	public int getTaskId();

	public String getTaskName();
}
