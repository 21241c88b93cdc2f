/*
 * Broadcast receiver on the gesture screen that watches connectivity changes and resets the
 * screen's network status. It counts broadcasts in retryCount. From the second one on, it clears
 * networkType and shows the animated checking tip. GestureVerifyIraiListener fills networkType
 * back in and replaces the checking text when the next connection state or speed report arrives.
 */
package com.talletia.mspice.ui;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.util.Log;

import com.zhejiang.mobile.R;

class NetworkChangeReceiver extends BroadcastReceiver {

    final GestureVerifyActivity activity;

    NetworkChangeReceiver(GestureVerifyActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        String action = intent.getAction();
        // The first CONNECTIVITY_CHANGE only raises retryCount to 1. Later ones clear networkType
        // and show the checking state, so a gesture accepted now waits in onCheckedSuccess for a
        // fresh connection state.
        if(action.equals("android.net.conn.CONNECTIVITY_CHANGE")){
            // retryCount only grows here, so once past 1 every later change resets the status.
            activity.retryCount++;
            Log.d(ABinderActivity.TAG,"网络状态已经改变:"+activity.retryCount);
            if(activity.retryCount > 1){
                activity.networkType = null;
                // Uses the same checking icon and animation as
                // GestureVerifyIraiListener.onConnectionState, which later replaces them.
                activity.tipIcon.setBackgroundResource(R.drawable.iconlogin_webget);
                activity.dynamicAddSkinEnableView(activity.tipIcon, "background", R.drawable.iconlogin_webget);
                activity.tipIcon.startAnimation(activity.tipAnimation);
                activity.tipText.setText(activity.getResources().getString(R.string.net_checking));
                activity.tipText.setTextColor(activity.getResources().getColor(R.color.gesture_ignore_nomal));
                activity.dynamicAddSkinEnableView(activity.tipText, "textColor", R.color.gesture_ignore_nomal);
            }
        }
    }
}
