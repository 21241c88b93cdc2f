/*
 * Receives connection and speed reports for GestureVerifyActivity and turns them into the network
 * tip and the gesture login flow. onConnectionState records networkType and sets tipMessage. If a
 * gesture was accepted before any type was known (ready), it also starts the matching login.
 * onDeviceInfo appends a quality label held in errorMessage. onDeviceFound handles the login
 * result and opens MainActivity on success, while onDeviceRemoved saves a fetched server or city
 * list and then connects with the saved inner IP. All state lives in the activity's fields, shared
 * with GestureVerifyCallback and NetworkChangeReceiver.
 */
package com.talletia.mspice.ui;

import android.content.Intent;

import com.google.gson.Gson;
import com.zhejiang.mobile.R;
import com.talletia.mspice.AppSettings;
import com.talletia.mspice.data.BaseResponse;
import com.talletia.mspice.bean.CityListInfo;
import com.talletia.mspice.bean.IpInfoBean;
import com.talletia.mspice.bean.IraiSpeedInfo;
import com.talletia.mspice.bean.ServerListInfo;
import com.talletia.mspice.ui.callback.ConnectionListener;
import com.talletia.mspice.ui.callback.ConnectionState;
import com.talletia.mspice.ui.callback.DeviceListener;
import com.talletia.mspice.ui.callback.SignalQuality;
import com.talletia.mspice.util.Logger2;

import java.util.List;

class GestureVerifyIraiListener implements ConnectionListener, DeviceListener {

    final GestureVerifyActivity activity;

    GestureVerifyIraiListener(GestureVerifyActivity activity) {
        this.activity = activity;
    }

    /**
     * 根据网速等级更新网络提示
     * net_bad/net_not_well/net_well
     */
    @Override
    public void onDeviceInfo(BaseResponse baseResponse) {
        // The response must be an IraiSpeedInfo; the casts here and below throw ClassCastException
        // for any other type.
        Logger2.debug(ABinderActivity.TAG, "onIraiSpeed " + ((IraiSpeedInfo) baseResponse).toString());
        // With no VPN address configured, a speed report also pushes LAN to loginCallback, so the
        // LAN path is taken even if no connection state came first.
        if(AppSettings.isVpnAdIpEmpty()){
            if(activity.loginCallback != null){
                activity.loginCallback.onConnectionState(ConnectionState.LAN);
            }
        }
        // Stops the checking animation started by onConnectionState or NetworkChangeReceiver,
        // since a speed result is now known.
        activity.tipIcon.clearAnimation();
        IraiSpeedInfo iraiSpeedInfo = (IraiSpeedInfo) baseResponse;
        if (iraiSpeedInfo.getIraiSpeed() == SignalQuality.GOOD) {
            // The leading comma lets the label follow the network type, e.g. tipMessage outNet
            // plus errorMessage ",net_well" shows outNet,net_well.
            activity.errorMessage = "," + activity.getResources().getString(R.string.net_well);
            activity.tipText.setTextColor(activity.getResources().getColor(R.color.webok));
            activity.tipIcon.setBackgroundResource(R.drawable.iconlogin_webok);
            activity.dynamicAddSkinEnableView(activity.tipIcon, "background", R.drawable.iconlogin_webok);
            activity.dynamicAddSkinEnableView(activity.tipText, "textColor", R.color.webok);
        } else if (iraiSpeedInfo.getIraiSpeed() == SignalQuality.MEDIUM) {
            activity.errorMessage = "," + activity.getResources().getString(R.string.net_not_well);
            activity.tipText.setTextColor(activity.getResources().getColor(R.color.webpoor));
            activity.tipIcon.setBackgroundResource(R.drawable.iconlogin_webpoor);
            activity.dynamicAddSkinEnableView(activity.tipIcon, "background", R.drawable.iconlogin_webpoor);
            activity.dynamicAddSkinEnableView(activity.tipText, "textColor", R.color.webpoor);
        } else {
            activity.errorMessage = activity.getResources().getString(R.string.net_bad);
            activity.tipText.setTextColor(activity.getResources().getColor(R.color.weboff));
            activity.tipIcon.setBackgroundResource(R.drawable.iconlogin_weboff);
            // BAD, or any other value, empties tipMessage so the text is net_bad alone, with no
            // leading comma. tipMessage is filled again by the next onConnectionState.
            activity.tipMessage = "";
            activity.dynamicAddSkinEnableView(activity.tipIcon, "background", R.drawable.iconlogin_weboff);
            activity.dynamicAddSkinEnableView(activity.tipText, "textColor", R.color.weboff);
        }

        //display speed level
        activity.tipText.setText(activity.tipMessage + activity.errorMessage);
    }

    /**
     * 根据网络类型更新提示，等待中的登录在此继续
     * internet/internet_timeout/intranet
     * 有网和无网
     */
    @Override
    public void onConnectionState(ConnectionState type) {
        Logger2.debug(ABinderActivity.TAG, "onIraiType " + type);
        // Shows the checking icon with animation; onDeviceInfo or the NONE branch below clears it.
        activity.tipText.setTextColor(activity.getResources().getColor(R.color.webok));
        activity.tipIcon.setBackgroundResource(R.drawable.iconlogin_webget);
        activity.dynamicAddSkinEnableView(activity.tipIcon, "background", R.drawable.iconlogin_webget);
        activity.dynamicAddSkinEnableView(activity.tipText, "textColor", R.color.webok);
        activity.tipIcon.startAnimation(activity.tipAnimation);

        // An empty VPN address forces every report to LAN, so a deferred login always goes through
        // loginNormal in that case.
        if(AppSettings.isVpnAdIpEmpty()){
            type = ConnectionState.LAN;
        }
        if (type == ConnectionState.INTERNET || type == ConnectionState.TIMEOUT) {
            activity.tipMessage = activity.getResources().getString(R.string.outNet);
            activity.networkType = type;
            // ready is cleared before logging in, so a login deferred by onCheckedSuccess runs only
            // once.
            if(activity.ready){
                activity.ready = false;
                activity.loginByVpn();
            }
        } else if (type == ConnectionState.LAN) {
            // Same deferral rule as the branch above: ready is cleared first, then the normal
            // login runs.
            activity.tipMessage = activity.getResources().getString(R.string.inNet);
            activity.networkType = type;
            if(activity.ready){
                activity.ready = false;
                activity.loginNormal();
            }
        } else if (type == ConnectionState.NONE) {
            // NONE abandons a deferred login instead of starting one: ready and loggingIn are
            // cleared, the dialog closes and the bad-network toast is shown, matching the failure
            // path in onCheckedSuccess.
            activity.networkType = type;
            activity.tipMessage = activity.getResources().getString(R.string.net_bad);
            activity.tipText.setTextColor(activity.getResources().getColor(R.color.weboff));
            activity.tipIcon.setBackgroundResource(R.drawable.iconlogin_weboff);
            activity.dynamicAddSkinEnableView(activity.tipIcon, "background", R.drawable.iconlogin_weboff);
            activity.dynamicAddSkinEnableView(activity.tipText, "textColor", R.color.weboff);
            activity.tipIcon.clearAnimation();
            if(activity.ready){
                activity.ready = false;
                activity.loggingIn = false;
                activity.progressDialog.cancel();
                activity.dialogHelper.showToast(activity.getResources().getString(R.string.login_connent_error_bad_net));
            }
        }
        // Only tipMessage is shown; the quality part in errorMessage comes back with the next
        // onDeviceInfo. Types outside the branches above keep the previous networkType and
        // tipMessage.
        activity.tipText.setText(activity.tipMessage);
    }

    /**
     * 登录结果，成功则进入主界面
     */
    @Override
    public void onDeviceFound(BaseResponse baseResponse) {
        Logger2.debug(ABinderActivity.TAG, "onLogin : " + baseResponse.toString());
        // The dialog is closed for every response, before the type or success is checked.
        activity.progressDialog.cancel();
        // A ServerListInfo here only surfaces its message; it never opens MainActivity.
        if (baseResponse instanceof ServerListInfo) {
            activity.dialogHelper.showToast(baseResponse.getMessage());
        } else {
            // Results that arrive when no gesture login is in progress are ignored. On success
            // loggingIn is cleared before MainActivity starts; on failure only the message is
            // shown.
            if (activity.loggingIn) {
                if (baseResponse.isSuccess()) {
                    activity.loggingIn = false;

                    Intent intent = new Intent(activity, MainActivity.class);
                    activity.startActivity(intent);
                } else {
                    activity.dialogHelper.showToast(baseResponse.getMessage());
                }
            }
        }
    }

    /**
     * 保存域服务器列表，然后直接登录
     */
    @Override
    public void onDeviceRemoved(BaseResponse baseResponse) {
        Logger2.debug(ABinderActivity.TAG, "GestureVerifyPad onUserAscription begin....");
        // A background activity neither saves the list nor starts a connection.
        if (!activity.isForeground) {
            Logger2.debug(ABinderActivity.TAG, "GestureVerifyPad onUserAscription, means from loginactivity, so return...");
            return;
        }
        // Only server or city lists are saved; any other response skips saving but still reaches
        // the connection step below with the previously selected IP.
        if (baseResponse instanceof ServerListInfo || baseResponse instanceof CityListInfo) {
            List<IpInfoBean> lists;
            if (baseResponse instanceof ServerListInfo) {
                lists = ((ServerListInfo) baseResponse).getServers();
            } else {
                lists = ((CityListInfo) baseResponse).getCities();
            }
            for (IpInfoBean info : lists) {
                Logger2.debug(ABinderActivity.TAG, "cityname:" + info.getCityName() + " id:" + info.getId() + " innerIP:" + info.getInnerIp());
            }
            // The list is stored as JSON text through AppSettings.saveDomainServer.
            String result = new Gson().toJson(lists);
            Logger2.debug(ABinderActivity.TAG, "GSON:" + result);
            AppSettings.saveDomainServer(result);
        }
        Logger2.debug(ABinderActivity.TAG, "GestureVerify onUserAscription......login directly");
        // Connects with the inner IP saved earlier, not one taken from the list just received.
        String ip = AppSettings.getInnerIpSelected();
        activity.iraiService.updateConnectionName(ip);
    }
}
