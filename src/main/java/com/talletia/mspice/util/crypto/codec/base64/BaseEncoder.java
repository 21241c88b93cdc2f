/*
 * Turns binary input into text by reading it in chunks of bytesPerLine bytes and cutting each
 * chunk into atoms for encodeAtom, the last of which may be short. encodeStart and encodeBufferEnd
 * surround the whole run, and encodeLinePrefix and encodeLineSuffix surround each line.
 * encodeStart sets printStream, which the default encodeLineSuffix writes through, so it must run
 * first. encode writes no suffix after a final short line, while encodeBuffer writes one after
 * every line.
 */
package com.talletia.mspice.util.crypto.codec.base64;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.PrintStream;
import java.nio.ByteBuffer;

public abstract class BaseEncoder {
    /**
     * Set by encodeStart for the current output stream and used by encodeLineSuffix.
     */
    protected PrintStream printStream;

    /**
     * Turns the buffer's remaining bytes into an array and leaves the buffer fully consumed either
     * way.
     */
    private byte[] bufferToByte(ByteBuffer buffer) {
        byte[] byteArray = null;
        if (buffer.hasArray()) {
            byte[] tmp = buffer.array();

            // The backing array is returned as is, not copied, only when it spans exactly the
            // remaining bytes; position then jumps to limit to mark them read.
            if (tmp.length == buffer.capacity()
                    && tmp.length == buffer.remaining()) {
                byteArray = tmp;
                buffer.position(buffer.limit());
            }
        }

        if (byteArray == null) {
            // Otherwise the remaining bytes are copied out, and get advances position to limit.
            byteArray = new byte[buffer.remaining()];
            buffer.get(byteArray);
        }

        return byteArray;
    }

    /**
     * Encodes the remaining bytes of the buffer into a string.
     */
    public String encode(ByteBuffer buffer) {
        return encode(bufferToByte(buffer));
    }

    public String encode(byte[] bs) {
        ByteArrayOutputStream dec = new ByteArrayOutputStream();
        ByteArrayInputStream ins = new ByteArrayInputStream(bs);
        try {
            encode(ins, dec);
            // ISO-8859-1 maps each output byte to one char; any exception is turned into an Error.
            return dec.toString("8859_1");
        } catch (Exception e) {
            throw new Error("CharacterEncoder.encode internal error");
        }
    }

    public void encode(InputStream inStream, OutputStream outStream)
            throws IOException {
        byte[] bs = new byte[bytesPerLine()];
        encodeStart(outStream);
        do {
            // readInput returns 0 only at end of input, so empty input runs just the start and end
            // hooks.
            int i = readInput(inStream, bs);
            if (i == 0) {
                break;
            }
            encodeLinePrefix(outStream, i);
            int j = 0;
            while (j < i) {
                if (j + bytesPerAtom() <= i) {
                    encodeAtom(outStream, bs, j, bytesPerAtom());
                } else {
                    encodeAtom(outStream, bs, j, i - j);
                }
                // j steps by a full atom even after a short one, which ends the loop since j then
                // passes i.
                j += bytesPerAtom();
            }
            // A short chunk means end of input, so encode stops without a suffix; input that is an
            // exact multiple of the line still gets a suffix after its last full line, because the
            // end is seen only on the next read.
            if (i < bytesPerLine()) {
                break;
            }
            encodeLineSuffix(outStream);
        } while (true);
        encodeBufferEnd(outStream);
    }

    protected void encodeBufferEnd(OutputStream outStream) {

    }

    protected void encodeStart(OutputStream outStream) {
        // A new PrintStream is made for each run and is not closed here.
        this.printStream = new PrintStream(outStream);
    }

    protected void encodeLinePrefix(OutputStream outStream, int i) {
    }

    protected abstract int bytesPerAtom();

    protected abstract int bytesPerLine();

    protected abstract void encodeAtom(OutputStream outStream, byte[] data,
                                       int offset, int length) throws IOException;

    public void encode(ByteBuffer buff, OutputStream aStream)
            throws IOException {
        byte[] inbuff = this.bufferToByte(buff);
        this.encode(inbuff, aStream);
    }

    public void encode(byte[] inBuff, OutputStream outStream) throws IOException {
        encode(new ByteArrayInputStream(inBuff), outStream);
    }

    protected void encodeLineSuffix(OutputStream outStream) {
        // println writes the platform line separator.
        this.printStream.println();
    }

    /**
     * Fills the buffer until it is full or the stream ends and returns the count; a count below
     * buffer.length means end of input was reached.
     */
    protected int readInput(InputStream is, byte[] buffer) throws IOException {
        int j = 0;
        while (j < buffer.length) {
            int k = is.read();
            if (k == -1) {
                break;
            }
            buffer[j] = (byte) k;
            j++;
        }
        return j;
    }

    /**
     * Encode the byteBuffer into String.
     */
    public String encodeBuffer(ByteBuffer byteBuffer) {
        return encodeBuffer(bufferToByte(byteBuffer));
    }

    public String encodeBuffer(byte[] bs) {
        ByteArrayOutputStream decoder = new ByteArrayOutputStream();
        ByteArrayInputStream ins = new ByteArrayInputStream(bs);
        try {
            encodeBuffer(ins, decoder);
        } catch (Exception e) {
            throw new Error("CharacterEncoder.encodeBuffer internal error");
        }
        // Unlike encode(byte[]), this converts the output with the platform default charset.
        return decoder.toString();
    }

    public void encodeBuffer(InputStream aInStream, OutputStream aOutStream)
            throws IOException {
        byte[] buffer = new byte[bytesPerLine()];
        encodeStart(aOutStream);
        do {
            int i = readInput(aInStream, buffer);
            if (i == 0) {
                break;
            }
            encodeLinePrefix(aOutStream, i);
            int j = 0;
            while (j < i) {
                if (j + bytesPerAtom() <= i) {
                    encodeAtom(aOutStream, buffer, j, bytesPerAtom());
                } else {
                    encodeAtom(aOutStream, buffer, j, i - j);
                }
                j += bytesPerAtom();
            }
            // The suffix comes before the end check, so the last line, full or short, always gets
            // a suffix.
            encodeLineSuffix(aOutStream);
            if (i < bytesPerLine()) {
                break;
            }
        } while (true);
        encodeBufferEnd(aOutStream);
    }

    public void encodeBuffer(ByteBuffer inBuff, OutputStream aOutStream)
            throws IOException {
        encodeBuffer(bufferToByte(inBuff), aOutStream);
    }

    public void encodeBuffer(byte[] bs, OutputStream outStream)
            throws IOException {
        encodeBuffer(new ByteArrayInputStream(bs), outStream);
    }
}
