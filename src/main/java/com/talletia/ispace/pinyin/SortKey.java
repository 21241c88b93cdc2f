package com.talletia.ispace.pinyin;

/**
 * A SortEntry that also holds a PinyinComparator; its only constructor is private.
 */
class SortKey extends SortEntry {
	final PinyinComparator key;
	
	static final int ORDER_FIRST = 0;
	static final int ORDER_SECOND = 1;
	static final int ORDER_THIRD = 2;
	
	private SortKey(PinyinComparator key){
		this.key = key;
	}
}
