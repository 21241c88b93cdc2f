/*
 * Keeps one in-memory address list shared by all callers. getAddresses fills it lazily, from JSON
 * saved in SharedPreferences or, when nothing is saved, from IpConfigLoader, and then hands out
 * copies. loadAddresses filters a copy on a new thread. deleteAddress changes the shared list, and
 * saveAddresses writes that list back as JSON, so a delete survives a restart only after a save.
 * deleteAddress does nothing before the list has been loaded.
 */
package com.talletia.mspice.util;

import android.content.Context;
import android.content.SharedPreferences;

import com.google.gson.Gson;
import com.zhejiang.mobile.R;

import com.talletia.mspice.bean.AddressIpsBean;
import com.talletia.mspice.config.IpConfigLoader;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * 地址配置：assets/ipconfig/ 下的配置文件名，地址列表的加载、删除与保存
 */
public class AppConstants {

    public static final String IP_CONFIG_FILE_NAME = "ipconfig.xml";

    private static final String ADDRESSES_KEY = "ip_addresses";

    /**
     * Null until the first getAddresses call. It is read and changed only inside synchronized
     * static methods.
     */
    private static List<AddressIpsBean> addresses;

    public static void loadAllAddresses(Context context, ListCallback callback) {
        // An empty filter matches every name, because contains("") is true; only beans with a null
        // name are dropped.
        loadAddresses(context, "", callback);
    }

    /**
     * 名称包含 filter 的地址，在后台线程读取后回调
     */
    public static void loadAddresses(final Context context, final String filter, final ListCallback callback) {
        new Thread() {
            @Override
            public void run() {
                List<AddressIpsBean> result = new ArrayList<AddressIpsBean>();
                for (AddressIpsBean bean : getAddresses(context)) {
                    // A case-sensitive substring match: filter "ab" keeps "xaby" but not "xAby".
                    if (bean.getName() != null && bean.getName().contains(filter)) {
                        result.add(bean);
                    }
                }
                // Runs on the worker thread, not the UI thread.
                callback.onResult(result);
            }
        }.start();
    }

    public static synchronized void deleteAddress(String simpleName) {
        if (addresses == null) {
            return;
        }
        // Walks backwards so that removing index i does not shift elements still to be checked.
        // Every matching entry is removed, not only the first.
        for (int i = addresses.size() - 1; i >= 0; i--) {
            if (simpleName != null && simpleName.equals(addresses.get(i).getSimpleName())) {
                addresses.remove(i);
            }
        }
    }

    /**
     * 地址列表以 JSON 存入配置文件，之后读取时代替 assets 中的列表
     */
    public static synchronized void saveAddresses(Context context) {
        // commit writes synchronously. If nothing has been loaded yet, getAddresses loads the list
        // first, so saving before any load stores the shipped list.
        prefs(context).edit().putString(ADDRESSES_KEY, new Gson().toJson(getAddresses(context))).commit();
    }

    private static SharedPreferences prefs(Context context) {
        return context.getSharedPreferences(context.getString(R.string.config_app_simple_name), Context.MODE_PRIVATE);
    }

    private static synchronized List<AddressIpsBean> getAddresses(Context context) {
        if (addresses == null) {
            String json = prefs(context).getString(ADDRESSES_KEY, "");
            // An empty saved string means nothing was saved, so the shipped config is used. The
            // new ArrayList lets deleteAddress remove entries from it.
            addresses = new ArrayList<AddressIpsBean>(json.isEmpty() ? IpConfigLoader.getIpConfigs(context)
                    : Arrays.asList(new Gson().fromJson(json, AddressIpsBean[].class)));
        }
        // Callers get a copy, so they can iterate or change it without touching the shared list.
        return new ArrayList<AddressIpsBean>(addresses);
    }
}
