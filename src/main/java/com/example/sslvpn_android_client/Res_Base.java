package com.example.sslvpn_android_client;

/**
 * Id, name and description shared by the shortcut and web resource records.
 */
public class Res_Base {

	private int id;
	private String name;
	private String descript;
	
	public Res_Base() {
	}

	public Res_Base(int id, String name, String descript) {
		super();
		this.id = id;
		this.name = name;
		this.descript = descript;
	}

	public void setName(String name) {
		this.name = name;
	}

	public void setDescript(String descript) {
		this.descript = descript;
	}
	
}
