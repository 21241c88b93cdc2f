/*
 * Helpers for the sort threads: splitByType separates directories from files, and each sortBy
 * method sorts its list in place with a comparator built from "asc" or "desc". loadRules and
 * compareByOrder rank characters by their position in a rules text for NameComparator and
 * StringComparator.
 */
package com.talletia.ispace.sort;

import com.zhejiang.mobile.R;
import com.talletia.ispace.model.FileInfo;
import com.talletia.ispace.sort.comparator.NameComparator;
import com.talletia.ispace.sort.comparator.SizeComparator;
import com.talletia.ispace.sort.comparator.TimeComparator;
import com.talletia.mspice.util.AppContext;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.StringWriter;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.regex.Pattern;

/**
 * 排序工具。
 */
public class SortUtil {
	public final static String TYPE_FILE = "file";
	public final static String TYPE_DIRECTORY = "directory";
	public final static String ORDER_ASC = "asc";
	public final static String ORDER_DESC = "desc";

	/**
	 * Position in str of the first character of contain, or -1 if absent; an empty contain makes
	 * substring throw.
	 */
	private static int indexOfFirstChar(String str, String contain) {
		return str.indexOf(contain.substring(0, 1));
	}

	/**
	 * Compares character by character by where each character first appears in str, returning the
	 * position difference at the first mismatch, e.g. with str "bac", "a" vs "b" gives 1 - 0 = 1.
	 * Characters absent from str rank -1, ahead of all listed ones. If one string is a prefix of
	 * the other, the shorter is smaller, and equal length gives 0. Any exception, such as a null
	 * str, falls back to String.compareTo.
	 */
	public static int compareByOrder(String str, String string1, String string2) {
		int com = 1;
		try {
			int l = Math.min(string1.length(), string2.length());
			for (int i = 0; i < l; i++) {
				String s1 = string1.substring(i, i + 1);
				String s2 = string2.substring(i, i + 1);

				int i1 = indexOfFirstChar(str, s1);
				int i2 = indexOfFirstChar(str, s2);
				if (i1 != i2) {
					return (i1 - i2);
				}
			}
			if (string1.length() < string2.length()) {
				com = -1;
			} else if (string1.length() == string2.length()) {
				com = 0;
			}
		} catch (Exception e) {
			com = string1.compareTo(string2);
		}
		return com;
	}

	/**
	 * 装载比较规则。
	 */
	public static String loadRules() {
		// Reads the whole raw resource as text in the platform default charset through a 4096-char
		// buffer. Any failure is swallowed and null is returned, which compareByOrder then handles
		// through its compareTo fallback.
		String rules = null;
		StringBuilder stringBuilder = new StringBuilder();
		InputStream is = null;
		try {
			is = AppContext.getContext().getResources()
					.openRawResource(R.raw.guize);
			InputStreamReader ir = new InputStreamReader(is);
			StringWriter writer = new StringWriter();
			char[] buffer = new char[4096];
			long count = 0L;
			int n;
			while (-1 != (n = ir.read(buffer))) {
				writer.write(buffer, 0, n);
				count += n;
			}
			rules = stringBuilder.append(writer.toString()).toString();
		} catch (Exception e) {

		} finally {
			if (is != null) {
				try {
					is.close();
				} catch (IOException e) {
				}
			}
		}
		return rules;
	}

	/**
	 * 按升序名称排序。
	 */
	public static ArrayList<FileInfo> sortByNameAsc(ArrayList<FileInfo> entries) {
		Collections.sort(entries, new NameComparator(ORDER_ASC));
		return entries;
	}

	/**
	 * 把列表分解成文件和目录。
	 */
	public static HashMap<String, List<FileInfo>> splitByType(
			List<FileInfo> entries) {
		HashMap<String, List<FileInfo>> map = new HashMap<String, List<FileInfo>>();
		List<FileInfo> directories = new ArrayList<FileInfo>();
		List<FileInfo> files = new ArrayList<FileInfo>();

		// Entries go to directories when isDirectory is true and to files otherwise, keeping input
		// order; empty input yields two empty lists, and both keys are always present.
		for (FileInfo FileInfo : entries) {
			if (FileInfo.isDirectory()) {
				directories.add(FileInfo);
			} else {
				files.add(FileInfo);
			}
		}

		map.put(TYPE_DIRECTORY, directories);
		map.put(TYPE_FILE, files);
		return map;
	}

	/**
	 * 是否字母。
	 */
	public static boolean isAlphabetic(String str) {
		// True only if the whole string is ASCII letters; letters outside a-z and A-Z give false.
		Pattern pattern = Pattern.compile("[a-zA-Z]+");
		return pattern.matcher(str).matches();
	}

	/**
	 * 按降序名称排序。
	 */
	public static ArrayList<FileInfo> sortByNameDesc(
			ArrayList<FileInfo> entries) {
		Collections.sort(entries, new NameComparator(ORDER_DESC));
		return entries;
	}

	/**
	 * 按升序时间排序。
	 */
	public static ArrayList<FileInfo> sortByTimeAsc(ArrayList<FileInfo> entries) {
		// TimeComparator compares getContentLength, so this orders entries by that value.
		Collections.sort(entries, new TimeComparator(ORDER_ASC));
		return entries;
	}

	/**
	 * 按降序时间排序。
	 */
	public static ArrayList<FileInfo> sortByTimeDesc(
			ArrayList<FileInfo> entries) {
		Collections.sort(entries, new TimeComparator(ORDER_DESC));
		return entries;
	}

	/**
	 * 按升序大小排序。
	 */
	public static ArrayList<FileInfo> sortBySizeAsc(ArrayList<FileInfo> entries) {
		Collections.sort(entries, new SizeComparator(ORDER_ASC));
		return entries;
	}

	/**
	 * 按降序大小排序。
	 */
	public static ArrayList<FileInfo> sortBySizeDesc(
			ArrayList<FileInfo> entries) {
		Collections.sort(entries, new SizeComparator(ORDER_DESC));
		return entries;
	}
}
