/*
 * Builds a full-screen upload popup with three choices: camera, picture and file. Each choice has
 * its own listener class, and every one of them only closes the popup when tapped. The view tree
 * and the window are created once in the constructor and reused by each showAt and dismiss.
 */
package com.talletia.ispace.ui.popup;

import android.app.Activity;
import android.graphics.drawable.BitmapDrawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;

import com.zhejiang.mobile.R;
import com.talletia.ispace.ui.filelist.FileListHandler;

// 上传文件弹出框
public class UploadPopup {
    private Activity activity;
    private FileListHandler fileHandler;

    private PopupWindow popupWindow;
    private View view;
    // 上传按钮对应的3个选项
    private ImageView cameraIv;
    private ImageView picIv;
    private ImageView fileIv;

    // 构造函数
    public UploadPopup(Activity activity, FileListHandler handler) {
        this.activity = activity;
        this.fileHandler = handler;
        initViews();
    }

    // 初始化popupwindow对话框中内容
    private void initViews() {
        // Inflated once per popup, so the three icons and their listeners last as long as this
        // object.
        view = LayoutInflater.from(activity).inflate(
                R.layout.popwindow_upload, null);
        cameraIv = (ImageView) view.findViewById(R.id.upload_camera_iv);
        picIv = (ImageView) view.findViewById(R.id.upload_pic_iv);
        fileIv = (ImageView) view.findViewById(R.id.upload_file_iv);
        // Each listener receives this popup so that its click can call dismiss.
        cameraIv.setOnClickListener(new CameraClickListener(this));
        picIv.setOnClickListener(new PicClickListener(this));
        fileIv.setOnClickListener(new FileClickListener(this));
        // 创建Popupwindow对象
        popupWindow = new PopupWindow(view,
                LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.MATCH_PARENT);
        // Outside touches do not close the popup; only the option listeners call dismiss.
        popupWindow.setOutsideTouchable(false);
        popupWindow.setBackgroundDrawable(new BitmapDrawable());
    }

    // 隐藏popupwindow对话框
    public void dismiss() {
        popupWindow.dismiss();
    }

    // 显示popupWindow窗口
    public void showAt(View view) {
        // The popup covers the window of the given anchor at offset 0,0, matching its MATCH_PARENT
        // size.
        popupWindow.showAtLocation(view, Gravity.NO_GRAVITY, 0, 0);
    }

}
