/*
 * Reads the configured address entries off the main thread, keeping each entry's iRAI address in
 * config order. It then delivers the list on the main looper, so the callback may touch views.
 */
package com.talletia.mspice.helper;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.talletia.mspice.bean.AddressIpsBean;
import com.talletia.mspice.config.IpConfigLoader;

import java.util.ArrayList;
import java.util.List;

/** Reads the shipped iRAI addresses on a worker thread and hands them to the callback on the main thread. */
public class AddressLoader {

    public static void load(final Context context, final AddressCallback callback) {
        // Bound to the main looper rather than the caller's, so load may be called from any
        // thread.
        final Handler main = new Handler(Looper.getMainLooper());
        new Thread(new Runnable() {
            @Override
            public void run() {
                final List<String> addresses = new ArrayList<String>();
                List<AddressIpsBean> beans = IpConfigLoader.getIpConfigs(context);
                // A null config list yields an empty list, so the callback still fires once.
                if (beans != null) {
                    for (AddressIpsBean bean : beans) {
                        addresses.add(bean.getIraiIp());
                    }
                }
                main.post(new Runnable() {
                    @Override
                    public void run() {
                        callback.onAddressesLoaded(addresses);
                    }
                });
            }
        }).start();
    }
}
