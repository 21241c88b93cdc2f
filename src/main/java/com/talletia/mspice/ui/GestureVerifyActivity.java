/*
 * Unlocks a saved login with a gesture. It loads the user, stored password and gesture key for the
 * saved account, shows a GestureContentView checked against that key, and logs in through the
 * bound service, by VPN or directly. Settings and the login record are re-read and the views
 * rebuilt on each onResume. The login listener and network check start in onComponentDetached and
 * share one GestureVerifyIraiListener. A connectivity receiver registered in onCreate is removed
 * in onDestroy, and a failed login cancels the progress dialog and clears loggingIn.
 */
package com.talletia.mspice.ui;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.BroadcastReceiver;
import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.zhejiang.mobile.R;
import com.talletia.gesture.widget.GestureContentView;
import com.talletia.mspice.AppConfig;
import com.talletia.mspice.AppSettings;
import com.talletia.mspice.AscriptionManager;
import com.talletia.mspice.MyApplication;
import com.talletia.mspice.NetworkChecker;
import com.talletia.mspice.data.ConnectionInfo;
import com.talletia.mspice.ui.callback.ConnectionState;
import com.talletia.mspice.uipad.GestureVerifyPadActivity;
import com.talletia.mspice.util.Logger2;
import com.talletia.mspice.util.Toaster;

public class GestureVerifyActivity extends ABinderActivity implements View.OnClickListener {
    private TextView changeUserText;
    private FrameLayout gestureContainer;
    private TextView settingText;
    TextView tipText;
    GestureContentView gestureView;
    private NetworkChecker serviceHelper;
    Toaster dialogHelper;
    private AppConfig prefsHelper;
    GestureVerifyIraiListener loginCallback;
    private AscriptionManager userStore;
    private TextView forgetText;
    private TextView userIdText;
    private String userName;
    private String password;
    private String idAddress;
    private String adIpPort;
    private String vpnAddress;
    private String iraiAddress;
    private ConnectionInfo userInfo;
    /**
     * Set to LAN by showLanTip when no VPN address is saved.
     */
    ConnectionState networkType;
    boolean ready = false;
    boolean loggingIn = false;
    String tipMessage;
    String errorMessage;
    ProgressDialog progressDialog;

    Animation tipAnimation;
    private long lastBackPressTime = 0;

    /**
     * True between onResume and onPause.
     */
    boolean isForeground = false;
    private String gestureKey;

    int retryCount = 0;
    ImageView tipIcon;

    /**
     * Registered in getHandler and removed in onDestroy. Unregistering a receiver that was never
     * registered throws IllegalArgumentException, so the two calls must stay paired.
     */
    private BroadcastReceiver connectivityReceiver = new NetworkChangeReceiver(this);

    /**
     * Runs from onCreate. The progress dialog and serviceHelper built here must exist before the
     * login methods or onComponentDetached use them.
     */
    private void getHandler() {
        // 初始化需要用到的成员变量
        this.dialogHelper = new Toaster();
        this.prefsHelper = new AppConfig();
        this.prefsHelper.setBaseUrl(this.prefsHelper.getAppSimpleName());
        this.userStore = new AscriptionManager();
        initProgressDialog();
        this.serviceHelper = new NetworkChecker();
        IntentFilter connectivityFilter = new IntentFilter();
        connectivityFilter.addAction("android.net.conn.CONNECTIVITY_CHANGE");
        registerReceiver(connectivityReceiver, connectivityFilter);
    }

    private void onFinish()
    {
        this.userName = this.prefsHelper.getConfigStore().getString("irai_name", "");
        this.vpnAddress = this.prefsHelper.getConfigStore().getString("vpn_adIp", "");
        this.iraiAddress = this.prefsHelper.getConfigStore().getString("irai_adIp", "");
        this.idAddress = this.prefsHelper.getConfigStore().getString("idAddress", "");
        this.adIpPort = this.prefsHelper.getConfigStore().getString("adIp_port", "");
        // The password and gesture key come from AscriptionManager for this user and account id,
        // not from the config store.
        this.password = this.userStore.getStoredValue(this.userName, this.idAddress);
        this.gestureKey = this.userStore.getAlternateValue(this.userName, this.idAddress);

        // A new ConnectionInfo is built on each resume, so logins use the settings as they were at
        // the last onResume.
        this.userInfo = new ConnectionInfo();
        this.userInfo.setUserName(this.userName);
        this.userInfo.setPassword(this.password);
        this.userInfo.setVpnAddr(this.vpnAddress);
        this.userInfo.setIraiAddr(this.iraiAddress);
        this.userInfo.setIraiId(this.idAddress);
        this.userInfo.setDomain(this.adIpPort);
    }

    private void bindViews()
    {
        this.changeUserText = ((TextView) findViewById(R.id.change_user_text));
        this.settingText = ((TextView) findViewById(R.id.text_setting));
        this.tipText = ((TextView) findViewById(R.id.text_tip));
        this.gestureContainer = ((FrameLayout) findViewById(R.id.gesture_container));
        this.forgetText = ((TextView) findViewById(R.id.text_forget_gesture));
        this.userIdText = ((TextView) findViewById(R.id.userid_text));
        this.userIdText.setText(this.userName);
        // Verification mode, with true and the stored gesture key; a new widget is built and
        // attached on every resume.
        this.gestureView = new GestureContentView(this, true, this.gestureKey, new GestureVerifyCallback(this));
        this.gestureView.setParentView(this.gestureContainer);
    }

    private void initTipAnimation() {
        this.tipIcon = ((ImageView) findViewById(R.id.tip_iv));
        this.tipAnimation = AnimationUtils.loadAnimation(this, R.anim.net_checking_rotate);
        this.tipIcon.startAnimation(this.tipAnimation);
    }

    private void bindClickListeners()
    {
        this.forgetText.setOnClickListener(this);
        this.settingText.setOnClickListener(this);
        this.changeUserText.setOnClickListener(this);
    }

    @Override
    public void onClick(View v)
    {
        switch (v.getId())
        {
        case R.id.text_cancel:
            exitApp();
            break;
        case R.id.change_user_text:
            // Passes the "frome" extra that BaseLoginActivity's back handling reads to decide
            // whether back exits the app.
            Intent GestureVerifyIntent = new Intent(this, LoginActivity.class);
            GestureVerifyIntent.putExtra("frome",
                    GestureVerifyPadActivity.class.getSimpleName());
            startActivity(GestureVerifyIntent);
            break;
        case R.id.text_forget_gesture:
            // Asks for confirmation; LoginRedirectListener handles the confirm button and
            // DismissDialogListener the cancel button.
            AlertDialog.Builder dia = new AlertDialog.Builder(this);
            dia.setTitle(getResources().getString(R.string.confirmdialog_title));
            dia.setMessage(R.string.confirmdialog_message)
                    .setPositiveButton(
                            getResources()
                                    .getString(R.string.confirmdialog_ok),
                            new LoginRedirectListener(this))
                    .setNegativeButton(
                            getResources().getString(R.string.upcase_cancel),
                            new DismissDialogListener(this)).create().show();
            break;
        case R.id.text_setting:
            // 设置
            Intent intentSetting = new Intent(this, SettingActivity.class);
            startActivity(intentSetting);
            break;
        }
    }

    /**
     * Starts a VPN login. A false return cancels the progress dialog, shows an error toast and
     * clears loggingIn. With no service, only the dialog is cancelled and loggingIn keeps its
     * value.
     */
    final void loginByVpn()
    {
        Logger2.debug(TAG, "ready to toLoginByVpn");
        if (this.iraiService != null) {
            boolean ret = this.iraiService.startIraiLogin(this, this.userInfo);
            if (!ret) {
                this.progressDialog.cancel();
                this.dialogHelper.showToast("用户名或者密码错误");
                this.loggingIn = false;
            }
        } else {
            this.progressDialog.cancel();
        }
    }

    /**
     * Same handling as loginByVpn, but through loginIrai.
     */
    final void loginNormal()
    {
        Logger2.debug(TAG, "ready to toLogin");
        if (this.iraiService != null)
        {
            boolean ret = this.iraiService.loginIrai(this.userInfo);
            if (!ret) {
                this.progressDialog.cancel();
                this.dialogHelper.showToast("用户名或者密码错误");
                this.loggingIn = false;
            }
        } else {
            this.progressDialog.cancel();
        }
    }

    private void logOutSession()
    {
        Logger2.debug(TAG, "ready to toLoginOut");
        this.progressDialog.cancel();
        if (this.iraiService != null) {
            this.iraiService.logout();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data)
    {
        // Request 0 with RESULT_OK continues with a direct login; any other result cancels the
        // dialog and logs out.
        switch (requestCode)
        {
        case 0:
            if (resultCode == Activity.RESULT_OK)
            {
                this.loginNormal();
            }
            else
            {
                this.logOutSession();
            }
        }

        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
        setContentView(R.layout.activity_gesture_verify);
        getHandler();
        initTipAnimation();
    }

    @Override
    protected void onResume()
    {
        super.onResume();
        isForeground = true;
        Logger2.debug(TAG, "GestureVerifyPad Gesturepad onresume");

        // Settings are read before bindViews, which needs userName and gestureKey.
        onFinish();
        bindViews();
        bindClickListeners();

        // Reports LAN only after onComponentDetached has created loginCallback; before that this
        // step is skipped.
        if (AppSettings.isVpnAdIpEmpty() && this.loginCallback != null) {
            this.loginCallback.onConnectionState(ConnectionState.LAN);
        }
    }

    @Override
    protected void onPause()
    {
        super.onPause();
        isForeground = false;
        Logger2.debug(TAG, "GestureVerify gesturepad onPause");
    }

    @Override
    public void onComponentAttached(ComponentName componentName)
    {

    }

    @Override
    public void onComponentDetached(ComponentName componentName)
    {
        // Creates the listener and registers it both for login events and as the network check
        // target. The check starts with the IRAI address and whether the VPN address is empty, and
        // with no VPN address LAN is reported at once.
        this.loginCallback = new GestureVerifyIraiListener(this);
        this.iraiService.registerLoginListener(GestureVerifyActivity.class, this.loginCallback);
        this.serviceHelper.setListener(this.loginCallback);
        this.serviceHelper.startCheck(this.userInfo.getIraiAddr(), AppSettings.isVpnAdIpEmpty());
        if (AppSettings.isVpnAdIpEmpty()) {
            this.loginCallback.onConnectionState(ConnectionState.LAN);
        }
    }

    private void showLanTip()
    {
        // Switches to LAN and shows tipMessage only when no VPN address is saved.
        if (AppSettings.isVpnAdIpEmpty()) {
            this.networkType = ConnectionState.LAN;
            this.tipText.setText(this.tipMessage);
        }
    }

    @Override
    protected void onDestroy()
    {
        // Removes the listener only when a service is bound, then removes the receiver registered
        // in getHandler.
        if (this.iraiService != null) {
            this.iraiService.unregisterLoginListener(GestureVerifyActivity.class);
        }
        unregisterReceiver(this.connectivityReceiver);
        super.onDestroy();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        boolean result;

        switch (keyCode)
        {

        case KeyEvent.KEYCODE_BACK:
            // Only the task root handles back itself. Two presses within 2000 ms finish the
            // activity and end the process, while a press 2500 ms after the last shows the hint
            // again and records the new time. Unlike BaseLoginActivity, this branch returns false.
            boolean reallyExit = isTaskRoot();
            if (reallyExit)
            {

                if (System.currentTimeMillis() - lastBackPressTime > 2000)
                {

                    Toast.makeText(getApplicationContext(),
                            getResources().getString(R.string.exit_hint),
                            Toast.LENGTH_SHORT).show();
                    lastBackPressTime = System.currentTimeMillis();

                }
                else
                {
                    MyApplication.stopUpdateService(this);

                    finish();
                    System.exit(0);

                }

                result = false;
            }
            else
            {
                result = super.onKeyDown(keyCode, event);
            }
            break;
        default:
            result = super.onKeyDown(keyCode, event);
        }

        return result;
    }

    private void initProgressDialog()
    {
        this.progressDialog = new ProgressDialog(this);
        // Style 0 is ProgressDialog.STYLE_SPINNER. The user cannot dismiss the dialog; the login
        // methods cancel it.
        this.progressDialog.setProgressStyle(0);
        this.progressDialog
                .setMessage(getResources().getString(R.string.logining));
        this.progressDialog.setIndeterminate(true);
        this.progressDialog.setCancelable(false);
    }
}
