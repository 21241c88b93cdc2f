package com.talletia.webos.sapi;

/**
 * XSMP服务组件异常类<BR>
 * 
 */
public class XSMPException extends Exception {
	/**
	 * 异常码
	 */
	private int code;

	/**
	 * 构造方法
	 * 
	 */
	public XSMPException() {
	}

	/**
	 * 构造方法
	 * 
	 * @param msg
	 *            --异常消息
	 */
	public XSMPException(String msg) {
		super(msg);
	}

	/**
	 * 构造方法
	 * 
	 * @param errorCode
	 *            --int 异常码
	 */
	public XSMPException(int errorCode) {
		// Message is the code as text only, e.g. 90001 becomes "90001".
		super(Integer.toString(errorCode));
		this.code = errorCode;
	}

	/**
	 * 构造方法
	 * 
	 * @param errorCode
	 *            --异常码
	 * @param msg
	 *            异常消息
	 */
	public XSMPException(int errorCode, String msg) {
		// No space follows the bracket: (5, "x") gives "[5]x".
		super("[" + errorCode + "]" + msg);
		this.code = errorCode;
	}

	/**
	 * 构造方法
	 * 
	 * @param msg
	 *            - String, 异常消息
	 * @param e
	 *            - Throwable, 被封装的异常
	 */
	public XSMPException(String msg, Throwable e) {
		super(msg, e);
	}

	/**
	 * 构造方法
	 * 
	 * @param errorCode
	 *            - int, 异常码
	 * @param msg
	 *            - String, 异常消息
	 * @param e
	 *            - Throwable, 被封装的异常
	 */
	public XSMPException(int errorCode, String msg, Throwable e) {
		super("[" + errorCode + "]" + msg, e);
		this.code = errorCode;
	}

	/**
	 * 构造方法
	 * 
	 * @param errorCode
	 *            --int 异常码
	 * @param e
	 *            --代封装的异常
	 */
	public XSMPException(int errorCode, Throwable e) {
		// The message holds only the bracketed code, e.g. "[5]".
		super("[" + errorCode + "]", e);
		this.code = errorCode;
	}

	/**
	 * 构造方法
	 * 
	 * @param e
	 *            -- 被封装的异常
	 */
	public XSMPException(Throwable e) {
		super(e);
	}

	/**
	 * 获取异常码。
	 * 
	 * @return int 异常码
	 */
	public int getCode() {
		// 0 whenever a constructor without an error code was used.
		return code;
	}

}
