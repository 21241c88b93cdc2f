/*
 * A fixed app entry, built from a key code and label. Its action opens ApplicationInfoAcitivty
 * with the "target" extra set to the application_download string, and its cleanup does nothing.
 */
package com.talletia.mspice.adapter.item;

import android.content.Intent;
import android.os.Bundle;

import com.zhejiang.mobile.R;
import com.talletia.mspice.ui.ApplicationInfoAcitivty;
import com.talletia.mspice.util.AppContext;

public class AddAppItem extends AppItem {

    private static final long serialVersionUID = 1L;

    public AddAppItem(int keyCode, String label) {
        super(keyCode, label);
    }

    @Override
    public void execute() {
        Intent intent = new Intent();
        Bundle mBundle = new Bundle();
        mBundle.putString(
                "target",
                AppContext.getContext().getResources()
                        .getString(R.string.application_download));
        intent.putExtras(mBundle);
        intent.setClass(AppContext.getContext(),
                ApplicationInfoAcitivty.class);
        // Lets the start succeed when the context passed is not an Activity, since Android needs a
        // new task in that case.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        AppContext.getContext().startActivity(intent);
    }

    @Override
    public void cleanup() {

    }
}
