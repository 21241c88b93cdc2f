/*
 * Inflates the configuration layout and returns it, binding no views or listeners. The view is
 * inflated against the container but not attached, so the fragment framework attaches it.
 */
package com.talletia.mspice.ui.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import cn.feng.skin.manager.base.BaseFragment;

import com.zhejiang.mobile.R;

public class ConfigFragment extends BaseFragment {

    public ConfigFragment() {

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View convertView =  inflater.inflate(R.layout.fragment_config, container, false);
        return convertView;
    }
}
