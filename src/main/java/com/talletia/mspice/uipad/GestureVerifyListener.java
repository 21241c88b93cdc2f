/*
 * Handles the gesture check on the verify screen. A correct gesture shows the progress dialog,
 * sets loginStarted and chooses the login route from connectType, while a wrong one keeps the
 * drawing for 1300 ms and shows a toast.
 */
package com.talletia.mspice.uipad;

import android.widget.Toast;

import com.zhejiang.mobile.R;
import com.talletia.gesture.widget.GestureCallBack;
import com.talletia.mspice.ui.callback.ConnectionState;

class GestureVerifyListener
  implements GestureCallBack
{
  final GestureVerifyPadActivity activity;

  GestureVerifyListener(GestureVerifyPadActivity paramGestureVerifyPadActivity)
  {
    this.activity = paramGestureVerifyPadActivity;
  }
  
  @Override
  public void onCheckedSuccess() {
	  this.activity.gestureContent.setResetDelay(0L);
      this.activity.loginProgress.show();
      this.activity.loginStarted = true;
      // no network type known yet: login starts once it is reported
      if(this.activity.connectType == null){
    	  this.activity.loginInProgress = true;
    	  return;
      }
      // INTERNET and TIMEOUT log in through the VPN and LAN logs in directly; any other known
      // state drops the login at once with the bad-network toast.
      if(this.activity.connectType == ConnectionState.INTERNET || this.activity.connectType == ConnectionState.TIMEOUT){
    	  this.activity.loginByVpn();
      } else if (this.activity.connectType == ConnectionState.LAN) {
    	  this.activity.loginDirect();
      } else {
    	  this.activity.loginStarted = false;
    	  this.activity.loginProgress.cancel();
    	  this.activity.toastHelper.showToast(this.activity.getResources().getString(R.string.login_connent_error_bad_net));
      }   	  
  }

  @Override
  public void onGestureCodeInput(String paramString) {}

  @Override
  public void onCheckedFail()
  {
    this.activity.gestureContent.setResetDelay(1300L);
    Toast.makeText(this.activity, "密码错误", 1).show();
  }
}
