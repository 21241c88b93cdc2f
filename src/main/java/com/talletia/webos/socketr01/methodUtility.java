/*
 * Converts between the 29-byte R01 header and header objects, and computes the secret field. Bytes
 * 0 to 4 hold the sender pno (low byte first), unit, module and post office; bytes 5 to 9 hold the
 * receiver in the same layout; bytes 10 and 11 hold the event, 12 and 13 the length, 14 the type,
 * 15 to 18 the secret field (low byte first), and 19 to 28 zeros. Inbound frames go through
 * getMessageHeadL; outbound frames go through setMessageHead and then getMsgHeadByte. Both paths
 * use Encrypt, so a header built here passes the check in combineMessage.
 */
package com.talletia.webos.socketr01;

import com.talletia.webos.logger.log;
import com.talletia.webos.sapi.socketr01.AppMsg;
import com.talletia.webos.sapi.socketr01.PID;
import com.talletia.webos.util.LogInterface;

/**
* 本地进程及通信相关工具方法
*/
public class methodUtility{
	
	public static log LogWriter = LogInterface.LogWriter;
	
	/**
	 * 计算安全位时使用的掩码，不对外公开
	 */
	private static final int SECRET_MASK = 0x956654AD;
	
	/**
	 * 生成消息头
	 * @param buf 消息
	 * @return 生成的消息头messageHead
	 */		
	public static messageHead getMessageHead(byte[] buf){
		
		// A shorter array returns null. For a longer array only the first 29 bytes are read.
		if(buf.length < 29 ){
			return null;
		}else{
			byte[] message = new byte[29];
			System.arraycopy(buf, 0, message, 0, 29);
			
			short pno = combineByteToShort(message[1],message[0]);
			byte unit = message[2];
			byte module = message[3];
			byte postOffice = message[4];
			// The PID arguments run post office, module, unit, pno, which is the reverse of their
			// byte order in the header.
			PID sender = new PID(postOffice,module,unit,pno);
			
			pno = combineByteToShort(message[6],message[5]);
			unit = message[7];
			module = message[8];
			postOffice = message[9];
			PID receiver = new PID(postOffice,module,unit,pno);
			
			short event = combineByteToShort(message[11],message[10]);
			short len = combineByteToShort(message[13],message[12]);
			byte type = message[14];
			//消息头中未包含ack和acklen域，直接置值为0
			
			int secretfield = combineByteToInt(message[18],message[17],message[16],message[15]);
						
			return new messageHead(sender,receiver,event,len
									,type,secretfield,0,(short)0,0);						
		}				
	}
	
	/**
	 * 生成消息头
	 * @param buf 消息
	 * @return 生成的消息头messageHeadL
	 */		
	public static messageHeadL getMessageHeadL(byte[] buf){
		
		// A shorter array returns null, and OsMsgDispatch relies on that null to reject short
		// frames.
		if(buf.length < 29 ){
			return null;
		}else{
			byte[] message = new byte[29];
			System.arraycopy(buf, 0, message, 0, 29);

			//保证最高两位清零 0x3FFF
			int pno = changeShortToInt(combineByteToShort((byte)(message[1]& 0x3F), message[0]));
			//单字节为只取byte低8bit，改为short
			short unit = changeByteToShort(message[2]);
			// Each byte is read unsigned, so 0xC8 becomes 200 instead of -56.
			short module = changeByteToShort(message[3]);
			short postOffice = changeByteToShort(message[4]);
			PID sender = new PID(postOffice,module,unit,pno);
			
			pno = changeShortToInt(combineByteToShort(message[6],message[5]));
			unit = changeByteToShort(message[7]);
			module = changeByteToShort(message[8]);
			postOffice = changeByteToShort(message[9]);
			PID receiver = new PID(postOffice,module,unit,pno);
			
			int event = changeShortToInt(combineByteToShort(message[11],message[10]));
			int len = changeShortToInt(combineByteToShort(message[13],message[12]));
			short type = changeByteToShort(message[14]);
			
			int secretfield = combineByteToInt(message[18],message[17],message[16],message[15]);
			
			return new messageHeadL(sender,receiver,event,len
										,type,secretfield,0,0,0);						
		}				
	}
	
	/**
	 * 设定socket的通信检查消息的消息头
	 * @param type 消息的被分片判别标志，目前未使用
	 * @param event 消息的类型
	 * @param bodyLen 消息体的长度
	 * @param peerModule 对端电信级模块号
	 * @return 生成的消息头messageHead
	 */		
	public static messageHead setCheckMessageHead(byte type,short event,short bodyLen,int peerModule){
		// Check frames use pno 0 and unit 0 at both ends, and both ends get the local post office;
		// only the module differs.
		short pno = 0;
		byte unit = 0;
		byte module = (byte)socketManager.localModule;
		byte postOffice = (byte)socketManager.localPost;
		PID sender = new PID(postOffice,module,unit,pno);
		
		module = (byte)peerModule;
		PID receiver = new PID(postOffice,module,unit,pno);
		
		// The secret field for a check frame is computed as Encrypt(bodyLen, event, 0, 0).
		int secretField = methodUtility.Encrypt(bodyLen, event,pno,pno);
		messageHead msgHead = new messageHead(sender,receiver,event,bodyLen
				,type,secretField,0,(short)0,0);
		
		return msgHead;
	}
	
	/**
	 * 设定发送OS提供的消息的消息头
	 * @param event 消息的类型
	 * @param bodyLen 消息体的长度
	 * @param senderPid 消息的发送方PID
	 * @param rcvPid 消息的接收方PID
	 * @return 生成的消息头messageHead
	 */		
	public static messageHead setMessageHead(short event,short bodyLen,PID senderPid,PID rcvPid){

		byte type = 0;
		int secretfield = methodUtility.Encrypt(bodyLen, event,(short)senderPid.getPno(),(short)rcvPid.getPno());
		
		messageHead msgHead = new messageHead(senderPid,rcvPid,event,bodyLen
				,type,secretfield,0,(short)0,0);
		
		return msgHead;
	}
	/**
	 * 通过消息头对象,生成消息头byte数组
	 * @param msgHead 消息头对象
	 * @return byte数组
	 */	
	public static byte[] getMsgHeadByte(messageHead msgHead){
		// New Java arrays start zero-filled, so bytes 19 to 28 are already 0 before the loop
		// below.
		byte[] message = new byte[29];
		int spno = msgHead.getSender().getPno();
		// Each value is written low byte first. For pno 308 (0x0134), byte 0 is 0x34 and byte 1 is
		// 0x01, which combineByteToShort(message[1], message[0]) reads back.
		message[1] = (byte)(spno >>> 8);
		message[0] = (byte)spno;
		message[2] = (byte)msgHead.getSender().getUnit();
		message[3] = (byte)msgHead.getSender().getModule();
		message[4] = (byte)msgHead.getSender().getPostOffice();

		int rpno = msgHead.getReceiver().getPno();
		message[6] = (byte)(rpno >>> 8);
		message[5] = (byte)rpno;
		message[7] = (byte)msgHead.getReceiver().getUnit();
		message[8] = (byte)msgHead.getReceiver().getModule();
		message[9] = (byte)msgHead.getReceiver().getPostOffice();

		short evetn = msgHead.getEvent();
		message[11] = (byte)(evetn >>> 8);
		message[10] = (byte)evetn;
		short len =msgHead.getLen();
		message[13] = (byte)(len >>> 8);
		message[12] = (byte)len;
		
		message[14] = msgHead.getType();
		
		int secretfield = msgHead.getSecretField();
		// The secret field is written from the low byte at index 15 to the high byte at index 18,
		// matching combineByteToInt(message[18], ..., message[15]).
		message[18] = (byte)(secretfield >>> 24);
		message[17] = (byte)(secretfield >>> 16);
		message[16] = (byte)(secretfield >>> 8);
		message[15] = (byte)secretfield;
		
		//冗余字节置0
		for(int i = 19; i < message.length; i++){
			message[i] = 0;
		}
		
		return message;
		
	}

	/**
	 * 将操作系统的消息转换为应用之间的消息
	 * @param msgHead 接收到的操作系统消息头
	 * @param body 接收到的操作系统消息消息体
	 * @return appMsg 实现Externalizable接口的应用间消息类
	 */	
	public static AppMsg msgHeadToAppMsg(messageHeadL msgHead,byte[] body)
	{
		AppMsg appMsg = null;
		
		// The AppMsg takes the header's event, length, type and both PIDs along with the body
		// array.
		appMsg = new AppMsg(msgHead.getEvent(), body, msgHead.getLen()						 
				, msgHead.getType(), msgHead.getSender(), msgHead.getReceiver());
		return appMsg;
	}	
	
	/**
	 * 根据指定的算法，由消息长度、消息类型、源Pno、目的Pno计算出一个值
	 * @param len 消息长度
	 * @param event 消息类型
	 * @param Spno 源Pno
	 * @param Rpno 目的Pno
	 * @return int计算出的值
	 */
	public static int Encrypt(short len, short event,short Spno,short Rpno)
	{
	    int nTemp1,nTemp2;
	    
	    // Bit 1 of len picks the branch, so len 4 takes the first branch and len 6 the second. The
	    // two masks share no bits and together cover all 32, so each result bit comes from exactly
	    // one half. Example: len 4, event 1, both pnos 0 gives 0x00000004 from the first part and
	    // 0x6A99AB52 from the second, for a result of 0x6A99AB56.
	    if( (len&0x2) == 0 )
	    {
	        nTemp1 = makeLong(len, event);
	        nTemp1 &= SECRET_MASK;

	        nTemp2 = makeLong(Rpno, Spno);
	        nTemp2 = (~nTemp2) & 0x6A99AB52;
	        nTemp1 |= nTemp2;
	    }else
	    {
	        nTemp1 = makeLong(event, len);
	        nTemp1 = (~nTemp1) & SECRET_MASK;

	        nTemp2 = makeLong(Spno, Rpno);
	        nTemp2 &= 0x6A99AB52;
	        nTemp1 |= nTemp2;
	    }
	    
	    return nTemp1;
	}	
	
	/**
	 * 将两个16位整数通过移位，合并为一个32位整数的方法
	 * @param a 合并后的低位字节
	 * @param b 合并后的高位字节
	 * @return int合并为整数后的值
	 */	
	private static int makeLong(short a, short b)
	{		
		// a is masked so that a negative value does not fill the high half. For example, a = -1
		// and b = 1 give 0x0001FFFF.
		int temp = (0xFFFF&a) | (b<<16);

		return temp;		
	}	
	
	/**
	 * 将高低位的两字节合并为一个short型整数的方法
	 * @param senior 合并后的高位字节
	 * @param junior 合并后的低位字节
	 * @return short 合并后的值
	 */
	public static short combineByteToShort(byte senior, byte junior)
	{
		int n;
		n = (int)(senior << 8);
		// junior is masked so that a negative low byte cannot set the high bits. For example, 0x01
		// and (byte)0xC8 give 0x01C8 = 456.
		n |= (junior&0xFF);
		
		return (short)n;
	}	

	/**
	 * 将四字节合并为一个int型整数的方法
	 * @param senior 合并后的高位字节
	 * @param hypo_senior 合并后的次高位字节
	 * @param junior 合并后的次低位字节
	 * @param last 合并后的低位字节
	 * @return int 合并后的值
	 */
	public static int combineByteToInt(byte senior, byte hypo_senior, byte junior, byte last)
	{
		int n;
		n =(int)(senior << 24);
		// The lower three bytes are masked, and only senior keeps its sign in the top 8 bits.
		n |= (int)((hypo_senior&0xFF)<<16);
		n |= (int)(combineByteToShort(junior, last)&0xFFFF);
				
		return (int)n;
	}	
	
	/**
	 * 将字节转为短整型的方法
	 * @param senior 待转换的字节
	 * @return short 转换后的值
	 */
	public static short changeByteToShort(byte senior){
		return (short)(senior&0xFF);
	}
	
	/**
	 * 将短整型转为int的方法
	 * @param senior 待转换的短整型
	 * @return int 转换后的值
	 */
	public static int changeShortToInt(short senior){
		// Reads the short as unsigned, so (short)-1 becomes 65535.
		return 0xFFFF & senior;
	}
	
}
