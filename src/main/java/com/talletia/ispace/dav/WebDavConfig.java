/*
 * Holds the server settings; ROOT_PATH, built from WEBDAV_DIR, is where the search and category
 * walks start.
 */
package com.talletia.ispace.dav;

public class WebDavConfig {
	public static final String USERNAME = "YOUR_USERNAME";
	public static final String PASSWORD = "YOUR_PASSWORD";
	public static String serverUrl = "http://203.0.113.10:8080";
	public static final String WEBDAV_DIR = "webdav";
	public static final String ROOT_PATH = "/" + WEBDAV_DIR + "/";
}
