/*
 * Orders FileInfo items by their pinyin strings, comparing character by character by each
 * character's index in a rules string. All three switch branches in compareFiles call compareNames
 * on the pinyin. When ranking fails with an exception, compareNames falls back to plain String
 * order.
 */
package com.talletia.ispace.pinyin;

import com.talletia.ispace.model.FileInfo;

import java.util.Comparator;

public class PinyinComparator implements Comparator {
	private String rules;
	private byte sortMode = 0;
	public PinyinComparator(String rules, byte mode) {

		this.rules = rules;
		this.sortMode = mode;
		
	}
	
	/**
	 * Returns the index of the first character of name in rules, or -1 when it is absent; an empty
	 * name throws, which compareNames catches.
	 */
	public static int charRank(String rules, String name) {
		String firstName = name.substring(0,1);
		int index =rules.indexOf(firstName);
		return index;
	}
     
	/**
	 * 按拼音比较两个文件
	 */
	public int compareFiles(FileInfo fileOne, FileInfo fileTwo) {
		int ret = 0;		
		switch (sortMode) {
		
				case 0:
					ret = compareNames(fileOne.getPinyin(), fileTwo.getPinyin());
					break;
				case 1:
					ret = compareNames(fileOne.getPinyin(), fileTwo.getPinyin());
					break;
				default:
					ret = compareNames(fileOne.getPinyin(), fileTwo.getPinyin());
		}

		return ret;
	}
       
	
	/**
	 * 按字符在规则串中的位置逐个比较两个名字
	 */
	public int compareNames(String nameOne, String nameTwo) {
		int ret = 0;
		try{
		
			// With rules "abc", comparing "ab" with "ac" ranks b=1 against c=2 and returns -1.
			// Characters missing from rules all rank -1, so they sort first and tie with each
			// other.
			int length = Math.min(nameOne.length(), nameTwo.length());
			for (int i = 0; i < length; i++) {
				String sourceChar = nameOne.substring(i, i + 1);
				String targetChar = nameTwo.substring(i, i + 1);
				int source = charRank(this.rules, sourceChar);
				int target = charRank(this.rules, targetChar);
				if (source != target) {
					ret = source - target;
					return ret;
				}
			}
			// When one name is a prefix of the other, the shorter name sorts first. Equal names
			// give 0.
			ret = Integer.compare(nameOne.length(), nameTwo.length());
		}
		catch(Exception e){
			
			// Any exception, such as null rules, falls back to String.compareTo, while a null name
			// throws again from here.
			ret = nameOne.compareTo(nameTwo);
		}
		return ret;
	}
	
	
	@Override
	public int compare(Object lhs, Object rhs) {
		return compareFiles((FileInfo)lhs, (FileInfo)rhs);
	}

	

}
