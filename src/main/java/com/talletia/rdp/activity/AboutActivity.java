/*
 * Shows the login_about layout with no title bar; requestWindowFeature has to come before
 * setContentView.
 */
package com.talletia.rdp.activity;

import android.app.Activity;
import android.os.Bundle;
import android.view.Window;

import com.zhejiang.mobile.R;

public class AboutActivity extends Activity{

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.login_about);
	}
	

}
