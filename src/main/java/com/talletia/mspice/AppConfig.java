/*
 * Holds preference key names and default values, and reads fixed addresses and names from string
 * resources through ResourceUtil. A PreferenceStore exists only after setBaseUrl, which names the
 * store after its argument. Every caller of setBaseUrl in this code passes getAppSimpleName(), so
 * they all share one store name.
 */
package com.talletia.mspice;

import com.zhejiang.mobile.R;
import com.talletia.mspice.util.PreferenceStore;
import com.talletia.mspice.util.ResourceUtil;

public class AppConfig {

	public static final String TAG = AppConfig.class.getSimpleName();

	//Keys
	public static final String VPN_MODE_KEY = "vpnMode";
	public static final String DEBUG_MODE_KEY = "debugMode";
	public static final String IRAI_NAME_KEY = "irai_name";
	public static final String PASSWORD_KEY = "password";
	public static final String VPN_AD_IP_KEY = "vpn_adIp";
	public static final String IRAI_AD_IP_KEY = "irai_adIp";
	public static final String AD_IP_PORT_KEY = "adIp_port";

	public static final String CANVAS_INPUT_HANDLER_KEY = "canvasInputHandler";
	public static final String APP_UPDATE_ADDRESS_KEY = "appUpdateAddress";
	//保存ID
	public static final String ID_ADDRESS_KEY = "idAddress";
	//保存NAME
	public static final String NAME_ADDRESS_KEY = "nameAddress";
	//保存手势设置 true打开，false关闭，默认打开
	public static final String APP_GESTURE_OPEN_KEY = "appIsOpenGesture";

	public static final String APP_SPEED_OPEN_KEY = "appIsOpenSpeed";
	
	/**
	 * Same string as IRAI_NAME_KEY, so both constants address one stored entry.
	 */
	public static final String IRAI_NAME_KEY_ALT = "irai_name";
	
	public static final String INTERNET_PING_ADDRESS_KEY = "internetPingAddress";
	
	public static final String FILE_LIST_MODE_KEY = "file_list_mode";
	
	public static final String FILE_ORDER_MODE_KEY = "file_order_mode";
	
	public static final String SEARCH_HISTORY_KEY = "search_history";
	
	public static final String DOMAIN_SERVER_KEY = "domain_server";
	
	public static final String CITY_NAME_SELECTED_KEY = "cityname_selected";
	
	public static final String INNER_IP_SELECTED_KEY = "innerip_selected";

	//Default values
	public static final int DEFAULT_PORT = 0x1F90;
	/**
	 * OPTION_ON and OPTION_ON_ALT both hold true.
	 */
	public static final boolean OPTION_OFF = false;
	public static final boolean OPTION_ON = true;
	public static final boolean OPTION_ON_ALT = true;

	/**
	 * Also the name given to the PreferenceStore; see setBaseUrl.
	 */
	private String baseUrl;

	/**
	 * Null until setBaseUrl runs.
	 */
	private PreferenceStore configStore;

	public String getBaseUrl() {
		return baseUrl;
	}

	public void setBaseUrl(String baseUrl) {
		this.baseUrl = baseUrl;
		// Each call builds a fresh store for the given name and replaces the previous reference.
		this.configStore = new PreferenceStore(baseUrl);
	}

	/**
	 * Returns null on an AppConfig whose setBaseUrl was never called, as in
	 * UpdateManager.checkUpdate, which only reads resources from it.
	 */
	public PreferenceStore getConfigStore() {
		return configStore;
	}

	/**
	 * Used as the store name by AppSettings, MyApplication and UpdateManager.openDownloadUrl.
	 */
	public String getAppSimpleName() {
		return ResourceUtil.getString(R.string.config_app_simple_name);
	}

	/**
	 * 获取虚拟应用网关对外IP地址
	 * @return
	 */
	public String getVpnAddress() {
		return ResourceUtil.getString(R.string.config_vpn_address_addr);
	}

	public String getIraiAddress() {
		return ResourceUtil.getString(R.string.config_irai_address_addr);
	}

	/**
	 * 获取更新地址
	 * @return
	 */
	public String getAppUpdateAddress() {
		// None of these resource getters touch configStore, so they work before setBaseUrl; this
		// one is the page that UpdateManager.openDownloadUrl opens.
		return ResourceUtil.getString(R.string.config_app_update_addr);
	}

	/**
	 * 获取更新地址（更新版本，更新描述，下载地址信息）
	 * @return
	 */
	public String getAppUpdateAddressInfo() {
		// An empty value here makes UpdateManager.checkUpdate finish at once and report no update,
		// without sending a request.
		return ResourceUtil.getString(R.string.config_app_update_addr_info);
	}

	/**
	 * 获取网络测速地址
	 * @return
	 */
	public String getVpnNetspeedAddress() {
		return ResourceUtil.getString(R.string.config_vpn_netspeed_addr);
	}

	/**
	 * 获取网络测速地址
	 * @return
	 */
	public String getIraiNetspeedAddress() {
		return ResourceUtil.getString(R.string.config_irai_netspeed_addr);
	}

	/**
	 * 获取Internet ping地址
	 * @return
	 */
	public String getInternetPingAddress() {
		return ResourceUtil.getString(R.string.config_internet_ping_addr);
	}

	/**
	 * 获取帮助信息地址
	 * @return
	 */
	public String getAppHelpAddress() {
		return ResourceUtil.getString(R.string.config_app_help_addr);
	}
	
	public String getAppHelpPadAddress() {
		return ResourceUtil.getString(R.string.config_app_help_pad_addr);
	}

	/**
	 * Read from resources on every call; nothing is cached in this class.
	 */
	public String getLogFileName() {
		return ResourceUtil.getString(R.string.config_log_file_name);
	}
	/**
	 * 获取irai升级地址
	 * @return
	 */
	public String getIraiUpdateAddress(){
		return ResourceUtil.getString(R.string.config_app_irai_updata_addr);
	}
	

}
