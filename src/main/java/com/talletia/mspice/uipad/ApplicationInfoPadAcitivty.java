/*
 * Full-screen panel that lists apps: the installed list when the "target" extra equals the
 * application_control string, otherwise the downloadable list. Each onResume registers a fresh
 * DownloadHandler on the shared AppStoreManager and requests one of two loads, tagged 0 or 1.
 * Results return through onItemsReady, which keeps only the tag last requested, fills the adapter
 * and switches the empty-state text. The content slides in from the right on creation, and the
 * back key or the cancel area slides it out again. Deleting an entry goes through a confirmation
 * dialog, and openApk removes the stored file and launches the app.
 */
package com.talletia.mspice.uipad;

import android.app.AlertDialog;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.zhejiang.mobile.R;
import com.talletia.mspice.AppStoreManager;
import com.talletia.mspice.adapter.AppInfoAdapter;
import com.talletia.mspice.adapter.item.AppItem;
import com.talletia.mspice.bean.ServerBean;
import com.talletia.mspice.ui.ABinderActivity;
import com.talletia.mspice.ui.callback.DownloadHandler;
import com.talletia.mspice.ui.callback.ResultCallback;
import com.talletia.mspice.util.ApkUtils;

import java.util.ArrayList;

public class ApplicationInfoPadAcitivty extends ABinderActivity implements ResultCallback {
    private ListView listView;
    private RelativeLayout cancelLayout;
    private RelativeLayout contentLayout;
    LinearLayout rootLayout;
    private AppInfoAdapter adapter;
    private TextView noDataText;
    /**
     * Tag of the load requested in onResume: 0 for the installed list, 1 for the remote list.
     */
    private int requestType;
    private String target;
    private DownloadHandler listener;

    /**
     * Redraws the list from the adapter's current data without requesting a new load.
     */
    public void getHandler() {
        if (adapter != null) {
            adapter.notifyDataSetChanged();
        }

    }

    @Override
    public void onItemsReady(int resultIndex, ArrayList<AppItem> items) {
        // AppStoreManager is a shared singleton, so a result with another tag (a 1 arriving while
        // this screen asked for 0) is ignored.
        if (resultIndex == requestType) {
            if (items == null || items.size() == 0) {
                noDataText.setVisibility(View.VISIBLE);
                // The empty message depends on the list being shown: no installed apps for the
                // application-control target, no downloads otherwise.
                if (target.equals(getResources().getString(R.string.application_control))) {
                    noDataText.setText(getResources().getString(R.string.no_app_install));
                } else {
                    noDataText.setText(getResources().getString(R.string.no_app_download));

                }

            } else {
                noDataText.setVisibility(View.GONE);
            }
            // Items are handed to the adapter in both branches, including the empty case.
            adapter.setData(items);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        // Window features must be requested before setContentView, which the next line calls.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.activity_application_info_pad);
        // onFinish has to run first, because initData sets the adapter on the listView that
        // onFinish looks up.
        onFinish();
        initData();
    }

    /**
     * 返回监听
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            exitWithAnimation();//退出时候动画
            // Consuming the key keeps the default back handling from finishing the activity before
            // the exit animation plays.
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // A new handler is built and set on every resume, so download callbacks are tied to the
        // current instance.
        listener = new DownloadHandler(this);
        AppStoreManager.getInstance().setCallback(listener);
        // The installed list loads with this activity as context under tag 0; any other target
        // loads the remote list asynchronously under tag 1.
        if (target.equals(getResources().getString(R.string.application_control))) {
            requestType = 0;
            AppStoreManager.getInstance().loadItemsWithContext(0,this);
        } else {
            requestType = 1;
            AppStoreManager.getInstance().loadRemoteItemsAsync(1);
        }
    }

    private void initData() {
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            // With no extras, target keeps its default of null.
            target = bundle.getString("target");
        }

        adapter = new AppInfoAdapter(this);
        listView.setAdapter(adapter);
        playEnterAnimation();
    }

    private void onFinish() {
        listView = (ListView) findViewById(R.id.list_view);
        noDataText = (TextView) findViewById(R.id.no_data_tv);
        noDataText.setVisibility(View.GONE);
        cancelLayout = (RelativeLayout) findViewById(R.id.cancel_layout);
        cancelLayout.setOnClickListener(new ApplicationInfoBackClickListener(this));
        contentLayout = (RelativeLayout) findViewById(R.id.content_layout);
        rootLayout = (LinearLayout) findViewById(R.id.root_layout);
    }

    /**
     * 返回时退出本页面方法
     */
    final void exitWithAnimation() {
        playExitAnimation();
    }

    private void playEnterAnimation() {
        //右到左滑入动画
        Animation enterAnimation = AnimationUtils.loadAnimation(this, R.anim.right_in);
        enterAnimation.setAnimationListener(new EnterAnimationListener(this));
        contentLayout.startAnimation(enterAnimation);

    }

    private void playExitAnimation() {
        //左到右滑出动画
        Animation exitAnimation = AnimationUtils.loadAnimation(this, R.anim.right_out);
        exitAnimation.setAnimationListener(new ApplicationInfoExitAnimationListener(this));
        contentLayout.startAnimation(exitAnimation);
    }

    /**
     * The positive listener receives the bean to act on, while the negative one only gets this
     * activity.
     */
    public void confirmDelete(final ServerBean bean){
        new AlertDialog.Builder(this)
                .setTitle(R.string.prompt)
                .setMessage(R.string.delete_apk)
                .setPositiveButton(R.string.confirm , new ConfirmDialogListener(this,bean))
                .setNegativeButton(R.string.cancel, new CancelDialogListener(this))
                .create()
                .show();
    }

    void openApk(ServerBean bean) {
        // The file name is the part of bean.getMac() after its last slash, so "a/b/c" gives
        // STORE_DIR + "c". With no slash, lastIndexOf returns -1 and the whole string is used.
        String fileDir = AppStoreManager.STORE_DIR + bean.getMac().substring(bean.getMac().lastIndexOf("/")+1);
        ApkUtils.deleteFile(fileDir);
        // The stored file is deleted first, then the intent built from the bean's host name is
        // started.
        startActivity(ApkUtils.buildIntent(bean.getHostName()));
    }
}
