/*
 * Opens ApplicationInfoPadAcitivty in a new task from the pad app store fragment, passing the
 * localized application_download string as the "target" extra.
 */
package com.talletia.mspice.uipad.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.zhejiang.mobile.R;
import com.talletia.mspice.uipad.ApplicationInfoPadAcitivty;
import com.talletia.mspice.util.AppContext;

class PadAppDownloadClickListener implements android.view.View.OnClickListener {
    PadAppDownloadClickListener(PadAppStoreFragment padappstorefragment)
    {
        fragment = padappstorefragment;
    }

    public void onClick(View view)
    {
        Intent intent = new Intent();
        Bundle bundle = new Bundle();
        bundle.putString("target", AppContext.getContext().getResources().getString(R.string.application_download));
        intent.putExtras(bundle);
        intent.setClass(AppContext.getContext(), ApplicationInfoPadAcitivty.class);
        // 0x10000000 is Intent.FLAG_ACTIVITY_NEW_TASK; setFlags replaces the whole flag set rather
        // than adding to it.
        intent.setFlags(0x10000000);
        fragment.startActivity(intent);
    }

    final PadAppStoreFragment fragment;
}
