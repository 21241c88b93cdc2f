/*
 * Opens the application info screen with the localized app-control label as the target extra. It
 * follows the same steps as DownloadClickListener and differs only in that string.
 */
package com.talletia.mspice.ui.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.zhejiang.mobile.R;
import com.talletia.mspice.ui.ApplicationInfoAcitivty;
import com.talletia.mspice.util.AppContext;

class ManagerClickListener implements View.OnClickListener {
	final AppsFragment fragment;

	ManagerClickListener(AppsFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onClick(View v) {
		Intent intent = new Intent();
		Bundle bundle = new Bundle();
		bundle.putString("target", AppContext.getContext().getResources().getString(R.string.application_control));
		intent.putExtras(bundle);
		intent.setClass(AppContext.getContext(), ApplicationInfoAcitivty.class);
		// NEW_TASK is set on an intent whose class is resolved against the application context.
		intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		fragment.startActivity(intent);
	}
}
