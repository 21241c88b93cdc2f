/*
 * Each start command hands the service itself and a VersionUpdateCallback to
 * UpdateManager.checkUpdate. START_NOT_STICKY keeps the system from restarting a killed check, and
 * onBind refuses binding.
 */
package com.talletia.mspice.service;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

import com.talletia.mspice.UpdateManager;

/**
 * 启动时后台检查新版本，有新版本时打开升级界面，检查结束后停止
 */
public class VersionUpdataService extends Service {

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        UpdateManager.getInstance().checkUpdate(this, new VersionUpdateCallback(this));
        return START_NOT_STICKY;
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
