/*
 * Splash screen that decides where the app starts. onCreate fixes the orientation by device type,
 * loads the layout and reads the version name and code, then creates WelcomeHandler and starts a
 * WelcomeProgressTask on a new thread. routeNext resolves the server id, opens the address setup,
 * login or gesture screen with tablet variants, and starts the update service. resolveServer fills
 * a missing id from the bundled IP configs and saves it.
 */
package com.talletia.mspice.ui;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.os.Handler;
import android.view.Window;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.zhejiang.mobile.R;
import com.talletia.mspice.AppSettings;
import com.talletia.mspice.AscriptionManager;
import com.talletia.mspice.bean.AddressIpsBean;
import com.talletia.mspice.service.VersionUpdataService;
import com.talletia.mspice.uipad.GestureVerifyPadActivity;
import com.talletia.mspice.uipad.LoginPadActivity;
import com.talletia.mspice.util.DeviceUtils;
import com.talletia.mspice.config.IpConfigLoader;

import java.util.List;

public class WelcomeActivity extends ABinderActivity {
    private static final int CODE_FIRST = 0;
    private static final int CODE_SECOND = 1;
    private static final String TAG = "WelcomeActivity";
    static int delayCount = 10;
    int countdown;
    Handler handler;
    private RelativeLayout rootLayout;
    private String versionName;
    private TextView versionView, tipView;

    private void openActivity(Class<?> pClass) {
        Intent _Intent = new Intent();
        _Intent.setClass(this, pClass);
        startActivity(_Intent);
        // Each target is started first and then exitApp from the base activity is called.
        exitApp();
    }

    private void onFinish() {
        // Assigned before the thread starts, so the field is already set if the task reads it.
        handler = new WelcomeHandler(this);
        new Thread(new WelcomeProgressTask(this)).start();
    }

    /**
     * 根据保存的配置跳转到对应的页面
     **/
    final void routeNext() {
        // Resolving may save the matched id and English name to AppSettings as a side effect.
        String iraiAdIp = WelcomeActivity.this.resolveServer(this);
        String iraiName = AppSettings.getIraiName();
        boolean appFlag = AppSettings.isGestureOpen();
        String userKey = "";
        // A null or empty id sends the user to AddressIpZJActivity to pick a server.
        if (iraiAdIp == null || "".equals(iraiAdIp)) {
            openActivity(AddressIpZJActivity.class);
        } else {
            AscriptionManager accountHelper = new AscriptionManager();
            userKey = accountHelper.getAlternateValue(iraiName, iraiAdIp);
            // Any missing piece falls back to password login: no user name, gesture off, or no
            // looked-up value for the name and server id.
            if (iraiName == null || "".equals(iraiName) || appFlag == false || userKey == null
                    || "".equals(userKey)) {
                if (DeviceUtils.isTablet(this)) {
                    openActivity(LoginPadActivity.class);
                } else {
                    openActivity(LoginActivity.class);
                }
            } else {
                if (DeviceUtils.isTablet(this)) {
                    openActivity(GestureVerifyPadActivity.class);
                } else {
                    openActivity(GestureVerifyActivity.class);
                }
            }
        }
        // Reached on every path, after whichever screen was opened.
        startUpdateService();
    }

    private void startUpdateService() {
        Intent _Intent = new Intent();
        _Intent.setClass(this, VersionUpdataService.class);
        startService(_Intent);
    }

    @Override
    public void onComponentAttached(ComponentName paramComponentName) {

    }

    /**
     * Returns the stored id when set; otherwise scans the bundled IP configs for an entry whose
     * irai IP, or else modify flag, equals the stored outer IP, saves that entry's simple and
     * English names, and returns the simple name. Example: stored id empty and the second entry's
     * irai IP equal to the outer IP returns that entry's simple name; with no match the empty or
     * null stored id is returned.
     */
    public String resolveServer(Context context) {
        String serverId = AppSettings.getIdAddress();
        String iraiOutIp = AppSettings.getIraiAdIp();
        if (serverId == null || "".equals(serverId)) {

            List<AddressIpsBean> listItems = IpConfigLoader.getIpConfigs(context);
            for (AddressIpsBean bean : listItems) {
                // Empty config values are skipped so an empty stored IP cannot match them; the
                // stored outer IP must be non-null here.
                if (!"".equals(bean.getIraiIp()) && iraiOutIp.equals(bean.getIraiIp())) {
                    AppSettings.saveIdAddress(bean.getSimpleName());
                    AppSettings.saveNameAddress(bean.getEnglishName());
                    return bean.getSimpleName();
                } else {
                    // The modify flag is checked only when this same entry's irai IP did not
                    // match.
                    if (!"".equals(bean.getModifyFlag())
                            && iraiOutIp.equals(bean.getModifyFlag())) {
                        AppSettings.saveIdAddress(bean.getSimpleName());
                        AppSettings.saveNameAddress(bean.getEnglishName());
                        return bean.getSimpleName();
                    }
                }
            }

        }
        return serverId;
    }

    @Override
    public void onComponentDetached(ComponentName paramComponentName) {

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        // Tablets are locked to landscape and phones to portrait, matching the pad and phone
        // screens chosen in routeNext.
        if (DeviceUtils.isTablet(WelcomeActivity.this)) {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
        } else {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        }
        setContentView(R.layout.welcome);
        try {
            // Joins versionName and versionCode with an underscore; if the package lookup fails
            // the field stays null.
            versionName = getPackageManager().getPackageInfo(getPackageName(), 0).versionName + "_"
                    + getPackageManager().getPackageInfo(getPackageName(), 0).versionCode;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        onFinish();
    }
}
