package com.talletia.webos.sapi.socketr01;

/**
 * 同步调用返回
 * 
 */
public class SyncInvokeRet {
	// 错误码值
	private int value = -1;

	/**
	 * Stays -1 until setValue is called.
	 */
	public int getValue() {
		return value;
	}

	/**
	 * 可以通过这个函数设置错误码的值
	 * 
	 * @param ret
	 *            错误码
	 */
	public void setValue(int ret) {
		this.value = ret;
	}
}
