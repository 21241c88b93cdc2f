package com.talletia.mspice.helper;

public class StringUtil {

    /** True for one or more decimal digits. */
    public static boolean isNumeric(String s) {
        return s != null && s.matches("[0-9]+");
    }
}
