/*
 * Builds the security settings page as a list. createView inflates the layout, creates helpers,
 * reads stored settings, finds views, builds the menu and binds the adapter, in that order,
 * because each step reads fields set by an earlier one. The menu holds an address row and a
 * gesture switch row, plus a gesture-update row only while the gesture setting is on. Listener
 * classes in this package work on the package-private fields directly. The switch listener edits
 * menuItems and resets the adapter. The update listener uses iraiName, loginPassword, inputDialog,
 * toaster and inputMethodManager to run the password check.
 */
package com.talletia.mspice.uipad;

import android.app.ProgressDialog;
import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.ListView;
import android.widget.TextView;

import com.zhejiang.mobile.R;
import com.talletia.mspice.AppConfig;
import com.talletia.mspice.AscriptionManager;
import com.talletia.mspice.adapter.GestureSettingItem;
import com.talletia.mspice.adapter.GroupTitleItem;
import com.talletia.mspice.adapter.SectionAdapter;
import com.talletia.mspice.adapter.SettingItem;
import com.talletia.mspice.util.DeviceInfo2;
import com.talletia.mspice.util.NetworkHelper;
import com.talletia.mspice.util.Toaster;
import com.talletia.mspice.view.PasswordDialog;

import java.util.ArrayList;
import java.util.List;

public class SecuritySettingFragment extends BaseFragmentView implements View.OnClickListener {
    /**
     * Toast 提示对象。
     */
    Toaster toaster;
    private String vpnAdIp;
    private String iraiAdIp;
    /**
     * 存储键值：appIsOpenGesture键值。
     */
    private boolean gestureOpen;
    /**
     * 用户名。
     */
    String iraiName;
    private String nameAddress;
    private String idAddress;
    /**
     * Source of every stored setting read in loadSettings; setBaseUrl is called on it in
     * initModules first.
     */
    private AppConfig settingManager;
    private DeviceInfo2 deviceInfo;
    private NetworkHelper networkHelper;
    private ListView listView;
    private View rootView;
    private TextView titleView;
    /**
     * 等待对话框。
     */
    private ProgressDialog progressDialog;
    /**
     * Used in loadSettings to fetch the stored login password for the saved user.
     */
    private AscriptionManager cipher;
    /**
     * 用户登录密码。
     */
    String loginPassword;
    /**
     * 输入密码对话框。
     */
    PasswordDialog inputDialog;
    /**
     * 隐藏输入键盘对象。
     */
    InputMethodManager inputMethodManager;
    /**
     * Rows shown by adapter; GestureSwitchClickListener adds gestureItem to this same list and
     * removes it.
     */
    List<SettingItem> menuItems;
    /**
     * Kept in a field even when absent from menuItems, so the switch can put the same row back.
     */
    SettingItem gestureItem;
    SectionAdapter adapter;

    public SecuritySettingFragment(Context context) {
        super(context);
    }

    private void initModules() {
        toaster = new Toaster();
        deviceInfo = new DeviceInfo2();
        networkHelper = new NetworkHelper();
        inputMethodManager = (InputMethodManager) getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        settingManager = new AppConfig();
        // Runs inside initModules, which createView calls before loadSettings reads the config
        // store.
        settingManager.setBaseUrl(settingManager.getAppSimpleName());
        cipher = new AscriptionManager();
    }

    private void loadSettings() {
        // Each read passes a fallback for an absent key: empty text for the strings and true for
        // appIsOpenGesture, so by default the gesture-update row is shown.
        iraiName = settingManager.getConfigStore().getString("irai_name", "");
        vpnAdIp = settingManager.getConfigStore().getString("vpn_adIp", "");
        iraiAdIp = settingManager.getConfigStore().getString("irai_adIp", "");
        gestureOpen = settingManager.getConfigStore().getBoolean("appIsOpenGesture", true);
        nameAddress = settingManager.getConfigStore().getString("nameAddress", "");
        idAddress = settingManager.getConfigStore().getString("idAddress", "");
        // Looked up from the saved user name and idAddress; GesturePasswordConfirmClickListener
        // compares the typed password against this value.
        loginPassword = cipher.getStoredValue(iraiName, idAddress);
    }

    private void initViews() {
        listView = (ListView) rootView.findViewById(R.id.context_list);
        titleView = (TextView) rootView.findViewById(R.id.title_tv);
        titleView.setText(getContext().getResources().getString(R.string.safe_setting));
    }

    private void bindAdapter() {
        // adapter is created in buildMenu, so buildMenu must run before this.
        listView.setAdapter(adapter);
        initProgressDialog();
    }

    private void buildMenu() {
        menuItems = new ArrayList<>();
        // 安全设置
        GroupTitleItem title1 = new GroupTitleItem(getContext(), R.string.security_title1);
        // The address row shows the stored nameAddress text rather than a string resource, and
        // uses its own row layout.
        SettingItem addressItem = new SettingItem(getContext(), nameAddress,
                R.drawable.iconhelp02, new SecurityAddressClickListener(this), R.layout.cloud_item_setting);
        GroupTitleItem title2 = new GroupTitleItem(getContext(), R.string.security_title2);
        // The switch row starts from the stored gestureOpen state.
        GestureSettingItem gestureSwitchItem = new GestureSettingItem(getContext(), R.string.gesture_switch,
                R.drawable.iconhelp07, new GestureSwitchClickListener(this), gestureOpen);
        gestureItem = new SettingItem(getContext(), R.string.gesture_update,
                R.drawable.iconhelp06, new GestureUpdateClickListener(this));


        menuItems.add(title1);
        menuItems.add(addressItem);

        menuItems.add(title2);
        menuItems.add(gestureSwitchItem);
        // Example: with appIsOpenGesture false the list is title1, addressItem, title2,
        // gestureSwitchItem; with true, gestureItem is appended as a fifth row.
        if (gestureOpen) {
            menuItems.add(gestureItem);
        }

        adapter = new SectionAdapter();
        adapter.setItems(menuItems);

    }

    /**
     * Built on each createView call; being non-cancelable, it stays up until code dismisses it.
     */
    private void initProgressDialog() {
        progressDialog = new ProgressDialog(getContext());
        progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
        progressDialog.setMessage(getContext().getResources().getString(R.string.logining));
        progressDialog.setIndeterminate(true);
        progressDialog.setCancelable(false);
    }

    @Override
    public View createView() {
        // Inflated with no parent; every helper and the menu are rebuilt each time createView is
        // called.
        rootView = getInflater().inflate(R.layout.fragment_setting, null);
        initModules();
        loadSettings();
        initViews();
        buildMenu();
        bindAdapter();
        return rootView;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {

            default:
                break;
        }
    }

}
