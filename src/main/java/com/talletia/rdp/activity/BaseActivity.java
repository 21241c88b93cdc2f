/*
 * Activity base whose options menu offers two yes/cancel dialogs: one item opens the remote
 * dialog, the other the confirm dialog. The dialogs are built through DialogBuilder in
 * onCreateDialog using the managed-dialog API, and their button actions live in separate listener
 * classes.
 */
package com.talletia.rdp.activity;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.SharedPreferences.Editor;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;

import com.zhejiang.mobile.R;
import com.talletia.rdp.view.CustomDialog;
import com.talletia.rdp.view.DialogBuilder;

public class BaseActivity extends Activity {
	
	private static final int DIALOG_CONFIRM_ID = 0;
	private static final int DIALOG_REMOTE_ID = 1;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	}
	
	@Override
	protected Dialog onCreateDialog(int id) {
		CustomDialog dialog = null;
		DialogBuilder dialogBuilder = null;
		switch (id) {
		case DIALOG_CONFIRM_ID:
			dialogBuilder = new DialogBuilder(this);
			dialogBuilder.setMessage((getResources().getString(R.string.zte)))
					.setPositiveButton(getResources().getString(R.string.upcase_yes), new ConfirmYesListener(this))
					.setNegativeButton(getResources().getString(R.string.upcase_cancel), new ConfirmCancelListener(this, dialogBuilder));
			dialog = dialogBuilder.createDialog();
			break;
		case DIALOG_REMOTE_ID:
			dialogBuilder = new DialogBuilder(this);
			dialogBuilder.setMessage((getResources().getString(R.string.zte_remote)))
					.setPositiveButton(getResources().getString(R.string.upcase_yes), new RemoteYesListener(this))
					.setNegativeButton(getResources().getString(R.string.upcase_cancel), new RemoteCancelListener(this, dialogBuilder));
			// Built with createRemoteDialog rather than createDialog, unlike the confirm case.
			dialog = dialogBuilder.createRemoteDialog();
			break;


		default:
			break;
		}
		return dialog;
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		// Returning true lets the menu be shown; no items are added here.
		return true;
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		SharedPreferences preferences = getSharedPreferences("zte_remote",
				Context.MODE_PRIVATE);
		Editor editor = preferences.edit();
		switch (item.getItemId()) {
		
		case R.id.baseactivity_menu1:
			showDialog(DIALOG_REMOTE_ID);
			break;
		
		case R.id.baseactivity_menu2:
			showDialog(DIALOG_CONFIRM_ID);
			break;

		}
		// Both handled items still reach the superclass, whose result is returned.
		return super.onOptionsItemSelected(item);
	}



}
