/*
 * An IOException subtype whose only constructor passes the given message to IOException.
 */
package com.talletia.mspice.util.crypto.codec.base64;

import java.io.IOException;

public class DecoderException extends IOException {

    public DecoderException(String msg) {
		super(msg);
	}

}
