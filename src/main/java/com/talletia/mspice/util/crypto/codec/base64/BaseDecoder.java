/*
 * Provides the driving loop for stream decoders whose subclasses set atom and line sizes and
 * override the hooks. decodeBuffer wraps the input in a PushbackInputStream and calls decodeStart.
 * For each line it asks decodeLineLength for the length, splits it into atoms passed to
 * decodeAtom, and calls decodeLineEnd. The loop ends only when a hook throws DecodeEndException,
 * after which decodeBufferEnd runs; any other IOException reaches the caller. The String,
 * InputStream and ByteBuffer overloads collect the output into a byte array.
 */
package com.talletia.mspice.util.crypto.codec.base64;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.PushbackInputStream;
import java.nio.ByteBuffer;

public abstract class BaseDecoder {

    /**
     * Reads up to <code>bufsize</code> bytes from the input stream into
     * <code>buffer</code> at <code>offset</code>. Returns the number of bytes
     * read, or -1 if the end of the stream is reached before any byte.
     */
    protected int readBytes(InputStream inStream, byte[] buffer, int offset,
                            int bufsize) throws IOException {
        int j = 0;
        while (j < bufsize) {
            int k = inStream.read();
            if (k == -1) {
                // A partial count is returned at end of stream: with 3 bytes left and bufsize 4
                // this returns 3, and the next call returns -1.
                return j != 0 ? j : -1;
            }
            buffer[j + offset] = (byte) k;
            j++;
        }

        return bufsize;
    }

    public void decodeBuffer(InputStream aStream, OutputStream bs) throws IOException {
        int j = 0;
        // The pushback wrapper lets a hook read one byte ahead and unread it.
        PushbackInputStream inStream = new PushbackInputStream(aStream);
        decodeStart(inStream, bs);
        try {
            do {
                int length = decodeLineLength(inStream, bs);
                int i;
                // Full atoms are decoded while another full atom still fits before the line end;
                // with atom 4 and length 72, this covers i = 0 to 64, leaving the atom at 68 to
                // the check below.
                for (i = 0; (i + bytesPerAtom()) < length; i += bytesPerAtom()) {
                    decodeAtom(inStream, bs, bytesPerAtom());
                    j += bytesPerAtom();
                }

                if ((i + bytesPerAtom()) == length) {
                    decodeAtom(inStream, bs, bytesPerAtom());
                    j += bytesPerAtom();
                } else {
                    // A short last atom gets the leftover count: length 70 with atom 4 stops at i
                    // = 68 and passes 2.
                    decodeAtom(inStream, bs, length - i);
                    j += length - i;
                }

                decodeLineEnd(inStream, bs);
            } while (true);
        } catch (DecodeEndException e) {
            decodeBufferEnd(inStream, bs);
            return;
        }
    }

    protected void decodeBufferEnd(PushbackInputStream inStream,
                                   OutputStream aStream) {
    }

    protected void decodeStart(PushbackInputStream inStream,
                               OutputStream aStream) {
    }

    protected abstract int bytesPerAtom();

    protected abstract int bytesPerLine();

    protected void decodeAtom(PushbackInputStream inStream,
                              OutputStream aStream, int lenBytes) throws IOException {
        // The default throws at once, so a subclass that does not override decodeAtom decodes
        // nothing.
        throw new DecodeEndException();
    }

    protected int decodeLineLength(PushbackInputStream inStream,
                                   OutputStream aStream) {
        // By default every line is taken to be a full bytesPerLine long.
        return bytesPerLine();
    }

    protected void decodeLineEnd(PushbackInputStream inStream, OutputStream aStream) {
    }

    public byte[] decodeBuffer(InputStream in) throws IOException {
        ByteArrayOutputStream outStream = new ByteArrayOutputStream();
        decodeBuffer(in, outStream);
        return outStream.toByteArray();
    }

    /**
     * Decode the buffered string.
     *
     * @param inputString the encoded string
     */
    public byte[] decodeBuffer(String inputString) throws IOException {
        byte result[] = new byte[inputString.length()];
        // getBytes turns the text into input bytes with the platform default charset.
        byte[] tmp = inputString.getBytes();
        ByteArrayInputStream in = new ByteArrayInputStream(tmp);
        ByteArrayOutputStream outStream = new ByteArrayOutputStream();
        decodeBuffer(in, outStream);
        return outStream.toByteArray();
    }


    public ByteBuffer decodeBufferToByteBuffer(String inputString) throws IOException {
        // The decoded array is wrapped, not copied, in a ByteBuffer positioned at 0.
        return ByteBuffer.wrap(decodeBuffer(inputString));
    }


    public ByteBuffer decodeBufferToByteBuffer(InputStream in) throws IOException {
        return ByteBuffer.wrap(decodeBuffer(in));
    }

}
