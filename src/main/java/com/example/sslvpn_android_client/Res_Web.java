package com.example.sslvpn_android_client;

/**
 * One parsed WEB_RESES record: name and descript in the superclass, the url here.
 */
public class Res_Web extends Res_Base {

	private String url;
	
	public Res_Web() {
	}

	public void setUrl(String url) {
		this.url = url;
	}
	
}
