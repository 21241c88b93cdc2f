/*
 * Shows the signed-in user's desktops as a vertical list and starts or restarts a session from it.
 * onCreate builds the views and the exit and progress dialogs, then shows the progress dialog. The
 * service callback onComponentDetached then registers status listeners, checks the stored login
 * event, fills the list through populateDeskList and opens the desktop directly when there is only
 * one. Each list row reports clicks back through onViewClick with its index, and that index
 * selects from the same desktop list. onFinish opens gesture verification or login, depending on
 * stored settings and the device type.
 */
package com.talletia.mspice.ui;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zhejiang.mobile.R;
import com.talletia.mspice.AppConfig;
import com.talletia.mspice.AscriptionManager;
import com.talletia.mspice.data.BaseResponse;
import com.talletia.mspice.bean.DesktopItem;
import com.talletia.mspice.bean.DesktopListResponse;
import com.talletia.mspice.ui.callback.DeviceChangeListener;
import com.talletia.mspice.ui.callback.DeviceUpdateListener;
import com.talletia.mspice.uipad.GestureVerifyPadActivity;
import com.talletia.mspice.uipad.LoginPadActivity;
import com.talletia.mspice.util.CryptoUtils;
import com.talletia.mspice.util.DeviceUtils;
import com.talletia.mspice.util.Logger2;
import com.talletia.mspice.util.ResourceUtil;
import com.talletia.mspice.util.Toaster;
import com.talletia.mspice.view.AVirtualDeskView;
import com.talletia.mspice.view.DeskTopView;
import com.talletia.mspice.view.SessionAppView;
import com.talletia.mspice.view.VirtualDeskListener;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class MachineListActivity extends ABinderActivity implements VirtualDeskListener {
    private com.drasano.bVNC.ConnectionBean connection;
    private AscriptionManager ascriptionManager;
    private Context context;
    private LinearLayout deskListLayout;
    private String iraiName;
    /**
     * Maps each shown desktop to its row view; filled by populateDeskList and keyed by the
     * DesktopItem objects of the current response.
     */
    public Map<DesktopItem, AVirtualDeskView> map;
    private AppConfig appConfig;
    private boolean isOpenGesture = false;
    public TextView welcomeTextView;
    public Button exitButton;
    private String idAddress;
    private String alternateValue;
    private MachineListStatusListener statusListener;
    Toaster toaster;
    ProgressDialog progressDialog;
    AlertDialog exitDialog;
    DesktopListResponse deskListResponse;
    static final String TAG = MachineListActivity.class.getSimpleName();
    /**
     * Static flag set true in onCreate and set false again in onDestroy.
     */
    public static boolean isActive2 = false;

    @Override
    public void onComponentAttached(ComponentName componentName) {
    }

    /**
     * Asks the user to confirm before acting on the desktop at position; the confirm listener
     * receives the same index that onViewClick got from the row.
     */
    private void showRestartDialog(final int position) {
        new AlertDialog.Builder(this).setTitle(R.string.prompt).setMessage(R.string.prompt_message_restart).setPositiveButton(R.string.confirm, new MachineRemoveConfirmListener(this, position)).setNegativeButton(R.string.cancel, new MachineListDismissListener(this)).create().show();
    }

    /**
     * Style 0 is the spinner style; because it is not cancelable, the back key does not close it,
     * so it stays until code calls dismiss.
     */
    private void initProgressDialog() {
        this.progressDialog = new ProgressDialog(this.context);
        this.progressDialog.setProgressStyle(0);
        this.progressDialog.setMessage(this.context.getResources().getString(R.string.load));
        this.progressDialog.setIndeterminate(true);
        this.progressDialog.setCancelable(false);
    }

    /**
     * Built once in onCreate and reused each time the back key is pressed.
     */
    private void initExitDialog() {
        this.exitDialog = new AlertDialog.Builder(this).setTitle(R.string.prompt).setMessage(R.string.prompt_message_finish).setPositiveButton(R.string.confirm, new MachineListLogoutConfirmListener(this)).setNegativeButton(R.string.cancel, new MachineListCancelListener(this)).create();
    }

    /**
     * Binds the three views that later steps write to; it must run after setContentView, otherwise
     * findViewById returns null.
     */
    public void getHandler() {
        this.welcomeTextView = (TextView) findViewById(R.id.activity_desktop_list_welcome);
        this.exitButton = (Button) findViewById(R.id.activity_desktop_list_quit);
        this.deskListLayout = (LinearLayout) findViewById(R.id.activity_desktop_list_layout);
    }

    @Override
    public void onComponentDetached(ComponentName componentName) {
        // Setup that needs the service: both listeners are registered under this class as the key,
        // so onDestroy can remove them by the same key.
        this.statusListener = new MachineListStatusListener(this);
        this.iraiService.registerStopListener(MachineListActivity.class, (DeviceChangeListener) this.statusListener);
        this.iraiService.registerStartListener(MachineListActivity.class, (DeviceUpdateListener) this.statusListener);
        // Hides the loading spinner shown at the end of onCreate; this relies on onCreate having
        // built progressDialog.
        if (this.progressDialog.isShowing()) {
            this.progressDialog.dismiss();
        }
        BaseResponse response = this.iraiService.getLoginEvent();
        // A missing login event, or one of another type, goes to exitApp before the connection or
        // the list is touched.
        if (response == null || !response.getType().equalsIgnoreCase(DesktopListResponse.TAG7)) {
            exitApp();
            return;
        }
        this.connection = this.iraiService.getConnection();
        // The stored user name passes through CryptoUtils.decryptFromBase64 before display,
        // between the welcome text and a closing "!".
        this.welcomeTextView.setText(getResources().getString(R.string.welcome) + CryptoUtils.decryptFromBase64(this.connection.getUserName()) + "!");
        this.deskListResponse = (DesktopListResponse) response;
        // A failed listing shows the server message and leaves the list empty; the spinner is
        // already dismissed at this point.
        if (!this.deskListResponse.isSuccess()) {
            this.toaster.showToast(this.deskListResponse.getMessage());
            return;
        }
        Logger2.debug(TAG, this.deskListResponse.toString());
        populateDeskList(this.deskListResponse.getDesktops());
        // A single desktop is opened right away
        if (this.deskListResponse.getDesktops().size() == 1) {
            // Reuses the spinner with the wait message while the session for index 0 starts.
            this.progressDialog.setMessage(ResourceUtil.getString(R.string.wait_irai));
            this.progressDialog.show();
            this.iraiService.startSession(((DesktopListResponse) response).getDesktop(0));
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Feature 1 is Window.FEATURE_NO_TITLE, which has to be requested before setContentView.
        requestWindowFeature(1);
        setContentView(R.layout.activity_desktop_list);
        this.context = this;
        isActive2 = true;
        this.ascriptionManager = new AscriptionManager();
        this.toaster = new Toaster();
        this.appConfig = new AppConfig();
        this.appConfig.setBaseUrl(this.appConfig.getAppSimpleName());
        this.map = new HashMap<>();
        getHandler();
        this.exitButton.setOnClickListener(new MachineListShowDialogListener(this));
        initExitDialog();
        initProgressDialog();
        // This spinner is dismissed in onComponentDetached once the service is ready.
        this.progressDialog.show();
    }

    @Override
    protected void onDestroy() {
        isActive2 = false;
        // iraiService can still be null if the activity is destroyed before the service connects;
        // unregistering uses the class key from onComponentDetached.
        if (this.iraiService != null) {
            this.iraiService.unregisterStopListener(MachineListActivity.class);
            this.iraiService.unregisterStartListener(MachineListActivity.class);
        }
        super.onDestroy();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        switch (keyCode) {
            // 4 is KeyEvent.KEYCODE_BACK. Back opens the exit dialog and is consumed; other keys go
            // on to the default handling.
            case 4:
                this.exitDialog.show();
                break;
            default:
                return super.onKeyDown(keyCode, event);
        }
        return true;
    }

    /**
     * Rebuilds the list from scratch: all old rows are removed, then one view per item is added in
     * list order. Each view is given its index, so that clicks map back to positions in deskList.
     */
    public void populateDeskList(List<DesktopItem> deskList) {
        int myCntChildN = 0;
        this.deskListLayout.removeAllViews();
        // -2 is WRAP_CONTENT for both sizes. The negative top margin is 8 dp in pixels; at density
        // 2.0 it is -16 px, so each row after the first overlaps the one above.
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(-2, -2);
        params.topMargin = -((int) (8.0f * getResources().getDisplayMetrics().density));
        AVirtualDeskView deskview;
        while (myCntChildN < deskList.size()) {
            // Row types go by index: 0 and 2 are DeskTopView and 1 and 3 are SessionAppView, each
            // with its own selector. Index 4 and up all use DeskTopView with the fifth selector.
            if (myCntChildN == 0) {
                deskview = new DeskTopView(this.context, R.drawable.selector_list_item1, myCntChildN);
            } else if (myCntChildN == 1) {
                deskview = new SessionAppView(this.context, R.drawable.selector_list_item2, myCntChildN);
            } else if (myCntChildN == 2) {
                deskview = new DeskTopView(this.context, R.drawable.selector_list_item3, myCntChildN);
            } else if (myCntChildN == 3) {
                deskview = new SessionAppView(this.context, R.drawable.selector_list_item4, myCntChildN);
            } else {
                deskview = new DeskTopView(this.context, R.drawable.selector_list_item5, myCntChildN);
            }
            View view = deskview.buildView();
            deskview.setDeskName(deskList.get(myCntChildN).getVdName());
            deskview.setDeskListener(this);
            // The first row keeps its default params and so has no negative margin; all later rows
            // share the one params object.
            if (myCntChildN != 0) {
                view.setLayoutParams(params);
            }
            this.map.put(deskList.get(myCntChildN), deskview);
            this.deskListLayout.addView(view);
            myCntChildN++;
        }
    }

    /**
     * position is the index given in populateDeskList, so it must still match deskListResponse's
     * list; both the log line and the session start look it up there.
     */
    @Override
    public void onViewClick(View view, int position) {
        Logger2.debug(TAG, "onClickListener : " + position + ", " + this.deskListResponse.getDesktops().get(position));
        switch (view.getId()) {
            // Either main button of a row starts the session for that desktop behind the wait
            // spinner.
            case R.id.view_desk_top_button:
            case R.id.view_session_app_button:
                this.progressDialog.setMessage(ResourceUtil.getString(R.string.wait_irai));
                this.progressDialog.show();
                this.iraiService.startSession(this.deskListResponse.getDesktop(position));
                return;
            // The type area of a row asks to restart instead.
            case R.id.view_desk_top_type:
            case R.id.view_session_app_type:
                showRestartDialog(position);
                return;
            default:
                return;
        }
    }

    /**
     * Gesture verification is chosen only when the gesture setting is on and the alternate value
     * for the stored name and address is non-empty; otherwise the login screen opens. Tablets get
     * the Pad variant of either screen. This activity is not finished here.
     */
    public void onFinish() {
        this.isOpenGesture = this.appConfig.getConfigStore().getBoolean("appIsOpenGesture", false);
        this.iraiName = this.appConfig.getConfigStore().getString("irai_name", "");
        this.idAddress = this.appConfig.getConfigStore().getString("idAddress", "");
        this.alternateValue = this.ascriptionManager.getAlternateValue(this.iraiName, this.idAddress);
        Intent intent;
        if (this.isOpenGesture && !this.alternateValue.equals("")) {
            if (DeviceUtils.isPad(this)) {
                intent = new Intent(this, GestureVerifyPadActivity.class);
            } else {
                intent = new Intent(this, GestureVerifyActivity.class);
            }
        } else if (DeviceUtils.isPad(this)) {
            intent = new Intent(this, LoginPadActivity.class);
        } else {
            intent = new Intent(this, LoginActivity.class);
        }
        startActivity(intent);
    }
}
