/*
 * Network checks built on the app-wide context: connectivity state and type from
 * ConnectivityManager, text validation of domain names and IPv4 addresses, and a blocking DNS
 * lookup. isIpAddress applies cheap length and dot checks before the full parse in
 * isValidIpAddress.
 */
package com.talletia.mspice.util;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import java.net.InetAddress;
import java.net.UnknownHostException;
import java.util.StringTokenizer;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class NetworkUtil {
	public static final int NO_NETWORK = -1;
	public static final String TAG = NetworkUtil.class.getSimpleName();

	public static boolean isNetworkAvailable() 
	{
		NetworkInfo info = (NetworkInfo) ((ConnectivityManager) AppContext.getContext().getSystemService(Context.CONNECTIVITY_SERVICE)).getActiveNetworkInfo();
        // Any active network counts here, without checking whether it is available, unlike
        // getNetworkType.
        if (info != null)
        	return true;
        return false;
	}
	
	public static boolean isValidDomain(String domain)
	{
		// Needs at least two dot-separated labels, each starting with a letter or digit and at
		// most 63 characters long, with an optional trailing dot: "example.com" matches,
		// "localhost" does not.
		Pattern p = Pattern.compile("^([0-9a-zA-Z][0-9a-zA-Z-]{0,62}\\.)+([0-9a-zA-Z][0-9a-zA-Z-]{0,62})\\.?$");
		Matcher m = p.matcher(domain);
		if (m.matches())
		{
			return true;
		}
		return false;
	}
	
	public static String resolveHost(String domain) 
	{
		String result = "";
		try {
			// Returns the resolved address as text, or an empty string when the name cannot be
			// resolved.
			result = InetAddress.getByName(domain).getHostAddress();
		} catch (UnknownHostException e) {
				e.printStackTrace();
		}

		return result;
	}

	public static boolean isMobile()
	{
		return getNetworkType() == ConnectivityManager.TYPE_MOBILE;
	}
	
	public static int getNetworkType() {
		ConnectivityManager manager = (ConnectivityManager) AppContext.getContext().getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo info = manager.getActiveNetworkInfo();
		if ((info != null) && info.isAvailable())
			return info.getType();
		
		return NO_NETWORK;
	}
	
	public static boolean isIpAddress(String host)
	{
		boolean result = (host.length() > 6) && (host.contains(".")) && isValidIpAddress(host);
		return result;
	}
	/**
	 * <p>Description: 验证输入的某一IP地址是否合法</p>
	 * 
	 * @param str 输入IP地址
	 * @return 符合要求：true 不符合要求：false
	 */
	public static boolean isValidIpAddress(String str) {
		boolean blnReturn = false;
		if (str == null || str.equals(""))
			return blnReturn;
		
		str = str.trim();
		char lst[] = str.toCharArray();
		int iPointNum = 0;
		for (int i = 0; i < lst.length; i++) {
			// Only digits, dots and spaces may appear; spaces are removed from each part before it
			// is parsed.
			if (Character.isDigit(lst[i]) || lst[i] == '.' || lst[i] == ' ') {
				if (lst[i] == '.') {
					iPointNum++;
				}
				continue;
			} else
				return blnReturn;
		}
		// 点（.）不能大于3或小于3{}
		if (iPointNum == 3) {
			// 不能以（.）开始{}
			if (str.startsWith(".") || str.endsWith("."))
				return blnReturn;

		} else {
			return blnReturn;
		}

		StringTokenizer strTokenizer = new StringTokenizer(str, ".");
		int nCount = strTokenizer.countTokens();
		if (nCount != 4)
		{
			blnReturn = false;
			return blnReturn;
		}

		try {
			String strLable;
			int intLabel = 0;

			strLable = strTokenizer.nextToken().replace(" ", "");
			strLable = strLable.trim();
			intLabel = Integer.parseInt(strLable);

			int ip0 = Integer.parseInt(strTokenizer.nextToken().replace(" ", "").trim());
			int ip1 = Integer.parseInt(strTokenizer.nextToken().replace(" ", "").trim());
			int ip2 = Integer.parseInt(strTokenizer.nextToken().replace(" ", "").trim());
			blnReturn = intLabel > 0 && intLabel != 127 && intLabel < 224
					&& ((ip0 >= 0) && (ip0 <= 255)) && ((ip1 >= 0) && (ip1 <= 255))
					&& ((ip2 > 0) && (ip2 <= 255));

		} catch (Exception e) {
			blnReturn = false;
		}
		return blnReturn;
	}
}
