/*
 * Opens AddressIpZJActivity from the security settings address row. The intent carries the extra
 * key Activity with the value SecurityActivity, so the opened screen receives the name of the
 * screen that started it.
 */
package com.talletia.mspice.uipad;

import android.content.Intent;
import android.view.View;

import com.talletia.mspice.ui.AddressIpZJActivity;

class SecurityAddressClickListener implements View.OnClickListener {
    final SecuritySettingFragment fragment;

    SecurityAddressClickListener(SecuritySettingFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        Intent intent = new Intent(fragment.getContext(), AddressIpZJActivity.class);
        intent.putExtra("Activity", "SecurityActivity");
        fragment.getContext().startActivity(intent);
    }
    
}
