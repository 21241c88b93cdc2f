/*
 * Applies the city picked in the login screen's spinner. It finds the first entry in domainList2
 * whose city name equals the selected name. It then saves that city and inner IP, points the
 * service at the IP and closes the popup.
 */
package com.talletia.mspice.ui;

import android.view.View;

import com.talletia.mspice.AppSettings;
import com.talletia.mspice.bean.IpInfoBean;
import com.talletia.mspice.util.Logger2;

class CityChooseClickListener implements View.OnClickListener {

  final LoginActivity activity;

  CityChooseClickListener(LoginActivity activity) {
    this.activity = activity;
  }

  @Override
  public void onClick(View view) {
    String innerIp = null;
    // If no entry matches, the loop ends with nothing saved and the popup stays open. For example,
    // selecting position 2 compares domainNames[2] with each city name in list order.
    for (IpInfoBean city : activity.domainList2) {
      if (activity.domainNames[activity.domainSpinner.getSelectedItemPosition()].equals(city.getCityName())) {
        innerIp = city.getInnerIp();
        Logger2.debug(LoginActivity.TAG, "cityName:" + activity.domainNames[activity.domainSpinner.getSelectedItemPosition()] + " innerIp:" + innerIp);
        AppSettings.saveCityAndInnerIp(activity.domainNames[activity.domainSpinner.getSelectedItemPosition()], innerIp);
        activity.iraiService.updateConnectionName(innerIp);
        activity.popupWindow.dismiss();
        break;
      }
    }
  }
}
