/*
 * String codecs. encryptToBase64 passes text through Encrypt.VarLenEncrypt with 20 and then
 * Base64. decryptFromBase64 Base64-decodes and calls the same routine with -1. urlEncode applies
 * UTF-8 form encoding.
 */
package com.talletia.mspice.util;

import com.talletia.webos.encrypt.Encrypt;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

import com.talletia.mspice.util.crypto.codec.base64.BASE64Decoder;
import com.talletia.mspice.util.crypto.codec.base64.BASE64Encoder;

public class CryptoUtils {
    
    public static final String TAG = CryptoUtils.class.getSimpleName();
    /**
     * 先Encrypt，后BASE64加密
     * 
     * @param src
     * @return
     */
    public static String encryptToBase64(String src) {
        
        // Null or empty input gives an empty string without calling Encrypt.
        if (!StringUtils.isNotEmpty(src)) {
            return "";
        }

        // 混淆
        String encryptedPassword = Encrypt.VarLenEncrypt(src, 20);

        // getBytes uses the platform default charset, so bytes for non-ASCII text depend on the
        // device encoding.
        return new BASE64Encoder().encode(encryptedPassword.getBytes());
    }

    /**
     * 对密码进行解密
     * 
     * @param src
     * @return
     */
    public static String decryptFromBase64(String src) {
        String password = "";

        if (!StringUtils.isNotEmpty(src)) {
            password = "";
        } else {
            try {
                // new String also uses the default charset. Any decoding failure leaves the empty
                // password.
                password = Encrypt.VarLenEncrypt(
                        new String(new BASE64Decoder().decodeBuffer(src)), -1);
            } catch (Exception e) {
                e.printStackTrace();
            }

        }
        return password;
    }

    public static String urlEncode(String src) {
        String result = "";

        // Null gives an empty string, and spaces encode as '+', so "a b" becomes "a+b".
        if (src == null) {
            result = "";
        } else {
            try {
                result = URLEncoder.encode(src, "UTF-8");
            } catch (UnsupportedEncodingException e) {
                e.printStackTrace();
            }
        }

        return result;
    }
}
