package com.talletia.webos.sapi.socketr01;

/**
 * 异步消息在框架内传送时的结构，包括以下属性 1、事件，即异步消息的事件码 2、长度，即消息体的长度
 * 3、消息投递方式 4、发送方，即该异步消息的源地址 5、接收方，即该异步消息的目的地址
 * 消息体放入该消息的byBody属性里，iLen属性为消息体的长度。
 *
 */
public class AppMsg {
	public int iEvent; // 事件
	public int iLen; // 长度
	public int iMsgType; // 消息投递方式
	public PID tSender; // 发送方
	public PID tReceiver; // 接收方
	public byte[] byBody; // 消息体

	/**
	 * 构造函数，需要指定相应的消息体内容
	 * 
	 * @param iEventIn
	 *            --- int，消息事件
	 * @param byBuffIn
	 *            --- byte，消息体数组
	 * @param iLenIn
	 *            --- int，该消息的长度
	 * @param iTypeIn
	 *            --- int，消息投递方式
	 * @param tSenderIn
	 *            --- PID，消息发送端
	 * @param tReceiverIn
	 *            --- PID，消息接收端
	 */
	public AppMsg(int iEventIn, byte[] byBuffIn, int iLenIn, int iTypeIn,
			PID tSenderIn, PID tReceiverIn) {
		// References are stored as given; iLen is not checked against byBody's length.
		tSender = tSenderIn;
		tReceiver = tReceiverIn;
		iEvent = iEventIn;
		iMsgType = iTypeIn;
		iLen = iLenIn;
		byBody = byBuffIn;
	}

	/**
	 * 克隆消息
	 * 
	 * @return AppMsg
	 */
	public AppMsg cloneMsg() {
		// Shallow copy: the clone shares the same byBody array and PID objects.
		return new AppMsg(iEvent, byBody, iLen, iMsgType, tSender, tReceiver);
	}

	@Override
	public String toString() {
		// tSender and tReceiver must be non-null, since toString is called on both.
		StringBuffer buf = new StringBuffer(256);
		buf.append("sender").append(tSender.toString());
		buf.append(", receiver").append(tReceiver.toString());
		buf.append(", event[").append(iEvent);
		buf.append("], len[").append(iLen);
		buf.append("], type[").append(iMsgType).append("]");
		return buf.toString();
	}
};
