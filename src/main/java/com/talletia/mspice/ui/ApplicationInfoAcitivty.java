/*
 * Lists apps for a section named by the "target" extra. If target equals the application_control
 * string, onResume loads request type 0 through loadItemsWithContext; otherwise it loads type 1
 * through loadRemoteItemsAsync. Results come back through onItemsReady, which drops results of any
 * other type, shows an empty message that depends on target, and passes the list to
 * AppInfoAdapter. Each onResume registers a new DownloadHandler with AppStoreManager before
 * loading. A delete request shows a confirmation dialog, and uninstallApp removes the stored APK
 * file and starts the intent from ApkUtils.getOpenApkIntent.
 */
package com.talletia.mspice.ui;

import android.app.AlertDialog;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ListView;
import android.widget.TextView;

import com.zhejiang.mobile.R;
import com.talletia.mspice.AppStoreManager;
import com.talletia.mspice.adapter.AppInfoAdapter;
import com.talletia.mspice.adapter.item.AppItem;
import com.talletia.mspice.bean.ServerBean;
import com.talletia.mspice.ui.callback.DownloadHandler;
import com.talletia.mspice.ui.callback.ResultCallback;
import com.talletia.mspice.util.ApkUtils;

import java.util.ArrayList;

public class ApplicationInfoAcitivty extends ABinderActivity implements ResultCallback {

    private ImageButton backButton;
    private TextView titleView;
    private String target;
    private ListView listView;
    private TextView emptyView;
    
    private AppInfoAdapter adapter;
    private DownloadHandler dataListener;
    /**
     * Set on each onResume; onItemsReady ignores results whose type differs.
     */
    private int requestType;

    // lets the listener classes of this package run uninstallApp
    static void requestUninstall(ApplicationInfoAcitivty acitivty, ServerBean bean) {
        acitivty.uninstallApp(bean);
    }

    private void onFinish() {
        backButton = (ImageButton) findViewById(R.id.title_left_btn);
        titleView = (TextView) findViewById(R.id.title_tv);
        listView = (ListView) findViewById(R.id.list_view);
        emptyView = (TextView) findViewById(R.id.no_data_tv);
        emptyView.setVisibility(View.GONE);
        
        backButton.setOnClickListener(new FinishClickListener(this));
    }

    private void uninstallApp(ServerBean bean) {
        // Uses the text after the last slash of getMac: ".../x/app.apk" gives STORE_DIR +
        // "app.apk"; with no slash, -1 + 1 = 0 keeps the whole string.
        String filePath = AppStoreManager.STORE_DIR + bean.getMac().substring(bean.getMac().lastIndexOf("/") + 1);
        ApkUtils.deleteApkFile(filePath);
        startActivity(ApkUtils.getOpenApkIntent(bean.getHostName()));
    }

    private void initData() {
        Bundle b = this.getIntent().getExtras();
        if (b != null) {
            // Read from the "target" extra; it also selects the load type in onResume.
            target = b.getString("target");
        }
        
        titleView.setText(target);
        
        adapter = new AppInfoAdapter(this);
        listView.setAdapter(adapter);
    }
    
    public void getHandler() {
        // Refreshes the list only once initData has created the adapter.
        if (adapter != null) {
            adapter.notifyDataSetChanged();
        }
    }
    
    @Override
    public void onItemsReady(int requestType, ArrayList<AppItem> result) {
        if (requestType == this.requestType) {
            // A null list and an empty list both show the empty message, worded for installed or
            // downloaded apps by target.
            if ( result == null || result.size() == 0) {
                emptyView.setVisibility(View.VISIBLE);
                if (target.equals(getResources().getString(R.string.application_control))) {
                    emptyView.setText(getResources().getString(R.string.no_app_install));
                } else {
                    emptyView.setText(getResources().getString(R.string.no_app_download));
                } 
            } else {
                emptyView.setVisibility(View.GONE);
            }
            // Passed through even when null or empty.
            adapter.setData(result);
        }
        
    }
    
    public void confirmDelete(final ServerBean bean){
        new AlertDialog.Builder(ApplicationInfoAcitivty.this)
        .setTitle(R.string.prompt)
        .setMessage(R.string.delete_apk)
        .setPositiveButton(R.string.confirm,new ConfirmClickListener(this, bean))
        .setNegativeButton(R.string.cancel,new CancelClickListener(this))
        .create()
        .show();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_application_info_layout);
        onFinish();
        
        initData();
        
    }

    @Override
    protected void onResume() {
        super.onResume();
        dataListener = new DownloadHandler(this);
        AppStoreManager.getInstance().setCallback(dataListener);
        // Compared with the localized string, so the target extra must match that resource text
        // exactly.
        if (target.equals(getResources().getString(R.string.application_control))) {
            requestType = 0;
            // Installed apps are type 0 and remote downloads are type 1, matching the requestType
            // set just before.
            AppStoreManager.getInstance().loadItemsWithContext(0, this);
        } else {
            requestType = 1;
            AppStoreManager.getInstance().loadRemoteItemsAsync(1);
        }
    }
}
