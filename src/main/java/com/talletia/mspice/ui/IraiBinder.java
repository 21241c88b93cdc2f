/*
 * Binder handed to bound clients so they can reach the IraiService instance directly through
 * getService.
 */
package com.talletia.mspice.ui;

import android.os.Binder;

public class IraiBinder extends Binder {

    final IraiService service;

    public IraiBinder(IraiService service) {
        this.service = service;
    }

    public IraiService getService() {
        return service;
    }
}
