/*
 * Feedback screen with phone and suggestion fields. onCreate loads the layout and stores a self
 * reference, then bindViews wires the back button to SuggestHideKeyboardListener and the submit
 * button to SuggestSubmitListener, which can reach the package-visible fields. The static
 * getHandler separately reports whether an active tun0 or ppp0 network interface exists.
 */
package com.talletia.mspice.ui;

import android.content.ComponentName;
import android.os.Bundle;
import android.view.Window;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.zhejiang.mobile.R;

import java.net.NetworkInterface;
import java.util.Collections;
import java.util.Enumeration;
import java.util.Iterator;

public class SuggestActivity extends ABinderActivity {

    private ImageButton backButton;
    private TextView titleView;
    private Button submitButton;
    SuggestActivity selfRef;
    EditText phoneEdit, suggestEdit;
    RelativeLayout suggestLayout;

    /**
     * 判断是否存在已启用的 tun0 或 ppp0 网络接口
     */
    public static boolean getHandler() {
        try {
            Enumeration<NetworkInterface> interfaces = NetworkInterface.getNetworkInterfaces();
            // NetworkInterface.getNetworkInterfaces may return null when there are no interfaces;
            // that case falls through to false.
            if (interfaces != null) {
                Iterator<?> iterator = Collections.list(interfaces).iterator();
                while (iterator.hasNext()) {
                    NetworkInterface ni = (NetworkInterface) iterator.next();
                    // An interface counts only when it is up and has at least one address
                    // assigned.
                    if (ni.isUp() && (ni.getInterfaceAddresses().size() != 0)) {
                        // Example: an up tun0 with one address returns true at once; an up wlan0
                        // is skipped and the scan continues.
                        if ("tun0".equals(ni.getName()) || "ppp0".equals(ni.getName())) {
                            return true;
                        }
                    }
                }
            }
        } catch (Throwable e) {
            // Any failure during the scan, including socket or security errors, is logged and ends
            // in false.
            e.printStackTrace();
        }

        return false;
    }

    @Override
    public void onComponentAttached(ComponentName paramComponentName) {

    }

    @Override
    public void onComponentDetached(ComponentName paramComponentName) {

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Requested before setContentView so the untitled window takes effect.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.activity_suggest);
        selfRef = this;
        bindViews();
    }

    private void bindViews() {
        titleView = (TextView) findViewById(R.id.title_tv);
        titleView.setText(getResources().getString(R.string.feedback_setting));
        backButton = (ImageButton) findViewById(R.id.title_left_btn);
        phoneEdit = (EditText) findViewById(R.id.etphone1);
        suggestEdit = (EditText) findViewById(R.id.etSuggest);
        submitButton = (Button) findViewById(R.id.btnsubmit);
        suggestLayout = (RelativeLayout) findViewById(R.id.suggest_layout);
        backButton.setOnClickListener(new SuggestHideKeyboardListener(this));
        submitButton.setOnClickListener(new SuggestSubmitListener(this));
    }

    public void onFinish() {
        exitApp();
    }
}
