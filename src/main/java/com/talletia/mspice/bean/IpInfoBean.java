/*
 * Plain holder for an IP record: an id, a city name, an IP and an inner IP, with KEY_ constants
 * naming the matching fields.
 */
package com.talletia.mspice.bean;

/**
 * @ClassName: IpInfoBean
 * @Description: 包含使用的IP地址和城市的信息类.
 */
public class IpInfoBean {

	public static final String TAG = IpInfoBean.class.getSimpleName();
	
	private String cityName;
	/**
	 * The id is an int while the other values are strings; no value is checked when set.
	 */
	private int id;
	private String innerIp;
	private String ip;
	public static final String KEY_CITY_NAME = "cityName";
	public static final String KEY_ID = "id";
	public static final String KEY_INNER_IP = "innerIp";
	public static final String KEY_IP = "ip";

	public String getCityName() {
		return cityName;
	}

	public void setId(int id) {
		this.id = id;
	}

	public void setCityName(String cityName) {
		this.cityName = cityName;
	}

	public int getId() {
		return id;
	}

	public void setInnerIp(String innerIp) {
		this.innerIp = innerIp;
	}

	public String getInnerIp() {
		return innerIp;
	}

	public void setIp(String ip) {
		this.ip = ip;
	}

	public String getIp() {
		return ip;
	}
}
