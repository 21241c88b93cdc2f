/*
 * Parsed form of an inbound R01 header, filled by methodUtility.getMessageHeadL. Bytes are read
 * unsigned and widened, so event and len never come out negative. combineMessage uses it for the
 * secret-field check, and msgHeadToAppMsg copies its fields into an AppMsg.
 */
package com.talletia.webos.socketr01;

import com.talletia.webos.sapi.socketr01.PID;

/**
* 本地进程间或节点间的消息头
*/
public class messageHeadL{
		
	/**
	 * 消息的发送方
	 */
	PID sender;
	
	/**
	 * 消息的类型及消息体的长度，int型
	 */
	int event;
	/**
	 * The body length, from 0 to 65535 as parsed from header bytes 12 and 13.
	 */
	int len;
	
	/**
	 * 消息的接收方
	 */
	PID receiver;
	
	/**
	 * 消息的被分片判别标志，short型
	 */
	short type;
	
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
	int acklen;
	
	/**
	 * getMessageHeadL always passes 0 for reserve, ack and acklen.
	 */
	int reserve;
	
	/**
	 * 构造函数
	 */
	public messageHeadL(PID sender
			,PID receiver
			,int event
			,int len
			,short type
			,int secretField
			,int ack
			,int acklen
			,int reserve){
		this.sender = sender;
		this.receiver = receiver;
		this.event = event;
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
	public messageHeadL(){
		
	}
	
	public PID getSender(){
		return sender;
	}
	
	public PID getReceiver(){
		return receiver;
	}
	
	public void setEvent(int event){
		this.event = event;
	}
	
	public int getEvent(){
		return event;
	}
	
	public void setLen(int len){
		this.len = len;
	}
	
	public int getLen(){
		return len;
	}
	
	public void setType(short type){
		this.type = type;
	}
	
	public short getType(){
		return type;
	}	
	
	public int getSecretField(){
		return secretField;
	}
}
