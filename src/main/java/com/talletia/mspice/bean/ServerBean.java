/*
 * Plain holder for a server's connection details: host name, alias, address, MAC, port, protocol
 * and token, all kept as strings with no checks when set.
 */
package com.talletia.mspice.bean;

public class ServerBean {
    private String hostName;
	private String alias;
	private String address;
	private String mac;
	/**
	 * The port is a string, so no numeric range is enforced here.
	 */
	private String port;
	private String protocol;
	/**
	 * The token is stored and returned exactly as given.
	 */
	private String token;
	public String getToken() {
		return token;
	}
	public void setToken(String token) {
		this.token = token;
	}
	public String getProtocol() {
		return protocol;
	}
	public void setProtocol(String protocol) {
		this.protocol = protocol;
	}
	public String getHostName() {
		return hostName;
	}
	public void setHostName(String hostName) {
		this.hostName = hostName;
	}
	public String getAlias() {
		return alias;
	}
	public void setAlias(String alias) {
		this.alias = alias;
	}
	public String getAddress() {
		return address;
	}
	public void setAddress(String address) {
		this.address = address;
	}
	public String getMac() {
		return mac;
	}
	public void setMac(String mac) {
		this.mac = mac;
	}
	public String getPort() {
		return port;
	}
	public void setPort(String port) {
		this.port = port;
	}
}
