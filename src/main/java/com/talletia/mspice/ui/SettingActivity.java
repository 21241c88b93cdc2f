/*
 * Settings menu screen. onCreate prepares the config store and account helper, binds the list and
 * title back button, then builds four menu entries for security, help, feedback and about, each
 * carrying its own click listener, and shows them through a SectionAdapter. The title back button
 * goes through SettingLogoutListener, while the hardware back key routes to gesture verification
 * or login via getHandler and then finishes every tracked activity. getHandler reads the gesture
 * flag, user name and address from preferences each time it runs.
 */
package com.talletia.mspice.ui;

import android.content.ComponentName;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.widget.ImageButton;
import android.widget.ListView;

import com.zhejiang.mobile.R;
import com.talletia.mspice.AppConfig;
import com.talletia.mspice.AscriptionManager;
import com.talletia.mspice.MyApplication;
import com.talletia.mspice.adapter.SectionAdapter;
import com.talletia.mspice.adapter.SettingItem;

import java.util.ArrayList;
import java.util.List;

public class SettingActivity extends ABinderActivity {
    // 菜单
    private ListView contextList;
    // 菜单适配器
    private SectionAdapter menuAdapter;
    // 返回按钮
    private ImageButton backButton;
    private boolean gestureOpen = false;
    private AppConfig configStore;
    private String iraiName, idAddress, userKey;
    private AscriptionManager accountHelper;

    @Override
    public void onComponentAttached(ComponentName paramComponentName) {

    }

    @Override
    public void onComponentDetached(ComponentName paramComponentName) {

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_setting);
        configStore = new AppConfig();
        // Configured once here; getHandler later reads its preference values through
        // getConfigStore on this same object.
        configStore.setBaseUrl(configStore.getAppSimpleName());
        accountHelper = new AscriptionManager();
        // 获取布局内控件
        onFinish();
        // 加载菜单和监听
        setupViews();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        switch (keyCode) {
            case KeyEvent.KEYCODE_BACK:
                // The next screen is started first, then every tracked activity is finished.
                getHandler();
                MyApplication.finishAllActivities();
                break;

            default:
                return super.onKeyDown(keyCode, event);
        }
        // Back is consumed; other keys went on to the default handling above.
        return true;
    }

    /**
     * 加载界面上的元素
     */
    private void onFinish() {
        // Must run before setupViews, which dereferences both views.
        contextList = (ListView) findViewById(R.id.context_list);
        backButton = (ImageButton) findViewById(R.id.title_left_btn);
    }

    private void setupViews() {
        buildMenu();
        backButton.setOnClickListener(new SettingLogoutListener(this));
        contextList.setAdapter(menuAdapter);
    }

    /**
     * 构建菜单
     */
    private void buildMenu() {
        // 构建菜单的data
        List<SettingItem> dataList = new ArrayList<SettingItem>();
        SettingItem setting1 = new SettingItem(this, R.string.safe_setting, R.drawable.iconhelp01,
                new SettingSecurityClickListener(this));
        SettingItem setting2 = new SettingItem(this, R.string.help_setting, R.drawable.iconhelp03,
                new SettingHelpClickListener(this));
        SettingItem setting3 = new SettingItem(this, R.string.feedback_setting, R.drawable.iconhelp04,
                new SettingSuggestClickListener(this));
        SettingItem setting4 = new SettingItem(this, R.string.about_us_setting, R.drawable.iconhelp05,
                new SettingAboutClickListener(this));
        // Menu order follows the add order: security, help, feedback, about.
        dataList.add(setting1);
        dataList.add(setting2);
        dataList.add(setting3);
        dataList.add(setting4);
        // 构建菜单适配器
        menuAdapter = new SectionAdapter();
        menuAdapter.setItems(dataList);
    }

    /**
     * 根据手势设置跳转到手势验证或登录页面
     */
    public void getHandler() {
        // Preferences are re-read on each call, so values changed since onCreate are picked up;
        // each falls back to false or an empty string when absent.
        gestureOpen = configStore.getConfigStore().getBoolean("appIsOpenGesture", false);
        iraiName = configStore.getConfigStore().getString("irai_name", "");
        idAddress = configStore.getConfigStore().getString("idAddress", "");
        // The looked-up value is compared with equals below, so it must be non-null.
        userKey = accountHelper.getAlternateValue(iraiName, idAddress);
        Intent intent = null;
        // Example: gesture on with a non-empty value opens GestureVerifyActivity; gesture off, or
        // an empty value, opens LoginActivity.
        if (gestureOpen) {
            if (!userKey.equals("")) {
                intent = new Intent(this, GestureVerifyActivity.class);
            } else {
                intent = new Intent(this, LoginActivity.class);
            }
        } else {
            intent = new Intent(this, LoginActivity.class);
        }
        startActivity(intent);
    }

}
