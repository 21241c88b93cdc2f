/*
 * Builds a settings row holding a spinner of cities parsed from the JSON list in AppSettings, with
 * the saved city name preselected. createView inflates the layout and finds the spinner before
 * loadCities fills it, and returns null when the stored list is empty. Choices go back to
 * AppSettings through DomainSelectListener, which reads the cities field kept here.
 */
package com.talletia.mspice.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.Spinner;

import com.google.gson.Gson;
import com.zhejiang.mobile.R;
import com.talletia.mspice.AppSettings;
import com.talletia.mspice.bean.IpInfoBean;
import com.talletia.mspice.util.Logger2;

import java.util.List;

/**
 * Domain地区列表
 *
 */
public class DomainSettingItem extends SettingItem {
    private View view;
    private ImageView icon;
    private Spinner spinner;

    /**
     * Package-visible so DomainSelectListener can map a spinner position back to its bean;
     * cityNames holds the same cities' names in the same order.
     */
    List<IpInfoBean> cities;
    private String[] cityNames;

    public DomainSettingItem(Context context, int title, int iconRes,
                             View.OnClickListener listener) {
        super(context, title, iconRes, listener, R.layout.domain_item_setting);
    }

    private boolean loadCities() {
        Gson gson = new Gson();
        String gsonStr = AppSettings.getDomainServer();
        Logger2.debug("wsstest", "gsonStr=" + gsonStr);
        if (gsonStr.isEmpty()) {
            // 城市列表为空时，不显示该设置项
            return false;
        }
        cities = gson.fromJson(gsonStr,
                new DomainCityTypeToken(this).getType());
        String citynameSelectedStr = AppSettings.getCityNameSelected();
        Logger2.debug("wsstest", "citynameSelectedStr=" + citynameSelectedStr);

        // 有多个同名地市时，选中列表中第一个同名项
        int index = 0;
        // Picks the first bean whose name equals the saved one; with no match the loop ends at the
        // size and falls back to 0. For cities A, B, C, a saved B gives 1, and a saved D gives 3,
        // which is reset to 0. With no saved name the index stays 0.
        if (!citynameSelectedStr.isEmpty()) {
            for (IpInfoBean cityInfoBean : cities) {
                if (citynameSelectedStr.equals(cityInfoBean.getCityName())) {
                    break;
                }
                index++;
            }
            if (index >= cities.size()) {
                index = 0;
            }
        }
        cityNames = new String[cities.size()];
        // 将cities转换为cityNames
        int i = 0;
        for (IpInfoBean cityInfo : cities) {
            Logger2.debug("wsstest", "cityname:" + cityInfo.getCityName()
                    + " id:" + cityInfo.getId() + " innerIP:"
                    + cityInfo.getInnerIp());
            cityNames[i] = cityInfo.getCityName();
            i++;
        }

        ArrayAdapter<String> adapter = new ArrayAdapter<String>(context,
                R.layout.domain_list_style, cityNames);
        adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        // Uses the spinner that createView looked up before calling this method.
        spinner.setAdapter(adapter);
        adapter.notifyDataSetChanged();
        spinner.setSelection(index, true);
        spinner.setOnItemSelectedListener(new DomainSelectListener(this));
        return true;
    }

    @Override
    public View createView() {
        view = LayoutInflater.from(context).inflate(layoutRes, null);
        icon = (ImageView) view.findViewById(R.id.icon_iv);
        spinner = (Spinner) view.findViewById(R.id.union_domain_spinner);

        // Returns null instead of the view when no city list is stored.
        if (!loadCities()) {
            return null;
        }

        return view;
    }
}
