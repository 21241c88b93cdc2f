/*
 * Static facade over one lazily built AppConfig, whose PreferenceStore is named by the app simple
 * name. Every getter reads a key from that store with a fallback, and every setter puts its value
 * or values and then commits, once per call. Missing strings read as empty, list mode as
 * MODE_GRID, order as SORT_TIME_ASC and gestures as on.
 */
package com.talletia.mspice;

public class AppSettings {
	/**
	 * Values stored under FILE_LIST_MODE_KEY; getFileListMode falls back to MODE_GRID.
	 */
	public static String MODE_LIST = "list";
	public static String MODE_GRID = "grid";
	
	/**
	 * Values stored under FILE_ORDER_MODE_KEY; getFileOrderMode falls back to SORT_TIME_ASC.
	 */
	public static String SORT_NAME_ASC = "name_ase";
	public static String SORT_NAME_DESC = "name_des";
	
	public static String SORT_TIME_ASC = "time_ase";
	public static String SORT_TIME_DESC = "time_des";
	
	public static String SORT_SIZE_ASC = "size_ase";
	public static String SORT_SIZE_DESC = "size_des";
	
	/**
	 * Built on first use by getSharedConfig and reused afterwards.
	 */
	private static AppConfig cachedConfig;

	public static String getIraiName(){
		// Empty string when no name was saved.
		return getSharedConfig().getConfigStore().getString(AppConfig.IRAI_NAME_KEY,"");
	}
	
	public static void saveIdAddress(String idAddress){
		getSharedConfig().getConfigStore().putString(AppConfig.ID_ADDRESS_KEY, idAddress);
		getSharedConfig().getConfigStore().commit();
	}
	
	public static void saveCityAndInnerIp(String city, String innerIp){
		getSharedConfig().getConfigStore().putString(AppConfig.CITY_NAME_SELECTED_KEY, city);
		getSharedConfig().getConfigStore().putString(AppConfig.INNER_IP_SELECTED_KEY, innerIp);
		getSharedConfig().getConfigStore().commit();
	}
	
	/**
	 * Writes three keys and commits once, so they are saved in a single commit.
	 */
	public static void saveVpnIraiAndId(String vpnAdipPort, String iraiAdIpPort, String idAddress){
		getSharedConfig().getConfigStore().putString(AppConfig.VPN_AD_IP_KEY, vpnAdipPort);
		getSharedConfig().getConfigStore().putString(AppConfig.IRAI_AD_IP_KEY, iraiAdIpPort);
		getSharedConfig().getConfigStore().putString(AppConfig.ID_ADDRESS_KEY, idAddress);
		getSharedConfig().getConfigStore().commit();
	}
	
	public static void setGestureOpen(boolean isOpen){
		getSharedConfig().getConfigStore().putBoolean(AppConfig.APP_GESTURE_OPEN_KEY, isOpen);
		getSharedConfig().getConfigStore().commit();
	}
	
	public static String getVpnAdIp(){
		return getSharedConfig().getConfigStore().getString(AppConfig.VPN_AD_IP_KEY,"");
	}
	public static void saveIraiAdIp(String irai_adIp_port) {
		getSharedConfig().getConfigStore().putString(AppConfig.IRAI_AD_IP_KEY,irai_adIp_port);
		getSharedConfig().getConfigStore().commit();
	}
	
	/**
	 * No method in this class writes AD_IP_PORT_KEY; the value reads as empty unless one was
	 * stored.
	 */
	public static String getAdIpPort(){
		return getSharedConfig().getConfigStore().getString(AppConfig.AD_IP_PORT_KEY,"");
	}
	
	public static void saveIraiName(String irai){
		getSharedConfig().getConfigStore().putString(AppConfig.IRAI_NAME_KEY, irai);
		getSharedConfig().getConfigStore().commit();
	}
	
	public static void saveNameAddress(String appNameAddress){
		getSharedConfig().getConfigStore().putString(AppConfig.NAME_ADDRESS_KEY, appNameAddress);
		getSharedConfig().getConfigStore().commit();
	}
	
	public static boolean isVpnAdIpEmpty(){
		// True both when the key is absent and when an empty string was stored.
		return "".equals(getSharedConfig().getConfigStore().getString(AppConfig.VPN_AD_IP_KEY,""));
	}
	
	public static String getIraiAdIp(){
		return getSharedConfig().getConfigStore().getString(AppConfig.IRAI_AD_IP_KEY,"");
	}
	
	public static void saveFileListMode(String listMode){
		getSharedConfig().getConfigStore().putString(AppConfig.FILE_LIST_MODE_KEY, listMode);
		getSharedConfig().getConfigStore().commit();
	}
	
	public static void saveFileOrderMode(String listOrder){
		getSharedConfig().getConfigStore().putString(AppConfig.FILE_ORDER_MODE_KEY, listOrder);
		getSharedConfig().getConfigStore().commit();
	}
	
	public static boolean isGestureOpen(){		
		// Default true: gestures count as on until setGestureOpen(false) is saved.
		return getSharedConfig().getConfigStore().getBoolean(AppConfig.APP_GESTURE_OPEN_KEY, true);
	}
	
	public static String getIdAddress(){
		return getSharedConfig().getConfigStore().getString(AppConfig.ID_ADDRESS_KEY,"");
	}
	
	public static void saveSearchHistory(String history){
		getSharedConfig().getConfigStore().putString(AppConfig.SEARCH_HISTORY_KEY, history);
		getSharedConfig().getConfigStore().commit();
	}
	
	public static String getNameAddress(){
		return getSharedConfig().getConfigStore().getString(AppConfig.NAME_ADDRESS_KEY,"");
	}
	
	public static void saveDomainServer(String domainServer){
		getSharedConfig().getConfigStore().putString(AppConfig.DOMAIN_SERVER_KEY, domainServer);
		getSharedConfig().getConfigStore().commit();
	}
	
	public static String getFileListMode(){
		// Falls back to MODE_GRID when nothing has been saved.
		return getSharedConfig().getConfigStore().getString(AppConfig.FILE_LIST_MODE_KEY,MODE_GRID);
	}
	
	public static String getFileOrderMode(){
		// Falls back to SORT_TIME_ASC when nothing has been saved.
		return getSharedConfig().getConfigStore().getString(AppConfig.FILE_ORDER_MODE_KEY,SORT_TIME_ASC);
	}
	
	public static String getSearchHistory(){
		return getSharedConfig().getConfigStore().getString(AppConfig.SEARCH_HISTORY_KEY,"");
	}
	
	public static String getDomainServer(){
		return getSharedConfig().getConfigStore().getString(AppConfig.DOMAIN_SERVER_KEY,"");
	}
	
	public static String getCityNameSelected(){
		return getSharedConfig().getConfigStore().getString(AppConfig.CITY_NAME_SELECTED_KEY,"");
	}
	
	public static String getInnerIpSelected(){
		return getSharedConfig().getConfigStore().getString(AppConfig.INNER_IP_SELECTED_KEY,"");
	}
	
	/**
	 * First call creates the AppConfig and names its store through setBaseUrl; without that step
	 * getConfigStore would return null and every accessor here would throw.
	 */
	private static AppConfig getSharedConfig(){
		if (cachedConfig == null) {
			cachedConfig = new AppConfig();
			cachedConfig.setBaseUrl(cachedConfig.getAppSimpleName());
		}
		return cachedConfig;
	}
}
