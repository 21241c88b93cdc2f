package com.talletia.mspice.util;

import android.content.Context;

import com.talletia.mspice.bean.AddressIpsBean;
import com.talletia.mspice.config.IpConfigLoader;

import java.util.ArrayList;
import java.util.List;

/**
 * 地址配置：assets/ipconfig/ 下的配置文件名，地址列表的加载与删除
 */
public class AppConstants {

    public static final String IP_CONFIG_FILE_NAME = "ipconfig.xml";

    private static List<AddressIpsBean> addresses;

    public static void loadAllAddresses(Context context, ListCallback callback) {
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
                    if (bean.getName() != null && bean.getName().contains(filter)) {
                        result.add(bean);
                    }
                }
                callback.onResult(result);
            }
        }.start();
    }

    public static synchronized void deleteAddress(String simpleName) {
        if (addresses == null) {
            return;
        }
        for (int i = addresses.size() - 1; i >= 0; i--) {
            if (simpleName != null && simpleName.equals(addresses.get(i).getSimpleName())) {
                addresses.remove(i);
            }
        }
    }

    private static synchronized List<AddressIpsBean> getAddresses(Context context) {
        if (addresses == null) {
            addresses = new ArrayList<AddressIpsBean>(IpConfigLoader.getIpConfigs(context));
        }
        return new ArrayList<AddressIpsBean>(addresses);
    }
}
