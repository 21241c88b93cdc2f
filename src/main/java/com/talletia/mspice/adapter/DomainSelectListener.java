/*
 * Saves the spinner's choice. The position indexes DomainSettingItem.cities, which backs the
 * spinner in the same order, and that bean's name and inner IP are stored through AppSettings.
 */
package com.talletia.mspice.adapter;

import android.view.View;
import android.widget.AdapterView;

import com.talletia.mspice.AppSettings;
import com.talletia.mspice.bean.IpInfoBean;

class DomainSelectListener implements AdapterView.OnItemSelectedListener {
	final DomainSettingItem settingItem;

	DomainSelectListener(DomainSettingItem settingItem) {
		this.settingItem = settingItem;
	}

	@Override
	public void onItemSelected(AdapterView<?> parent, View view, int position,
			long id) {
		IpInfoBean cityInfo = settingItem.cities.get(position);
		AppSettings.saveCityAndInnerIp(cityInfo.getCityName(),
				cityInfo.getInnerIp());
	}

	@Override
	public void onNothingSelected(AdapterView<?> parent) {

	}
}
