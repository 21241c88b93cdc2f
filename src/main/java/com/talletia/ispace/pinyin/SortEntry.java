/*
 * Plain holder of a label, a value and a sort order, with a separator string and three mode
 * constants, 1 to 3, for callers.
 */
package com.talletia.ispace.pinyin;

public class SortEntry {
	public String label;
	public String value;
	public int sortOrder;
	
	public static final String SEPARATOR = " ";
	
	public static final int MODE_SHORT = 1;
	
	public static final int MODE_MEDIUM = 2;
	
	public static final int MODE_LONG = 3;
	
	public SortEntry(){
		
	}
	
	public SortEntry(int sortOrder, String label, String value){
		this.sortOrder = sortOrder;
		this.label= label;
		this.value = value;
	}
	

}
