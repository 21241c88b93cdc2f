/*
 * The add method returns the constant two; the class holds no state.
 */
package com.talletia;

public class Mytest{
	public int add() {
		return 1 + 1;
	}
}
