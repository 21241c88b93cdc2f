/*
 * Gson type token for List<IpInfoBean>, so DomainSettingItem can parse its JSON city list into
 * typed beans.
 */
package com.talletia.mspice.adapter;

import com.google.gson.reflect.TypeToken;
import com.talletia.mspice.bean.IpInfoBean;

import java.util.List;

class DomainCityTypeToken extends
		TypeToken<List<IpInfoBean>> {
	final DomainSettingItem settingItem;

	DomainCityTypeToken(DomainSettingItem settingItem) {
		this.settingItem = settingItem;
	}
}
