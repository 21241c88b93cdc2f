/*
 * Builds the settings page: a list of entries backed by a SectionAdapter, a login button and a
 * label showing the stored iraiName. onCreateView creates the entries before binding views,
 * because initViews hands the already-built adapter to the list. The login button shows a dialog
 * that the host must supply through setDialog. Without one, clicking it does nothing.
 */
package com.talletia.mspice.ui.fragment;

import android.app.AlertDialog;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import cn.feng.skin.manager.base.BaseFragment;

import com.zhejiang.mobile.R;
import com.talletia.mspice.AppConfig;
import com.talletia.mspice.adapter.SectionAdapter;
import com.talletia.mspice.adapter.SettingItem;

import java.util.ArrayList;
import java.util.List;

public class SettingFragment extends BaseFragment {
    private SectionAdapter adapter;

    private ListView listView;

    private TextView loginButton;

    /**
     * Package-visible so LoginClickListener can show it. It stays null until setDialog is called.
     */
    AlertDialog dialog;

    private TextView settingText;

    private void initItems() {
        List<SettingItem> settings = new ArrayList<>();
        // the security and feedback entries are built but not shown in the list
        SettingItem item1 = new SettingItem(getActivity(), R.string.safe_setting, R.drawable.iconhelp01, new SecurityClickListener(this));
        SettingItem item3 = new SettingItem(getActivity(), R.string.help_setting, R.drawable.iconhelp03, new HelpClickListener(this));
        SettingItem item4 = new SettingItem(getActivity(), R.string.feedback_setting, R.drawable.iconhelp04, new FeedbackClickListener(this));
        SettingItem item5 = new SettingItem(getActivity(), R.string.about_us_setting, R.drawable.iconhelp05, new AboutUsClickListener(this));

        // The order of adds is the display order: help first, then about us.
        settings.add(item3);
        settings.add(item5);

        adapter = new SectionAdapter();
        adapter.setItems(settings);
    }

    private void initViews(View convertView) {

        // Configured with the same steps as in DesktopFragment before irai_name is read.
        AppConfig settings = new AppConfig();
        settings.setBaseUrl(settings.getAppSimpleName());
        String iraiName = settings.getConfigStore().getString("irai_name", "");

        listView = (ListView) convertView.findViewById(R.id.setting_fragment_listview);
        loginButton = (TextView) convertView.findViewById(R.id.login_btn);
        settingText = (TextView) convertView.findViewById(R.id.setting_tv);
        // The adapter must already exist here. onCreateView calls initItems first; otherwise the
        // list would receive null.
        listView.setAdapter(adapter);
        loginButton.setOnClickListener(new LoginClickListener(this));

        settingText.setText(iraiName);
    }

    public void setDialog(AlertDialog dialog) {
        this.dialog = dialog;
    }

    public SettingFragment() {

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflated with a null parent, so the layout root gets no layout parameters from a
        // container.
        View convertView =  inflater.inflate(R.layout.fragment_setting_layout, null);
        initItems();
        initViews(convertView);

        return convertView;
    }
}
