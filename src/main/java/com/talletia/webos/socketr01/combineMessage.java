/*
 * Routes R01 frames between the socket layer and registered applications. For inbound frames,
 * OsMsgDispatch parses the 29-byte header, recomputes the secret field from the length, the event
 * and both pnos, and passes the body of each matching frame to TCPServiceImpl. For outbound
 * frames, SendAppMsgToOs builds a header through methodUtility, appends the body and writes the
 * frame on the connection at the given index.
 */
package com.talletia.webos.socketr01;

import com.talletia.webos.sapi.socketr01.PID;
import com.talletia.webos.util.LogInterface;

/**
* R01消息转发调度类
*/
public class combineMessage {

	/**
	 * Socket接收操作系统消息的接口方法<br>
	 * 收到的消息先进行消息头和安全位检查，检查通过后将消息体交给注册的应用处理
	 * @param r01Msg 待处理的消息
	 * @return 无
	 */
	public static void OsMsgDispatch(byte[] r01Msg){
		byte[] OsMsg = null;
		try{
			// getMessageHeadL returns null only when the array is shorter than the 29-byte header.
			messageHeadL msgHead = methodUtility.getMessageHeadL(r01Msg);
			if(msgHead == null){
				TCPServiceImpl.LogWriter.debug("r01 OsMsgDispatch error, msgLen less then MSG_HEAD_LEN(29).", LogInterface.unknownMsgD);
				return;
			}else{
				// The header values are cast back to short so that Encrypt sees the same 16-bit
				// inputs that setMessageHead uses when it builds an outbound header.
				int secrectFiled = methodUtility.Encrypt((short)msgHead.getLen()
						, (short)msgHead.getEvent()
						, (short)msgHead.getSender().getPno()
						, (short)msgHead.getReceiver().getPno());
				//对消息的secretField进行安全性检查，不一致的消息丢弃
				if (msgHead.getSecretField() != secrectFiled){ 
					TCPServiceImpl.LogWriter.debug("r01 encryption check failed!!! receive secretField["
									+ msgHead.getSecretField()
									+ "], webos secretField["
									+ secrectFiled
									+ "], Encrypt["
									+ msgHead.getLen()
									+ ", " + msgHead.getEvent()
									+ ", " + msgHead.getSender().getPno()
									+ ", " + msgHead.getReceiver().getPno()
									+ "]", LogInterface.unknownMsgD);
				}else{
					// The copy length comes from the header. If the array holds fewer than 29 +
					// len bytes, arraycopy throws, and the catch below logs the error.
					OsMsg = new byte[(int)msgHead.getLen()];
					System.arraycopy(r01Msg, 29, OsMsg, 0, (int)msgHead.getLen());       
				    
				    TCPServiceImpl.getInstance().sendToAppReceiveData(msgHead,OsMsg);
				}
			}                             
		}catch(Exception e){
			// Any exception here is logged and the frame is dropped. This includes exceptions from
			// the application hand-off. Nothing is rethrown to the caller.
			LogInterface.error("r01 OsMsgDispatch error",e,LogInterface.r01DispatchE);
		}
	}

	/**
	 * 提供给应用发送消息的接口函数<br> 
	 * 根据输入参数生成消息头，并与消息体组装成完整消息后发送
	 * @param index 连接的索引
	 * @param event 待发送消息的消息类型
	 * @param body 待发送的消息体
	 * @param bodyLen 待发送的消息体长度
	 * @param senderPid 发送者PID
	 * @param rcvPid 接收者PID
	 */
	public static int SendAppMsgToOs(int index,short event,byte[] body,short bodyLen,PID senderPid,PID rcvPid){                   
		messageHead msgHead = methodUtility.setMessageHead(event,bodyLen,senderPid,rcvPid);  
		byte[] msgHeadByte = methodUtility.getMsgHeadByte(msgHead);
		    
		// The frame size is the header plus bodyLen, so a bodyLen of 100 gives a 129-byte array.
		byte[] msgbyte = new byte[bodyLen+29];
		System.arraycopy(msgHeadByte, 0, msgbyte, 0, 29);
			    
		// When body is null, or bodyLen is 0, no body is copied and any body bytes stay zero.
		if (body != null && bodyLen > 0) {
			 System.arraycopy(body, 0, msgbyte, 29, bodyLen);
		}
		// The method returns -1 when the send fails and the body length otherwise, so a
		// header-only send reports 0.
		if (TCPServiceImpl.sendTcpData(index, msgbyte) == false) {
		  return -1;
		} 
		return (int)bodyLen;
	}
}
