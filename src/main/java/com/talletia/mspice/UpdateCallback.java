package com.talletia.mspice;

public interface UpdateCallback {
	/**
	 * 当是否有新版本，会回调该接口
	 * 
	 * @param result
	 *            是否有新版本标志
	 */
	void onResult(boolean result);
}
