/*
 * Opens ApplicationInfoAcitivty from the apps fragment in a new task, passing the localized
 * application_download string as the "target" extra.
 */
package com.talletia.mspice.uipad.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.zhejiang.mobile.R;
import com.talletia.mspice.ui.ApplicationInfoAcitivty;
import com.talletia.mspice.util.AppContext;

class AppDownloadClickListener implements View.OnClickListener {
    AppDownloadClickListener(AppsFragment appsfragment)
    {
        fragment = appsfragment;
    }

    public void onClick(View view)
    {
        Intent intent = new Intent();
        Bundle bundle = new Bundle();
        bundle.putString("target", AppContext.getContext().getResources().getString(R.string.application_download));
        intent.putExtras(bundle);
        intent.setClass(AppContext.getContext(), ApplicationInfoAcitivty.class);
        // 0x10000000 is Intent.FLAG_ACTIVITY_NEW_TASK; setFlags overwrites the whole flag set
        // rather than adding to it.
        intent.setFlags(0x10000000);
        fragment.startActivity(intent);
    }

    final AppsFragment fragment;
}
