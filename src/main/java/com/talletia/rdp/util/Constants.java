package com.talletia.rdp.util;

public class Constants {

	/**
	 * Config request on the iRAI server, named like the other cs_*.action requests.
	 */
	public static final String IRAI_CONFIG_PATH = "/cs/cs_config.action";

	/**
	 * The same request for the default (cloud) server; the shipped default is this machine.
	 */
	public static final String CLOUD_CONFIG_URL = "http://127.0.0.1" + IRAI_CONFIG_PATH;

	public static boolean isMessagePush;
}
