/*
 * Connects using the city selected in the grid. If the grid's CityAdapter reports a selected item,
 * its simple name, English name, VPN and IRAI addresses and IRAI domain are saved and committed.
 * The login screen (tablet or phone) then starts and all activities are finished. With no
 * selection the click does nothing.
 */
package com.talletia.mspice.ui;

import android.content.Intent;
import android.view.View;

import com.talletia.mspice.MyApplication;
import com.talletia.mspice.adapter.CityAdapter;
import com.talletia.mspice.bean.AddressIpsBean;
import com.talletia.mspice.util.DeviceUtils;

class ZJConnectClickListener implements View.OnClickListener {
    final AddressIpZJActivity activity;

    ZJConnectClickListener(AddressIpZJActivity addressipzjactivity) {
        activity = addressipzjactivity;
    }

    public void onClick(View view) {
        AddressIpsBean addressipsbean = ((CityAdapter) activity.gridView.getAdapter()).getSelectedItem();
        if (addressipsbean != null) {
            Intent intent;
            if (DeviceUtils.isPad(activity)) {
                intent = new Intent(activity, com.talletia.mspice.uipad.LoginPadActivity.class);
            } else {
                intent = new Intent(activity, com.talletia.mspice.ui.LoginActivity.class);
            }
            activity.configHelper.getConfigStore().putString("idAddress", addressipsbean.getSimpleName());
            activity.configHelper.getConfigStore().putString("nameAddress", addressipsbean.getEnglishName());
            activity.configHelper.getConfigStore().putString("vpn_adIp", addressipsbean.getVpnIp());
            activity.configHelper.getConfigStore().putString("irai_adIp", addressipsbean.getIraiIp());
            // Unlike ConnectAddressListener, this path also stores the IRAI domain under
            // "adIp_port" and uses the English name for nameAddress.
            activity.configHelper.getConfigStore().putString("adIp_port", addressipsbean.getIraiDomain());
            activity.configHelper.getConfigStore().commit();
            activity.startActivity(intent);
            MyApplication.finishAllActivities();
        }
    }
}
