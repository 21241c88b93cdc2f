/*
 * Sends feedback on submit. It joins the phone and suggestion texts. When the result is not empty,
 * it starts a SuggestionSender with the stored user name, a brand_model device string, that joined
 * text and the fragment's activity.
 */
package com.talletia.mspice.uipad;

import android.view.View;

import com.talletia.mspice.AppConfig;
import com.talletia.mspice.net.SuggestionSender;
import com.talletia.mspice.util.DeviceInfo2;

class SuggestSubmitClickListener implements View.OnClickListener {
    final SuggestFragment fragment;

    SuggestSubmitClickListener(SuggestFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        // The texts are joined with nothing between them; for example, phone 123 and text abc give
        // 123abc, so filling either field alone makes the result non-empty.
        String mphone = fragment.phoneEdit.getText().toString() + fragment.suggestEdit.getText().toString();
        DeviceInfo2 deviceInfo = new DeviceInfo2();

        if (!mphone.equals("")) {
            // Brand and model are joined by an underscore; for example, brand X and model Y give
            // X_Y.
            String deviceModel = deviceInfo.getBrand() + "_" + deviceInfo.getModel();
            AppConfig appConfig = new AppConfig();
            appConfig.setBaseUrl(appConfig.getAppSimpleName());
            // Falls back to an empty name when irai_name is not stored.
            String mname = appConfig.getConfigStore().getString("irai_name", "");
            SuggestionSender sender = new SuggestionSender(
                    mname, deviceModel, mphone, fragment.activity, true);
            sender.start();
        }
    }

}
