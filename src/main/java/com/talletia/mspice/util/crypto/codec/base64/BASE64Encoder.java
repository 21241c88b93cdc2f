package com.talletia.mspice.util.crypto.codec.base64;

import java.io.IOException;
import java.io.OutputStream;

/**
 * Base64 (RFC 2045 alphabet): 3 bytes to 4 characters, 57 bytes (76 characters) per line.
 */
public class BASE64Encoder extends BaseEncoder {

    static final char[] ALPHABET =
            "ABCDEFGHIJKLMNOPQRSTUVWXYZabcdefghijklmnopqrstuvwxyz0123456789+/".toCharArray();

    protected int bytesPerAtom() {
        return 3;
    }

    protected int bytesPerLine() {
        return 57;
    }

    /**
     * Writes 4 characters for 1 to 3 bytes; missing bytes are padded with '='.
     */
    protected void encodeAtom(OutputStream outStream, byte[] data, int offset, int length)
            throws IOException {
        int bits = 0;
        for (int i = 0; i < 3; i++) {
            bits = (bits << 8) | (i < length ? data[offset + i] & 0xff : 0);
        }
        for (int i = 0; i < 4; i++) {
            outStream.write(i <= length ? ALPHABET[(bits >> (18 - 6 * i)) & 0x3f] : '=');
        }
    }
}
