/*
 * Static check that text input holds a non-blank character.
 */
package com.talletia.mspice.util;

/**
 * 输入校验
 */
public class InputChecker {

    /**
     * 去掉首尾空格后非空
     */
    public static boolean isValid(String input) {
        return input != null && input.trim().length() > 0;
    }
}
