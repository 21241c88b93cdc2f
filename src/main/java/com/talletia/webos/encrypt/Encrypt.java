package com.talletia.webos.encrypt;

import java.nio.charset.StandardCharsets;

/**
 * Reversible masking of stored passwords. VarLenEncrypt(text, len) with len > 0 encodes: one
 * length byte, the UTF-8 bytes and filler up to len bytes, each XORed with a position key, as
 * hex. VarLenEncrypt(code, -1) decodes.
 */
public class Encrypt {

    public Encrypt() {
    }

    private static int key(int i) {
        return (0x5A + i * 29) & 0xFF;
    }

    public static String VarLenEncrypt(String src, int len) {
        if (src == null)
            return null;
        if (len < 0)
            return decode(src);
        byte[] text = src.getBytes(StandardCharsets.UTF_8);
        int size = Math.max(len, text.length + 1);
        StringBuilder out = new StringBuilder();
        for (int i = 0; i < size; i++) {
            int b = i == 0 ? text.length : (i <= text.length ? text[i - 1] & 0xFF : i * 7);
            out.append(String.format("%02X", (b ^ key(i)) & 0xFF));
        }
        return out.toString();
    }

    private static String decode(String code) {
        byte[] data = new byte[code.length() / 2];
        for (int i = 0; i < data.length; i++)
            data[i] = (byte) (Integer.parseInt(code.substring(2 * i, 2 * i + 2), 16) ^ key(i));
        int n = data[0] & 0xFF;
        return new String(data, 1, n, StandardCharsets.UTF_8);
    }
}
