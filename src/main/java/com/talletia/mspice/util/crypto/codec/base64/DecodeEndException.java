/*
 * Signals the end of decoding; BaseDecoder.decodeBuffer catches it to leave its otherwise endless
 * loop.
 */
package com.talletia.mspice.util.crypto.codec.base64;

import java.io.IOException;

public class DecodeEndException extends IOException {

    public DecodeEndException() {
    }

}
