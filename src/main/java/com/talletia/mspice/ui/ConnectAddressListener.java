/*
 * On the address selection screen, a click stores the address passed in through the launching
 * intent's extras as the current configuration. It then opens the login screen, using the tablet
 * variant when DeviceUtils reports a pad. After starting it, MyApplication.finishAllActivities()
 * is called.
 */
package com.talletia.mspice.ui;

import android.content.Intent;
import android.view.View;

import com.talletia.mspice.MyApplication;
import com.talletia.mspice.util.DeviceUtils;

class ConnectAddressListener implements View.OnClickListener {
    final AddressIpSelectActivity activity;
    Intent intent;

    ConnectAddressListener(AddressIpSelectActivity addressipselectactivity) {
        activity = addressipselectactivity;
        intent = null;
    }

    public void onClick(View view) {
        // An empty address field makes the click do nothing. The stored values come from the
        // intent extras, not from the field's text.
        if (!activity.addressEdit.getText().toString().equals("")) {
            if (DeviceUtils.isPad(activity)) {
                intent = new Intent(activity, com.talletia.mspice.uipad.LoginPadActivity.class);
            } else {
                intent = new Intent(activity, com.talletia.mspice.ui.LoginActivity.class);
            }
            // All four keys are written and then committed in one commit() before the login screen
            // starts.
            activity.configHelper.getConfigStore().putString("idAddress", activity.getIntent().getExtras().getString("id"));
            activity.configHelper.getConfigStore().putString("nameAddress", activity.getIntent().getExtras().getString("simplename"));
            activity.configHelper.getConfigStore().putString("vpn_adIp", activity.getIntent().getExtras().getString("vpn"));
            activity.configHelper.getConfigStore().putString("irai_adIp", activity.getIntent().getExtras().getString("irai"));
            activity.configHelper.getConfigStore().commit();
            activity.startActivity(intent);
            MyApplication.finishAllActivities();
        }
    }
}
