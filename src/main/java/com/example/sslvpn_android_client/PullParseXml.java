/*
 * Turns UTF-8 XML read from an InputStream into the app's resource objects using an Android pull
 * parser, with one method per document shape. Each method walks the events in a single loop: a
 * wrapper start tag creates a fresh object, a recognised child start tag reads the following text
 * into one field, and the wrapper's end tag adds the object to the list or, in parseTapInfo,
 * returns it. Tag names are matched exactly and unknown tags are skipped, so nesting is not
 * checked. Parser and stream errors yield null, and they are logged only when LogTool.flag is set.
 */
package com.example.sslvpn_android_client;

import android.util.Xml;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

public class PullParseXml {
	
	public List<Res_IP> parseRes_IP(InputStream is) {

		List<Res_IP> resIPs = new ArrayList<Res_IP>();

		Res_IP items = null;
		// 创建XmlPullParser对象
		XmlPullParser parser = Xml.newPullParser();
		try {
			// Passing UTF-8 tells the parser which encoding to decode with, instead of leaving it
			// to detect one.
			parser.setInput(is, "UTF-8");
			for (int eventType = parser.getEventType(); eventType != XmlPullParser.END_DOCUMENT; eventType = parser
					.next()) {
				switch (eventType) {
				// 解析到文档开始标签
				case XmlPullParser.START_DOCUMENT:
					break;
				// 解析到标签开始
				case XmlPullParser.START_TAG:
					// 获取当前标签名称
					if (parser.getName().equals("IP_RESES")) {
						// 初始化对象
						items = new Res_IP();
					} else if (parser.getName().equals("net")) {
						// 通过next方法获取文本
						parser.next();
						// The parser.next() call above moved to the element's TEXT event, and the
						// loop's next() then lands on the child's END_TAG, which is ignored. The
						// text must be a bare decimal long such as "123" with no surrounding
						// whitespace; otherwise Long.parseLong throws NumberFormatException, which
						// neither catch block handles. If the tag appears outside an IP_RESES
						// element, items is null and the call ends with a NullPointerException.
						items.setNet(Long.parseLong(parser.getText()));
					} else if (parser.getName().equals("mask")) {
						// 通过next方法获取文本
						parser.next();
						items.setMask(Long.parseLong(parser.getText()));
					} else if (parser.getName().equals("hide")) {
						// 通过next方法获取文本
						parser.next();
						items.setHide(Long.parseLong(parser.getText()));
					}
					break;
				// 解析到标签结束
				case XmlPullParser.END_TAG:
					if (parser.getName().equals("IP_RESES")) {
						// Each closed IP_RESES element adds one object. A child tag that is
						// missing leaves its field at 0, and a repeated child tag overwrites the
						// earlier value.
						resIPs.add(items);
						// Cleared so that a stray child tag after the wrapper closes fails, rather
						// than changing an object that is already in the list.
						items = null;
					}
					break;
				}
			}
		} catch (XmlPullParserException e) {
			LogTool.printStackTrace(e);
			// Malformed XML or a read failure throws away the objects collected so far and returns
			// null, whereas a document with no wrapper elements returns an empty list; callers
			// must handle both cases.
			return null;
		} catch (IOException e) {
			LogTool.printStackTrace(e);
			return null;
		}
		return resIPs;
	}
	
	public List<Res_ShortCut> parseRes_ShortCut(InputStream is) {

		List<Res_ShortCut> resShortCuts = new ArrayList<Res_ShortCut>();

		Res_ShortCut items = null;
		// 创建XmlPullParser对象
		XmlPullParser parser = Xml.newPullParser();
		try {
			parser.setInput(is, "UTF-8");
			for (int eventType = parser.getEventType(); eventType != XmlPullParser.END_DOCUMENT; eventType = parser
					.next()) {
				switch (eventType) {
				// 解析到文档开始标签
				case XmlPullParser.START_DOCUMENT:
					break;
				// 解析到标签开始
				case XmlPullParser.START_TAG:
					// 获取当前标签名称
					if (parser.getName().equals("SHORTCUT_RESES")) {
						// 初始化对象
						items = new Res_ShortCut();
					} else if (parser.getName().equals("name")) {
						// 通过next方法获取文本
						parser.next();
						// Text fields are stored exactly as read, whitespace included, so unlike
						// the numeric fields they cannot fail on their content.
						items.setName(parser.getText());
					} else if (parser.getName().equals("describe")) {
						// 通过next方法获取文本
						parser.next();
						items.setDescript(parser.getText());
					} else if (parser.getName().equals("shortcut")) {
						// 通过next方法获取文本
						parser.next();
						items.setShortcut(parser.getText());
					} else if (parser.getName().equals("net")) {
						// 通过next方法获取文本
						parser.next();
						items.setNet(Long.parseLong(parser.getText()));
					} else if (parser.getName().equals("mask")) {
						// 通过next方法获取文本
						parser.next();
						items.setMask(Long.parseLong(parser.getText()));
					} else if (parser.getName().equals("hide")) {
						// 通过next方法获取文本
						parser.next();
						items.setHide(Long.parseLong(parser.getText()));
					}
					break;
				// 解析到标签结束
				case XmlPullParser.END_TAG:
					if (parser.getName().equals("SHORTCUT_RESES")) {
						// Works as in parseRes_IP: a missing numeric child leaves 0, a missing
						// text child leaves null, and a second SHORTCUT_RESES start tag before
						// this end tag discards the unfinished object.
						resShortCuts.add(items);
						items = null;
					}
					break;
				}
			}
		} catch (XmlPullParserException e) {
			LogTool.printStackTrace(e);
			return null;
		} catch (IOException e) {
			LogTool.printStackTrace(e);
			return null;
		}
		return resShortCuts;
	}

	/**
	 * Uses the same scheme with WEB_RESES wrappers and only the string fields name, describe and
	 * url, so number-format errors cannot occur here.
	 */
	public List<Res_Web> parseRes_Web(InputStream is) {

		List<Res_Web> resWebs = new ArrayList<Res_Web>();

		Res_Web items = null;
		// 创建XmlPullParser对象
		XmlPullParser parser = Xml.newPullParser();
		try {
			parser.setInput(is, "UTF-8");
			for (int eventType = parser.getEventType(); eventType != XmlPullParser.END_DOCUMENT; eventType = parser
					.next()) {
				switch (eventType) {
				// 解析到文档开始标签
				case XmlPullParser.START_DOCUMENT:
					break;
				// 解析到标签开始
				case XmlPullParser.START_TAG:
					// 获取当前标签名称
					if (parser.getName().equals("WEB_RESES")) {
						// 初始化对象
						items = new Res_Web();
					} else if (parser.getName().equals("name")) {
						// 通过next方法获取文本
						parser.next();
						items.setName(parser.getText());
					} else if (parser.getName().equals("describe")) {
						// 通过next方法获取文本
						parser.next();
						items.setDescript(parser.getText());
					} else if (parser.getName().equals("url")) {
						// 通过next方法获取文本
						parser.next();
						items.setUrl(parser.getText());
					}
					break;
				// 解析到标签结束
				case XmlPullParser.END_TAG:
					if (parser.getName().equals("WEB_RESES")) {
						resWebs.add(items);
						items = null;
					}
					break;
				}
			}
		} catch (XmlPullParserException e) {
			LogTool.printStackTrace(e);
			return null;
		} catch (IOException e) {
			LogTool.printStackTrace(e);
			return null;
		}
		return resWebs;
	}

	/**
	 * Returns the object as soon as the first TAP_INFO element closes and ignores the rest of the
	 * stream. Its child tags carry a v prefix (vNet, vMask, vGW, vDNS), which the setters drop.
	 */
	public TapInfo parseTapInfo(InputStream is) {

		TapInfo item = null;
		// 创建XmlPullParser对象
		XmlPullParser parser = Xml.newPullParser();
		try {
			parser.setInput(is, "UTF-8");
			for (int eventType = parser.getEventType(); eventType != XmlPullParser.END_DOCUMENT; eventType = parser
					.next()) {
				switch (eventType) {
				// 解析到文档开始标签
				case XmlPullParser.START_DOCUMENT:
					break;
				// 解析到标签开始
				case XmlPullParser.START_TAG:
					// 获取当前标签名称
					if (parser.getName().equals("TAP_INFO")) {
						// 初始化对象
						item = new TapInfo();
					} else if (parser.getName().equals("vNet")) {
						// 通过next方法获取文本
						parser.next();
						item.setNet(Long.parseLong(parser.getText()));
					} else if (parser.getName().equals("vMask")) {
						// 通过next方法获取文本
						parser.next();
						item.setMask(Long.parseLong(parser.getText()));
					} else if (parser.getName().equals("vGW")) {
						// 通过next方法获取文本
						parser.next();
						item.setGW(Long.parseLong(parser.getText()));
					} else if (parser.getName().equals("vDNS")) {
						// 通过next方法获取文本
						parser.next();
						item.setDNS(Long.parseLong(parser.getText()));
					}
					break;
				// 解析到标签结束
				case XmlPullParser.END_TAG:
					if (parser.getName().equals("TAP_INFO")) {
						return item;
					}
					break;
				}
			}
		} catch (XmlPullParserException e) {
			LogTool.printStackTrace(e);
			return null;
		} catch (IOException e) {
			LogTool.printStackTrace(e);
			return null;
		}
		// Reached when the document ends without a closing TAP_INFO tag, including when it is
		// empty, so null can mean either that no element was found or that parsing failed.
		return null;
	}
}
