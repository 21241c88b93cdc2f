/*
 * Screen that unlocks the app with a stored gesture and then logs in through IraiService. onCreate
 * builds the helpers and the non-cancelable login spinner and registers a connectivity receiver.
 * Each onResume rereads the stored account data into a new ConnectionInfo and rebuilds the gesture
 * view and logo animations, and onPause cancels those animations. When the binding base class
 * calls onComponentDetached, a GestureVerifyCallback is registered with the service and the
 * network checker, and the network check starts. The result of the check and of the login attempt
 * then reaches that callback. loginByVpn and loginDirect start the two login paths. On an
 * immediate refusal, each one closes the spinner and clears loginStarted.
 */
package com.talletia.mspice.uipad;

import android.animation.ObjectAnimator;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.BroadcastReceiver;
import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.os.Bundle;
import android.util.DisplayMetrics;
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
import com.talletia.gesture.util.DensityUtil;
import com.talletia.gesture.widget.GestureContentView;
import com.talletia.mspice.AppConfig;
import com.talletia.mspice.AppSettings;
import com.talletia.mspice.AscriptionManager;
import com.talletia.mspice.MyApplication;
import com.talletia.mspice.NetworkChecker;
import com.talletia.mspice.data.ConnectionInfo;
import com.talletia.mspice.ui.ABinderActivity;
import com.talletia.mspice.ui.callback.ConnectionState;
import com.talletia.mspice.util.Logger2;
import com.talletia.mspice.util.Toaster;

public class GestureVerifyPadActivity extends ABinderActivity implements
        View.OnClickListener {
    private TextView userIdText;
    private TextView changeUserText;
    private TextView forgetGestureText;
    TextView tipText;
    private ImageView bottomLogo1;
    private ImageView bottomLogo2;
    private FrameLayout gestureContainer;
    GestureContentView gestureContent;
    Animation tipAnimation;
    ImageView tipImage;
    private TextView settingText;
    private float density;
    private ObjectAnimator rotation;
    private ObjectAnimator rotation2;

    /********************************** 上层业务 ***********************************/
    private String userName;
    private String deviceId;

    private String authToken;
    private String deviceToken;
    private String vpnAddress;
    private String iraiAddress;
    private String adPort;

    private ConnectionInfo loginInfo;
    private AppConfig appSettings;
    private AscriptionManager loginManager;
    Toaster toastHelper;
    GestureVerifyCallback connectCallback;
    private NetworkChecker connectionManager;
    String netTypeLabel;
    String netQualityLabel;
    ProgressDialog loginProgress;
    boolean loginInProgress = false;
    boolean loginStarted = false;
    ConnectionState connectType;
    /**
     * True only between onResume and onPause.
     */
    boolean isVisible = false;// 标识当前activity是否可见
    int retryCount = 0;
    private long lastBackPressTime = 0;
    /**
     * Built together with the field, so the same instance registered in getHandler is the one
     * onDestroy unregisters.
     */
    private BroadcastReceiver connectivityReceiver = new NetworkChangeReceiver(this);

    /**********************************************************************************/

    private void getHandler() {
        toastHelper = new Toaster();
        appSettings = new AppConfig();
        appSettings.setBaseUrl(appSettings.getAppSimpleName());

        loginManager = new AscriptionManager();

        initProgressDialog();
        connectionManager = new NetworkChecker();

        // 注册网络状态监听广播接收者
        IntentFilter filter = new IntentFilter();
        filter.addAction(ConnectivityManager.CONNECTIVITY_ACTION);
        registerReceiver(connectivityReceiver, filter);
    }

    /**
     * Runs on each resume, so values written while another screen was on top are used for the next
     * login.
     */
    private void onFinish() {
        // 获取用户名和ServiceToken 使用这两个值来自动登录
        userName = appSettings.getConfigStore().getString("irai_name", "");
        vpnAddress = appSettings.getConfigStore().getString("vpn_adIp", "");
        iraiAddress = appSettings.getConfigStore().getString("irai_adIp", "");
        deviceId = appSettings.getConfigStore().getString("idAddress", "");
        adPort = appSettings.getConfigStore().getString("adIp_port", "");

        // The login password and the gesture view's stored value are both looked up by user name
        // plus device id.
        authToken = loginManager.getStoredValue(userName,deviceId);
        deviceToken = loginManager.getAlternateValue(userName,deviceId);

        loginInfo = new ConnectionInfo();
        loginInfo.setUserName(userName);
        loginInfo.setPassword(authToken);
        loginInfo.setVpnAddr(vpnAddress);
        loginInfo.setIraiAddr(iraiAddress);
        loginInfo.setIraiId(deviceId);
        loginInfo.setDomain(adPort);

    }

    private void initViews() {
        changeUserText = (TextView) findViewById(R.id.change_user_text);
        settingText = (TextView) findViewById(R.id.text_setting);
        tipText = (TextView) findViewById(R.id.text_tip);
        gestureContainer = (FrameLayout) findViewById(R.id.gesture_container);
        forgetGestureText = (TextView) findViewById(R.id.text_forget_gesture);

        userIdText = (TextView) findViewById(R.id.userid_text);
        userIdText.setText(userName);
        // Passes true and deviceToken, where the edit screen passes false and "". The outcome goes
        // to GestureVerifyListener.
        gestureContent = new GestureContentView(this, true, deviceToken,
                new GestureVerifyListener(this),
                DensityUtil.dip2px(this, 318.0f));
        // 设置手势解锁显示到哪个布局里面
        gestureContent.setParentView(gestureContainer);

        startLogoAnimation();
    }

    /**
     * 开始提示信息动画
     */
    private void startTipAnimation() {
        // Started once in onCreate, and the rotation is never stopped in this class.
        tipImage = (ImageView) findViewById(R.id.tip_iv);
        tipAnimation = AnimationUtils.loadAnimation(this, R.anim.net_checking_rotate);
        tipImage.startAnimation(tipAnimation);
    }

    private void bindClickListeners() {
        forgetGestureText.setOnClickListener(this);
        settingText.setOnClickListener(this);
        changeUserText.setOnClickListener(this);
    }

    @Override
    protected void onDestroy() {
        // The listener was registered under this class in onComponentDetached, so it is removed
        // under the same key.
        if (iraiService != null) {
            iraiService.unregisterLoginListener(GestureVerifyPadActivity.class);
        }
        unregisterReceiver(connectivityReceiver);
        super.onDestroy();
    }

    /**
     * Asks the service to log in through the VPN path with the current loginInfo. A false return
     * ends the attempt at once: the spinner closes, an error toast shows, and loginStarted is
     * cleared so another attempt can start. Without a bound service, only the spinner is closed.
     */
    final void loginByVpn() {
        Logger2.debug(TAG,"ready to toLoginByVpn");
        if (iraiService != null) {
            if (!iraiService
                    .startIraiLogin(GestureVerifyPadActivity.this, loginInfo)) {
                loginProgress.cancel();
                toastHelper.showToast("用户名或者密码错误");
                loginStarted = false;
            }
        } else {
            loginProgress.cancel();
        }
    }

    /**
     * Same handling as loginByVpn, but it calls loginIrai directly.
     */
    final void loginDirect() {
        Logger2.debug(TAG,"ready to toLogin");
        if (iraiService != null) {
            if (!iraiService.loginIrai(loginInfo)) {
                loginProgress.cancel();
                toastHelper.showToast("用户名或者密码错误");
                loginStarted = false;
            }
        } else {
            loginProgress.cancel();
        }
    }

    private void logout() {
        Logger2.debug(TAG, "ready to toLoginOut");
        if (iraiService != null) {
            iraiService.logout();
        }
    }

    /**
     * Not cancelable by the user, so it only closes through code such as the cancel calls in the
     * login methods.
     */
    private void initProgressDialog() {
        loginProgress = new ProgressDialog(this);
        loginProgress
                .setProgressStyle(ProgressDialog.STYLE_SPINNER);
        loginProgress.setMessage(getResources().getString(R.string.logining));
        loginProgress.setIndeterminate(true);
        loginProgress.setCancelable(false);
    }

    /**
     * 开始底部logo平移动画
     */
    private void startLogoAnimation() {
        // 获取显示屏相关信息
        DisplayMetrics dm = getResources().getDisplayMetrics();
        density = dm.density;

        bottomLogo2 = (ImageView) findViewById(R.id.logbot2);
        bottomLogo1 = (ImageView) findViewById(R.id.logbot1);

        // Same drift as the edit screen: 28dp down over 8 s for logo 1 and 25dp up over 10 s for
        // logo 2. New animators are created on each resume.
        rotation = ObjectAnimator.ofFloat(bottomLogo1,
                "translationY", 0f, 28 * density);

        rotation.setRepeatCount(ObjectAnimator.INFINITE);
        rotation.setRepeatMode(ObjectAnimator.REVERSE);
        rotation.setDuration(8000);
        rotation.start();

        rotation2 = ObjectAnimator.ofFloat(bottomLogo2,
                "translationY", 0f, -25 * density);
        rotation2.setDuration(10000);
        rotation2.setRepeatCount(ObjectAnimator.INFINITE);
        rotation2.setRepeatMode(ObjectAnimator.REVERSE);
        rotation2.start();
    }

    @Override
    public void onComponentDetached(ComponentName className) {
        // iraiService is used without a null check, and loginInfo must already be built by
        // onFinish, since its address feeds the check. The listener key is this class, which is
        // the key onDestroy removes.
        connectCallback = new GestureVerifyCallback(this);
        iraiService.registerLoginListener(GestureVerifyPadActivity.class, connectCallback);
        connectionManager.setListener(connectCallback);
        // The second argument tells the checker whether no VPN address is configured.
        connectionManager.startCheck(loginInfo.getIraiAddr(), AppSettings.isVpnAdIpEmpty());
        //判断有没有设置vpn服务器地址，没设置不做第三方的vpn直连判断,直接显示内网环境
        if (AppSettings.isVpnAdIpEmpty()) {
            connectCallback.onConnectionState(ConnectionState.LAN);
        }
    }

    @Override
    public void onComponentAttached(ComponentName className) {
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Request code 0: an OK result logs in directly with loginInfo, and any other result logs
        // out of the service.
        if (requestCode == 0) {
            if (resultCode == RESULT_OK) {
                loginDirect();
            } else {
                logout();
            }
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.text_cancel:
                this.exitApp();
                break;
            case R.id.text_setting: {
                Intent intent = new Intent();
                intent.setClass(this, SettingPadActivity.class);
                startActivity(intent);
                break;
            }
            case R.id.text_forget_gesture: {
                AlertDialog.Builder builder = new AlertDialog.Builder(this);
                builder.setTitle(getResources().getString(R.string.confirmdialog_title));
                // Confirming is handled by LoginRedirectListener and cancelling by
                // DismissDialogListener, each given this activity.
                builder.setMessage(R.string.confirmdialog_message)
                        .setPositiveButton(getResources().getString(R.string.confirmdialog_ok), new LoginRedirectListener(this))
                        .setNegativeButton(getResources().getString(R.string.upcase_cancel), new DismissDialogListener(this)).create().show();
                break;
            }
            case R.id.change_user_text: {
                Intent intent = new Intent(this, LoginPadActivity.class);
                // Passes this class's simple name under the key "frome".
                intent.putExtra("frome", GestureVerifyPadActivity.class.getSimpleName());
                startActivity(intent);
                break;
            }
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // 始终隐藏软键盘
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
        this.setContentView(R.layout.activity_gesture_verify);
        getHandler();
        // The views are not built here: initViews and the click bindings run in onResume, once
        // onFinish has loaded the user data.
        startTipAnimation();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        boolean result = false;
        // Only at the task root does back count toward exiting. A press more than 2000 ms after
        // the last one stores the time and shows the hint, while a press within 2000 ms stops the
        // update service, finishes and ends the process. Presses at 0 and 1500 ms exit. At 0 and
        // 2500 ms, the second press only shows the hint again. In this branch super is never
        // called, so back does not close the screen.
        if (keyCode == KeyEvent.KEYCODE_BACK && isTaskRoot()) {
            if (System.currentTimeMillis() - lastBackPressTime > 2000) {
                lastBackPressTime = System.currentTimeMillis();
                Toast.makeText(getApplicationContext(), getResources().getString(R.string.exit_hint), Toast.LENGTH_SHORT).show();
            } else {
                MyApplication.stopUpdateService(GestureVerifyPadActivity.this);
                this.finish();
                System.exit(0);
            }
        } else {
            result = super.onKeyDown(keyCode, event);
        }
        return result;
    }

    @Override
    protected void onPause() {
        super.onPause();
        isVisible = false;
        // The animators are cancelled here and rebuilt by initViews on the next onResume.
        if (rotation != null) {
            rotation.cancel();
        }
        if (rotation2 != null) {
            rotation2.cancel();
        }
        Logger2.debug(TAG, "GestureVerifyPad gesturepad onPause");
    }

    @Override
    protected void onResume() {
        super.onResume();
        isVisible = true;
        Logger2.debug(TAG, "GestureVerifyPad Gesturepad onresume");
        // onFinish must precede initViews, which shows userName and hands deviceToken to the
        // gesture view.
        onFinish();
        initViews();
        bindClickListeners();
        // LAN is reported again on each resume when no VPN address is set. This only happens once
        // onComponentDetached has created connectCallback, since before that it is null.
        if (AppSettings.isVpnAdIpEmpty() && connectCallback != null) {
            connectCallback.onConnectionState(ConnectionState.LAN);
        }
    }

}
