/*
 * Turns connection, signal and login events into the gesture verify screen's tip display and login
 * flow. onConnectionState stores connectType and netTypeLabel. When GestureVerifyListener left
 * loginInProgress set because no type was known yet, it also starts the matching login.
 * onDeviceInfo sets the quality part and stops the checking animation, and onDeviceFound closes
 * the progress dialog and opens the main screen on success. onDeviceRemoved saves a received
 * server or city list and points the service at the selected inner IP, with all state held in
 * activity package fields that GestureVerifyListener and NetworkChangeReceiver also change.
 */
package com.talletia.mspice.uipad;

import android.content.Intent;

import com.google.gson.Gson;
import com.zhejiang.mobile.R;
import com.talletia.mspice.AppSettings;
import com.talletia.mspice.data.BaseResponse;
import com.talletia.mspice.bean.CityListInfo;
import com.talletia.mspice.bean.IpInfoBean;
import com.talletia.mspice.bean.IraiSpeedInfo;
import com.talletia.mspice.bean.ServerListInfo;
import com.talletia.mspice.ui.ABinderActivity;
import com.talletia.mspice.ui.callback.ConnectionListener;
import com.talletia.mspice.ui.callback.ConnectionState;
import com.talletia.mspice.ui.callback.DeviceListener;
import com.talletia.mspice.ui.callback.SignalQuality;
import com.talletia.mspice.util.Logger2;

import java.util.List;

/**
 * Feeds network type, speed and login results into the gesture verify screen. The tip text is
 * netTypeLabel followed by netQualityLabel.
 */
class GestureVerifyCallback
    implements ConnectionListener, DeviceListener {
    /**
     * Screen whose views, labels and login flags every callback reads and writes.
     */
    final GestureVerifyPadActivity activity;

    GestureVerifyCallback(GestureVerifyPadActivity paramGestureVerifyPadActivity) {
        this.activity = paramGestureVerifyPadActivity;
    }

    @Override
    public void onDeviceInfo(BaseResponse paramBaseResponse) {
    	// Callers must pass an IraiSpeedInfo: the cast throws ClassCastException for any other
    	// response.
    	Logger2.debug(ABinderActivity.TAG, "onIraiSpeed " + ((IraiSpeedInfo)paramBaseResponse).toString());
		// With an empty VPN address, LAN is first reported through connectCallback when one is
		// set, before the quality is applied.
		if(AppSettings.isVpnAdIpEmpty() && this.activity.connectCallback != null){
			this.activity.connectCallback.onConnectionState(ConnectionState.LAN);
		}
		// A quality result ends the check, so the animation started by onConnectionState or
		// NetworkChangeReceiver is stopped here.
		this.activity.tipImage.clearAnimation();
    	
    	IraiSpeedInfo iraiSpeed = (IraiSpeedInfo)paramBaseResponse;
    	// GOOD and MEDIUM add a comma and the quality to the network label, so label X gives
    	// "X,<net_well>". Any other value shows net_bad alone because netTypeLabel is cleared.
    	if(iraiSpeed.getIraiSpeed() == SignalQuality.GOOD){
    		this.activity.netQualityLabel = ("," + this.activity.getResources().getString(R.string.net_well));
            this.activity.tipText.setTextColor(this.activity.getResources().getColor(R.color.webok));
            this.activity.tipImage.setBackgroundResource(R.drawable.iconlogin_webok);
            this.activity.dynamicAddSkinEnableView(this.activity.tipImage, "background", R.drawable.iconlogin_webok);
            this.activity.dynamicAddSkinEnableView(this.activity.tipText, "textColor", R.color.webok);
    	} else if(iraiSpeed.getIraiSpeed() == SignalQuality.MEDIUM){
    		this.activity.netQualityLabel = ("," + this.activity.getResources().getString(R.string.net_not_well));
            this.activity.tipText.setTextColor(this.activity.getResources().getColor(R.color.webpoor));
            this.activity.tipImage.setBackgroundResource(R.drawable.iconlogin_webpoor);
            this.activity.dynamicAddSkinEnableView(this.activity.tipImage, "background", R.drawable.iconlogin_webpoor);
            this.activity.dynamicAddSkinEnableView(this.activity.tipText, "textColor", R.color.webpoor); 
    	} else {
            this.activity.netQualityLabel = this.activity.getResources().getString(R.string.net_bad);
            this.activity.tipText.setTextColor(this.activity.getResources().getColor(R.color.weboff));
            this.activity.tipImage.setBackgroundResource(R.drawable.iconlogin_weboff);
            // In this class only this branch empties netTypeLabel; it stays empty until
            // onConnectionState sets a new one, so a later GOOD result shows a comma followed by
            // the net_well text.
            this.activity.netTypeLabel = "";
            this.activity.dynamicAddSkinEnableView(this.activity.tipImage, "background", R.drawable.iconlogin_weboff);
            this.activity.dynamicAddSkinEnableView(this.activity.tipText, "textColor", R.color.weboff);
    		
    	}
    	this.activity.tipText.setText(this.activity.netTypeLabel+this.activity.netQualityLabel);
    }

    @Override
    public void onConnectionState(ConnectionState paramConnectionState) {
    	Logger2.debug(ABinderActivity.TAG, "onIraiType " + paramConnectionState);
    	// Every state starts from the checking look (webok colour, webget icon, tipAnimation);
    	// only NONE replaces it below.
    	this.activity.tipText.setTextColor(this.activity.getResources().getColor(R.color.webok));
    	this.activity.tipImage.setBackgroundResource(R.drawable.iconlogin_webget);
    	// Each direct colour or background change is paired with dynamicAddSkinEnableView for the
    	// same attribute name and resource id.
    	this.activity.dynamicAddSkinEnableView(this.activity.tipImage, "background", R.drawable.iconlogin_webget);
        this.activity.dynamicAddSkinEnableView(this.activity.tipText, "textColor", R.color.webok);
    	this.activity.tipImage.startAnimation(this.activity.tipAnimation);
    	// An empty VPN address turns every reported state, NONE included, into LAN, so a pending
    	// login goes through loginDirect.
    	if(AppSettings.isVpnAdIpEmpty()){
    		paramConnectionState = ConnectionState.LAN;
    	}
    	// INTERNET and TIMEOUT both take the VPN route. loginInProgress is cleared before
    	// loginByVpn, so a pending login starts once even if the state is reported again.
    	if((paramConnectionState == ConnectionState.INTERNET) || (paramConnectionState == ConnectionState.TIMEOUT)){
    		this.activity.netTypeLabel = this.activity.getResources().getString(R.string.outNet);
    		this.activity.connectType = paramConnectionState;
    		if(this.activity.loginInProgress){
    			this.activity.loginInProgress = false;
    			this.activity.loginByVpn();
    		}
    	} else {
    		// LAN resumes a pending login through loginDirect instead.
    		if(paramConnectionState == ConnectionState.LAN){
    			this.activity.netTypeLabel = this.activity.getResources().getString(R.string.inNet);
    			this.activity.connectType = paramConnectionState;
    			if(this.activity.loginInProgress){
    				this.activity.loginInProgress = false;
    				this.activity.loginDirect();
    			}
    		} else if(paramConnectionState == ConnectionState.NONE){
    			this.activity.connectType = paramConnectionState;
    			this.activity.netTypeLabel = this.activity.getResources().getString(R.string.net_bad);
    			this.activity.tipText.setTextColor(this.activity.getResources().getColor(R.color.weboff));
    			this.activity.tipImage.setBackgroundResource(R.drawable.iconlogin_weboff);
    			this.activity.dynamicAddSkinEnableView(this.activity.tipImage, "background", R.drawable.iconlogin_weboff);
    			this.activity.dynamicAddSkinEnableView(this.activity.tipText, "textColor", R.color.weboff);
    			this.activity.tipImage.clearAnimation();
    			if(this.activity.loginInProgress){
    				this.activity.loginInProgress = false;
    				this.activity.loginStarted = false;
    				this.activity.loginProgress.cancel();
    				this.activity.toastHelper.showToast(this.activity.getResources().getString(R.string.login_connent_error_bad_net));
    			}    			
    		}
    	}
    	// Other types, such as UNKNOWN, leave connectType and netTypeLabel as they were. Only
    	// the label is shown here; onIraiSpeed adds the quality part.
    	this.activity.tipText.setText(this.activity.netTypeLabel);   	
    }

    @Override
    public void onDeviceFound(BaseResponse paramBaseResponse) {
        Logger2.debug(ABinderActivity.TAG, "onLogin : " + paramBaseResponse.toString());
        // The progress dialog is closed for every response, success or not.
        this.activity.loginProgress.cancel();
        // A ServerListInfo only carries a message to show here and never opens the main screen.
        if(paramBaseResponse instanceof ServerListInfo){
        	this.activity.toastHelper.showToast(paramBaseResponse.getMessage());
        } else {
            // Ignored unless a gesture login is running. Success clears loginStarted first, so a
            // repeated success response cannot open the main screen twice.
            if (this.activity.loginStarted){
            	if (paramBaseResponse.isSuccess()) {
                	this.activity.loginStarted = false;
                    Intent localIntent2 = new Intent(this.activity, MainPadActivity.class);
                    this.activity.startActivity(localIntent2);
               } else{
               	this.activity.toastHelper.showToast(paramBaseResponse.getMessage());
               }
            }
        }
   }

    @Override
    public void onDeviceRemoved(BaseResponse paramBaseResponse) {
    	Logger2.debug(ABinderActivity.TAG, "GestureVerifyPad onUserAscription begin....");
    	// Returns early while isVisible is false, so nothing is saved and the connection name is
    	// left unchanged.
    	if (!this.activity.isVisible) {
    		Logger2.debug(ABinderActivity.TAG, "GestureVerifyPad onUserAscription, means from loginactivity, so return...");
    		return;
    	}
    	List accountList =  null;
    	// Both list types are logged, serialised with Gson and saved as the domain server list.
    	// Each element must be an IpInfoBean or the logging cast throws, and a null list makes the
    	// loop throw NullPointerException.
    	if ((paramBaseResponse instanceof ServerListInfo) || (paramBaseResponse instanceof CityListInfo)) {
    		
    		if (paramBaseResponse instanceof ServerListInfo){
    			accountList = ((ServerListInfo)paramBaseResponse).getServers();
    		}else if (paramBaseResponse instanceof CityListInfo){
    			accountList = ((CityListInfo)paramBaseResponse).getCities();
    		}
    		
    		for (Object city2 : accountList) {
    			IpInfoBean city = (IpInfoBean) city2;
    			Logger2.debug(ABinderActivity.TAG, "cityname:" + city.getCityName() + " id:" + city.getId() + " innerIP:" + city.getInnerIp());
    		}
    		String jsonlist = new Gson().toJson(accountList);
			Logger2.debug(ABinderActivity.TAG, "GSON:" + jsonlist);

			AppSettings.saveDomainServer(jsonlist);
    	}
    	
    	// Runs for every response that passes the visibility check, list or not, using the inner
    	// IP that AppSettings currently holds as selected.
    	Logger2.debug(ABinderActivity.TAG, "GestureVerifyPad onUserAscription......login directly");
    	 String loginInnerip = AppSettings.getInnerIpSelected();
    	 this.activity.iraiService.updateConnectionName(loginInnerip);
    }
}
