/*
 * Opens the system camera with an output file for the photo. The constructor picks the save
 * folder, using external storage when it is mounted and the download cache directory otherwise,
 * and creates the folder if it is missing. startCapture, also reached through run, names the file
 * from the current time, records its Uri in captureUri and starts the camera with request code 34,
 * so the result arrives at that Activity's onActivityResult.
 */
package com.talletia.ispace.task.worker;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.os.Handler;
import android.provider.MediaStore;

import com.talletia.mspice.util.DateUtils;

import java.io.File;
import java.util.Date;

/**
 * 启动照相Activity
 *
 *
 */
public class CameraCaptureTask extends BaseTask {

	private Activity activity;
    private Uri lastUri;
    private Uri captureUri;

    /**
	 * 原图保存到SD卡的路径
	 */
	private static final String PHOTO_DIR_PATH = Environment.getExternalStorageDirectory().getAbsolutePath() + "/Zte/mobile/image";
	/**
	 * 照片保存到手机缓存路径
	 */
	private static final String DOWNLOAD_CACHE_DIR = Environment.getDownloadCacheDirectory().getAbsolutePath();
	/**
	 * 原图保存时的名称
	 */
	private static final String THEME_FILE_NAME = "theme.jpg";
	
	
    private  String saveDir ;
    private  String themeImagePath ;
	public CameraCaptureTask(Activity activity, Handler handler) {
		super(activity, handler);
		initSaveDir();
		this.activity = activity;
	}
	
	/**
	 * The folder is chosen once, in the constructor, so a later storage state change does not move
	 * saveDir.
	 */
	private void initSaveDir(){
		if (Environment.getExternalStorageState()
                .equals(Environment.MEDIA_MOUNTED)) {
            saveDir = PHOTO_DIR_PATH;
        } else {
            saveDir = DOWNLOAD_CACHE_DIR;
        }
        File dir = new File(saveDir);
        if(!dir.exists()){
            dir.mkdirs();
        }
        themeImagePath = saveDir + "/"+ THEME_FILE_NAME;
	}

	
	
	public void startCapture() {
		
		Intent intent = new Intent(
				MediaStore.ACTION_IMAGE_CAPTURE);
		
        // The 14-char stamp splits into yyyyMMdd and HHmmss, giving IMG_<yyyyMMdd>_<HHmmss>.jpg,
        // so two captures in the same second get the same name.
        String dateformat = DateUtils.formatDate(new Date(), "yyyyMMddHHmmss");

        String date = dateformat.substring(0, 8);
        String time = dateformat.substring(8, 14);
        String photoname = "IMG".concat("_").concat(date).concat("_").concat(time).concat(".jpg");
        File picture = new File(saveDir, photoname);
		
        intent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(picture));
        captureUri = Uri.fromFile(picture);
		activity.startActivityForResult(intent,
				34);
          
	}
    
    /**
     * Returns null until startCapture has run.
     */
    public Uri getCaptureUri(){
    	return captureUri;
    }

	@Override
	public void run() {
		startCapture();
	}
		
}
