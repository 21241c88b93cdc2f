/*
 * Sets up a gesture pattern for the saved user. onCreate reads the reset-mode extra, builds the
 * helpers, loads the user name and account id from the config store, then builds the views and a
 * GestureContentView driven by GestureEditCallback. The reset button returns to the first drawing
 * step. Cancel turns gestures off and moves on to MainActivity. Back is ignored on this screen.
 */
package com.talletia.mspice.ui;

import android.content.ComponentName;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.zhejiang.mobile.R;
import com.talletia.gesture.widget.GestureContentView;
import com.talletia.gesture.widget.LockIndicator;
import com.talletia.mspice.AppConfig;
import com.talletia.mspice.AscriptionManager;
import com.talletia.mspice.util.DeviceInfo2;
import com.talletia.mspice.util.NetworkHelper;
import com.talletia.mspice.util.PreferenceStore;
import com.talletia.mspice.util.Toaster;

public class GestureEditActivity extends ABinderActivity implements
        View.OnClickListener
{
    private FrameLayout gestureContainer;
    private TextView userIdText;
    private TextView cancelText;
    private LockIndicator lockIndicator;
    TextView tipText;
    TextView resetText;
    GestureContentView gestureView;
    String userId;
    String gestureCode = null;
    boolean firstSetup = true;
    private String tempKey;
    private Toaster dialogHelper;
    private DeviceInfo2 deviceInfo;
    private NetworkHelper networkHelper;
    AppConfig prefsHelper;
    boolean isResetMode = false;
    String idAddress;
    AscriptionManager userStore;

    void updateIndicator(String code) {
        this.lockIndicator.setPath(code);
    }

    /**
     * Must run before getHandler, which reads through prefsHelper.
     */
    private void onFinish() {
        this.dialogHelper = new Toaster();
        this.deviceInfo = new DeviceInfo2();
        this.networkHelper = new NetworkHelper();
        this.prefsHelper = new AppConfig();
        this.prefsHelper.setBaseUrl(this.prefsHelper.getAppSimpleName());
        this.userStore = new AscriptionManager();
    }

    /**
     * Valid only when the string is non-empty and at least 4 characters long: "123" fails, "1234"
     * passes, and null fails through TextUtils.isEmpty.
     */
    boolean isValidGesture(String gesture) {
        return (TextUtils.isEmpty(gesture)) || (gesture.length() < 4) ? false
                : true;
    }

    private void initViews()
    {
        this.userIdText = ((TextView) findViewById(R.id.userid_text));
        this.userIdText.setText(this.userId);
        this.cancelText = ((TextView) findViewById(R.id.text_cancel));
        // 如果是在设置界面修改手势密码，屏蔽掉返回按钮
        if (this.isResetMode)
        {
            this.cancelText.setVisibility(View.GONE);
        }
        this.resetText = ((TextView) findViewById(R.id.text_reset));
        // Reset starts disabled, and the reset branch of onClick disables it again after clearing.
        this.resetText.setClickable(false);
        this.lockIndicator = ((LockIndicator) findViewById(R.id.lock_indicator));
        this.tipText = ((TextView) findViewById(R.id.text_tip));
        this.gestureContainer = ((FrameLayout) findViewById(R.id.gesture_container));
        // Built with false and an empty key, where GestureVerifyActivity passes true and the
        // user's stored key.
        this.gestureView = new GestureContentView(this, false, "",
                new GestureEditCallback(this));
        // 设置手势解锁显示到哪个布局里面
        this.gestureView.setParentView(this.gestureContainer);
        updateIndicator("");
    }

    private void bindClickListeners()
    {
        this.cancelText.setOnClickListener(this);
        this.resetText.setOnClickListener(this);
    }

    @Override
    public void onClick(View v)
    {
        switch (v.getId())
        {
        case R.id.text_reset:
            // Returns to the first drawing step: firstSetup is true, the indicator is cleared, the
            // tip is reset and the reset button is disabled.
            this.firstSetup = true;
            updateIndicator("");
            this.tipText.setText(getString(R.string.setup_gesture_pattern));
            this.resetText.setClickable(false);
            break;
        case R.id.text_cancel:
            // Exit to MainActivity
             PreferenceStore store = this.prefsHelper.getConfigStore();
             store.putBoolean("appIsOpenGesture", false);
             this.prefsHelper.getConfigStore().commit();

            Intent mainIntent = new Intent(GestureEditActivity.this,
                    MainActivity.class);
            startActivity(mainIntent);

            exitApp();

            break;
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_gesture_edit);
        // 判断点击手势密码设置按钮，修改手势密码还是第一次开启设置手势密码
        Bundle bundle = this.getIntent().getExtras();
        if (bundle != null) {
            // Defaults to false when the extra is absent, and stays false when there is no bundle.
            isResetMode = bundle.getBoolean("isResetGestureCode", false);
        }
        // Helpers come first, then the saved identity, then the views that show userId and depend
        // on isResetMode.
        onFinish();
        getHandler();
        initViews();
        bindClickListeners();
    }

    public void getHandler()
    {
        // Both values default to an empty string when nothing is saved.
        this.userId = this.prefsHelper.getConfigStore().getString(
                "irai_name", "");
        this.idAddress = this.prefsHelper.getConfigStore().getString(
                "idAddress", "");
    }

    @Override
    public void onComponentAttached(ComponentName arg0)
    {
    }

    @Override
    public void onComponentDetached(ComponentName arg0)
    {

    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event)
    {
        switch (keyCode)
        {
        case KeyEvent.KEYCODE_BACK:
            // Returns false without calling super, so the Activity's default back handling does
            // not run and the screen stays.
            return false;
        default:
            return super.onKeyDown(keyCode, event);
        }
    }
}
