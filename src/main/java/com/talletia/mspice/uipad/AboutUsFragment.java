/*
 * Builds the about page view. createView inflates the layout and fills the title, the version text
 * from UpdateManager and the MAC label, then wires the update button. Every view field is looked
 * up in createView and stays null until it runs, so nothing else may run before it. At the end it
 * starts an update check with an AboutUsUpdateListener. That listener later sets updateButton's
 * text, background and clickability from the result. A click on the button asks UpdateManager to
 * open the download URL.
 */
package com.talletia.mspice.uipad;

import android.content.Context;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.TextView;

import com.zhejiang.mobile.R;
import com.talletia.mspice.UpdateCallback;
import com.talletia.mspice.UpdateManager;
import com.talletia.mspice.util.NetworkInfoHelper;

public class AboutUsFragment extends BaseFragmentView implements View.OnClickListener {

    private View rootView;
    private TextView titleView;
    private ImageButton imageButton;
    /**
     * 更新按钮。
     */
    Button updateButton;
    /**
     * 显示版本名称。
     */
    private TextView versionView;
    /**
     * 显示mac地址。
     */
    private TextView macView;
    /**
     * Held in a field so the fragment keeps a reference to the callback object it passed to
     * checkUpdate.
     */
    private UpdateCallback updateListener;

    public AboutUsFragment(Context context) {
        super(context);
    }

    private void initViews() {
        titleView = (TextView) rootView.findViewById(R.id.title_tv);
        titleView.setText(getContext().getString(R.string.about_us));
        updateButton = (Button) rootView.findViewById(R.id.update_now_bt);
        versionView = (TextView) rootView.findViewById(R.id.ver_values_tv);
        macView = (TextView) rootView.findViewById(R.id.mac_label);
    }

    private void showVersionInfo() {
        versionView.setText(UpdateManager.getInstance().getLatestVersion());
        NetworkInfoHelper networkInfoHelper = new NetworkInfoHelper();

        // The MAC label text is followed directly by getDeviceId with no separator.
        macView.setText(getContext().getResources().getString(R.string.about_us_mac) + networkInfoHelper.getDeviceId());
    }

    @Override
    public View createView() {
        // Inflated with no parent, so the root element's layout attributes are not resolved
        // against a container.
        rootView = getInflater().inflate(R.layout.fragment_about_us, null);
        // initViews must come first, because showVersionInfo and bindListeners dereference the
        // views it finds.
        initViews();
        showVersionInfo();
        bindListeners();

        updateListener = new AboutUsUpdateListener(this);
        // The result arrives later through updateListener.onResult; until then the button keeps
        // the state the layout gives it.
        UpdateManager.getInstance().checkUpdate(getContext(), updateListener);
        return rootView;
    }

    public void bindListeners() {
        updateButton.setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        // Only updateButton is bound to this listener in the shown code, so any other id falls to
        // the no-op default.
        switch (view.getId()) {
            case R.id.update_now_bt:
                UpdateManager.getInstance().openDownloadUrl(getContext());
                break;
            default:
                break;
        }
    }
}
