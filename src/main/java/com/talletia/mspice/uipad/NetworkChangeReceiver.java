/*
 * On every connectivity-change broadcast after the first, forgets the gesture screen's connection
 * type and returns the tip to its checking state: webget icon, tipAnimation, checking text and
 * neutral colour, each paired with dynamicAddSkinEnableView.
 */
package com.talletia.mspice.uipad;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.util.Log;

import com.zhejiang.mobile.R;
import com.talletia.mspice.ui.ABinderActivity;

class NetworkChangeReceiver extends BroadcastReceiver
{
  final GestureVerifyPadActivity activity;

  NetworkChangeReceiver(GestureVerifyPadActivity paramGestureVerifyPadActivity)
  {
    super();
    this.activity = paramGestureVerifyPadActivity;
  }
  
  @Override
  public void onReceive(Context paramContext, Intent paramIntent)
  {
    // Other actions are ignored; a broadcast with no action would throw on getAction().equals.
    if(!paramIntent.getAction().equals("android.net.conn.CONNECTIVITY_CHANGE"))
    	return;
    // retryCount lives on the activity and is not reset here, so once past the first broadcast
    // every later one takes effect.
    this.activity.retryCount = (1 + this.activity.retryCount);
    Log.d(ABinderActivity.TAG, "网络状态已经改变:" + this.activity.retryCount);
    // the first broadcast arrives on registration and is ignored
    if (this.activity.retryCount <= 1) 
     return;
    // With connectType null, a gesture accepted now only sets loginInProgress in
    // GestureVerifyListener, and the login starts when the next connection state arrives.
    this.activity.connectType = null;
    this.activity.tipImage.setBackgroundResource(R.drawable.iconlogin_webget);
    this.activity.tipImage.startAnimation(this.activity.tipAnimation);
    this.activity.tipText.setText(this.activity.getResources().getString(R.string.net_checking));
    this.activity.tipText.setTextColor(this.activity.getResources().getColor(R.color.gesture_ignore_nomal));
    this.activity.dynamicAddSkinEnableView(this.activity.tipImage, "background", R.drawable.iconlogin_webget);
    this.activity.dynamicAddSkinEnableView(this.activity.tipText, "textColor", R.color.gesture_ignore_nomal);
  }
}
