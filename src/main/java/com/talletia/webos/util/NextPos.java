/*
 * Wraps one public, mutable int field that starts at zero.
 */
package com.talletia.webos.util;

/**
 * 下一个位置
 */
public class NextPos {

	public int value = 0;
}
