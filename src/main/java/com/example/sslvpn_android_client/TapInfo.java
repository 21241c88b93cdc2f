/*
 * Holds four long values parsed from a TAP_INFO element by PullParseXml.parseTapInfo. The fields
 * keep the v prefix of their XML tags while the accessors drop it, so vGW is read with getGW; any
 * field that is never set stays 0.
 */
package com.example.sslvpn_android_client;

public class TapInfo {

	private long vNet;
	private long vMask;
	private long vGW;
	private long vDNS;
	
	public TapInfo() {
	}

	public TapInfo(long net, long mask, long gw, long dns) {
		super();
		this.vNet = net;
		this.vMask = mask;
		this.vGW = gw;
		this.vDNS = dns;
	}
	
	public long getNet() {
		return vNet;
	}

	public void setNet(long net) {
		this.vNet = net;
	}

	public long getMask() {
		return vMask;
	}

	public void setMask(long mask) {
		this.vMask = mask;
	}

	public long getGW() {
		return vGW;
	}

	public void setGW(long gw) {
		this.vGW = gw;
	}
	
	public long getDNS() {
		return vDNS;
	}

	public void setDNS(long dns) {
		this.vDNS = dns;
	}
}
