/*
 * Screen for the speed-mode setting. onCreate creates the config store, binds the title, text and
 * switch views, paints the switch from the stored appIsOpenSpeed flag and only then attaches the
 * back and toggle listeners. The static showMessage lets other classes in the package open a
 * one-button alert on this activity.
 */
package com.talletia.mspice.ui;

import android.app.AlertDialog;
import android.content.ComponentName;
import android.os.Bundle;
import android.view.Window;
import android.widget.ImageButton;
import android.widget.TextView;

import com.zhejiang.mobile.R;
import com.talletia.mspice.AppConfig;

public class SpeedActivity extends ABinderActivity {

    private ImageButton backButton;
    private TextView titleView, contentView;
    boolean speedOpen;
    AppConfig configStore;
    ImageButton switchButton;

    @Override
    public void onComponentAttached(ComponentName paramComponentName) {

    }

    @Override
    public void onComponentDetached(ComponentName paramComponentName) {

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Window features must be requested before setContentView, as Android requires.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.activity_speedmode);
        // The config store must exist before refreshSwitch reads from it, and the views must be
        // bound before setListeners uses them.
        getHandler();
        onFinish();
        refreshSwitch();
        setListeners();
    }

    private void getHandler() {
        configStore = new AppConfig();
        configStore.setBaseUrl(configStore.getAppSimpleName());
    }

    /**
     * Static entry point so classes outside this one can reach the private dialog method.
     */
    static void showMessage(SpeedActivity activity, String content) {
        activity.showDialog(content);
    }

    private void showDialog(String content) {

        // The only button is the negative one, labelled with the quit text;
        // SpeedDialogDismissListener handles its tap.
        AlertDialog dialog = new AlertDialog.Builder(SpeedActivity.this).setMessage(content)
                .setNegativeButton(getResources().getString(R.string.quit_dialog_Pbutton), new SpeedDialogDismissListener(this)).create();
        dialog.show();
    }

    private void onFinish() {
        backButton = (ImageButton) findViewById(R.id.title_left_btn);
        titleView = (TextView) findViewById(R.id.title_tv);
        titleView.setText(getResources().getString(R.string.speed_setting));
        contentView = (TextView) findViewById(R.id.content_tv);
        switchButton = (ImageButton) findViewById(R.id.speed_switch_btn);
    }

    private void setListeners() {
        backButton.setOnClickListener(new SpeedBackClickListener(this));
        contentView.setText(getResources().getString(R.string.speed_title));
        switchButton.setOnClickListener(new SpeedToggleClickListener(this));
    }
    
    private void refreshSwitch() {
        // Defaults to off when the flag was never stored; the value is also kept in the
        // package-visible speedOpen field.
        speedOpen = configStore.getConfigStore().getBoolean("appIsOpenSpeed", false);
        if (speedOpen) {
            // Only the background image changes here; no preference is written.
            switchButton.setBackgroundDrawable(getResources().getDrawable(R.drawable.btn_open));
        } else {
            switchButton.setBackgroundDrawable(getResources().getDrawable(R.drawable.btn_off));
        }
    }
}
