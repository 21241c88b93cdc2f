package com.talletia.rdp.model;

/**
 * The server the user is logged in to, for requests made after the login.
 */
public class ServerConfig {

	private static final ServerConfig instance = new ServerConfig();

	private String username;
	private String host;
	private String port;
	private String protocol = "http";

	public static ServerConfig getInstance() {
		return instance;
	}

	/** Set by the login screen once a login succeeds. */
	public void setServer(String username, String host, String port) {
		this.username = username;
		this.host = host;
		this.port = port;
	}

	public String getUsername() {
		return username;
	}

	public String getHost() {
		return host;
	}

	public String getPort() {
		return port;
	}

	public String getProtocol() {
		return protocol;
	}
}
