/*
 * Orders FileInfo entries by getModifyTime: under "asc" a later time sorts first, "desc" negates
 * that, and any other order string makes every pair equal.
 */
package com.talletia.ispace.sort.comparator;

import com.talletia.ispace.model.FileInfo;

import java.util.Comparator;

public class SizeComparator implements Comparator {
	private String order;

	public SizeComparator(String sOrder) {
		order = sOrder;
	}

	public int compareEntries(FileInfo object1, FileInfo object2) {
		int com = 0;

		// E.g. times 100 and 200 give 1, so under "asc" the 100 entry is placed after the 200 one.
		if (object1.getModifyTime() < object2.getModifyTime()) {
			com = 1;
		} else if (object1.getModifyTime() > object2.getModifyTime()) {
			com = -1;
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
