/*
 * Screen for drawing a new gesture pattern. onCreate reads the isResetGestureCode extra, then
 * builds the config and helper objects, reads the stored user name and address from the config
 * store, and then builds the views. That order matters because each step uses what the previous
 * one set. Drawing is handled by a GestureContentView that reports to GestureSetListener. The
 * cancel and reset text views share this class's onClick: cancel switches the gesture flag off and
 * opens the main screen, and reset clears the pattern shown. Two logo images drift up and down
 * without end until onDestroy cancels them.
 */
package com.talletia.mspice.uipad;

import android.animation.ObjectAnimator;
import android.content.ComponentName;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.KeyEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.zhejiang.mobile.R;
import com.talletia.gesture.util.DensityUtil;
import com.talletia.gesture.widget.GestureContentView;
import com.talletia.gesture.widget.LockIndicator;
import com.talletia.mspice.AppConfig;
import com.talletia.mspice.AscriptionManager;
import com.talletia.mspice.ui.ABinderActivity;
import com.talletia.mspice.util.DeviceInfo2;
import com.talletia.mspice.util.NetworkHelper;
import com.talletia.mspice.util.PreferenceStore;
import com.talletia.mspice.util.Toaster;

public class GestureEditPadActivity extends ABinderActivity implements
        View.OnClickListener {
    private TextView userIdText;
    private TextView cancelText;
    TextView resetText;
    TextView tipText;
    private LockIndicator lockIndicator;
    private FrameLayout gestureContainer;
    GestureContentView gestureContent;
    /**
     * True until a first pattern is taken; reset sets it back to true.
     */
    boolean firstInput = true;
    String gesturePassword = null;
    /**
     * Set from the isResetGestureCode extra in onCreate; when true, initViews hides the cancel
     * text.
     */
    boolean resetMode = false;
    /* 图片动画控件 */
    private float density;
    private ImageView logoImage2;
    private ImageView logoImage1;
    private ObjectAnimator rotation;
    private ObjectAnimator rotation2;

    /********************************** 对应上层业务 ***********************************/

    AppConfig appSettings;

    private DeviceInfo2 deviceInfo;
    private NetworkHelper networkHelper;
    private Toaster toastHelper;
    private String pendingCode;
    AscriptionManager loginManager;

    String userName;
    String ipAddress;

    public void getHandler() {
        // Both values come from the config store built in onFinish and default to "" when unset,
        // so onFinish must run before this.
        userName = appSettings.getConfigStore().getString("irai_name", "");
        ipAddress = appSettings.getConfigStore().getString("idAddress", "");
    }

    @Override
    public void onComponentAttached(ComponentName className) {

    }

    @Override
    public void onComponentDetached(ComponentName className) {
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.text_cancel: {
                // 返回按钮
                PreferenceStore z1 = appSettings.getConfigStore();
                z1.putBoolean("appIsOpenGesture", false);
                appSettings.getConfigStore().commit();

                Intent intent = new Intent(this, MainPadActivity.class);
                startActivity(intent);
                this.exitApp();
                break;
            }
            case R.id.text_reset: {
                // 重置按钮
                firstInput = true;
                // Clears the indicator and restarts entry, then disables reset again, matching the
                // state initViews starts it in.
                setIndicatorPattern("");
                tipText.setText(getString(R.string.setup_gesture_pattern));
                resetText.setClickable(false);
                break;
            }
        }
    }

    private void initViews() {
        userIdText = (TextView) findViewById(R.id.userid_text);
        userIdText.setText(userName);

        cancelText = (TextView) findViewById(R.id.text_cancel);
        // 若点击修改手势按钮，则暂时隐藏切换按钮
        if (resetMode) {
            cancelText.setVisibility(View.GONE);
        }

        resetText = (TextView) findViewById(R.id.text_reset);
        resetText.setClickable(false);
        lockIndicator = (LockIndicator) findViewById(R.id.lock_indicator);
        tipText = (TextView) findViewById(R.id.text_tip);

        gestureContainer = (FrameLayout) findViewById(R.id.gesture_container);
        // Unlike the verify screen, which passes true and a stored token, this passes false and an
        // empty string. The size is 318dp converted to pixels for this display.
        gestureContent = new GestureContentView(this, false, "",
                new GestureSetListener(this),
                DensityUtil.dip2px(this, 318.0f));
        gestureContent.setParentView(gestureContainer);
        // The indicator starts empty, with no path drawn.
        setIndicatorPattern("");

        startLogoAnimation();

    }

    void setIndicatorPattern(String pattern) {
        lockIndicator.setPath(pattern);
    }

    /**
     * Needs at least four characters: null and "" fail the empty check, "123" fails on length, and
     * "1234" passes.
     */
    boolean isValidPattern(String pattern) {
        return !TextUtils.isEmpty(pattern) && pattern.length() >= 4;
    }

    private void bindClickListeners() {
        cancelText.setOnClickListener(this);
        resetText.setOnClickListener(this);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_gesture_edit);
        Bundle intent = getIntent().getExtras();
        if (intent != null) {
            resetMode = intent.getBoolean("isResetGestureCode", false);
        }
        onFinish();// 初始化
        // getHandler reads through appSettings, which onFinish creates. It must also precede
        // initViews, which shows userName.
        getHandler();
        initViews();
        bindClickListeners();
    }

    private void onFinish() {
        toastHelper = new Toaster();
        deviceInfo = new DeviceInfo2();
        networkHelper = new NetworkHelper();
        appSettings = new AppConfig();
        // The base URL is set from the config's own app simple name.
        appSettings.setBaseUrl(appSettings.getAppSimpleName());
        loginManager = new AscriptionManager();

    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            // Returning false without calling super keeps the default back handling from starting,
            // so back does not close this screen.
            return false;
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * 开始底部logo平移动画
     */
    private void startLogoAnimation() {
        // 获取显示屏相关信息
        DisplayMetrics dm = getResources().getDisplayMetrics();
        density = dm.density;

        // 获取下面两个logo
        logoImage2 = (ImageView) findViewById(R.id.logbot2);
        logoImage1 = (ImageView) findViewById(R.id.logbot1);

        // Moves logo 1 down by 28dp, which is 56 px at density 2.0. It reverses every 8 s, with no
        // end.
        rotation = ObjectAnimator.ofFloat(logoImage1,
                "translationY", 0f, 28 * density);

        rotation.setRepeatCount(ObjectAnimator.INFINITE);
        rotation.setRepeatMode(ObjectAnimator.REVERSE);
        rotation.setDuration(8000);
        rotation.start();

        // Logo 2 moves up by 25dp over 10 s each way, so the two logos drift out of step.
        rotation2 = ObjectAnimator.ofFloat(logoImage2,
                "translationY", 0f, -25 * density);
        rotation2.setDuration(10000);
        rotation2.setRepeatCount(ObjectAnimator.INFINITE);
        rotation2.setRepeatMode(ObjectAnimator.REVERSE);
        rotation2.start();
    }

    @Override
    protected void onDestroy() {
        // The logo animators start only in onCreate, so they are cancelled at destroy.
        if (rotation != null) {
            rotation.cancel();
        }
        if (rotation2 != null) {
            rotation2.cancel();
        }
        super.onDestroy();
    }

}
