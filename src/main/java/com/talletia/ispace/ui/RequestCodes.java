/*
 * Request and result codes shared by the upload flow's activity launches and replies.
 */
package com.talletia.ispace.ui;

/**
 * 请求码和返回码
 * 
 */
public class RequestCodes {
	/** 跳转到上传界面的请求码 */
	public static final int REQUEST_UPLOAD = 0x01;

	/** 相机拍摄图片的请求码 */
	public static final int REQUEST_PICK = 0x22;

	/** 上传界面的返回码 */
	public static final int RESULT_DONE = 0x23;

	public static final int RESULT_OTHER = 0x24;
}
