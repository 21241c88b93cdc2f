/*
 * Holds one parsed IP entry as three long fields, net, mask and hide. They are set either by the
 * three-argument constructor or by the setters that PullParseXml.parseRes_IP calls, where an
 * absent tag leaves 0.
 */
package com.example.sslvpn_android_client;

public class Res_IP {

	private long net;
	private long mask;
	private long hide;
	
	public Res_IP() {
		
	}

	public Res_IP( long net, long mask, long hide) {
		super();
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

	public long getHide() {
		return hide;
	}

	public void setHide(long hide) {
		this.hide = hide;
	}
	
}
