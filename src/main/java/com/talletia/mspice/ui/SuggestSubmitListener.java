/*
 * Submits feedback. It joins the phone and suggestion fields, and if the result is non-empty it
 * starts a SuggestionSender thread. The thread gets the saved user name, a model_serial device id
 * and a reference back to the activity.
 */
package com.talletia.mspice.ui;

import android.view.View;

import com.talletia.mspice.AppConfig;
import com.talletia.mspice.net.SuggestionSender;
import com.talletia.mspice.util.DeviceInfo2;

class SuggestSubmitListener implements View.OnClickListener {

  final SuggestActivity activity;

  SuggestSubmitListener(SuggestActivity activity) {
    this.activity = activity;
  }

  @Override
  public void onClick(View v) {
    // 获取输入的内容
    String message =
        activity.phoneEdit.getText().toString() + activity.suggestEdit.getText().toString();

    // message joins the two fields with no separator, so "138" and "slow" give "138slow". Sending
    // is skipped, with no feedback, only when both fields are empty.
    DeviceInfo2 di = new DeviceInfo2();

    // 进行非空检验
    if (!message.equals("")) {
      // 将内容和设备数据交给发送线程
      String deviceType = di.getModel() + "_" + di.getSerialNumber();

      AppConfig appConfig = new AppConfig();
      appConfig.setBaseUrl(appConfig.getAppSimpleName());

      // A missing "irai_name" entry gives an empty name, not null.
      String iraiName = appConfig.getConfigStore().getString("irai_name", "");

      SuggestionSender ss =
          new SuggestionSender(iraiName, deviceType, message, activity.selfRef, false);
      ss.start();
    }
  }

}
