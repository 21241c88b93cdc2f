/*
 * Applies login screen UI updates posted as numbered messages, running them on the handler's
 * thread. Messages 6 and 7 unlock the form that LoginClickListener locked, and 7 also opens the
 * home screen. Messages 0 and 16 write the network type and quality into netSpeedText through the
 * shared netTypeLabel and netQualityLabel fields. Message 13 either reconnects to the previously
 * chosen server or offers the server names in a popup, and the remaining numbers hand off to
 * activity methods for the loading animation, state reset, user list refresh and name list.
 */
package com.talletia.mspice.uipad;

import android.os.Handler;
import android.os.Message;
import android.view.Gravity;
import android.widget.ArrayAdapter;

import com.zhejiang.mobile.R;
import com.talletia.mspice.AppSettings;
import com.talletia.mspice.bean.IpInfoBean;
import com.talletia.mspice.bean.IraiSpeedInfo;
import com.talletia.mspice.ui.callback.ConnectionState;
import com.talletia.mspice.ui.callback.SignalQuality;
import com.talletia.mspice.util.Logger2;
import com.talletia.mspice.util.Toaster;

import java.util.List;

class LoginHandler extends Handler
{
  /**
   * Activity whose views, labels and server fields the messages update.
   */
  final LoginPadActivity activity;

  LoginHandler(LoginPadActivity paramLoginPadActivity)
  {
    super();
    this.activity = paramLoginPadActivity;
  }

  @Override
  public void handleMessage(Message paramMessage)
  {
    super.handleMessage(paramMessage);
    switch (paramMessage.what)
    {
    case 6:
      this.activity.loginGroup.setClickable(true);
      this.activity.nameEdit.setEnabled(true);
      this.activity.passwordEdit.setEnabled(true);
      // obj is optional; when set it must be a String, which is shown as a toast through a new
      // Toaster.
      if (paramMessage.obj != null)
      {
        String str2 = (String)paramMessage.obj;
        new Toaster().showToast(str2);
      }
      break;
      
    case 0:
      // Needs both a network type and netSpeedText. netTypeLabel keeps the label so message 16 can
      // put the quality after it. Only NONE and UNKNOWN change the colour.
      if ((this.activity.getNetworkType() != null) && 
          (this.activity.netSpeedText != null))
        if (this.activity.getNetworkType().equals(ConnectionState.LAN))
        {
          // A state outside these branches leaves both netTypeLabel and the text unchanged.
          this.activity.netTypeLabel = this.activity.getResources().getString(R.string.inNet);
          this.activity.netSpeedText.setText(this.activity.getResources().getString(R.string.inNet));
        }
        else if ((this.activity.getNetworkType().equals(ConnectionState.INTERNET)) || (this.activity.getNetworkType().equals(ConnectionState.TIMEOUT)))
        {
          this.activity.netTypeLabel = this.activity.getResources().getString(R.string.outNet);
          this.activity.netSpeedText.setText(this.activity.getResources().getString(R.string.outNet));
        }
        else if (this.activity.getNetworkType().equals(ConnectionState.NONE))
        {
          this.activity.netTypeLabel = this.activity.getResources().getString(R.string.noNet);
          this.activity.netSpeedText.setText(this.activity.getResources().getString(R.string.noNet));
          this.activity.netSpeedText.setTextColor(this.activity.getResources().getColor(R.color.weboff));
        } else if(this.activity.getNetworkType().equals(ConnectionState.UNKNOWN)){
        	this.activity.netTypeLabel = this.activity.getResources().getString(R.string.error_Net);
        	this.activity.netSpeedText.setText(this.activity.getResources().getString(R.string.error_Net));
        	this.activity.netSpeedText.setTextColor(this.activity.getResources().getColor(R.color.weboff));
        }
      break;

    case 3:
      this.activity.startLoadingAnimation();
      break;

    case 10:
      this.activity.resetLoginState();
      break;

    case 4:
      this.activity.refreshUserList();
      break;

    case 7:
      this.activity.loginGroup.setClickable(true);
      this.activity.nameEdit.setEnabled(true);
      this.activity.passwordEdit.setEnabled(true);
      // The password is cleared before openHome while the typed name stays in its field.
      this.activity.passwordEdit.setText("");
      this.activity.openHome();
      break;

    case 11:
      this.activity.nameListPopup.setItems(this.activity.domainList);
      break;

    case 12:
      // A null obj only hides the name list; a String replaces the name and clears the password.
      if (paramMessage.obj != null)
      {
        String str1 = (String)paramMessage.obj;
        this.activity.nameEdit.setText(str1);
        this.activity.passwordEdit.setText("");
      }
      this.activity.hideNameList();
      break;

    case 13:
    	this.activity.loginPending2=true;
    	// obj must be a List of IpInfoBean entries, which replaces ipInfoList.
    	this.activity.ipInfoList = (List)paramMessage.obj;
    	
    	String logedCityName=AppSettings.getCityNameSelected();
		String logedInnerIp=AppSettings.getInnerIpSelected();
    	Logger2.debug(LoginPadActivity.TAG71, "loginActivity:logedCityName=" + logedCityName+", logedInnerIp = "+logedInnerIp);
    	boolean serverisChanged =false;
    	// Sized for every server. The loop stops at the first entry matching the stored city name
    	// and inner IP, so entries after a match stay null, but in that case the spinner is never
    	// built.
    	this.activity.ipNames = new String[this.activity.ipInfoList.size()];
        int i = 0;
        for (Object city2 : this.activity.ipInfoList) {
			IpInfoBean city = (IpInfoBean) city2;
			Logger2.debug(LoginPadActivity.TAG71, "cityname:" + city.getCityName() + " id:" + city.getId() + " innerIP:" + city.getInnerIp());
			// Both stored values must equal the entry. With stored city A and inner IP x, entries
			// [(A, y), (A, x)] put A in ipNames[0], then the second entry matches,
			// updateConnectionName(x) runs and the loop ends. A null stored value makes equals
			// throw.
			if (logedCityName.equals(city.getCityName()) && logedInnerIp.equals(city.getInnerIp())) {
				this.activity.iraiService.updateConnectionName(city.getInnerIp());
				serverisChanged = true;
				break;
			}
			this.activity.ipNames[i++] = city.getCityName();
		}

        // previously chosen server is still offered: log in without asking
        if (serverisChanged) {
			Logger2.debug(LoginPadActivity.TAG71, "domain server is not changed, so login....");
			 break;
		}
        
        // With no match, every city name is offered in a spinner shown in unionDomainPopup,
        // centred over loginContentLayout.
        ArrayAdapter <String> adapter = new ArrayAdapter<String>(this.activity, android.R.layout.simple_spinner_item, this.activity.ipNames);  
        adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);   
        this.activity.domainSpinner.setAdapter(adapter);
		
        this.activity.unionDomainPopup.showAtLocation(this.activity.loginContentLayout, Gravity.CENTER, 0, 0);
    	break;

    case 16:
    	if(paramMessage.obj != null){
    		// A null obj changes nothing; otherwise it must be an IraiSpeedInfo.
    		IraiSpeedInfo iraiSpeed = (IraiSpeedInfo)paramMessage.obj;
    		// BAD shows the bad-net text alone, without netTypeLabel.
    		if(iraiSpeed.getIraiSpeed().equals(SignalQuality.BAD)){
    			this.activity.netQualityLabel = this.activity.getResources().getString(R.string.net_bad);
    			this.activity.netSpeedText.setTextColor(this.activity.getResources().getColor(R.color.weboff));
    			this.activity.netSpeedText.setText(this.activity.netQualityLabel);
    			// This break leaves the whole switch, skipping the combination step below.
    			break;
    		}else{
    			if(iraiSpeed.getIraiSpeed().equals(SignalQuality.GOOD)){
        			this.activity.netQualityLabel = this.activity.getResources().getString(R.string.net_well);   				
        			this.activity.netSpeedText.setTextColor(this.activity.getResources().getColor(R.color.webok));
    			}else if(iraiSpeed.getIraiSpeed().equals(SignalQuality.MEDIUM)){
        			this.activity.netQualityLabel = this.activity.getResources().getString(R.string.net_not_well);        				
        			this.activity.netSpeedText.setTextColor(this.activity.getResources().getColor(R.color.webpoor));
    			}
    			// No quality is shown under NONE or UNKNOWN. Quality values other than GOOD and
    			// MEDIUM keep the previous netQualityLabel.
    			if(this.activity.getNetworkType() != null && (this.activity.getNetworkType().equals(ConnectionState.NONE) || this.activity.getNetworkType().equals(ConnectionState.UNKNOWN))){
					this.activity.netQualityLabel = "";
				}
    			// A comma is added when either part is non-empty. netTypeLabel "A" with quality "B"
    			// gives "A,B", with quality "" gives "A,", and "" with "B" gives ",B".
    			if((this.activity.netTypeLabel != null && !"".equals(this.activity.netTypeLabel)) || (this.activity.netQualityLabel != null && !"".equals(this.activity.netQualityLabel))){
					// The comma is written into netQualityLabel itself, so after this step the
					// field holds ",B", not only the displayed text.
					this.activity.netQualityLabel = ("," + this.activity.netQualityLabel);
    			}
				this.activity.netSpeedText.setText(this.activity.netTypeLabel + this.activity.netQualityLabel);
    		}
    	}
    	break;
    }
  }
}
