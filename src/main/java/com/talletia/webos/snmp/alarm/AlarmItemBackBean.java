/*
 * Holds an alarm result (a code, a reason and a text) and serializes it into a fixed 258-byte
 * record. buffers writes the two shorts in the requested byte order and then the text as a
 * fixed-width field that StringToBuf produces.
 */
package com.talletia.webos.snmp.alarm;

import com.talletia.webos.snmp.exception.MsgServiceException;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;

public class AlarmItemBackBean {
	private short code;
	private short reason;
	private String content;
	
	public void setCode(short code) {
		this.code = code;
	}

	public void setReason(short reason) {
		this.reason = reason;
	}

	public void setContent(String content) {
		this.content = content;
	}

	public short getCode() {
		return this.code;
	}

	public short getReason() {
		return this.reason;
	}

	public String getContent() {
		return this.content;
	}
	
    /**
     * Encodes content with the platform default charset into exactly len bytes. Shorter text is
     * padded with zero bytes and longer text is cut at len; for example "abc" with len 254 gives 3
     * text bytes followed by 251 zeros. Null content raises MsgServiceException.
     */
    private byte[] StringToBuf(String content,int len, ByteOrder byteOrder)
            throws MsgServiceException {
    	ByteBuffer myContent = ByteBuffer.allocate(len);
    	myContent.order(byteOrder);
        if (content == null || len < 0) {
            throw new MsgServiceException(
                            "StringToBuf error, maybe string is null or the length of buffer less than zero");
            
        }
        byte[] myBuf = new byte[len];
        int copyLen=len;
        if(content.getBytes().length<=len)
        	copyLen=content.getBytes().length;
        System.arraycopy(content.getBytes(), 0, myBuf, 0, copyLen);
        myContent.put(myBuf);
        return myContent.array();
    }
    
    public byte[] buffers(ByteOrder byteOrder) throws MsgServiceException {

    	// 258 = 2 (code) + 2 (reason) + 254 (content). content has no default value, so calling
    	// this before setContent throws MsgServiceException.
    	ByteBuffer headerBuf = ByteBuffer.allocate(258);
    	headerBuf.order(byteOrder);

    	headerBuf.putShort(this.code);
    	headerBuf.putShort(this.reason);

    	
    	headerBuf.put(this.StringToBuf(this.content, 254,byteOrder));
    	
    	return headerBuf.array();
    }
}
