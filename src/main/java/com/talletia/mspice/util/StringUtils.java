/*
 * Small string helpers: text between two markers, an emptiness test, a match anywhere against a
 * regex, trimming, reversing, and case conversion in the default locale.
 */
package com.talletia.mspice.util;

import java.util.Locale;

public class StringUtils {
    
    private static final String TAG = "StringAction";
    
    public static String substringBetween(String str, String open, String close) {
        
        if(str == null) {
            return null;    
        }
        
        // Returns null only when neither marker occurs. If just one is present, splitting still
        // goes ahead.
        if(str != null && (!str.contains(open) && !str.contains(close))) {
            return null;
        }
        
        // open and close are regular expressions, so markers such as '.' or '(' need escaping. For
        // example, ("key=val;", "=", ";") splits into "key" and "val;", then into "val".
        String[] tmpStrArr1 = str.split(open);
        if(tmpStrArr1.length < 2) {
            return null;
        }
        // If close does not occur, everything after the first open up to any second open is
        // returned.
        String[] tmpStrArr2 = tmpStrArr1[1].split(close);

        return tmpStrArr2[0];
    }
    
    /**
     * Whitespace-only strings count as non-empty.
     */
    public static boolean isNotEmpty(String str) {
        
        if(str == null || str.isEmpty()) {
            return false;
        }
        
        return true;
    }
    
    public static boolean matches(String src, String regex) {
        
        // The regex is wrapped so it may match anywhere. '.' does not match line breaks, so a
        // match in src that is preceded or followed by a line break fails.
        return src.matches(".*" + regex + ".*");
    }
    
    /**
     * Trim去掉字符串两端的空格，以使String为empty
     *
     * @param str The String to trim
     *
     * @return Trimmed String, if null return ""
     */
    public static String trimToEmpty(String str) {
        
        if(str == null) {
            return "";
        }
        
        return str.trim();
    }
    
    public static String reverse(String str) {
        
        // A null str throws NullPointerException from the StringBuilder constructor.
        StringBuilder builder = new StringBuilder(str);
        
        builder.reverse();
        
        return builder.toString();
    } 
    
    // 转成小写字符串
    public static String toLowerCase(String config) {
        // The result depends on the default locale: under Turkish rules 'I' lowercases to a
        // dotless i.
        return config.toLowerCase(Locale.getDefault());
    }
    
    // 转成大写字符串
    public static String toUpperCase(String config) {
        return config.toUpperCase(Locale.getDefault());
    }

}
