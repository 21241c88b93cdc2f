/*
 * Support-library Fragment for the acceleration setting. onCreateView inflates its layout, opens
 * the app config, finds the views, draws the switch from the stored appIsOpenSpeed flag and wires
 * the switch to SpeedSwitchClickListener. The package-private fields speedOn, switchButton and
 * settings are shared with that listener, which flips the flag, redraws the button and writes the
 * store. speedOn is false until loadState reads the stored value, whose default is also false.
 */
package com.talletia.mspice.uipad;

import android.app.AlertDialog;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.TextView;

import com.zhejiang.mobile.R;
import com.talletia.mspice.AppConfig;

/**
 * 加速设置页面。
 */
public class SpeedSettingFragment extends Fragment implements View.OnClickListener {

    private View rootView;
    private TextView titleView;
    private TextView contentView;
    /**
     * 开关按钮。
     */
    ImageButton switchButton;
    /**
     * 加速开关是否开启。
     */
    boolean speedOn;
    AppConfig settings;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the fragment framework adds the returned view to container
        // itself.
        rootView = inflater.inflate(R.layout.fragment_speed, container, false);
        // settings must exist before loadState reads it, and the views must be found before
        // loadState and bindListeners touch them.
        initSettings();
        initViews();
        loadState();
        bindListeners();
        return rootView;
    }

    @Override
    public void onClick(View v) {

    }

    private void initSettings() {
        settings = new AppConfig();
        settings.setBaseUrl(settings.getAppSimpleName());
    }

    /**
     * Shows a message dialog whose single negative button just dismisses it; getActivity must be
     * non-null, so call this only while the fragment is attached.
     */
    final void showDialog(String text){
        new AlertDialog.Builder(getActivity())
            .setMessage(text)
                .setNegativeButton(getResources().getString(R.string.quit_dialog_Pbutton),
                    new SpeedPromptDismissListener(this))
                .create()
                .show();
    }

    private void initViews() {
        titleView = (TextView) rootView.findViewById(R.id.title_tv);
        titleView.setText(getResources().getString(R.string.speed_setting));
        contentView = (TextView) rootView.findViewById(R.id.content_tv);
        switchButton = (ImageButton) rootView.findViewById(R.id.speed_switch_btn);
    }

    private void bindListeners() {
        contentView.setText(getResources().getString(R.string.speed_title));
        switchButton.setOnClickListener(new SpeedSwitchClickListener(this));
    }

    /**
     * Example: with no stored value, speedOn is false and the button gets the btn_off background.
     */
    private void loadState() {
        speedOn = settings.getConfigStore().getBoolean("appIsOpenSpeed", false);
        if (speedOn) {
            switchButton.setBackgroundDrawable(getResources().getDrawable(R.drawable.btn_open));
        } else {
            switchButton.setBackgroundDrawable(getResources().getDrawable(R.drawable.btn_off));
        }
    }

}
