/*
 * Holds one outbound R01 header with a 16-bit event, a 16-bit length and an 8-bit type.
 * setMessageHead and setCheckMessageHead fill it, and methodUtility.getMsgHeadByte writes it into
 * 29 bytes. getMsgHeadByte does not write ack, acklen or reserve.
 */
package com.talletia.webos.socketr01;

import com.talletia.webos.sapi.socketr01.PID;

/**
* 本地进程间或节点间的消息头
*/
public class messageHead{
		
	/**
	 * 消息的发送方
	 */
	PID sender;
	
	/**
	 * 消息的接收方
	 */
	PID receiver;
	
	/**
	 * 消息的类型
	 */
	short event;
	
	/**
	 * 消息体的长度
	 */
	short len;
	
	/**
	 * 消息的被分片判别标志，目前未使用
	 */
	byte type;
	
	/**
	 * 消息安全位，在webOS内部使用，用于本地进程间消息传递的合法性校验。
	 * 该值不对外开放
	 */
	int secretField;

	/**
	 * 消息序列号，目前未使用
	 */
	int ack;
	
	/**
	 * 消息序列号长度，目前未使用
	 */
	short acklen;
	
	/**
	 * Set by the constructor but never written into the header bytes.
	 */
	int reserve;
	
	/**
	 * 构造函数
	 */
	public messageHead(PID sender,
						PID receiver,
						short event,
						short len,
						byte type,
						int secretField,
						int ack,
						short acklen,
						int reserve){
		this.sender = sender;
		this.receiver = receiver;
		this.event = event;
		// len is a signed short, so a header length above 32767 reads back negative from getLen.
		this.len = len;
		this.type = type;
		this.secretField = secretField;
		this.ack = ack;
		this.acklen = acklen;
		this.reserve = reserve;		
	}
	
	/**
	 * 构造函数
	 */
	public messageHead(){
		
	}
	
	public PID getSender(){
		return sender;
	}
	
	public PID getReceiver(){
		return receiver;
	}
	
	public void setEvent(short event){
		this.event = event;
	}
	
	public short getEvent(){
		return event;
	}
	
	public void setLen(short len){
		this.len = len;
	}
	
	public short getLen(){
		return len;
	}
	
	public void setType(byte type){
		this.type = type;
	}
	
	public byte getType(){
		return type;
	}	
	
	public int getSecretField(){
		return secretField;
	}
	
	public int getAck(){
		return ack;
	}
	
	/**
	 * Widens the stored short to int.
	 */
	public int getAcklen(){
		return acklen;
	}
}
