/*
 * Pad main screen with three tabs (desktops, app store and settings), shown in a custom pager. Tab
 * clicks go to MainPadTabClickListener instances and page changes go to a
 * MyViewPagerChangedListener. onCreate builds the views, dialogs and pages in a fixed order and
 * starts SecurityDaemonService, which onDestroy stops. The binder hooks add or remove this
 * activity's state listener on iraiService and read the login event that fills currentDevice;
 * loadDevice and restartDevice index into it when asking the service to start or restart a
 * session. getHandler picks the gesture or login screen from saved preferences.
 */
package com.talletia.mspice.uipad;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.ComponentName;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zhejiang.mobile.R;
import com.talletia.mspice.AppConfig;
import com.talletia.mspice.AscriptionManager;
import com.talletia.mspice.adapter.FragmentPagerAdapter2;
import com.talletia.mspice.data.BaseResponse;
import com.talletia.mspice.bean.DesktopListResponse;
import com.talletia.mspice.service.SecurityDaemonService;
import com.talletia.mspice.ui.ABinderActivity;
import com.talletia.mspice.ui.GestureVerifyActivity;
import com.talletia.mspice.ui.LoginActivity;
import com.talletia.mspice.ui.callback.DeviceChangeListener;
import com.talletia.mspice.ui.callback.DeviceUpdateListener;
import com.talletia.mspice.uipad.fragment.DesktopFragment;
import com.talletia.mspice.uipad.fragment.PadAppStoreFragment;
import com.talletia.mspice.uipad.fragment.SettingFragment;
import com.talletia.mspice.util.DeviceUtils;
import com.talletia.mspice.util.Logger2;
import com.talletia.mspice.util.ResourceUtil;
import com.talletia.mspice.util.Toaster;
import com.talletia.mspice.view.MyViewPager;

import java.util.ArrayList;
import java.util.List;

public class MainPadActivity extends ABinderActivity {
    static final String TAG72 = MainPadActivity.class.getSimpleName();
    DesktopListResponse currentDevice;
    private AppConfig prefsManager;
    private String userName;
    private String ipAddress;
    private String serverInfo;
    private AlertDialog exitDialog;
    private List<Fragment> fragments = new ArrayList<>();
    MyViewPager viewPager;
    private FragmentPagerAdapter2 pagerAdapter;
    public DesktopFragment desktopFragment;
    private LinearLayout desktopTab;
    private LinearLayout appStoreTab;
    private LinearLayout configTab;
    private TextView desktopText;
    private TextView appStoreText;
    private TextView configText;
    private ImageView desktopIcon;
    private ImageView appStoreIcon;

    private ImageView configIcon;
    private ImageView desktopArrow;
    private ImageView appStoreArrow;
    private ImageView configArrow;
    private AscriptionManager accountManager;
    private MainPadStateListener serviceCallback;
    private boolean gestureOpen = false;//手势是否启用

    ProgressDialog loadingDialog;
    Toaster loginManager;

    Handler handler11 = new Handler();
    boolean restarting = false;
    /**
     * In milliseconds, so the restart timeout runnable fires 60 s after restartDevice.
     */
    private int restartDelay = 60000;//重启的延迟



    /** 切换Tab */
    final void highlightTab(int tabIndex) {
        // All tabs are reset first, so only the chosen one ends up highlighted; an index outside 0
        // to 2 leaves every tab in its normal look.
        resetTabs();
        switch (tabIndex) {
            case 0:
                this.desktopText.setTextColor(getResources().getColor(R.color.icon_at));
                desktopIcon.setImageDrawable(getResources().getDrawable(R.drawable.icon_desktop_at));
                desktopArrow.setVisibility(View.VISIBLE);
                desktopTab.setBackgroundColor(getResources().getColor(R.color.icon_bg_at));

                break;
            case 1:
                this.appStoreText.setTextColor(getResources().getColor(R.color.icon_at));
                appStoreIcon.setImageDrawable(getResources().getDrawable(R.drawable.icon_app_at));
                appStoreArrow.setVisibility(View.VISIBLE);
                appStoreTab.setBackgroundColor(getResources().getColor(R.color.icon_bg_at));

                break;
            case 2:
                this.configText.setTextColor(getResources().getColor(R.color.icon_at));
                configIcon.setImageDrawable(getResources().getDrawable(R.drawable.icon_set_at));
                configArrow.setVisibility(View.VISIBLE);
                configTab.setBackgroundColor(getResources().getColor(R.color.icon_bg_at));
                break;
        }
    }

    private void bindViews() {
        desktopTab = (LinearLayout) findViewById(R.id.desktop_ll);
        appStoreTab = (LinearLayout) findViewById(R.id.appstore_ll);
        configTab = (LinearLayout) findViewById(R.id.config_ll);
        desktopText = (TextView) findViewById(R.id.desktop_tv);
        appStoreText = (TextView) findViewById(R.id.appstore_tv);
        configText = (TextView) findViewById(R.id.config_tv);
        desktopIcon = (ImageView) findViewById(R.id.desktop_iv);
        appStoreIcon = (ImageView) findViewById(R.id.appstore_iv);
        configIcon = (ImageView) findViewById(R.id.config_iv);
        desktopArrow = (ImageView) findViewById(R.id.desktop_right_iv);
        appStoreArrow = (ImageView) findViewById(R.id.appstore_right_iv);
        configArrow = (ImageView) findViewById(R.id.config_right_iv);
        viewPager = (MyViewPager) findViewById(R.id.main_vp);

        // This must come after the lookups above, since highlightTab touches every tab view.
        highlightTab(0);
    }

    private void setTabListeners() {

        // Each listener is built with this activity and a tab index from 0 to 2, which matches the
        // page order in initViewPager.
        desktopTab.setOnClickListener(new MainPadTabClickListener(this, 0));
        appStoreTab.setOnClickListener(new MainPadTabClickListener(this, 1));
        configTab.setOnClickListener(new MainPadTabClickListener(this, 2));
    }

    private void initViewPager() {
        desktopFragment = new DesktopFragment();
        fragments.add(desktopFragment);//桌面页
        fragments.add(new PadAppStoreFragment());//应用市场页面
        SettingFragment settingFragment = new SettingFragment();
        // exitDialog must already exist, so initExitDialog runs before this in onCreate.
        settingFragment.setDialog(exitDialog);
        fragments.add(settingFragment);//配置页面
        pagerAdapter = new FragmentPagerAdapter2(getSupportFragmentManager(), fragments);
        viewPager.setSwipeLocked(true);
        viewPager.setAdapter(pagerAdapter);
        viewPager.setOnPageChangeListener(new MyViewPagerChangedListener(this));
        // With three pages, a limit of 2 keeps every page alive whichever page is current.
        viewPager.setOffscreenPageLimit(2);
        viewPager.setCurrentItem(0);
    }

    /** 重置标签页*/
    private void resetTabs() {
        this.desktopText.setTextColor(getResources().getColor(R.color.icon_nomal));
        this.appStoreText.setTextColor(getResources().getColor(R.color.icon_nomal));
        this.configText.setTextColor(getResources().getColor(R.color.icon_nomal));
        desktopIcon.setImageDrawable(getResources().getDrawable(R.drawable.icon_desktop));
        appStoreIcon.setImageDrawable(getResources().getDrawable(R.drawable.icon_app));
        configIcon.setImageDrawable(getResources().getDrawable(R.drawable.icon_set));
        desktopArrow.setVisibility(View.GONE);
        appStoreArrow.setVisibility(View.GONE);
        configArrow.setVisibility(View.GONE);
        desktopTab.setBackgroundColor(getResources().getColor(R.color.icon_bg));
        appStoreTab.setBackgroundColor(getResources().getColor(R.color.icon_bg));
        configTab.setBackgroundColor(getResources().getColor(R.color.icon_bg));
    }

    private void initLoadingDialog() {
        loadingDialog = new ProgressDialog(this);
        loadingDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);//创建进度表
        loadingDialog.setMessage(this.getResources().getString(R.string.load));//显示加载中...
        loadingDialog.setIndeterminate(true);
        // The dialog can't be cancelled, so it stays until code dismisses it; loadDevice and
        // restartDevice replace its message before showing it.
        loadingDialog.setCancelable(false);
    }

    private void initExitDialog() {
        exitDialog = new AlertDialog.Builder(this).setTitle(R.string.prompt)
                .setMessage(R.string.prompt_message_finish)
                .setPositiveButton(R.string.confirm, new MainPadLogoutClickListener(this))//确定退出
                .setNegativeButton(R.string.cancel, new MainPadCancelClickListener(this))//取消退出
                .create();
    }

    /** 跳转到手势验证页面或登录页面*/
    public void getHandler() {
        // Reads the gesture flag, saved user name and address from the config store; serverInfo
        // comes from the account manager for that user and address.
        gestureOpen = prefsManager.getConfigStore().getBoolean("appIsOpenGesture", false);
        userName = prefsManager.getConfigStore().getString("irai_name", "");
        ipAddress = prefsManager.getConfigStore().getString("idAddress", "");
        serverInfo = accountManager.getAlternateValue(this.userName, ipAddress);

        Intent intent;
        // Only both conditions together choose the gesture screen: gesture enabled with an empty
        // serverInfo still leads to login. DeviceUtils.isPad then picks the pad or phone form of
        // the screen.
        if (gestureOpen && !serverInfo.equals(""))//手势启用且取得的值不为空则进入验证页面
        {

            if (DeviceUtils.isPad(this)) {
                intent = new Intent(this, GestureVerifyPadActivity.class);
            } else {
                intent = new Intent(this, GestureVerifyActivity.class);
            }
        } else {
            if (DeviceUtils.isPad(this)) {
                intent = new Intent(this, LoginPadActivity.class);
            } else {
                intent = new Intent(this, LoginActivity.class);
            }
        }
        startActivity(intent);
    }

    /**
     * load device
     * 点击虚拟机后，加载对应虚拟机；
     */
    public void loadDevice(int index) {
        // currentDevice is assigned only in onComponentDetached after a successful matching login
        // event, so the index is looked up in that response.
        loadingDialog.setMessage(ResourceUtil.getString(R.string.wait_irai));//请稍后
        loadingDialog.show();//显示对话框
        iraiService.startSession(currentDevice.getDesktop(index));
    }

    /**
     * service disconnected
     *
     * @param name
     */
    @Override
    public void onComponentAttached(ComponentName name) {
        // Removes both listeners that onComponentDetached registered under MainPadActivity.class.
        Logger2.debug(TAG72, "onServiceBinderDisconnected");
        iraiService.unregisterStopListener(MainPadActivity.class);
        iraiService.unregisterStartListener(MainPadActivity.class);
    }

    /**
     * 启动安全守护服务
     */
    public void onFinish() {
        Intent intent = new Intent();
        intent.setClass(this, SecurityDaemonService.class);
        startService(intent);
    }

    /** 重启虚拟机*/
    public void restartDevice(int index) {
        loadingDialog.setMessage(ResourceUtil.getString(R.string.wait_to_restart));
        loadingDialog.show();
        // The flag is set and the timeout posted before the restart request, so the timeout is
        // already pending when the service is asked to restart.
        this.restarting = true;
        handler11.postDelayed(new MainPadRestartTimeoutRunnable(this), this.restartDelay);
        iraiService.restartSession(currentDevice.getDesktop(index));
    }

    /** service connected， get service and it's callback*/
    @Override
    public void onComponentDetached(ComponentName name) {
        // One MainPadStateListener serves as both the stop and the start listener, so it must
        // implement both DeviceChangeListener and DeviceUpdateListener; both registrations are
        // keyed by MainPadActivity.class.
        this.serviceCallback = new MainPadStateListener(this);
        iraiService.registerStopListener(MainPadActivity.class, (DeviceChangeListener) serviceCallback);
        iraiService.registerStartListener(MainPadActivity.class, (DeviceUpdateListener) serviceCallback);
        BaseResponse response = iraiService.getLoginEvent();
        // A missing event, or one whose type is not DesktopListResponse.TAG7, exits the app. A
        // failed desktop list shows its message as a toast. A successful one is logged, and
        // MainPadDismissRunnable is posted after 200 ms.
        if (response != null
                && response.getType().equalsIgnoreCase(DesktopListResponse.TAG7)) {
            currentDevice = (DesktopListResponse) response;
            if (!currentDevice.isSuccess()) {
                loginManager.showToast(currentDevice.getMessage());
            } else {
                Logger2.debug(TAG72, currentDevice.toString());
                handler11.postDelayed(new MainPadDismissRunnable(this), 200L);
            }
        } else {
            exitApp();
        }
    }

    /** stop security daemon serivce*/
    public void stopSecurityService() {
        Intent intent = new Intent();
        intent.setClass(this, SecurityDaemonService.class);
        stopService(intent);
    }

    @Override
    public void onCreate(Bundle icicle) {
        super.onCreate(icicle);
        // requestWindowFeature must come before setContentView, or Android throws.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.activity_main);
        loginManager = new Toaster();
        prefsManager = new AppConfig();
        accountManager = new AscriptionManager();
        // The base URL is set from the app's simple name before any view or page is created.
        prefsManager.setBaseUrl(prefsManager.getAppSimpleName());
        bindViews();
        setTabListeners();
        initLoadingDialog();
        initExitDialog();
        initViewPager();
        onFinish();  //启动安全守护服务
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // iraiService may be null if no service was ever attached, hence the check before removing
        // the listeners.
        if (iraiService != null) {
            iraiService.unregisterStopListener(MainPadActivity.class);
            iraiService.unregisterStartListener(MainPadActivity.class);
        }
        // Stops the daemon started in onCreate.
        stopSecurityService();
    }

    /**
     * onKeyDown处理
     *
     * @param keyCode
     * @param event
     * @return
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back is consumed and opens the exit dialog instead of finishing. Other keys go on to the
        // default handling.
        switch (keyCode) {
            case KeyEvent.KEYCODE_BACK:
                exitDialog.show();

                break;
            default:
                return super.onKeyDown(keyCode, event);
        }
        return true;
    }

    /***
     * 保存状态时移除Fragment的状态
     */
    @Override
    protected void onSaveInstanceState(Bundle outState) {
        Log.d(TAG72, "onSaveInstanceState");
        super.onSaveInstanceState(outState);
        if (outState != null) {
            Log.d(TAG72, "onSaveInstanceState_remove");
            // The fragment state is removed after super has written it, so a recreated activity
            // does not restore the old fragments, and initViewPager builds the pages fresh.
            outState.remove("android:support:fragments");
        }
    }
}
