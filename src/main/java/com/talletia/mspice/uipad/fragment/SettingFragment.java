/*
 * Builds the pad settings screen: a side list of three entries for help, feedback and about us, a
 * content frame showing the selected entry's page, the stored user name and an exit button.
 * onCreateView inflates the layout, initSettings creates the pages and list items, and initViews
 * wires the views and shows the help page first. Each entry's listener calls showPage with one of
 * the package fields and sets the adapter's selected position to that entry's index.
 */
package com.talletia.mspice.uipad.fragment;

import android.app.AlertDialog;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ListView;
import android.widget.TextView;

import cn.feng.skin.manager.base.BaseFragment;

import com.zhejiang.mobile.R;
import com.talletia.mspice.AppConfig;
import com.talletia.mspice.adapter.SectionAdapter;
import com.talletia.mspice.adapter.SettingItem;
import com.talletia.mspice.uipad.AboutUsFragment;
import com.talletia.mspice.uipad.BaseFragmentView;
import com.talletia.mspice.uipad.HelpFragment;
import com.talletia.mspice.uipad.SecuritySettingFragment;
import com.talletia.mspice.uipad.SuggestFragment;

import java.util.ArrayList;
import java.util.List;

public class SettingFragment extends BaseFragment
{
    /**
     * Set from outside through setDialog; the exit button shows it only when it is not null.
     */
    AlertDialog dialog;
    SuggestFragment storage;
    AboutUsFragment helper;
    private SecuritySettingFragment pageView;
    private AppConfig prefs;
    private FrameLayout contentView;
    private ListView settingList;
    private TextView exitButton;
    private TextView titleView;
    private TextView usernameView;
    SectionAdapter adapter;
    HelpFragment loginPage;
    private void initSettings()
    {
        prefs = new AppConfig();
        prefs.setBaseUrl(prefs.getAppSimpleName());
        helper = new AboutUsFragment(SettingFragment.this.getActivity());
        storage = new SuggestFragment(SettingFragment.this.getActivity());
        pageView = new SecuritySettingFragment(SettingFragment.this.getActivity());
        loginPage = new HelpFragment(SettingFragment.this.getActivity());
        // Insertion order fixes the indexes the listeners highlight: help 0, feedback 1, about 2.
        List<SettingItem> settings = new ArrayList<SettingItem>();
        SettingItem loginSetting = new SettingItem(SettingFragment.this
                .getActivity(), R.string.help_setting,
                R.drawable.iconhelp03, new SettingHelpListener(
                        SettingFragment.this),
                R.layout.pad_setting_item_layout);
        SettingItem safeSetting = new SettingItem(SettingFragment.this
                .getActivity(), R.string.feedback_setting,
                R.drawable.iconhelp04, new SettingFeedbackListener(
                        SettingFragment.this),
                R.layout.pad_setting_item_layout);
        SettingItem aboutSetting = new SettingItem(SettingFragment.this
                .getActivity(), R.string.about_us_setting,
                R.drawable.iconhelp05, new SettingAboutListener(
                        SettingFragment.this),
                R.layout.pad_setting_item_layout);
        settings.add(loginSetting);
        settings.add(safeSetting);
        settings.add(aboutSetting);
        adapter = new SectionAdapter();
        adapter.setItems(settings);
    }

    private void initViews(View contentView)
    {
        // A separate local AppConfig is read for the user name, so the name view shows an empty
        // string when none is stored.
        AppConfig prefs = new AppConfig();
        prefs.setBaseUrl(prefs.getAppSimpleName());
        String name=prefs.getConfigStore().getString("irai_name", "");
        this.settingList = (ListView) contentView.findViewById(R.id.setting_index);
        this.exitButton = (TextView) contentView.findViewById(R.id.exit_btn);
        this.titleView=(TextView)contentView.findViewById(R.id.title_tv);
        titleView.setText(this.getActivity().getResources().getString(R.string.cloud_config));
        this.usernameView=(TextView)contentView.findViewById(R.id.username_tv);
        this.usernameView.setText(name);
        this.contentView = (FrameLayout) contentView
                .findViewById(R.id.content_view);
        settingList.setAdapter(adapter);
        exitButton.setOnClickListener(new SettingExitListener(this));
        // The help page is shown first, with index 0 highlighted to match.
        showPage(loginPage);
        adapter.setSelectedPosition(0);
    }

    void showPage(BaseFragmentView pageView)
    {
        // Old content is removed first, so the frame holds one page at a time, and createView is
        // called again on every switch.
        contentView.removeAllViews();
        contentView.addView(pageView.createView());
    }

    public void setDialog(AlertDialog dialog)
    {
        this.dialog = dialog;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
            Bundle savedInstanceState)
    {
        View view = inflater.inflate(R.layout.fragment_pad_login_setting, null);
        // initSettings must run before initViews, which uses the adapter and loginPage it creates.
        initSettings();
        initViews(view);
        return view;
    }

}
