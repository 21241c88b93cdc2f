/*
 * Holds the fields of one alarm item and serializes them into a fixed 173-byte record. buffers
 * writes single bytes and shorts in the requested byte order, interleaved with three fixed-width
 * string fields that StringToBuf produces. The order and widths in buffers therefore define the
 * record layout that any reader must match.
 */
package com.talletia.webos.snmp.alarm;

import com.talletia.webos.snmp.exception.MsgServiceException;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;

public class AlarmItemBean {
	private byte node;
	private short code;
	private short reason;
	private byte itemuserFlag;
	/**
	 * The string fields default to empty so buffers works even when their setters are never
	 * called; setting one of them to null makes buffers throw MsgServiceException.
	 */
	private String item="";
	private byte flag=0;
	private byte itemNode=0;
	private String databaseName="";
	private String strEsmeAddr="";

	public void setNode(byte node) {
		this.node = node;
	}

	public void setCode(short code) {
		this.code = code;
	}

	public void setReason(short reason) {
		this.reason = reason;
	}

	public void setItemuserFlag(byte itemuserFlag) {
		this.itemuserFlag = itemuserFlag;
	}

	public void setItem(String item) {
		this.item = item;
	}

	public void setFlag(byte flag) {
		this.flag = flag;
	}

	public void setItemNode(byte itemNode) {
		this.itemNode = itemNode;
	}

	public void setDatabaseName(String databaseName) {
		this.databaseName = databaseName;
	}

	public void setStrEsmeAddr(String strEsmeAddr) {
		this.strEsmeAddr = strEsmeAddr;
	}
	
    public byte[] buffers(ByteOrder byteOrder) throws MsgServiceException {
    	
    	// 173 = node 1 + code 2 + reason 2 + itemuserFlag 1 + item 101 + flag 1 + itemNode 1 +
    	// databaseName 24 + strEsmeAddr 40, so changing any width means changing this total too.
    	ByteBuffer headerBuf = ByteBuffer.allocate(173);
    	headerBuf.order(byteOrder);
    	headerBuf.put(this.node);
    	headerBuf.putShort(this.code);
    	headerBuf.putShort(this.reason);
    	headerBuf.put(this.itemuserFlag);
    	headerBuf.put(this.StringToBuf(this.item, 101, byteOrder));
    	headerBuf.put(this.flag);
    	headerBuf.put(this.itemNode);
    	headerBuf.put(this.StringToBuf(this.databaseName, 24, byteOrder));
    	headerBuf.put(this.StringToBuf(this.strEsmeAddr, 40, byteOrder));
    	return headerBuf.array();
    }
	
    /**
     * Encodes with the default charset into exactly len bytes, zero-padded when shorter and
     * truncated when longer; null content throws.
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
}
