/*
 * Shows the security settings screen: an address entry, a gesture lock switch and, when the
 * gesture lock is on, an entry to change the gesture. onCreate creates helpers, reads stored
 * values through onFinish, binds views, builds the item list and attaches its adapter, in an order
 * where each step relies on the one before. onFinish also runs on every resume, so the fields it
 * sets follow the config store at that moment. Item clicks go to separate listener classes.
 */
package com.talletia.mspice.ui;

import android.app.ProgressDialog;
import android.content.ComponentName;
import android.os.Bundle;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.ImageButton;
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

public class SecurityActivity extends ABinderActivity implements View.OnClickListener {
    private AppConfig prefs;
    private ImageButton backButton;
    private TextView titleText;
    private ListView listView;
    List<SettingItem> list;
    PasswordDialog passwordDialog;
    private DeviceInfo2 deviceInfo;
    private NetworkHelper networkHelper;
    InputMethodManager inputMethodManager;
    Toaster connector;
    SectionAdapter settingsAdapter;
    private String vpnAddress;
    private String iraiAddress;
    String iraiName;
    String sessionKey;
    SettingItem gestureUpdateItem;
    private AscriptionManager sessionManager;
    /**
     * Read with a default of true, so a missing key counts as gesture lock on.
     */
    private boolean gestureOpen;
    private String nameAddress;
    private ProgressDialog progressDialog;
    private String idAddress;

    /**
     * Creates the helpers that onFinish and later steps read; prefs and sessionManager must exist
     * before onFinish runs. "input_method" is the value of Context.INPUT_METHOD_SERVICE.
     */
    private void getHandler() {
        this.connector = new Toaster();
        this.deviceInfo = new DeviceInfo2();
        this.networkHelper = new NetworkHelper();
        this.inputMethodManager = (InputMethodManager) getSystemService("input_method");
        this.prefs = new AppConfig();
        this.prefs.setBaseUrl(this.prefs.getAppSimpleName());
        this.sessionManager = new AscriptionManager();
    }

    /**
     * Loads the name, the addresses and the gesture switch from the config store, with missing
     * strings read as empty. sessionKey is looked up with the same name and idAddress pair.
     */
    private void onFinish() {
        this.iraiName = this.prefs.getConfigStore().getString("irai_name", "");
        this.vpnAddress = this.prefs.getConfigStore().getString("vpn_adIp", "");
        this.iraiAddress = this.prefs.getConfigStore().getString("irai_adIp", "");
        this.gestureOpen = this.prefs.getConfigStore().getBoolean("appIsOpenGesture", true);
        this.nameAddress = this.prefs.getConfigStore().getString("nameAddress", "");
        this.idAddress = this.prefs.getConfigStore().getString("idAddress", "");
        this.sessionKey = this.sessionManager.getStoredValue(this.iraiName, this.idAddress);
    }

    private void initViews() {
        this.listView = (ListView) findViewById(R.id.context_list);
        this.backButton = (ImageButton) findViewById(R.id.title_left_btn);
        this.titleText = (TextView) findViewById(R.id.title_tv);
        this.titleText.setText(getResources().getString(R.string.safe_setting));
    }

    /**
     * Needs buildItems first, because the adapter it sets on the list is created there; it also
     * prepares the progress dialog.
     */
    private void initListeners() {
        this.backButton.setOnClickListener(new SecurityClickListener(this));
        this.listView.setAdapter(this.settingsAdapter);
        initProgressDialog();
    }

    /**
     * Items in display order: a group title, the address row, a second group title, the gesture
     * switch, then the gesture update row only when gestureOpen is true. With the lock off the
     * list has four items, otherwise five.
     */
    private void buildItems() {
        this.list = new ArrayList<>();
        GroupTitleItem settingItem = new GroupTitleItem(this, R.string.security_title1);
        SettingItem settingItem2 = new SettingItem(this, this.nameAddress, R.drawable.iconhelp02, new SecurityAddressClickListener(this), R.layout.cloud_item_setting);
        GroupTitleItem settingItem3 = new GroupTitleItem(this, R.string.security_title2);
        GestureSettingItem gestureSettingItem = new GestureSettingItem(this, R.string.gesture_switch, R.drawable.iconhelp07, new SecurityToggleListener(this), this.gestureOpen);
        this.gestureUpdateItem = new SettingItem(this, R.string.gesture_update, R.drawable.iconhelp06, new SecurityPasswordDialogListener(this));
        this.list.add(settingItem);
        this.list.add(settingItem2);
        this.list.add(settingItem3);
        this.list.add(gestureSettingItem);
        if (this.gestureOpen) {
            this.list.add(this.gestureUpdateItem);
        }
        this.settingsAdapter = new SectionAdapter();
        this.settingsAdapter.setItems(this.list);
    }

    /**
     * Style 0 is the spinner; because it is not cancelable, only code can dismiss it.
     */
    private void initProgressDialog() {
        this.progressDialog = new ProgressDialog(this);
        this.progressDialog.setProgressStyle(0);
        this.progressDialog.setMessage(getResources().getString(R.string.logining));
        this.progressDialog.setIndeterminate(true);
        this.progressDialog.setCancelable(false);
    }

    @Override
    public void onComponentDetached(ComponentName componentName) {
    }

    @Override
    public void onComponentAttached(ComponentName componentName) {
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Re-reads the stored values each time the screen returns to the foreground.
        onFinish();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(1);
        setContentView(R.layout.activity_setting);
        getHandler();
        // Must come after getHandler and before buildItems: it needs prefs, and it fills
        // nameAddress and gestureOpen for the items.
        onFinish();
        initViews();
        buildItems();
        initListeners();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
        }
    }
}
