/*
 * Exercises the login service with one test account. When onComponentDetached runs, it registers a
 * listener, finds or builds a ConnectionInfo, and starts a network check that reports to that
 * listener. The result of request 0 then either starts a VPN login with that record or logs out.
 * serviceHelper is created in onCreate and userInfo in onComponentDetached, so both must exist
 * before the later steps use them.
 */
package com.talletia.mspice.ui;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Intent;
import android.os.Bundle;
import android.view.Window;

import com.zhejiang.mobile.R;
import com.talletia.mspice.AppConfig;
import com.talletia.mspice.NetworkChecker;
import com.talletia.mspice.data.ConnectionInfo;
import com.talletia.mspice.util.Logger2;
import com.talletia.mspice.util.Toaster;

import java.util.Iterator;
import java.util.List;

public class DemoActivity extends ABinderActivity
{
    public static final String TAG = DemoActivity.class.getSimpleName();

    private ConnectionInfo userInfo;
    private DemoCallback callback;
    private NetworkChecker serviceHelper;
    private String userId;
    private String iraiAddress;
    private String statusText;
    private String errorText;
    Toaster dialogHelper;

    /**
     * Starts a VPN login with the prepared userInfo, and does nothing while iraiService is null.
     */
    private void getHandler()
    {
        if (this.iraiService != null)
        {
            Logger2.debug(TAG, "toLoginByVpn");
            this.iraiService.startIraiLogin(this, this.userInfo);
        }
    }

    private void onFinish() {
        if (this.iraiService != null)
        {
            Logger2.debug(TAG, "toLoginIrai");
            this.iraiService.loginIrai(this.userInfo);
        }
    }

    /**
     * 注销
     */
    private void logOut()
    {
        if (this.iraiService != null)
        {
            Logger2.debug(TAG, "toLogOut");
            this.iraiService.logout();
        }
    }

    @Override
    public void onComponentAttached(ComponentName name)
    {
    }

    @Override
    public void onComponentDetached(ComponentName name) {
        // The same DemoCallback receives both the login events and the network check results set
        // at the end of this method.
        this.callback = new DemoCallback(this);
        this.iraiService.registerLoginListener(DemoActivity.class, this.callback);

        this.userId = "demo_user";
        AppConfig sp = new AppConfig();
        this.iraiAddress = sp.getIraiAddress();
        Logger2.debug(TAG, "queryUserInfoByIraiAddr , " + this.userId
                + ":" + this.iraiAddress);
        List<ConnectionInfo> infoList = this.iraiService.findUsersByTwo(userId,
                iraiAddress);
        // When there are matches, the first record is used but its VPN address is replaced by the
        // one from AppConfig; the other matches are only logged. When there are none, a new record
        // gets fixed credentials and both addresses from AppConfig.
        if ((infoList != null) && (infoList.size() > 0))
        {
            userInfo = ((ConnectionInfo) infoList.get(0));
            AppConfig sp1 = new AppConfig();
            String vpnAddress = sp1.getVpnAddress();
            userInfo.setVpnAddr(vpnAddress);
            Iterator localIterator = infoList.iterator();

            while (localIterator.hasNext())
            {
                ConnectionInfo iri = (ConnectionInfo) localIterator.next();
                Logger2.debug(TAG,
                        "onServiceBinderConnected : " + iri.toString());
            }
        }
        else
        {
            userInfo = new ConnectionInfo();
            userInfo.setUserName("demo_user");
            userInfo.setPassword("YOUR_PASSWORD");

            AppConfig sp2 = new AppConfig();
            String vpnAddress2 = sp2.getVpnAddress();
            userInfo.setVpnAddr(vpnAddress2);

            AppConfig sp3 = new AppConfig();
            String iraiAddress3 = sp3.getIraiAddress();
            userInfo.setIraiAddr(iraiAddress3);
        }

        // Passes the check the IRAI address and whether the record's VPN address is blank.
        this.serviceHelper.setListener(callback);
        this.serviceHelper.startCheck(this.userInfo.getIraiAddr(),
                this.userInfo.isVpnAddrBlank());
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Request 0 with RESULT_OK starts the VPN login; any other result logs out.
        switch (requestCode)
        {
        case 0:
            if (resultCode == Activity.RESULT_OK)
            {
                this.getHandler();
            }
            else
            {
                this.logOut();
            }
        }

        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        this.setContentView(R.layout.main);
        this.dialogHelper = new Toaster();
        // serviceHelper must exist before onComponentDetached calls setListener on it.
        this.serviceHelper = new NetworkChecker();
    }
}
