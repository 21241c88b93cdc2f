/*
 * Numbers the outcomes of an asynchronous send from 0 to 5. CODE_REMARK holds one name per code,
 * indexed by the code, so CODE_REMARK[FAIL_TIMEOUT] is "FAIL_TIMEOUT".
 */
package com.talletia.webos.sapi.socketr01;

/**
 * 消息发送返回结果,异步消息发送返回消息错误码
 * 
 */
public class ErrorCode {
	public static final int SEND_SUCCESS = 0; // 消息发送成功
	public static final int FAIL_IO_ERROR = 1; // IO错误，消息发送失败
	public static final int FAIL_IO_BUSY = 2; // IO繁忙，消息发送失败
	public static final int FAIL_TIMEOUT = 3; // 超时，消息发送失败
	public static final int FAIL_INVALID_INPUT = 4; // 输入非法，消息发送失败
	public static final int FAIL_NO_DEST = 5; // 目的地址不存在，消息发送失败

	public static final String[] CODE_REMARK = { "SEND_SUCCESS",
			"FAIL_IO_ERROR", "FAIL_IO_BUSY", "FAIL_TIMEOUT",
			"FAIL_INVALID_INPUT", "FAIL_NO_DEST" }; // 消息标识串
};
