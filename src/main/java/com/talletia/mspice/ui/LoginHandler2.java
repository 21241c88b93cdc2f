/*
 * Runs LoginActivity's screen updates on its handler, keyed by msg.what. It writes shared fields
 * such as netTypeLabel, netQualityLabel, domainList2, domainNames and needsRelogin. Network-type
 * messages (0) and speed reports (16) together build the status text. Messages 6 and 7 end a login
 * attempt by unlocking the inputs, with 7 also opening the home screen. Message 13 checks a
 * fetched server list against the saved selection, and 10, 11 and 12 reload configuration, refresh
 * the domain popup and refill the account field. After each message, except the early return in
 * case 0, queued messages with the same what are removed.
 */
package com.talletia.mspice.ui;

import android.graphics.drawable.BitmapDrawable;
import android.os.Handler;
import android.os.Message;
import android.view.Gravity;
import android.view.View;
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

class LoginHandler2 extends Handler {

    final LoginActivity activity;

    LoginHandler2(LoginActivity activity) {
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg) {
        super.handleMessage(msg);
        switch (msg.what) {
            // Code 10 only delegates to loadConfig.
            case 10:
                activity.loadConfig();
                break;
            // Code 1 expects a String in msg.obj and shows it with the online icon; code 2 below
            // does the same with the offline icon.
            case 1: {
                String info = (String) msg.obj;
                activity.netText.setText(info);
                activity.netImage.setBackgroundDrawable(activity.getResources().getDrawable(R.drawable.iconlogin_webok));
                activity.dynamicAddSkinEnableView(activity.netImage, "background", R.drawable.iconlogin_webok);
            }
            break;
            case 2: {
                String info = (String) msg.obj;
                activity.netText.setText(info);
                activity.netImage.setBackgroundDrawable(activity.getResources().getDrawable(R.drawable.iconlogin_weboff));
                activity.dynamicAddSkinEnableView(activity.netImage, "background", R.drawable.iconlogin_weboff);
            }
            break;
            // Code 6 ends an attempt and stays on this screen: inputs unlock, the dialog closes,
            // and a String in msg.obj is shown as a toast.
            case 6: {
                activity.loginButton.setClickable(true);
                activity.nameEdit.setEnabled(true);
                activity.passwordEdit.setEnabled(true);
                if (activity.progressDialog != null && activity.progressDialog.isShowing()) {
                    activity.progressDialog.cancel();
                }
                // A null obj unlocks the screen without any message.
                if (msg.obj != null) {
                    String str = (String) msg.obj;
                    new Toaster().showToast(str);
                }
            }
            break;
            // Code 7 unlocks the inputs and calls openHome before closing the dialog.
            case 7: {
                activity.loginButton.setClickable(true);
                activity.nameEdit.setEnabled(true);
                activity.passwordEdit.setEnabled(true);
                activity.openHome();
                if (activity.progressDialog != null && activity.progressDialog.isShowing()) {
                    activity.progressDialog.cancel();
                }
            }
            break;
            // Speed report. BAD shows net_bad alone. Otherwise the text is netTypeLabel, set by code
            // 0, plus the speed label held in netQualityLabel. With a NONE or UNKNOWN network type
            // the speed label is emptied.
            case 16: {
                // A null obj ignores the report entirely, so the spinner from code 0 stays
                // visible.
                if (msg.obj != null) {
                    IraiSpeedInfo iraiSpeedInfo = (IraiSpeedInfo) msg.obj;
                    // getIraiSpeed is compared with equals, so a null speed in the report throws
                    // here.
                    if (iraiSpeedInfo.getIraiSpeed().equals(SignalQuality.BAD)) {
                        activity.netQualityLabel = activity.getResources().getString(R.string.net_bad);
                        activity.netImage.setBackgroundResource(R.drawable.iconlogin_weboff);
                        activity.netText.setTextColor(activity.getResources().getColor(R.color.weboff));
                        activity.netText.setText(activity.netQualityLabel);
                        activity.dynamicAddSkinEnableView(activity.netImage, "background", R.drawable.iconlogin_weboff);
                        activity.dynamicAddSkinEnableView(activity.netText, "textColor", R.color.weboff);
                    } else {
                        if (iraiSpeedInfo.getIraiSpeed().equals(SignalQuality.GOOD)) {
                            activity.netQualityLabel = activity.getResources().getString(R.string.net_well);
                            activity.netImage.setBackgroundResource(R.drawable.iconlogin_webok);
                            activity.netText.setTextColor(activity.getResources().getColor(R.color.webok));
                            activity.dynamicAddSkinEnableView(activity.netImage, "background", R.drawable.iconlogin_webok);
                            activity.dynamicAddSkinEnableView(activity.netText, "textColor", R.color.webok);
                        } else if (iraiSpeedInfo.getIraiSpeed().equals(SignalQuality.MEDIUM)) {
                            activity.netQualityLabel = activity.getResources().getString(R.string.net_not_well);
                            activity.netText.setTextColor(activity.getResources().getColor(R.color.webpoor));
                            activity.netImage.setBackgroundResource(R.drawable.iconlogin_webpoor);
                            activity.dynamicAddSkinEnableView(activity.netImage, "background", R.drawable.iconlogin_webpoor);
                            activity.dynamicAddSkinEnableView(activity.netText, "textColor", R.color.webpoor);
                        }
                        // The NONE or UNKNOWN check runs after the speed label is set, so it
                        // overrides GOOD or MEDIUM.
                        if (activity.getNetworkType() != null) {
                            if (activity.getNetworkType().equals(ConnectionState.NONE) || activity.getNetworkType().equals(ConnectionState.UNKNOWN)) {
                                activity.netQualityLabel = "";
                            }
                        }
                        // A comma is added when either label is non-empty, e.g. netTypeLabel
                        // outNet and quality net_well show outNet,net_well. Only when both are
                        // empty is no comma added.
                        if ((activity.netTypeLabel != null && !"".equals(activity.netTypeLabel))
                                || (activity.netQualityLabel != null && !"".equals(activity.netQualityLabel))) {
                            activity.netQualityLabel = "," + activity.netQualityLabel;
                        }
                        activity.netText.setText(activity.netTypeLabel + activity.netQualityLabel);
                    }
                    // Swaps the spinner shown by code 0 back to the status icon.
                    activity.netImage.setVisibility(View.VISIBLE);
                    activity.loadingProgressBar.setVisibility(View.GONE);
                }
            }
            break;
            case 0: {
                // Network type change. This sets the netTypeLabel label used by code 16 and shows the
                // spinner until the next speed report. A null type returns early, which also skips
                // removeMessages at the end.
                if (activity.getNetworkType() != null) {
                    if (activity.getNetworkType().equals(ConnectionState.LAN)) {
                        activity.netTypeLabel = activity.getResources().getString(R.string.inNet);
                    } else if (activity.getNetworkType().equals(ConnectionState.INTERNET) || activity.getNetworkType().equals(ConnectionState.TIMEOUT)) {
                        activity.netTypeLabel = activity.getResources().getString(R.string.outNet);
                    } else if (activity.getNetworkType().equals(ConnectionState.IDLE)) {
                        activity.netTypeLabel = "";
                        activity.netText.setTextColor(activity.getResources().getColor(R.color.webok));
                    } else if (activity.getNetworkType().equals(ConnectionState.NONE)) {
                        // NONE and UNKNOWN also set the offline icon, but line-level visibility
                        // below hides it until the next speed report shows it again.
                        activity.netTypeLabel = activity.getResources().getString(R.string.noNet);
                        activity.netText.setTextColor(activity.getResources().getColor(R.color.weboff));
                        activity.netImage.setBackgroundResource(R.drawable.iconlogin_weboff);
                        activity.dynamicAddSkinEnableView(activity.netImage, "background", R.drawable.iconlogin_weboff);
                        activity.dynamicAddSkinEnableView(activity.netText, "textColor", R.color.weboff);
                    } else if (activity.getNetworkType().equals(ConnectionState.UNKNOWN)) {
                        activity.netTypeLabel = activity.getResources().getString(R.string.error_Net);
                        activity.netText.setTextColor(activity.getResources().getColor(R.color.weboff));
                        activity.netImage.setBackgroundResource(R.drawable.iconlogin_weboff);
                        activity.dynamicAddSkinEnableView(activity.netImage, "background", R.drawable.iconlogin_weboff);
                        activity.dynamicAddSkinEnableView(activity.netText, "textColor", R.color.weboff);
                    }
                } else {
                    return;
                }
                // The label is shown alone here; code 16 appends the quality part when it arrives.
                activity.netText.setText(activity.netTypeLabel);
                activity.netImage.setVisibility(View.GONE);
                activity.loadingProgressBar.setVisibility(View.VISIBLE);
            }
            break;
            // Code 13 carries the fetched server list, cast unchecked to List of IpInfoBean, and
            // marks that a new login is needed.
            case 13:
                activity.needsRelogin = true;
                activity.domainList2 = (List<IpInfoBean>) msg.obj;
                /**
                 * 与上次登录的城市和内网地址一致则直接登录，
                 * 否则弹出选择框
                 */
                String cityNameSelected = AppSettings.getCityNameSelected();
                String innerIpSelected = AppSettings.getInnerIpSelected();
                Logger2.debug(LoginActivity.TAG, "loginActivity:logedCityName=" + cityNameSelected + ", logedInnerIp = " + innerIpSelected);
                // On a match the loop stops early and domainNames is only partly filled. It is shown
                // only when nothing matched, and then every entry is filled.
                activity.domainNames = new String[activity.domainList2.size()];
                int i = 0;
                boolean isServerRight = false;
                for (IpInfoBean info : activity.domainList2) {
                    Logger2.debug(LoginActivity.TAG, "cityname:" + info.getCityName() + " id:" + info.getId() + " innerIP:" + info.getInnerIp());
                    String cityName = info.getCityName();
                    // A match needs both the saved city name and the saved inner IP. E.g. with
                    // list [A, B, C] and B saved, the loop stops at B, domainNames is [A, null,
                    // null] and B's inner IP is used. With no match, domainNames is [A, B, C] and
                    // the popup is shown.
                    if (cityNameSelected.equals(cityName) && innerIpSelected.equals(info.getInnerIp())) {
                        isServerRight = true;
                        // Passing the inner IP to iraiService starts the connection without asking
                        // the user.
                        activity.iraiService.updateConnectionName(info.getInnerIp());
                        break;
                    }
                    activity.domainNames[i++] = cityName;
                }
                if (isServerRight) {
                    Logger2.debug(LoginActivity.TAG, "domain server is not changed, so login....");
                } else {
                    /**
                     * 跟上次保存的地址不一致，重新选择
                     */
                    Logger2.debug(LoginActivity.TAG, "domainWindow is show......");
                    // The progress dialog is closed first so the selection popup is the visible
                    // one.
                    if (activity.progressDialog != null && activity.progressDialog.isShowing()) {
                        activity.progressDialog.cancel();
                    }
                    ArrayAdapter<String> adapter = new ArrayAdapter<String>(activity, android.R.layout.simple_spinner_item, activity.domainNames);
                    adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
                    // The spinner lists city names in list order, so a selected position indexes
                    // both domainNames and domainList2.
                    activity.domainSpinner.setAdapter(adapter);
                    // Outside touches do not close the popup and it does not take focus.
                    activity.popupWindow.setOutsideTouchable(false);
                    activity.popupWindow.setFocusable(false);
                    activity.popupWindow.setBackgroundDrawable(new BitmapDrawable());
                    // The popup is centred over contentImage1.
                    activity.popupWindow.showAtLocation(activity.contentImage1, Gravity.CENTER, 0, 0);
                }
                break;
            // Code 11 refreshes domainPopup from domainList, a different field from domainList2
            // used by code 13.
            case 11:
                activity.domainPopup.setItems(activity.domainList);
                break;
            // Code 12 puts an account String into the name field and clears the password.
            // registerConnectListener runs whether or not an account was supplied.
            case 12: {
                if (msg.obj != null) {
                    String account = (String) msg.obj;
                    activity.nameEdit.setText(account);
                    activity.passwordEdit.setText("");
                }
                activity.registerConnectListener();
                break;
            }
            default:
                break;
        }
        // Drops any queued messages with the same code, so a burst of the same update is handled
        // once.
        removeMessages(msg.what);
    }
}
