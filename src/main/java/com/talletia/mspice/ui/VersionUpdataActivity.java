/*
 * Update prompt screen. onCreate stops outside touches from closing it, loads the layout, then
 * fills the message text from UpdateManager's update info and URL and attaches the confirm and
 * cancel listeners. The back key is swallowed, so the user must choose one of those two controls.
 */
package com.talletia.mspice.ui;

import android.os.Bundle;
import android.view.KeyEvent;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.zhejiang.mobile.R;
import com.talletia.mspice.UpdateManager;

public class VersionUpdataActivity extends ABinderActivity {
    // 退出按钮
    private ImageView quitView;
    // 确认更新按钮
    private Button okButton;
    // 显示内容文本框
    private TextView contentView;

    private void getHandler() {
        quitView = (ImageView) findViewById(R.id.quit_iv);
        contentView = (TextView) findViewById(R.id.content_tv);
        okButton = (Button) findViewById(R.id.ok_bt);
        // Builds the text as: the update message, the version label followed by the update info, a
        // blank line, the update-info label, and the URL on its own line.
        String content = getResources().getString(R.string.update_dialog_message) + "\n"
                + getResources().getString(R.string.version) + UpdateManager.getInstance().getUpdateInfo()
                + "\n\n" + getResources().getString(R.string.update_info) + "\n"
                + UpdateManager.getInstance().getUpdateUrl();
        contentView.setText(content);
        okButton.setOnClickListener(new VersionUpdateConfirmListener(this));
        quitView.setOnClickListener(new VersionUpdateCancelListener(this));
    }

     @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Only matters when the activity is shown as a dialog-style window; it stops a touch
        // outside from finishing it.
        setFinishOnTouchOutside(false);
        setContentView(R.layout.activity_versin_update_layout); // 加载布局文件
        getHandler();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Returning true consumes back so the prompt cannot be dismissed that way; all other keys
        // get default handling.
        if (keyCode == event.KEYCODE_BACK) {
            return true;
        } else {
            return super.onKeyDown(keyCode, event);
        }
    }
}
