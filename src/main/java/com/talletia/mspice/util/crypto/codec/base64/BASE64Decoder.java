package com.talletia.mspice.util.crypto.codec.base64;

import java.io.IOException;
import java.io.OutputStream;
import java.io.PushbackInputStream;

/**
 * Decodes what BASE64Encoder writes; line breaks and spaces between characters are skipped.
 */
public class BASE64Decoder extends BaseDecoder {

    protected int bytesPerAtom() {
        return 4;
    }

    protected int bytesPerLine() {
        return 72;
    }

    /**
     * Reads 4 characters and writes the 1 to 3 bytes they hold. The end of the input before an
     * atom ends the decoding; inside an atom it is an error.
     */
    protected void decodeAtom(PushbackInputStream inStream, OutputStream aStream, int lenBytes)
            throws IOException {
        int bits = 0;
        int pad = 0;
        int n = 0;
        while (n < 4) {
            int c = inStream.read();
            if (c == -1) {
                if (n == 0) {
                    throw new DecodeEndException();
                }
                throw new DecoderException("BASE64Decoder: incomplete atom");
            }
            if (Character.isWhitespace(c)) {
                continue;
            }
            int v = 0;
            if (c == '=') {
                pad++;
            } else {
                v = new String(BASE64Encoder.ALPHABET).indexOf(c);
                if (v < 0 || pad > 0) {
                    throw new DecoderException("BASE64Decoder: bad character " + (char) c);
                }
            }
            bits = (bits << 6) | v;
            n++;
        }
        for (int i = 0; i < 3 - pad; i++) {
            aStream.write((bits >> (16 - 8 * i)) & 0xff);
        }
    }
}
