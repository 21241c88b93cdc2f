/*
 * Shows toast messages through one Toast per Toaster instance. The first call creates it with the
 * shared AppContext, and later calls update its text and duration and show it again, so successive
 * messages reuse the same Toast.
 */
package com.talletia.mspice.util;

import android.widget.Toast;

public class Toaster {

    // 打印显示类名称
    private String TAG = Toaster.class.getSimpleName();
    private Toast toast = null;

    // 显示toast信息，默认Toast.LENGTH_SHORT
    public void showToast(int resId) {
        showToast(resId, Toast.LENGTH_SHORT);
    }

    // 显示toast信息，设置显示时常
    public void showToast(int resId, int duration) {
        // Resource IDs are resolved to text first, so every overload ends in the string version.
        showToast(ResourceUtil.getString(resId), duration);
    }

    // 默认的显示时常
    public void showToast(String toast) {
        showToast(toast, Toast.LENGTH_SHORT);
    }

    /**
     * 显示提示，已有提示时复用并更新文本和时长
     * 
     * @param toastStr 提示文本
     * @param duration 设定显示时长
     */
    public void showToast(String toastStr, int duration) {

        // duration is a Toast length constant such as Toast.LENGTH_SHORT or LENGTH_LONG.
        if (toast == null) {
            toast = Toast.makeText(AppContext.getContext(), toastStr, duration);
        } else {
            toast.setText(toastStr);
            toast.setDuration(duration);
        }

        toast.show();
    }
}
