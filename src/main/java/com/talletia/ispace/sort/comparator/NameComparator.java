/*
 * Orders FileInfo entries by name: an entry whose name starts with an ASCII letter sorts after one
 * that does not, and within the same group getPinyin values are ranked by SortUtil.compareByOrder
 * against the rules text loaded in the constructor. The order string then keeps, negates or zeroes
 * the result.
 */
package com.talletia.ispace.sort.comparator;

import com.talletia.ispace.model.FileInfo;
import com.talletia.ispace.sort.SortUtil;

import java.util.Comparator;

public class NameComparator implements Comparator {
	private String order;
	private String rules;

	public NameComparator(String sOrder) {
		order = sOrder;
		rules = SortUtil.loadRules();
	}

	public int compareEntries(FileInfo object1, FileInfo object2) {
		int com = 0;
		// charAt(0) throws on an empty file name.
		boolean lflag = SortUtil.isAlphabetic(String.valueOf(object1
				.getFileName().charAt(0)));
		boolean rflag = SortUtil.isAlphabetic(String.valueOf(object2
				.getFileName().charAt(0)));
		if (lflag == true && rflag == false) {
			com = 1;
		} else {
			if (lflag == false && rflag == true) {
				com = -1;
			} else {
				String str1 = object1.getPinyin();
				String str2 = object2.getPinyin();
				com = SortUtil.compareByOrder(rules, str1, str2);
			}
		}
		if (order.equals("asc")) {
			// ascending keeps com as it is
		} else {
			if (order.equals("desc")) {
				com = -com;
			} else {
				com = 0;
			}
		}

		return com;
	}

	@Override
	public int compare(Object object1, Object object2) {
		return compareEntries((FileInfo) object1, (FileInfo) object2);
	}
}
