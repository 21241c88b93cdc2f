package com.talletia.webos.socketr01;

public class Constants {
    //this is for number block length
	final public static int BYTE16 = 65535; 	//the max number is ushort
	final public static int BYTE8 = 0x000000FF;	//the max number is ubyte
	
	final public static int WAIT_TO_CLOSE = 2;
	/**
	 * 300000 ms.
	 */
	final public static int STATISTIC_TIME = 5 * 60 * 1000;		//5 min
	
	final public static int LINK_SUCCESS = 0;
	final public static int LINK_FALSE = 1;
	
	final public static int SOCKET_LINK_CHECK_TIME = 5 * 1000;	// 5 second
	final public static int MAX_SOCKET_CLIENT_NUM = 1,			// if need more one, change here
							MAX_SOCKET_SERVER_NUM = 0;	
	
	/**
	 * 8192 bytes.
	 */
	final public static int MAX_MSG_LEN=8 * 1024;
	final public static int MAX_PNO=1,
							MIN_PNO=1;
	/**
	 * 29 bytes in total.
	 */
	final public static int MSG_HEAD_LEN=24 + 5;
	
	final public static int APP_REG_VERSION_TIME = 30 * 1000;
	final public static int APP_NAME_LEN=20;
	final public static int APP_VERSION_LEN=40;

	//the event of init
	final public static int PNO_REGISTER_EVENT = 65001;
	final public static int REG_VERSION_EVENT = 65002;
	
	//the event of watchdog
	final public static int TIME_IDLE = 5 * 1000;		// 5 second
	final public static int MAX_NOREPONSE_NUM = 4;
	final public static byte WATCHDOG_EVENT = 0x55;

	public static final String WEBUTIL_VERSION = "ZXINOS2.1-WEBUTILV4.01.03";
	
	public static final byte TCP_CHECK_TYPE = (byte)255; // TCP CHECK TYPE :0xff
	public static final byte TCP_NORMAL_TYPE = (byte)119; // TCP NORMAL TYPE :0x77

	public static final int MAX_RECEIVE_ERROR_NUM=30;
}
