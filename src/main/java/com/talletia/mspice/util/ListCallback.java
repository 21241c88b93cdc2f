/*
 * Receives the filtered address list from AppConstants.loadAddresses.
 */
package com.talletia.mspice.util;

import com.talletia.mspice.bean.AddressIpsBean;

import java.util.List;

/**
 * 地址列表加载完成的回调，可能在后台线程调用
 */
public interface ListCallback {

    void onResult(List<AddressIpsBean> list);
}
