/*
 * Handles a click in the city popup by finding the entry in the activity's ipInfoList whose city
 * name equals the ipNames entry at the spinner's selected position. It then saves that city with
 * its inner IP, passes the inner IP to iraiService.updateConnectionName and dismisses
 * unionDomainPopup.
 */
package com.talletia.mspice.uipad;

import android.view.View;

import com.talletia.mspice.AppSettings;
import com.talletia.mspice.bean.IpInfoBean;
import com.talletia.mspice.util.Logger2;

import java.util.Iterator;

class LoginCityClickListener implements android.view.View.OnClickListener {
    LoginCityClickListener(LoginPadActivity loginpadactivity)
    {
        activity = loginpadactivity;
    }

    public void onClick(View view)
    {
        // Only the first matching entry is used; if no city name matches, nothing is saved and the
        // popup stays open.
        Iterator iterator = activity.ipInfoList.iterator();
        do
        {
            if(!iterator.hasNext())
                break;
            IpInfoBean ipinfobean = (IpInfoBean)iterator.next();
            // ipNames is indexed by the spinner position, so the spinner's entries must line up
            // with ipNames, e.g. position 1 reads ipNames[1].
            if(activity.ipNames[activity.domainSpinner.getSelectedItemPosition()].equals(ipinfobean.getCityName()))
            {
                Logger2.debug(LoginPadActivity.TAG, (new StringBuilder()).append("cityName:").append(activity.ipNames[activity.domainSpinner.getSelectedItemPosition()]).append(" innerIp:").append(ipinfobean.getInnerIp()).toString());
                AppSettings.saveCityAndInnerIp(activity.ipNames[activity.domainSpinner.getSelectedItemPosition()], ipinfobean.getInnerIp());
                activity.iraiService.updateConnectionName(ipinfobean.getInnerIp());
                activity.unionDomainPopup.dismiss();
                break;
            }
        } while(true);
    }

    final LoginPadActivity activity;
}
