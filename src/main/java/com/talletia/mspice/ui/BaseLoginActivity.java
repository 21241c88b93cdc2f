/*
 * Drives the login screen. It loads the saved server and account settings, starts a network check
 * when the activity is created, and turns a username and password into a login on the bound
 * service. A login begins with startLogin, which stores the credentials and calls doLogin once
 * networkType is known. doLogin picks a VPN login for INTERNET or TIMEOUT and a direct login for
 * LAN, and otherwise reports failure through loginHandler. networkType, loggingIn and loginPending
 * are shared between these steps and the callback objects created in onCreate, and resetLoginState
 * undoes the listener and the network check on destroy or exit.
 */
package com.talletia.mspice.ui;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.KeyEvent;
import android.widget.Toast;

import com.zhejiang.mobile.R;
import com.talletia.mspice.AppConfig;
import com.talletia.mspice.AppSettings;
import com.talletia.mspice.AscriptionManager;
import com.talletia.mspice.MyApplication;
import com.talletia.mspice.NetCheckListener;
import com.talletia.mspice.NetCheckManager;
import com.talletia.mspice.data.ConnectionInfo;
import com.talletia.mspice.request.ping.PingTask;
import com.talletia.mspice.ui.callback.ConnectionState;
import com.talletia.mspice.ui.callback.DeviceListener;
import com.talletia.mspice.uipad.GestureEditPadActivity;
import com.talletia.mspice.uipad.LoginPadActivity;
import com.talletia.mspice.uipad.MainPadActivity;
import com.talletia.mspice.util.StringUtils;
import com.talletia.mspice.util.Toaster;

import java.util.ArrayList;

public abstract class BaseLoginActivity extends ABinderActivity
{
    /**
     * Stays null until something sets it. While it is null, startLogin does not call doLogin and
     * only records the request in loginPending.
     */
    ConnectionState networkType;
    AscriptionManager userStore;
    private String savedUserName = "";
    String vpnAddress = "";
    String iraiAddress = "";
    String accountIp = "";
    private AppConfig prefs;
    private String domainName = "";
    private DeviceListener netCallback;
    private NetCheckListener connectListener;
    String userName, password;
    private long lastBackPressTime;
    public Handler loginHandler;
    protected Handler netHandler;
    PingTask loginHelper;
    private boolean hasGesture;

    /**
     * Filled by loadUserList, which replaces it with a new list on every call.
     */
    public ArrayList<String> domainList;

    // 添加本地组网

    protected String domainNameProp = "persist.sys.smt.clt.domainname";
    protected String domainIpProp = "persist.sys.smt.clt.domainip";
    // 定义一个变量，用来记录客户端的登录请求
    boolean loginPending = false;
    /**
     * Set by startLogin and cleared by the failure paths here and by resetLoginState. While it is
     * true, validateInput refuses another attempt.
     */
    boolean loggingIn = false;

    public boolean isLoggingIn() {
        return loggingIn;
    }

    private void refreshUserList() {
        loadUserList();
    }

    @Override
    public void onComponentAttached(ComponentName paramComponentName) {
    }

    @Override
    public void onComponentDetached(ComponentName paramComponentName) {
        // Registers netCallback under this class key and reloads the saved accounts. doLogin
        // repeats the same registration before each attempt.
        iraiService.registerLoginListener(BaseLoginActivity.class, netCallback);
        loadUserList();
    }

    private void switchToLan() {
        // Acts only when no VPN address is saved: it forces LAN and posts what=0 to loginHandler.
        // When a VPN address is set, networkType is left as it is.
        if (AppSettings.isVpnAdIpEmpty()) {
            // 如果VPN服务器地址为空，切换为局域网并通知前台显示
            this.networkType = ConnectionState.LAN;

            Message msg = new Message();
            msg.what = 0;
            loginHandler.sendMessage(msg);
        }
    }

    public ConnectionState getNetworkType() {
        return this.networkType;
    }

    /**
     * Builds the ConnectionInfo from the userName and password fields that startLogin set, not
     * from its own arguments. It adds the IRAI address, account id and domain that loadConfig
     * loaded.
     */
    public void doLogin(String username, String password) {
        // 客户端有了登录请求，将loginPending重置为false
        loginPending = false;
        if (iraiService != null) {
            if (iraiService != null) {
                iraiService.registerLoginListener(BaseLoginActivity.class, netCallback);
            }
            ConnectionInfo info = new ConnectionInfo();
            info.setUserName(this.userName);
            info.setPassword(this.password);
            info.setIraiAddr(this.iraiAddress);
            info.setIraiId(this.accountIp);
            info.setDomain(this.domainName);

            // Example: TIMEOUT still takes the VPN path with the saved vpnAddress. LAN sends an
            // empty VPN address through loginIrai. Any other state clears loggingIn and posts
            // what=6 with the bad-network text.
            if (networkType.equals(ConnectionState.INTERNET
                    ) || networkType.equals(ConnectionState.TIMEOUT)) {
                //真正开始连接服务器
                info.setVpnAddr(this.vpnAddress);
                iraiService.startIraiLogin(BaseLoginActivity.this, info);
            } else if (networkType.equals(ConnectionState.LAN)) {
                info.setVpnAddr("");
                iraiService.loginIrai(info);
            } else {
                loggingIn = false;
                Message msg = new Message();
                msg.what = 6;
                msg.obj = getResources().getString(R.string.login_connent_error_bad_net);
                loginHandler.sendMessage(msg);
            }
        } else {
            // With no bound service the result is the same as for an unknown network state.
            loggingIn = false;
            Message msg = new Message();
            msg.what = 6;
            msg.obj = getResources().getString(R.string.login_connent_error_bad_net);
            loginHandler.sendMessage(msg);
        }
    }

    /**
     * Returns true only when every check passes and no login is running, and shows one toast for
     * the first check that fails. The VPN-address check applies only to INTERNET or TIMEOUT. A
     * null or LAN state goes straight to the name and password checks, so a null state with
     * "u"/"p" and loggingIn false returns true.
     */
    public boolean validateInput(String username, String password) {
        boolean b = false;
        Toaster dialogUtil = new Toaster();
        if (networkType != null
                && (networkType.equals(ConnectionState.INTERNET
                        ) || networkType.equals(ConnectionState.TIMEOUT))) {
            if (!StringUtils.isNotEmpty(AppSettings.getVpnAdIp())) {
                dialogUtil.showToast(R.string.login_warning);
            } else if (!StringUtils.isNotEmpty(username)) {
                dialogUtil.showToast(R.string.namenotnull);
            } else if (!StringUtils.isNotEmpty(password)) {
                dialogUtil.showToast(R.string.passwordnotnull);
            } else if (isLoggingIn()) {
                dialogUtil.showToast("正在登陆ing");
            } else {
                b = true;
            }
        } else {
            if (!StringUtils.isNotEmpty(username)) {
                dialogUtil.showToast(R.string.namenotnull);
            } else if (!StringUtils.isNotEmpty(password)) {
                dialogUtil.showToast(R.string.passwordnotnull);
            } else if (isLoggingIn()) {
                dialogUtil.showToast("正在登陆ing");
            } else {
                b = true;
            }
        }
        return b;
    }

    public String getUserName()
    {
        return this.userName;
    }

    public String getPassword()
    {
        return this.password;
    }

    /**
     * Reads AppSettings on every call rather than the savedUserName cached by loadConfig.
     */
    public String getSavedUserName()
    {
        return AppSettings.getIraiName();

    }

    public String getVpnAddress()
    {
        return this.vpnAddress;
    }

    public String getIraiAddress()
    {
        return this.iraiAddress;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode,
            Intent data)
    {
        // Request 0 resumes a login that waited on gesture verification. RESULT_OK re-runs
        // startLogin with the stored credentials; any other result clears loggingIn and posts
        // what=6 with no message object.
        switch (requestCode)
        {
        case 0:
            // 用户手势密码验证后的操作
            // 密码正确后继续登录
            if (resultCode == Activity.RESULT_OK)
            {
                startLogin(userName, password);
            }
            else
            {
                loggingIn = false;
                Message msg = new Message();
                msg.what = 6;
                loginHandler.sendMessage(msg);
            }
        }

        super.onActivityResult(requestCode, resultCode, data);
    }

    // Start login process for given username and password.
    // If no ConnectionState, just wait it
    public void startLogin(String username, String password)
    {
        // The credentials are kept in fields because doLogin and onActivityResult read them from
        // there rather than from arguments.
        userName = username;
        this.password = password;
        loggingIn = true;
        if (networkType != null)
        {
            doLogin(this.userName, this.password);
        }
        else
        {
            loginPending = true;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        // getHandler lets the subclass set up its handler first. netCallback is created before
        // anything registers it, and loadConfig fills the address fields before the subclass
        // onFinish hook runs.
        super.onCreate(savedInstanceState);
        this.setContentView(R.layout.activity_login);
        getHandler();
        initNetCallback();
        initHandler();
        registerConnectListener();
        loadConfig();
        onFinish();
    }

    public abstract void initBinder();

    public abstract void getHandler();

    public abstract void onFinish();

    private void initHandler()
    {
        initBinder();
        netHandler = new LoginHandler(this);
    }

    private void initNetCallback()
    {
        netCallback = new LoginCallback(this);
    }

    /**
     * Runs on every resume, so the account list and the LAN switch follow the settings as they are
     * at that moment.
     */
    public void reloadOnResume() {
        refreshUserList();
        switchToLan();
    }

    public abstract void refreshOnResume();

    @Override
    protected void onResume()
    {
        super.onResume();
        reloadOnResume();
        refreshOnResume();
    }

    /**
     * Chooses the next screen from the gesture value stored for this user and account id. A
     * non-null value opens the main screen when it is non-empty or gestures are off; every other
     * case opens gesture setup. For example, an empty value with gestures on opens
     * GestureEditActivity, and a null value always does. Pad logins get the pad variant, and the
     * login listener is removed after the activity starts.
     */
    public void openHome()
    {
        Intent intent = new Intent();
        String gestureKey = new AscriptionManager()
                .getAlternateValue(userName, accountIp);
        if (gestureKey != null
                && (!"".equals(gestureKey) || !hasGesture))
        {
            if (this instanceof LoginPadActivity) {
                intent.setClass(getApplicationContext(), MainPadActivity.class);
            } else {
                intent.setClass(getApplicationContext(), MainActivity.class);
            }
        }
        else
        {
            if (this instanceof LoginPadActivity) {
                intent.setClass(getApplicationContext(), GestureEditPadActivity.class);
            } else {
                intent.setClass(getApplicationContext(),
                        GestureEditActivity.class);
            }
        }
        startActivity(intent);
        iraiService.unregisterLoginListener(BaseLoginActivity.class);
    }

    /**
     * Read once, from onCreate. The addresses, account id and domain that doLogin sends come from
     * this snapshot, while loadUserList reads AppSettings again.
     */
    private void loadConfig() {
        vpnAddress = AppSettings.getVpnAdIp();
        iraiAddress = AppSettings.getIraiAdIp();
        savedUserName = AppSettings.getIraiName();
        hasGesture = AppSettings.isGestureOpen();
        accountIp = AppSettings.getIdAddress();
        domainName = AppSettings.getAdIpPort();
    }

    public void loadUserList()
    {
        userStore = new AscriptionManager();
        // The cast requires getAscriptionNames to return an ArrayList; any other List type throws
        // ClassCastException. The accounts saved for this server are found by its IRAI address.
        domainList = (ArrayList<String>) userStore.getAscriptionNames(AppSettings.getIraiAdIp(), AppSettings.getIdAddress());
    }

    private void registerConnectListener()
    {
        // Starts the shared NetCheckManager with a NetworkCallback bound to this activity.
        // resetLoginState stops it on destroy or exit.
        loginHelper = new PingTask();
        connectListener = new NetworkCallback(this);
        NetCheckManager.getInstance().start(connectListener);
    }

    /**
     * Clears both login flags and stops the network check. It skips removing the listener when
     * iraiService is null.
     */
    private void resetLoginState()
    {
        loginPending = false;
        loggingIn = false;
        NetCheckManager.getInstance().stop();
        if (this.iraiService != null)
        {
            this.iraiService.unregisterLoginListener(BaseLoginActivity.class);
        }
    }

    @Override
    protected void onDestroy()
    {
        super.onDestroy();
        resetLoginState();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event)
    {
        boolean result;

        if (keyCode == KeyEvent.KEYCODE_BACK)
        {
            // Back exits the app only when this activity is the task root or was started without
            // the "frome" extra; otherwise default back handling runs.
            boolean reallyExit = isTaskRoot()
                    || (getIntent() == null || getIntent().getStringExtra(
                            "frome") == null);

            if (reallyExit)
            {
                // Exiting needs two presses within 2000 ms. A press at 10000 after a last press at
                // 0 shows the hint and records 10000. A press at 11500, 1500 ms later, resets the
                // login state, stops the update service and ends the process.
                if ((System.currentTimeMillis() - lastBackPressTime) > 2000)
                {
                    Toast.makeText(getApplicationContext(),
                            getResources().getString(R.string.exit_hint),
                            Toast.LENGTH_SHORT).show();
                    lastBackPressTime = System.currentTimeMillis();

                }
                else
                {
                    resetLoginState();
                    MyApplication.stopUpdateService(this);
                    exitApp();
                    System.exit(0);
                }
                result = true;
            }
            else
            {
                result = super.onKeyDown(keyCode, event);
            }
        }
        else
        {
            result = super.onKeyDown(keyCode, event);
        }

        return result;
    }

    @Override
    protected void onPause()
    {
        super.onPause();
    }
}
