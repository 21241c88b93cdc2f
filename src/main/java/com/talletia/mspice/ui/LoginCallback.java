/*
 * Turns device-listener results from the login flow into messages for
 * BaseLoginActivity.loginHandler. onDeviceFound acts only while the activity's loggingIn flag is
 * set: a server-list result posts code 6 and leaves the flag on, a desktop-list result clears it,
 * saves the addresses and user name and posts code 7, and any other result clears it and posts
 * code 6 with error text. onDeviceRemoved takes server or city lists, stores them as JSON and
 * posts code 13 with the list.
 */
package com.talletia.mspice.ui;

import android.os.Message;
import android.util.Log;

import com.google.gson.Gson;
import com.zhejiang.mobile.R;
import com.talletia.mspice.AppSettings;
import com.talletia.mspice.data.BaseResponse;
import com.talletia.mspice.bean.CityListInfo;
import com.talletia.mspice.bean.DesktopListResponse;
import com.talletia.mspice.bean.IpInfoBean;
import com.talletia.mspice.bean.ServerListInfo;
import com.talletia.mspice.ui.callback.DeviceListener;
import com.talletia.mspice.util.Logger2;

import java.util.List;

class LoginCallback implements DeviceListener {

    final BaseLoginActivity activity;

    LoginCallback(BaseLoginActivity pActivity) {
        this.activity = pActivity;
    }

    @Override
    public void onDeviceFound(final BaseResponse result) {
        Logger2.debug(ABinderActivity.TAG, "WSSTEST=============onLogin");
        // loggingIn gates the whole method, so results that arrive when no login is in progress
        // are dropped.
        if (activity.loggingIn) {
            Message message = new Message();
            String resultTag = result.getType();

            // A server list does not end the attempt: loggingIn stays true so later results are
            // still handled, and the message text rides along with code 6.
            if (result instanceof ServerListInfo) {
                Log.e(ABinderActivity.TAG, "result =CsSysConfigBean");
                message.what = 6;
                message.obj = result.getMessage(); ;
            } else {
                // Every other result ends the attempt, so further results are ignored until
                // loggingIn is set again.
                activity.loggingIn = false;
                Log.e(ABinderActivity.TAG, "result =isLogin =" + activity.loggingIn);
                if (result instanceof DesktopListResponse) {
                    message.what = 7;
                    // The addresses and user name used for this attempt are saved only on the
                    // desktop-list path.
                    AppSettings.saveVpnIraiAndId(activity.vpnAddress, activity.iraiAddress,
                            activity.accountIp);
                    AppSettings.saveIraiName(activity.userName);
                } else {
                    message.what = 6;
                    // Falls back to the localized connection error when the response has no
                    // message, so the handler gets text with every code 6 sent from this branch.
                    if (result.getMessage() != null) {
                        message.obj = result.getMessage();
                    } else {
                        message.obj = activity.getResources().getString(
                                R.string.error_ovirt_unable_to_connect);
                    }
                    Logger2.debug(ABinderActivity.TAG, "WSSTEST======MSG_LOGIN_FAIL");
                }
            }
            // Posting through the handler moves the work for each code onto the handler's thread
            // instead of the caller's.
            activity.loginHandler.sendMessage(message);
        }
    }

    @Override
    public void onDeviceRemoved(BaseResponse result) {
        Logger2.debug(ABinderActivity.TAG, "wsstest=================onUserAscription will implement");
        Logger2.debug(ABinderActivity.TAG, "####onUserAscription, result:" + result);
        if (result instanceof ServerListInfo || result instanceof CityListInfo) {
            Logger2.debug(ABinderActivity.TAG, "wsstest===================");

            // The outer check guarantees one branch below assigns this; the loop then needs the
            // returned list to be non-null.
            List<IpInfoBean> ipInfoTemp = null;

            if (result instanceof ServerListInfo) {
                ipInfoTemp = ((ServerListInfo) result).getServers();
            } else if (result instanceof CityListInfo) {
                ipInfoTemp = ((CityListInfo) result).getCities();
            }

            for (IpInfoBean single : ipInfoTemp) {
                Logger2.debug(ABinderActivity.TAG, "cityname:" + single.getCityName() + " id:" + single.getId()
                        + " innerIP:" + single.getInnerIp());
            }

            Gson gson = new Gson();
            String json = gson.toJson(ipInfoTemp);
            Logger2.debug(ABinderActivity.TAG, "GSON:" + json);
            // The whole list is stored as one JSON string through AppSettings.saveDomainServer.
            AppSettings.saveDomainServer(json);

            Message message = new Message();
            message.what = 13;
            // The handler receives the same list object that was just saved as JSON.
            message.obj = ipInfoTemp;

            activity.loginHandler.sendMessage(message);
            Logger2.debug(ABinderActivity.TAG, "wsstest===================2");
        }
    }
}
