package com.talletia.mspice.helper;

import com.talletia.mspice.util.CryptoUtils;

/** Stored user names and passwords, in the app's encoding. */
public class CredentialUtil {

    public static String encode(String src) {
        return CryptoUtils.encryptToBase64(src);
    }

    public static String decode(String src) {
        return CryptoUtils.decryptFromBase64(src);
    }
}
