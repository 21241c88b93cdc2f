/*
 * Hosts the main screen after login, whose four pages for desktops, cloud files, apps and settings
 * are switched by four tab views. onCreate builds the views, dialogs and pages, starts
 * SecurityDaemonService and shows a spinner; onDestroy stops that service and clears pending
 * handler tasks. When the service callback onComponentDetached runs, it registers status
 * listeners, keeps the login's desktop list in currentDesk and schedules a refresh. openDesk,
 * openDeskWithListener and restartDesk then start or restart sessions by index into that list. The
 * file page drives a separate bottom action bar through onSelectionChanged, showPasteMenu and
 * showSelectionMenu.
 */
package com.talletia.mspice.ui;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.ComponentName;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.util.Log;
import android.view.KeyEvent;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zhejiang.mobile.R;
import com.talletia.ispace.OperationType;
import com.talletia.ispace.model.FileInfo;
import com.talletia.ispace.ui.adapter.BottomBarAdapter;
import com.talletia.ispace.ui.action.BottomMenuAction;
import com.talletia.ispace.ui.action.NamedMenuAction;
import com.talletia.ispace.ui.filelist.FileListHandler;
import com.talletia.ispace.ui.space.SpaceFileFragment;
import com.talletia.mspice.AppConfig;
import com.talletia.mspice.AscriptionManager;
import com.talletia.mspice.adapter.FragmentPagerAdapter2;
import com.talletia.mspice.data.BaseResponse;
import com.talletia.mspice.bean.DesktopListResponse;
import com.talletia.mspice.service.SecurityDaemonService;
import com.talletia.mspice.ui.fragment.AppsFragment;
import com.talletia.mspice.ui.fragment.DesktopFragment;
import com.talletia.mspice.ui.fragment.SettingFragment;
import com.talletia.mspice.ui.callback.DeviceChangeListener;
import com.talletia.mspice.ui.callback.DeviceUpdateListener;
import com.talletia.mspice.ui.callback.TaskListener;
import com.talletia.mspice.uipad.GestureVerifyPadActivity;
import com.talletia.mspice.uipad.LoginPadActivity;
import com.talletia.mspice.util.DeviceUtils;
import com.talletia.mspice.util.Logger2;
import com.talletia.mspice.util.ResourceUtil;
import com.talletia.mspice.util.Toaster;
import com.talletia.mspice.view.MyLinearLayout;
import com.talletia.mspice.view.MyViewPager;

import java.util.ArrayList;
import java.util.List;

public class MainActivity extends ABinderActivity {
    private LinearLayout desktopLayout;
    private LinearLayout appstoreLayout;
    private LinearLayout configLayout;
    private LinearLayout cloudFileLayout;
    private String mirai_name;
    private String mirai_adIp;
    private String serverKey;
    private AlertDialog mylogoutDialog1;
    private MyLinearLayout mylayout;
    private BottomBarAdapter adapter;
    public DesktopFragment desktopFragment;
    MyViewPager myViewPager;
    private FragmentPagerAdapter2 adapter2;
    TextView mirai0,mirai1,mirai2,mirai3;
    ImageView desk,file,apps,settings;
    private MainStatusListener statusListener;
    static final String TAG = MainActivity.class.getSimpleName();
    /**
     * Desktop list from the login event, set in onComponentDetached; it is null until then, and
     * every index-based session call reads it.
     */
    DesktopListResponse currentDesk;
    Toaster toaster;
    ProgressDialog progressDialog;
    /**
     * Kept in its own field because back handling, search reset and activity results are forwarded
     * to it.
     */
    SpaceFileFragment spaceFileFragment;
    private AppConfig appConfig;
    private AscriptionManager ascriptionManager;
    /**
     * Pages in pager order: index 0 desktops, 1 cloud files, 2 apps, 3 settings.
     */
    private List<Fragment> list = new ArrayList<>();
    private boolean isOpenGesture = false;
    /**
     * Handler on the thread that creates the activity; it runs the delayed refresh and
     * restart-timeout tasks, and onDestroy removes both.
     */
    Handler mHandler = new Handler();
    /**
     * Set true by restartDesk before the restart request is sent.
     */
    boolean isRestarting = false;
    /**
     * Delay in milliseconds before the restart timeout task runs: 60000 ms is 60 s.
     */
    private int restartTimeout = 60000;

    /**
     * Looks up the tab views and the pager; the desktop tab starts highlighted to match page 0.
     * The bottom action bar starts hidden (8 is View.GONE) and is backed by one adapter whose
     * items the menu methods replace.
     */
    private void initViews() {
        this.desktopLayout = (LinearLayout) findViewById(R.id.desktop_ll);
        this.appstoreLayout = (LinearLayout) findViewById(R.id.appstore_ll);
        this.configLayout = (LinearLayout) findViewById(R.id.config_ll);
        this.cloudFileLayout = (LinearLayout) findViewById(R.id.cloud_file_ll);
        this.mirai0 = (TextView) findViewById(R.id.desktop_tv);
        this.mirai1 = (TextView) findViewById(R.id.appstore_tv);
        this.mirai2 = (TextView) findViewById(R.id.config_tv);
        this.mirai3 = (TextView) findViewById(R.id.cloudfile_tv);
        this.desk = (ImageView) findViewById(R.id.desktop_iv);
        this.file = (ImageView) findViewById(R.id.appstore_iv);
        this.apps = (ImageView) findViewById(R.id.config_iv);
        this.settings = (ImageView) findViewById(R.id.cloudfile_iv);
        this.myViewPager = (MyViewPager) findViewById(R.id.main_vp);
        this.mirai0.setTextColor(getResources().getColor(R.color.nav_at));
        this.desk.setImageDrawable(getResources().getDrawable(R.drawable.nav_desk_at));
        this.mylayout = (MyLinearLayout) findViewById(R.id.activity_linear_bottom_layout);
        this.mylayout.setVisibility(8);
        this.adapter = new BottomBarAdapter(this);
        this.mylayout.populate(this.adapter);
    }

    private void initListeners() {
        // Tab indexes follow the page list rather than the layout order: cloud file opens page 1,
        // app store page 2 and config page 3.
        this.desktopLayout.setOnClickListener(new TabClickListener(this, 0));
        this.appstoreLayout.setOnClickListener(new TabClickListener(this, 2));
        this.configLayout.setOnClickListener(new TabClickListener(this, 3));
        this.cloudFileLayout.setOnClickListener(new TabClickListener(this, 1));
    }

    /**
     * Depends on initLogoutDialog having run first, since the settings page receives the logout
     * dialog here; with the order swapped it would receive null.
     */
    private void initFragments() {
        this.desktopFragment = new DesktopFragment();
        this.list.add(this.desktopFragment);
        this.spaceFileFragment = new SpaceFileFragment();
        this.list.add(this.spaceFileFragment);
        this.list.add(new AppsFragment());
        SettingFragment mysettingFragment = new SettingFragment();
        mysettingFragment.setDialog(this.mylogoutDialog1);
        this.list.add(mysettingFragment);
        this.adapter2 = new FragmentPagerAdapter2(getSupportFragmentManager(), this.list);
        this.myViewPager.setSwipeLocked(true);
        this.myViewPager.setAdapter(this.adapter2);
        this.myViewPager.setOnPageChangeListener(new PageChangeListener(this));
        // A limit of 3 with 4 pages keeps every other page loaded whichever page is current, so
        // switching tabs does not rebuild them.
        this.myViewPager.setOffscreenPageLimit(3);
        this.myViewPager.setCurrentItem(0);
    }

    /**
     * Sets every tab to its idle colour and icon. Icons go by view id: desk is desktop_iv, file is
     * appstore_iv, apps is config_iv and settings is cloudfile_iv.
     */
    final void resetTabColors() {
        this.mirai0.setTextColor(getResources().getColor(R.color.four_tab_text));
        this.mirai1.setTextColor(getResources().getColor(R.color.four_tab_text));
        this.mirai2.setTextColor(getResources().getColor(R.color.four_tab_text));
        this.mirai3.setTextColor(getResources().getColor(R.color.four_tab_text));
        this.desk.setImageDrawable(getResources().getDrawable(R.drawable.nav_desk));
        this.file.setImageDrawable(getResources().getDrawable(R.drawable.nav_apps));
        this.apps.setImageDrawable(getResources().getDrawable(R.drawable.nav_set));
        this.settings.setImageDrawable(getResources().getDrawable(R.drawable.nav_file));
    }

    private void initProgressDialog() {
        this.progressDialog = new ProgressDialog(this);
        this.progressDialog.setProgressStyle(0);
        this.progressDialog.setMessage(getResources().getString(R.string.load));
        this.progressDialog.setIndeterminate(true);
        this.progressDialog.setCancelable(false);
    }

    private void initLogoutDialog() {
        this.mylogoutDialog1 = new AlertDialog.Builder(this).setTitle(R.string.prompt).setMessage(R.string.prompt_message_finish).setPositiveButton(R.string.confirm, new MainLogoutConfirmListener(this)).setNegativeButton(R.string.cancel, new MainDismissListener(this)).create();
    }

    /**
     * Opens gesture verification when the gesture setting is on and serverKey is non-empty,
     * otherwise login; each has a Pad variant for tablets.
     */
    public void getHandler() {
        this.isOpenGesture = this.appConfig.getConfigStore().getBoolean("appIsOpenGesture", false);
        this.mirai_name = this.appConfig.getConfigStore().getString("irai_name", "");
        this.mirai_adIp = this.appConfig.getConfigStore().getString("idAddress", "");
        this.serverKey = this.ascriptionManager.getAlternateValue(this.mirai_name, this.mirai_adIp);
        Intent intent;
        if (this.isOpenGesture && !this.serverKey.equals("")) {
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

    /**
     * Needs currentDesk from onComponentDetached; index selects the desktop in that response.
     */
    public void openDesk(int index) {
        this.progressDialog.setMessage(ResourceUtil.getString(R.string.wait_irai));
        this.progressDialog.show();
        this.iraiService.startSession(this.currentDesk.getDesktop(index));
    }

    /**
     * Same lookup as openDesk but shows no spinner; the given listener is passed with the session
     * request.
     */
    public void openDeskWithListener(int i, TaskListener reactStringListener) {
        this.iraiService.startSessionWithCallback(this.currentDesk.getDesktop(i), reactStringListener);
    }

    /**
     * Removes the status listeners stored under this class key, matching the registration in
     * onComponentDetached.
     */
    @Override
    public void onComponentAttached(ComponentName componentName) {
        Logger2.debug(TAG, "onServiceBinderDisconnected");
        this.iraiService.unregisterStopListener(MainActivity.class);
        this.iraiService.unregisterStartListener(MainActivity.class);
    }

    public void onSelectionChanged(FileListHandler fileHandler) {
        OperationType selectedFilter = fileHandler.getSelectedFilter();
        ArrayList<FileInfo> fileItems = fileHandler.getFileItems();
        // A pending copy or move shows the paste menu
        if (!fileHandler.isLoading() && selectedFilter != null && (OperationType.COPY.equals(selectedFilter) || OperationType.MOVE.equals(selectedFilter))) {
            if (fileItems != null && fileItems.size() > 0) {
                showPasteMenu(fileHandler);
                this.mylayout.setVisibility(0);
                return;
            }
        }
        showSelectionMenu(fileHandler);
        this.mylayout.setVisibility(8);
    }

    /**
     * Shows the bottom action bar (0 is View.VISIBLE) with whatever items it last received.
     */
    public void onFinish() {
        this.mylayout.setVisibility(0);
    }

    /**
     * The flag and the 60 s timeout task are set before restartSession is called, so both are
     * already in place whatever the service does next.
     */
    public void restartDesk(int position) {
        this.progressDialog.setMessage(ResourceUtil.getString(R.string.wait_to_restart));
        this.progressDialog.show();
        this.isRestarting = true;
        this.mHandler.postDelayed(new MainRestartTimeoutTask(this), (long) this.restartTimeout);
        this.iraiService.restartSession(this.currentDesk.getDesktop(position));
    }

    @Override
    public void onComponentDetached(ComponentName componentName) {
        this.statusListener = new MainStatusListener(this);
        this.iraiService.registerStopListener(MainActivity.class, (DeviceChangeListener) this.statusListener);
        this.iraiService.registerStartListener(MainActivity.class, (DeviceUpdateListener) this.statusListener);
        BaseResponse response = this.iraiService.getLoginEvent();
        if (response == null || !response.getType().equalsIgnoreCase(DesktopListResponse.TAG7)) {
            exitApp();
            return;
        }
        this.currentDesk = (DesktopListResponse) response;
        if (!this.currentDesk.isSuccess()) {
            this.toaster.showToast(this.currentDesk.getMessage());
        } else {
            Logger2.debug(TAG, this.currentDesk.toString());
            this.mHandler.postDelayed(new MainActivityRefreshTask(this), 200L);
        }
    }

    public void showSelectionMenu(FileListHandler fileListHandler) {
        // Passing null for both values clears any pending copy or move before the reload.
        fileListHandler.setSelection((OperationType) null, (String) null);
        fileListHandler.reload();
        List<NamedMenuAction> arrayList = new ArrayList<>();
        // Four actions pair a label with DOWNLOAD, MOVE (cut), COPY and DELE, in that display
        // order.
        NamedMenuAction action = new BottomMenuAction(fileListHandler, this, getResources().getString(R.string.bottom_download), OperationType.DOWNLOAD);
        NamedMenuAction action2 = new BottomMenuAction(fileListHandler, this, getResources().getString(R.string.bottom_cut), OperationType.MOVE);
        NamedMenuAction action3 = new BottomMenuAction(fileListHandler, this, getResources().getString(R.string.bottom_copy), OperationType.COPY);
        NamedMenuAction action4 = new BottomMenuAction(fileListHandler, this, getResources().getString(R.string.bottom_delete), OperationType.DELE);
        arrayList.add(action);
        arrayList.add(action2);
        arrayList.add(action3);
        arrayList.add(action4);
        this.adapter.setItems(arrayList);
    }

    public void hideBottomBar() {
        this.mylayout.setVisibility(8);
    }

    public void showPasteMenu(FileListHandler fileListHandler) {
        List<NamedMenuAction> arrayList = new ArrayList<>();
        // All three actions carry a null operation type, so they differ only by label.
        NamedMenuAction action = new BottomMenuAction(fileListHandler, this, getResources().getString(R.string.bottom_past), null);
        NamedMenuAction action2 = new BottomMenuAction(fileListHandler, this, getResources().getString(R.string.bottom_create), null);
        NamedMenuAction action3 = new BottomMenuAction(fileListHandler, this, getResources().getString(R.string.bottom_cancle), null);
        arrayList.add(action);
        arrayList.add(action2);
        arrayList.add(action3);
        this.adapter.setItems(arrayList);
    }

    /**
     * Started in onCreate and stopped in onDestroy, which ties the service to this activity's
     * lifetime.
     */
    public void startSecurityService() {
        Intent intent = new Intent();
        intent.setClass(this, SecurityDaemonService.class);
        startService(intent);
    }

    public void stopSecurityService() {
        Intent intent = new Intent();
        intent.setClass(this, SecurityDaemonService.class);
        stopService(intent);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        // Request 1 with result 1 passes the returned dir extra to the file page. Request 2 needs
        // result 2, but request 4 returns to the WebDAV view for any result. Each case does
        // nothing when the file page is not built.
        if (requestCode == 1 && resultCode == 1) {
            Bundle bundle = intent.getExtras();
            if (this.spaceFileFragment != null) {
                this.spaceFileFragment.setMessage(bundle.getString("dir"));
            }
        }
        if (requestCode == 2 && resultCode == 2 && this.spaceFileFragment != null) {
            this.spaceFileFragment.navigateToWebdav();
        }
        if (requestCode == 4 && this.spaceFileFragment != null) {
            this.spaceFileFragment.navigateToWebdav();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // 1 is Window.FEATURE_NO_TITLE, requested before setContentView.
        requestWindowFeature(1);
        setContentView(R.layout.activity_main);
        this.toaster = new Toaster();
        this.appConfig = new AppConfig();
        this.ascriptionManager = new AscriptionManager();
        this.appConfig.setBaseUrl(this.appConfig.getAppSimpleName());
        // Order matters: views come before the listeners and fragments that use them, and the
        // logout dialog comes before the fragments that receive it.
        initViews();
        initListeners();
        initProgressDialog();
        initLogoutDialog();
        initFragments();
        startSecurityService();
        this.progressDialog.setMessage(ResourceUtil.getString(R.string.load));
        this.progressDialog.show();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Listeners are removed only when the service was bound.
        if (this.iraiService != null) {
            this.iraiService.unregisterStopListener(MainActivity.class);
            this.iraiService.unregisterStartListener(MainActivity.class);
        }
        stopSecurityService();
        // Passing null drops every pending refresh and restart-timeout task, so none runs after
        // destroy.
        this.mHandler.removeCallbacksAndMessages(null);
        // Dismisses the spinner if it is still up, so it does not outlive the window.
        if (this.progressDialog != null && this.progressDialog.isShowing()) {
            this.progressDialog.dismiss();
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        switch (keyCode) {
            case 4:
                // The activity acts only when there is no file page or its onBackPressed returns
                // true. It then closes the bottom bar and resets search if the bar is shown, and
                // otherwise asks to log out. The back key is always consumed.
                if (this.spaceFileFragment == null || this.spaceFileFragment.onBackPressed()) {
                    if (this.mylayout.isShown()) {
                        if (this.spaceFileFragment != null) {
                            this.spaceFileFragment.resetSearch();
                        }
                        this.mylayout.setVisibility(8);
                        break;
                    } else {
                        this.mylogoutDialog1.show();
                        break;
                    }
                }
                break;
            default:
                return super.onKeyDown(keyCode, event);
        }
        return true;
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        Log.d(TAG, "onSaveInstanceState");
        // super has to run first because it writes the fragment state under the key removed below;
        // removing earlier would find nothing to remove.
        super.onSaveInstanceState(outState);
        if (outState != null) {
            Log.d(TAG, "onSaveInstanceState_remove");
            // Drop the saved fragment state so the fragments are rebuilt from scratch
            outState.remove("android:support:fragments");
        }
    }
}
