package com.talletia.ispace.dav;

/**
 * 传输监听器
 * 
 * 
 */
public interface TransferListener {
	/**
	 * 下载/上传进度
	 * 
	 * @param percent
	 *            下载/上传百分比
	 */
	void onProgress(long percent);

	/**
	 * 下载/上传结果
	 * 
	 * @param succ
	 *            是/否成功
	 * @param message
	 *            提示信息
	 */
	void onFinish(boolean succ, String message);
}
