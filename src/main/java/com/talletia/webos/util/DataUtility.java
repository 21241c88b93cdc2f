/*
 * Converts Java values to and from fixed-layout binary records. The ByteBuffer methods write
 * zero-padded strings, a 9-byte clock record, a 5-byte PID and a 31-byte access-message header.
 * The byte-array methods share a NextPos cursor: each call reads or writes at cursor.value and
 * then advances it by the bytes it handled, so a record must be read with the same sequence of
 * calls that wrote it. Integer methods take an explicit ByteOrder, and any order other than
 * LITTLE_ENDIAN is handled as big-endian. Strings are converted with the platform default charset.
 */
package com.talletia.webos.util;

import com.talletia.webos.sapi.socketr01.PID;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.util.Calendar;

public class DataUtility {
    
    
    /**
     * Largest unsigned values for 8, 16 and 24 bits; BYTE32 is -1 because an int with all 32 bits
     * set reads as -1.
     */
    public static final int BYTE8 = 255;
    public static final int BYTE16 = 65535;
    public static final int BYTE24 = 16777215;
    public static final int BYTE32 = -1;
    public static final int EVENT_START_SERVICE = 30064;// 启动应用
    public static final byte DEFAULT_INIT_CALL_MODE = (byte) 3;// 初始调用方式
    /**
     * Matches the bytes setAccessMsgHead writes: 4+2+1+4+2+10+1+4+1+1+1 = 31.
     */
    public static final int LEN_ACCESSMSG_HEAD = 31;
    public static final int CLOCK_STRUCT_SIZE = 9;

    /**
     * Stops at the first zero byte, or at the array end if there is none, so a C-style padded
     * field loses its trailing zeros.
     */
    public static String bytes2string(byte[] barray) {
        int i = 0;
        while (i < barray.length && barray[i] != 0)
            i++;
        return new String(barray, 0, i);
    }

    /**
     * Always returns exactly len bytes: null or empty gives all zeros, and longer input is cut to
     * len with no terminator, so "abcdef" with len 4 gives "abcd".
     */
    public static byte[] string2bytes(String str, int len) {
        if (str == null || str.length() == 0) {
            return new byte[len];
        }
        byte[] sbytes = str.getBytes();
        byte [] bytes = new byte [len];
        int n = sbytes.length;
        if(n>len)
        	n = len;
        System.arraycopy(sbytes, 0, bytes, 0, n);
        return bytes;
    }
    
    /**
     * Consumes exactly byteLen bytes from the buffer even when the text ends earlier at a zero
     * byte.
     */
    public static String bytes2string(ByteBuffer bbf, int byteLen) {
		byte[] barray = new byte[byteLen];
		bbf.get(barray);
		String value = bytes2string(barray);
		return value;
	}
    
    /**
     * 字符串格式化为BCD码，每两个字节组成 一个字节
     * @param string
     * @return
     */
    public static byte[] string2bcd(String string){
    	byte[] bcd;
    	if(string == null||string.length()==0){
    		bcd = new byte[0];
    	}else{
    		// An odd-length string drops its last character. The first digit of each pair goes in
    		// the low nibble, so "1234" packs to 0x21, 0x43. Only digit characters fit in a
    		// nibble.
    		bcd = new byte[string.length()/2];
    		byte [] strBytes = string.getBytes();
    		int sIdx = 0;
    		for(int i =0;i<bcd.length;i++){
    			int high = strBytes[sIdx++]-'0';
    			int low = strBytes[sIdx++]-'0';
    			bcd[i] = (byte)((low&0xff)<<4| high);
    		}
    		
    	}
    	return bcd;
    }
    
    /**
     * Emits the low nibble before the high one, reversing string2bcd, so 0x21, 0x43 gives back
     * "1234"; null gives an empty string.
     */
    public static String bcd2string(byte [] bcd){
    	if(bcd!=null){
	    	StringBuffer sb = new StringBuffer();
	    	for(int i =0;i<bcd.length;i++){
	    		byte high = (byte)((bcd[i]&0xf0)>>4);
	    		byte low = (byte)(bcd[i]&0x0f);
	    		sb.append((char)(low+'0'));
	    		sb.append((char)(high+'0'));
	    	}
	    	return sb.toString();
    	}
    	return "";
    }
    
    /**
     * Starts from the current time and overwrites each field from the buffer, reading 9 bytes in
     * total. The year is a short in the buffer's own byte order, the month is shifted from 1-12 to
     * Calendar's 0-11, and the final byte is discarded.
     */
    public static long getTime(ByteBuffer bu) {
        Calendar c = Calendar.getInstance();
        c.set(Calendar.SECOND, bu.get());// Calendar.SECOND 0-59
        c.set(Calendar.MINUTE, bu.get());// Calendar.MINUTE 0-59
        c.set(Calendar.HOUR_OF_DAY, bu.get());// Calendar.HOUR_OF_DAY
        c.set(Calendar.DAY_OF_MONTH, bu.get());// Calendar.DATE
        c.set(Calendar.MONTH, (int) bu.get() - 1);// Calendar.MONTH 0-11
        c.set(Calendar.YEAR, bu.getShort());// Calendar.YEAR
        c.set(Calendar.MILLISECOND, bu.get());
        // skip day of week
        bu.get();
        return c.getTimeInMillis();
    }
    
    /**
     * <pre>
     * 秒 UINT8 0-59
	 * 分 UINT8 0-59
	 * 时 UINT8 0-23
	 * 日 UINT8 1-31
	 * 月 UINT8 1-12
	 * 年 UINT16 正整数
	 * 星期 UINT8 1-7，正整数
	 * 毫秒 UINT8 0-99
	 * 共 9 字节 
     * </pre>
     * @param buf
     * @param timeTick
     */
    public static void packClockStruct(ByteBuffer buf,long timeTick){
    	// A tick of 0 writes nine zero bytes instead of the epoch date, which a reader can treat
    	// as "no time".
    	Calendar c =  Calendar.getInstance();
    	c.setTimeInMillis(timeTick);
    	if(timeTick == 0){
    		for(int i = 0;i<CLOCK_STRUCT_SIZE;i++){
    			buf.put((byte)0);
    		}
    	}else{
	    	buf.put((byte)c.get(Calendar.SECOND));//SECOND 0-59
	    	buf.put((byte)c.get(Calendar.MINUTE));// MINUTE 0-59
	    	buf.put((byte)c.get(Calendar.HOUR_OF_DAY));//HOUR_OF_DAY
	    	buf.put((byte)c.get(Calendar.DATE));//DATE 1-31
	    	buf.put((byte)(c.get(Calendar.MONTH)+1));//MONTH 0-11 
	    	buf.putShort((short)c.get(Calendar.YEAR));//YEAR
	    	// Calendar counts Sunday as 1, so Sunday maps to 7 and the other days drop by one,
	    	// e.g. Monday 2 becomes 1.
	    	if(c.get(Calendar.DAY_OF_WEEK)==1){
	    		buf.put((byte) 7); 
	    	}else{
	    		buf.put((byte) (c.get(Calendar.DAY_OF_WEEK)-1) );// DAY_OF_WEEK 1到7，周日为1，周六为7 
	    	}
	    	buf.put((byte)c.get(Calendar.MILLISECOND));
    	}
    }
    
	/**
	 * Always writes exactly len bytes: text longer than len is cut, and shorter text is followed
	 * by zeros, so "abc" with len 5 writes 61 62 63 00 00.
	 */
	public static void putString (ByteBuffer buf, String value, int len) {
		int restLen = 0;
		if (value != null && value.length() != 0) {
			byte [] by = value.getBytes();
			if (by.length > len) {
				//大于设定的最大的字节数据
				buf.put(by, 0, len);
			} else {
				buf.put(by);
				restLen = len - by.length;
			}
		} else {
			restLen = len;
		}
		
		if (restLen > 0) {
			//还有剩余的部分则需要补零
			byte[] b = new byte[restLen];
			buf.put(b);
		}
	}
	
	/**
	 * Same fixed-width rule as putString, but for bytes that are already encoded.
	 */
	public static void putStringBytes (ByteBuffer buf, byte[] value, int len) {
		int restLen = 0;
		if (value != null && value.length != 0) {
			if (value.length > len) {
				//大于设定的最大的字节数据
				buf.put(value, 0, len);
			} else {
				buf.put(value);
				restLen = len - value.length;
			}
		} else {
			restLen = len;
		}
		
		if (restLen > 0) {
			//还有剩余的部分则需要补零
			byte[] b = new byte[restLen];
			buf.put(b);
		}
	}
	
	/**
	 * @category 功能:将PID写入输出流
	 * @param byteBuff
	 * @param pid
	 */
	public static void putPIDToByteBuffer(ByteBuffer byteBuff, PID pid) {
		// Five bytes in all; pno takes 2 bytes in the buffer's byte order, and unit, module and
		// post keep only their low 8 bits.
		byteBuff.putChar((char) pid.iPno);
		byteBuff.put((byte) pid.iUnit);
		byteBuff.put((byte) pid.iModule);
		byteBuff.put((byte) pid.iPost);

	}
	
    /**
	 * @category 发送消息常用前缀
     * @param buf
     * @param serviceKey
     * @param initCallMode 
     */
    public static void setAccessMsgHead(ByteBuffer buf, int serviceKey, byte initCallMode){
        // The field order and widths make up the on-wire header, so adding or resizing a field
        // must be matched in LEN_ACCESSMSG_HEAD and in the reader.
        buf.putInt(0);// int iAddrType=0;	
        buf.putChar((char)1111);// char m_iClientRecvPort
        buf.put((byte)0);// byte m_iComType=0;
        buf.putInt(serviceKey);// int m_iSrcId
        buf.putShort((short)0);// m_iDstId=0;	
        buf.put(ACCESSMSG_PWD);// m_sPassword
        buf.put((byte)initCallMode);// char m_cInitCallMode
        buf.putInt(0);// m_iRemoteIP=0;
        buf.put((byte)1);//heartbeat period
        buf.put((byte)0);//m_iLinkeNum
        buf.put((byte)0);//reserved
    }
    
    /**
     * Ten-byte password field. The static block below copies a shorter text into it, and the
     * remaining bytes stay zero.
     */
    private static byte[] ACCESSMSG_PWD = new byte[10]; 

    static {
        // password field, zero-padded to 10 bytes
        System.arraycopy("PASSWD".getBytes(), 0, ACCESSMSG_PWD, 0, 6);
    }
    
	public static byte StreamToINT8 (byte[] fromStream, NextPos fromPos)
	{
		// Post-increment reads at the current offset, then advances the cursor by one.
		return fromStream[fromPos.value++];
	}	
	public static void ObjectToStream (byte fromValue, byte[] toStream, NextPos toPos)
	{
		toStream[toPos.value] = (byte)fromValue;
		++toPos.value;
	}
	/**
	 * The getSizeOfType overloads return the bytes that the ObjectToStream overload for the same
	 * static type writes.
	 */
	public static int getSizeOfType(byte value){
		return 1;
	}
	
	public static byte[] StreamToINT8Array (byte[] fromStream, NextPos fromPos, int valueLen)
	{
		byte[] toValue = new byte[valueLen];		
		// System.arraycopy throws IndexOutOfBoundsException if fewer than valueLen bytes remain,
		// and the cursor is not moved.
		System.arraycopy(fromStream, fromPos.value, toValue, 0, valueLen);
		fromPos.value += valueLen;		
		return toValue;
	}
	
	public static void ObjectToStream (byte[] fromValue, byte[] toStream, NextPos toPos)
	{
		System.arraycopy(fromValue, 0, toStream, toPos.value, fromValue.length );
		toPos.value += fromValue.length;
	}
	public static void ObjectToStream (byte[] fromValue, int memLen,byte[] toStream, NextPos toPos)
	{
		// Copies memLen bytes from the start of fromValue, which must hold at least that many.
		System.arraycopy(fromValue, 0, toStream, toPos.value, memLen );
		toPos.value += memLen;
	}
	/**
	 * Scans at most memLen bytes for a zero. If none is found, it writes a zero into the last byte
	 * of the field in fromStream itself and keeps memLen-1 bytes, so "abcd" with memLen 4 returns
	 * "abc". The cursor always moves by the full memLen.
	 */
	public static String StreamToString (byte[] fromStream, NextPos fromPos, int	memLen)
	{
		String	toStr;
		//find '\0'
		int strLen = 0;
		int currPos = fromPos.value;
		while ( strLen < memLen && fromStream[currPos] != 0 ) {
			++strLen;
			++currPos;
		}
		if (strLen >= memLen) {//made the end of string is '\0'
			fromStream[fromPos.value + memLen - 1] = 0;
			strLen = memLen-1;
		}
		toStr = new String (fromStream, fromPos.value, strLen);
		fromPos.value += memLen;
		return toStr;
	}
	
	public static void StringToStream(String fromValue, int memLen, byte[] toStream, NextPos toPos){
		if (fromValue != null)
		{
			byte[] msg = fromValue.getBytes ();
			int valueLen = msg.length;
			// An empty string writes neither text nor a terminator, so the field keeps its
			// previous bytes. A null value writes only one zero byte.
			if (valueLen > 0)
			{//get bytes
				// The copy may fill the whole field; the terminator written next then replaces its
				// last byte, so at most memLen-1 characters survive.
				System.arraycopy (msg, 0, toStream, toPos.value, Math.min(valueLen, memLen));
				if (valueLen >= memLen){
					toStream[toPos.value + memLen - 1] = 0;
				}else{
					toStream[toPos.value + valueLen] = 0;
				}
			}
		}
		else{
			toStream[toPos.value] = 0;
		}
		toPos.value += memLen;
	}
	public static void ObjectToStream (short fromValue, byte[] toStream, NextPos toPos, ByteOrder byteOrder) 
	{
		if (byteOrder == ByteOrder.LITTLE_ENDIAN){
			// Little-endian puts the low byte first: 0x1234 is written as 34 12.
			toStream[toPos.value + 1] = (byte)(fromValue >>> 8);
			toStream[toPos.value]     = (byte)(fromValue);
		}else{
			toStream[toPos.value + 1] = (byte)(fromValue);
			toStream[toPos.value]     = (byte)(fromValue >>> 8);
		}
		toPos.value += 2;
	}
	
	public static int getSizeOfType(short value){
		return 2;
	}

	public static short StreamToINT16 (byte[] fromStream, NextPos fromPos,ByteOrder byteOrder)
	{
		short ret ;
		if (byteOrder == ByteOrder.LITTLE_ENDIAN){
			// changeByte maps each byte to 0-255 so that a negative byte cannot sign-extend into
			// the sum. The cast back to short restores the sign: FF FF little-endian is 255 +
			// 65280 = 65535, which becomes -1.
			short a0 = (short) changeByte(fromStream[fromPos.value]); 
			short a1 = (short) changeByte(fromStream[fromPos.value +1]); 
			ret = (short)(a0 + (a1 << 8));
		}else{
			short a0 = (short) changeByte(fromStream[fromPos.value]); 
			short a1 = (short) changeByte(fromStream[fromPos.value +1]); 
			ret = (short)( a1 + (a0 << 8));
		}		
		fromPos.value += 2;
		return ret;
	}
	
	public static void ObjectToStream (short[] fromValue, byte[] toStream, NextPos toPos, ByteOrder byteOrder) 
	{
		// Each element takes 2 bytes at cursor + i*2, and the cursor advances once at the end by
		// twice the element count.
		int fromLen = fromValue.length; 
		if (byteOrder == ByteOrder.LITTLE_ENDIAN){
			for ( int i = 0; i < fromLen; i++ ) {		
	    		toStream[toPos.value + i*2]     = (byte)( fromValue[i]);
	    		toStream[toPos.value + i*2 + 1] = (byte)( fromValue[i] >>> 8 );
			}
		}else{
			for ( int i = 0; i < fromLen; i++ ) {		
	    		toStream[toPos.value + i*2]     = (byte)( fromValue[i] >>> 8);
	    		toStream[toPos.value + i*2 + 1] = (byte)( fromValue[i]  );
			}
		}
		toPos.value += (fromLen * 2);
	}

	public static short[] StreamToINT16Array (byte[] fromStream, NextPos fromPos, int valueLen,ByteOrder byteOrder)
	{
		// valueLen counts elements, not bytes, so 2*valueLen bytes are read.
		short[]	toValue = new short[valueLen];
		if (byteOrder == ByteOrder.LITTLE_ENDIAN){
			for ( int i = 0; i < valueLen; i++ )
			{				
				short a0 = (short) changeByte(fromStream[fromPos.value + i*2]); 
				short a1 = (short) changeByte(fromStream[fromPos.value + i*2 +1]);
				toValue[i] = (short)( a0 + ( a1 << 8 ) );
			}
		}else{
			for ( int i = 0; i < valueLen; i++ )
			{				
				short a0 = (short) changeByte(fromStream[fromPos.value + i*2]); 
				short a1 = (short) changeByte(fromStream[fromPos.value + i*2 +1]);
				toValue[i] = (short)( a1 + ( a0 << 8 ) );
			}
		}
		fromPos.value += (valueLen * 2);		
		return toValue;
	}

	public static void ObjectToStream (int fromValue, byte[] toStream, NextPos toPos, ByteOrder byteOrder) 
	{		
		if (byteOrder == ByteOrder.LITTLE_ENDIAN){
			toStream[toPos.value + 3] = (byte)(fromValue >>> 24);
			toStream[toPos.value + 2] = (byte)(fromValue >>> 16);
			toStream[toPos.value + 1] = (byte)(fromValue >>> 8);
			toStream[toPos.value]     = (byte)(fromValue);
		}else{
			toStream[toPos.value] 	  = (byte)(fromValue >>> 24);
			toStream[toPos.value + 1] =  (byte)(fromValue >>> 16);
			toStream[toPos.value + 2] =  (byte)(fromValue >>> 8);
			toStream[toPos.value + 3] = (byte)(fromValue);
		}		
		toPos.value += 4;
	}
	
	public static int StreamToINT32 (byte[] fromStream, NextPos fromPos,ByteOrder byteOrder)
	{
		int ret;
		if (byteOrder == ByteOrder.LITTLE_ENDIAN){
			int a0 = changeByte(fromStream[fromPos.value]); 
			int a1 = changeByte(fromStream[fromPos.value + 1]); 
			int a2 = changeByte(fromStream[fromPos.value + 2]);
			int a3 = changeByte(fromStream[fromPos.value + 3]);
			// a3 << 24 may overflow into the sign bit, which gives the correct negative int: FF FF
			// FF FF gives -1.
			ret = (int)(a0 + (a1 << 8) + (a2 << 16) + (a3 << 24));					
		}else{
			int a0 = changeByte(fromStream[fromPos.value]); 
			int a1 = changeByte(fromStream[fromPos.value + 1]); 
			int a2 = changeByte(fromStream[fromPos.value + 2]);
			int a3 = changeByte(fromStream[fromPos.value + 3]);
			ret = (int)(a3 + (a2 << 8) + (a1 << 16) + (a0 << 24));					
		}
		fromPos.value += 4;
		return ret;
	}
	
	
	/**
	 * Same as inByte & 0xFF: -16 becomes 240, and 0 to 127 are unchanged.
	 */
	private static int changeByte(byte inByte){
		int i = inByte;
		if(i<0)
			return i+256;
		return i;
	}
	
	public static void ObjectToStream (int[] fromValue, byte[] toStream, NextPos toPos, ByteOrder byteOrder) 
	{
		// Each int occupies 4 bytes at cursor + i*4; the bytes are ordered as in the single-int
		// writer.
		int fromLen = fromValue.length; 
		if (byteOrder == ByteOrder.LITTLE_ENDIAN){
			for ( int i = 0; i < fromLen; i++ ) {		
	    		toStream[toPos.value + i*4]     = (byte)( fromValue[i]);
	    		toStream[toPos.value + i*4 + 1] = (byte)( fromValue[i] >>> 8 );
	    		toStream[toPos.value + i*4 + 2] = (byte)( fromValue[i] >>> 16 );
	    		toStream[toPos.value + i*4 + 3] = (byte)( fromValue[i] >>> 24 );
			}
		}else{
			for ( int i = 0; i < fromLen; i++ ) {		
	    		toStream[toPos.value + i*4] 	  = (byte)( fromValue[i] >>> 24);
	    		toStream[toPos.value + i*4 + 1] = (byte)( fromValue[i]  >>> 16);
	    		toStream[toPos.value + i*4 + 2] = (byte)( fromValue[i] >>> 8 );
	    		toStream[toPos.value + i*4 + 3] = (byte)( fromValue[i]);
			}
		}
		toPos.value += (fromLen * 4);
	}
	
	public static int[] StreamToINT32Array (byte[] fromStream, NextPos fromPos, int valueLen,ByteOrder byteOrder)
	{
		// Reads 4*valueLen bytes and assembles each value as StreamToINT32 does.
		int[]	toValue = new int[valueLen];
		if (byteOrder == ByteOrder.LITTLE_ENDIAN){
			for ( int i = 0; i < valueLen; i++ )
			{				
				int a0 = changeByte(fromStream[fromPos.value + i*4]);
				int a1 = changeByte(fromStream[fromPos.value + i*4 +1]);
				int a2 = changeByte(fromStream[fromPos.value + i*4 + 2]); 
				int a3 = changeByte(fromStream[fromPos.value + i*4 +3]); 
				toValue[i] = (int)(a0 + ( a1 << 8) + (a2 << 16) + ( a3 << 24 ) );
			}
		}else{
			for ( int i = 0; i < valueLen; i++ )
			{				
				int a0 = changeByte(fromStream[fromPos.value + i*4]);
				int a1 = changeByte(fromStream[fromPos.value + i*4 +1]);
				int a2 = changeByte(fromStream[fromPos.value + i*4 + 2]); 
				int a3 = changeByte(fromStream[fromPos.value + i*4 +3]); 
				toValue[i] = (int)(a3 + ( a2 << 8) + (a1 << 16) + ( a0 << 24 ) );
			}
		}
		fromPos.value += (valueLen * 4);		
		return toValue;
	}
	
	
	public static int getSizeOfType(int value){
		return 4;
	}

	public static void main(String[] args) {
		// Reading little-endian from offset 0, only the third byte is set: -16 becomes 240, and
		// 240 << 16 prints 15728640.
		byte [] arr = {0,0,-16,0};
		NextPos pos = new NextPos();
		int ret = StreamToINT32(arr,pos,ByteOrder.LITTLE_ENDIAN);
		System.out.println("return = "+ret);
	}
	

}
