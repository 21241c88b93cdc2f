package com.talletia.ispace.dav;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

/**
 * URL编码转换，因为URLEncode会把“/”等内容也转换掉
 * 
 * 
 */
public class UrlPathEncoder {

	/**
	 * 对路径逐段编码，保留“/”分隔符
	 * 
	 * @param path
	 *            要编码的路径
	 * @return 编码后的路径
	 * @throws UnsupportedEncodingException
	 *             编码不受支持时
	 */
	public static String encodePath(String path) throws UnsupportedEncodingException {
		// The result always starts with one slash. Empty segments from repeated, leading or
		// trailing slashes are dropped.
		String ret = "/";
		String[] lst = path.split("/");
		for (String dirName : lst) {
			if (dirName == null || "".equals(dirName))
				continue;
			if (!ret.endsWith("/"))
				ret = ret + "/";
			// A segment containing a dot is treated as a file: the part from the last dot stays
			// unencoded and no slash follows unless another segment comes after it. For example,
			// "a b.txt" becomes "a%20b.txt", while a folder "x y" becomes "x%20y/".
			if (dirName.contains(".")) {
				String tmpPath = dirName.substring(0, dirName.lastIndexOf("."));
				String type = dirName.substring(dirName.lastIndexOf("."));
				tmpPath = URLEncoder.encode(tmpPath, "utf-8");
				// URLEncoder encodes a space as +, so it is replaced with %20 for paths.
				tmpPath = tmpPath.replaceAll("\\+", "%20");
				tmpPath = tmpPath + type;
				ret = ret + tmpPath;
			} else {
				dirName = URLEncoder.encode(dirName, "utf-8");
				dirName = dirName.replaceAll("\\+", "%20");
				ret = ret + dirName + "/";
			}
		}

		return ret;
	}
}
