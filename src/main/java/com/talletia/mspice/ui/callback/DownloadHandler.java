/*
 * Dispatches app list, download and install messages to a ResultCallback. Codes 0 and 1 pass the
 * ArrayList in obj to onItemsReady, while 2 and 3 open the package installer for the file path in
 * obj. Codes 4 to 6 act only when the target is one of the two application info activities.
 */
package com.talletia.mspice.ui.callback;

import android.content.Intent;
import android.net.Uri;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.widget.Toast;

import com.zhejiang.mobile.R;
import com.talletia.mspice.bean.ServerBean;
import com.talletia.mspice.ui.ApplicationInfoAcitivty;
import com.talletia.mspice.uipad.ApplicationInfoPadAcitivty;
import com.talletia.mspice.util.AppContext;

import java.io.File;
import java.util.ArrayList;

public class DownloadHandler extends Handler {
    /**
     * These values travel in Message.what, but handleMessage switches on the literal numbers, so
     * changing a constant here does not change the dispatch.
     */
    public static final int MSG_DOWNLOAD_COMPLETE = 3;
    public static final int MSG_DOWNLOAD_FAILED = 6;
    public static final int MSG_INSTALL_APK = 2;
    public static final int MSG_ITEMS_LOADED = 0;
    public static final int MSG_ITEMS_UPDATED = 1;
    public static final int MSG_REFRESH = 5;
    public static final int MSG_UNINSTALL_DONE = 4;
    /**
     * Receives list results and is also checked by type for codes 4 to 6.
     */
    private ResultCallback target;

    public DownloadHandler(ResultCallback target) {
        this.target = target;
    }

    private void installApk(String str) {
        File file = new File(str);
        if (file.exists()) {
            Intent intent = new Intent(Intent.ACTION_VIEW);
            intent.setDataAndType(Uri.parse(new StringBuilder().append("file://").append(file.toString()).toString()), "application/vnd.android.package-archive");
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            AppContext.getContext().startActivity(intent);
        }
    }

    @Override
    public void handleMessage(Message message) {
        super.handleMessage(message);
        switch (message.what) {
            case 0:
            {
                // Codes 0 and 1 are handled alike, and the code is passed along so the target can
                // tell them apart.
                ArrayList array = (ArrayList) message.obj;
                this.target.onItemsReady(message.what, array);
                break;
            }

            case 1:
            {
                ArrayList array = (ArrayList) message.obj;
                this.target.onItemsReady(message.what, array);
                break;
            }

            case 2:
            {
                installApk((String) message.obj);
                break;
            }

            case 3:
            {
                // obj must be the downloaded file path; a short completion toast (duration 0)
                // appears before the installer starts.
                String str = (String) message.obj;
                Toast.makeText(AppContext.getContext(), AppContext.getContext().getResources().getString(R.string.appliaction_download_complete), 0).show();
                installApk(str);
                break;
            }

            case 4:
            {
                Log.e("adaa", "unstallApkCode");
                // obj must hold a ServerBean; any other type throws ClassCastException before the
                // target check.
                ServerBean addr = (ServerBean) message.obj;
                // Uninstall, refresh and failure messages act only when the target is the phone's
                // ApplicationInfoAcitivty or the tablet's ApplicationInfoPadAcitivty. Other targets
                // ignore them.
                if (this.target instanceof ApplicationInfoAcitivty) {
                    Log.e("adaa", "ApplicationInfoAcitivty");
                    ((ApplicationInfoAcitivty) this.target).confirmDelete(addr);
                } else if (this.target instanceof ApplicationInfoPadAcitivty) {
                    ((ApplicationInfoPadAcitivty) this.target).confirmDelete(addr);
                }
                break;
            }
            case 5:
            {
                // For a refresh, only getHandler() is called on the matching application info
                // activity.
                if (this.target instanceof ApplicationInfoAcitivty) {
                    ((ApplicationInfoAcitivty) this.target).getHandler();
                } else if (this.target instanceof ApplicationInfoPadAcitivty) {
                    ((ApplicationInfoPadAcitivty) this.target).getHandler();
                }
                break;
            }
            case 6:
            {
                // After the failure toast, a MSG_REFRESH is queued, so code 5 is handled on a
                // later pass through this handler.
                if (this.target instanceof ApplicationInfoAcitivty || this.target instanceof ApplicationInfoPadAcitivty) {
                    Toast.makeText(AppContext.getContext(), AppContext.getContext().getResources().getString(R.string.application_download_fail), 0)
                            .show();
                    sendEmptyMessage(MSG_REFRESH);
                }
                break;
            }
            default:
                break;
        }
    }
}
