/*
 * Handles the update check result for VersionUpdataService: when an update exists it opens the
 * update activity with the service as context, then in every case clears the service callback and
 * stops the service.
 */
package com.talletia.mspice.service;

import android.util.Log;

import com.talletia.mspice.UpdateCallback;
import com.talletia.mspice.UpdateManager;

class VersionUpdateCallback implements UpdateCallback {
    final VersionUpdataService service;

    VersionUpdateCallback(final VersionUpdataService service) {
        this.service = service;
    }

    @Override
    public void onResult(boolean result) {
        if (result) {
            Log.d(VersionUpdataService.class.getSimpleName(), "updata");
            UpdateManager.getInstance().openUpdateActivity(service);
        }
        UpdateManager.getInstance().clearServiceCallback();
        service.stopSelf();
    }
}
