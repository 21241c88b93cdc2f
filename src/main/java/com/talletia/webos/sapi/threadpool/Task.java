/*
 * Declares the unit of work a pool runs; process may throw.
 */
package com.talletia.webos.sapi.threadpool;

public interface Task {
	public void process() throws Exception;
}
