/*
 * Reads network identity for the device: the Wi-Fi IP and MAC from connection info taken when the
 * helper is created, and a device ID from the telephony service, or from ANDROID_ID when that is
 * empty. formatMacAddress reshapes any string into six two-character groups joined by ':' and is
 * applied to every device ID returned. AppContext must be set before an instance is constructed.
 */
package com.talletia.mspice.util;

import android.content.Context;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.text.format.Formatter;

/**
 * 网络信息
 * <p>
 * 1、ipAddress<br/>
 * WIFI 网络设备IP地址<br/>
 * 
 * 2、deviceId<br/>
 * 设备ID，可能为空，需要进行处理<br/>
 * 3、macAddress<br/>
 * 设备MAC地址，使用WifiManager获取<br/>
 * 
 */
public class NetworkInfoHelper {

    // 广播MAC地址
    public static final String BROADCAST_MAC = "FF:FF:FF:FF:FF:FF";

    // ip 默认地址
    public static final String DEFAULT_IP = "192.168.0.1";

    public static final String TAG = NetworkInfoHelper.class.getSimpleName();

    /**
     * Taken once at construction, so this instance keeps the connection info object from that
     * moment.
     */
    private WifiInfo wifiInfo = ((WifiManager) AppContext.getContext().getApplicationContext()
            .getSystemService(Context.WIFI_SERVICE)).getConnectionInfo();

    /**
     * 多个16进制数之间加':'<br/>
     * 
     * 每两位一组，不足6组时补'f'<br/>
     * 
     * 
     * @param mac
     *            原始字符串，如设备ID
     * @return 6组由2个字符组成并用':'隔开的地址
     */
    public static String formatMacAddress(String mac) {
        String regionalSymbol = ":";
        StringBuilder tempDeviceId = new StringBuilder();

        // 为空判断
        if (mac != null) {
            String strLeft = null;
            String strRight = "";
            // The loop runs while at least two characters remain or fewer than six groups are
            // done. Groups after the sixth are consumed but not appended, and missing characters
            // are padded with 'f'. For example, "12345" gives "12:34:5f:ff:ff:ff",
            // "abcdefghijklmn" gives "ab:cd:ef:gh:ij:kl", and "" gives "ff:ff:ff:ff:ff:ff".
            String strTemp = mac;
            // 每次截取两位，直到取完且满6组
            for (int i = 0; ((strTemp.length() >= 2) || (i < 6)); i++) {
                if (strTemp.length() >= 2) {
                    strLeft = strTemp.substring(0, 2);
                    strRight = strTemp.substring(2);
                } else if (strTemp.length() == 1) {
                    strLeft = strTemp + "f";
                    strRight = "";
                } else {
                    strLeft = "ff";
                    strRight = "";
                }
                strTemp = strRight;
                if (i < 5) {
                    tempDeviceId.append(strLeft).append(regionalSymbol);
                } else if (i == 5) {
                    tempDeviceId.append(strLeft);
                }
            }

            return tempDeviceId.toString();
        }
        return "";
    }

    /**
     * WIFI 网络设备IP地址<br/>
     * 
     * 
     * @return 未分配地址时为DEFAULT_IP，出错时为null
     */
    public String getIpAddress() {
        // Stays null only if reading the address throws.
        String ipAddress = null;
        try {
            int wifiIp = wifiInfo.getIpAddress();

            // 0 means no address is assigned and is reported as DEFAULT_IP. Otherwise Formatter
            // turns the int into dotted text.
            if (wifiIp != 0) {
                ipAddress = Formatter.formatIpAddress(wifiIp);
            } else {
                ipAddress = DEFAULT_IP;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        return ipAddress;
    }

    /**
     * 无线网络设备mac地址<br/>
     * 
     * 
     * @return 设备MAC地址，为空时返回BROADCAST_MAC
     */
    public String getMacAddress() {
        String macAddress = wifiInfo.getMacAddress();

        if (!StringUtils.isNotEmpty(macAddress)) {
            macAddress = BROADCAST_MAC;
        }

        return macAddress;
    }

    /**
     * 取得设备ID，为空时使用ANDROID_ID<br/>
     * 
     * @return 按formatMacAddress格式化后的设备ID
     */
    public String getDeviceId() {
        String deviceId;

        TelephonyManager tManager = (TelephonyManager) AppContext.getContext()
                .getSystemService(Context.TELEPHONY_SERVICE);

        deviceId = tManager.getDeviceId();

        // Both branches format the ID the same way and keep only its first 12 characters as six
        // groups, so a 15-character ID loses its last three. A null ANDROID_ID gives "".
        if (deviceId == null || deviceId.equals("")) {
            deviceId = Settings.Secure.getString(AppContext.getContext().getContentResolver(),
                    Settings.Secure.ANDROID_ID);

            deviceId = formatMacAddress(deviceId);
        } else {
            deviceId = formatMacAddress(deviceId);
        }

        return deviceId;
    }

}
