/*
 * Compares strings by the character ranking in the rules text loaded once per instance through
 * SortUtil.loadRules, keeping the result for "asc", negating it for "desc" and returning 0 for any
 * other order.
 */
package com.talletia.ispace.sort.comparator;

import com.talletia.ispace.sort.SortUtil;

import java.util.Comparator;

public class StringComparator implements Comparator {
	private String order;
	private String rules;

	public StringComparator(String sOrder) {
		order = sOrder;
		rules = SortUtil.loadRules();
	}

	public int compareStrings(String str1, String str2) {
		int com = 0;
		com = SortUtil.compareByOrder(rules, str1, str2);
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
		return compareStrings((String) object1, (String) object2);
	}
}
