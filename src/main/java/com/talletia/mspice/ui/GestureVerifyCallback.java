/*
 * Shares state with the other gesture handlers only through the fields of GestureVerifyActivity.
 */
package com.talletia.mspice.ui;

import android.widget.Toast;

import com.zhejiang.mobile.R;
import com.talletia.gesture.widget.GestureCallBack;
import com.talletia.mspice.ui.callback.ConnectionState;

/**
 * 手势验证结果回调
 */
class GestureVerifyCallback implements GestureCallBack {

    final GestureVerifyActivity activity;

    GestureVerifyCallback(GestureVerifyActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onGestureCodeInput(String str) {

    }

    @Override
    public void onCheckedSuccess() {
        activity.gestureView.setResetDelay(0L);
        activity.progressDialog.show();
        activity.loggingIn = true;
        if(activity.networkType == null){
            /**
             * 尚未收到网络类型，等收到后再登录
             */
            activity.ready = true;
        }else if(activity.networkType == ConnectionState.INTERNET
                || activity.networkType == ConnectionState.TIMEOUT){
            //外网
            activity.loginByVpn();
        }else if(activity.networkType == ConnectionState.LAN){
            //内网
            activity.loginNormal();
        }else{
            // Any other known state ends the attempt at once: the dialog closes, loggingIn is
            // cleared and the bad-network message is shown.
            activity.progressDialog.cancel();
            activity.dialogHelper.showToast(activity.getResources().getString(R.string.login_connent_error_bad_net));
            activity.loggingIn = false;
        }
    }

    @Override
    public void onCheckedFail() {
        activity.gestureView.setResetDelay(1300L);
        // Duration 1 is Toast.LENGTH_LONG.
        Toast.makeText(activity,"密码错误",1).show();
    }
}
