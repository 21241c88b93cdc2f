/*
 * Extends Res_Base with the long fields net, mask and hide and a shortcut string.
 * PullParseXml.parseRes_ShortCut fills them with one setter per child tag, while the full
 * constructor passes id, name and descript to Res_Base before setting its own four fields.
 */
package com.example.sslvpn_android_client;

public class Res_ShortCut extends Res_Base {

	private long net;
	private long mask;
	private String shortcut;
	private long hide;
	
	/**
	 * Leaves the numbers at 0 and shortcut null until the setters run.
	 */
	public Res_ShortCut() {
	}

	public Res_ShortCut(int id, String name, String descript, String shortcut,
			long net, long mask, long hide) {

		super(id, name, descript);
		this.shortcut = shortcut;
		this.net = net;
		this.mask = mask;
		this.hide = hide;
	}

	public long getNet() {
		return net;
	}

	public void setNet(long net) {
		this.net = net;
	}

	public long getMask() {
		return mask;
	}

	public void setMask(long mask) {
		this.mask = mask;
	}

	public String getShortcut() {
		return shortcut;
	}

	public void setShortcut(String shortcut) {
		this.shortcut = shortcut;
	}

	public long getHide() {
		return hide;
	}

	public void setHide(long hide) {
		this.hide = hide;
	}
	
}
