/*
 * Screen for changing the current user's password. A confirm click runs validation, and only if it
 * passes are the old and new passwords sent as an HTTP form post to the server's change-password
 * path through PostRequestTask, with a PwdChangeHandler bound to this activity passed along.
 * Protocol, host, port and username come from the ServerConfig singleton, and the passwords come
 * from the three fields. Whether the strong password rule applies is read from the launching
 * intent.
 */
package com.talletia.rdp.activity;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.util.Base64;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Toast;

import com.zhejiang.mobile.R;
import com.talletia.rdp.model.ServerConfig;
import com.talletia.rdp.util.AppConfig;
import com.talletia.rdp.util.LanguageUtils;
import com.talletia.rdp.util.PasswordValidator;
import com.talletia.rdp.util.StringUtils;
import com.talletia.webos.encrypt.Encrypt;

import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.List;

import org.apache.http.message.BasicNameValuePair;

public class ChangePwdActivity extends Activity implements View.OnClickListener {

	private static final String TAG = "ChangePwdActivity";

	private static final int DEFAULT_MODE = 0;

	private EditText oldPasswordEdit;
	EditText newPasswordEdit, confirmPasswordEdit;
	private Button confirmButton, cancelButton;
	/**
	 * 1 means a new password must pass PasswordValidator; any other value applies only the length
	 * limit in checkNewPassword.
	 */
	private int strongPasswordMode = DEFAULT_MODE;
	/**
	 * Filled by the check methods and read by submitChange, so a submission uses the values from
	 * the validation that just ran.
	 */
	private String oldPassword, newPassword, confirmPassword;
	private Handler handler = new PwdChangeHandler(this);

	private void readStrongPasswordMode() {
		// Read from the extra "strongPassword"; when that key is absent getInt gives 0, the
		// default mode.
		strongPasswordMode = getIntent().getExtras().getInt("strongPassword");
	}

	private boolean validateInputs() {
		// Short-circuits at the first failing check, so only one toast shows; the order matters
		// because checkConfirmPassword compares against the newPassword that checkNewPassword
		// stores.
		return checkOldPassword() && checkNewPassword()
				&& checkConfirmPassword();
	}

	private boolean checkOldPassword() {
		boolean valid = false;
		// Trimmed, so a password made only of spaces counts as empty.
		oldPassword = oldPasswordEdit.getText().toString().trim();
		if (StringUtils.isEmpty(oldPassword)) {
			Toast.makeText(this,
					getString(R.string.old_password) + getString(R.string.not_null),
					Toast.LENGTH_SHORT).show();
		} else {
			valid = true;
		}
		return valid;
	}

	private boolean checkNewPassword() {
		boolean valid = false;
		newPassword = newPasswordEdit.getText().toString().trim();
		if (StringUtils.isEmpty(newPassword)) {
			Toast.makeText(this,
					getString(R.string.new_password) + getString(R.string.not_null),
					Toast.LENGTH_SHORT).show();
		} else if (strongPasswordMode == 1) {
			if (!PasswordValidator.isValid(newPassword)) {
				Toast.makeText(this, getString(R.string.password_invalid),
						Toast.LENGTH_LONG).show();
			} else {
				valid = true;
			}
		} else if (newPassword.length() >= 18) {
			Toast.makeText(this,
					getString(R.string.pwd_length_less_than_18),
					Toast.LENGTH_LONG).show();
		} else {
			valid = true;
		}
		return valid;
	}
	
	private boolean checkConfirmPassword() {
		boolean valid = false;
		confirmPassword = confirmPasswordEdit.getText().toString().trim();
		if (StringUtils.isEmpty(confirmPassword)) {
			Toast.makeText(
					this,
					getString(R.string.confirm_password)
							+ getString(R.string.not_null),
					Toast.LENGTH_SHORT).show();
		} else if (!confirmPassword.equals(newPassword)) {
			Toast.makeText(this, getString(R.string.password_unlike),
					Toast.LENGTH_SHORT).show();
		} else {
			valid = true;
		}
		return valid;
	}

	private boolean validateAllFields() {
		boolean valid = false;
		oldPassword = oldPasswordEdit.getText().toString().trim();
		newPassword = newPasswordEdit.getText().toString().trim();
		confirmPassword = confirmPasswordEdit.getText().toString().trim();
		if (oldPassword == null || "".equals(oldPassword)) {
			Toast.makeText(
					this,
					getString(R.string.old_password) + getString(R.string.not_null),
					Toast.LENGTH_SHORT).show();
		} else if (newPassword == null || "".equals(newPassword)) {
			Toast.makeText(
					this,
					getString(R.string.new_password) + getString(R.string.not_null),
					Toast.LENGTH_SHORT).show();
		} else if (confirmPassword == null || "".equals(confirmPassword)) {
			Toast.makeText(
					this,
					getString(R.string.confirm_password)
							+ getString(R.string.not_null),
					Toast.LENGTH_SHORT).show();
		} else if (!confirmPassword.equals(newPassword)) {
			Toast.makeText(this, getString(R.string.password_unlike),
					Toast.LENGTH_SHORT).show();
		} else {
			valid = true;
		}
		return valid;
	}

	private void submitChange() {

		// All three values are read from the shared ServerConfig instance at submit time.
		String username = ServerConfig.getInstance().getUsername();
		String ipAddress = ServerConfig.getInstance().getHost();
		String p = ServerConfig.getInstance().getPort();

		byte[] usernameBytes = null;
		byte[] oldPasswordBytes = null;
		byte[] newPasswordBytes = null;

		// Username, old password and new password each go through Encrypt.VarLenEncrypt with 20,
		// then UTF-8 bytes, then Base64.
		username = Encrypt.VarLenEncrypt(username, 20);
		String encOldPassword = Encrypt.VarLenEncrypt(oldPassword, 20);
		String encNewPassword = Encrypt.VarLenEncrypt(newPassword, 20);

		try {
			// Java always supports UTF-8, so the catch below is not expected to run.
			usernameBytes = username.getBytes("utf-8");
			oldPasswordBytes = encOldPassword.getBytes("utf-8");
			newPasswordBytes = encNewPassword.getBytes("utf-8");
		} catch (UnsupportedEncodingException e) {
			e.printStackTrace();
		}

		// Base64.DEFAULT wraps lines at 76 characters and ends with a newline, so the encoded
		// values carry line breaks.
		username = Base64.encodeToString(usernameBytes, 0, usernameBytes.length,
						Base64.DEFAULT);
		encOldPassword = Base64.encodeToString(oldPasswordBytes, 0,
				oldPasswordBytes.length, Base64.DEFAULT);
		encNewPassword = Base64.encodeToString(newPasswordBytes, 0,
				newPasswordBytes.length, Base64.DEFAULT);
		
		// the replaced strings are discarded; the plain Base64 values are sent
		username.replace('=', '.');
		username.replace('+', '*');
		username.replace('/', '-');
		
		encOldPassword.replace('=', '.');
		encOldPassword.replace('+', '*');
		encOldPassword.replace('/', '-');
		
		encNewPassword.replace('=', '.');
		encNewPassword.replace('+', '*');
		encNewPassword.replace('/', '-');

		String url = ServerConfig.getInstance().getProtocol() + "://" + ipAddress + ":" + p + AppConfig.CHANGE_PWD_PATH;
		
		BasicNameValuePair version = new BasicNameValuePair("version",
				"1.0");
		BasicNameValuePair country = new BasicNameValuePair("language",
				LanguageUtils.getLanguage());
		BasicNameValuePair username0 = new BasicNameValuePair("username",
				username);
		BasicNameValuePair password0 = new BasicNameValuePair("password",
				encOldPassword);
		BasicNameValuePair newpwd0 = new BasicNameValuePair("newPassword",
				encNewPassword);
		// Five form fields in this order; version is fixed at 1.0 and language comes from
		// LanguageUtils.
		List data = new ArrayList<BasicNameValuePair>();
		data.add(version);
		data.add(country);
		data.add(username0);
		data.add(password0);
		data.add(newpwd0);
		Log.e(TAG, "[Change Pwd Request] " + url);
		// The task is constructed with the handler, URL, fields and 0 and is not kept in a field.
		new PostRequestTask(handler, url, data, 0);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.change_pwd_btn_confirm:
			// Only a fully valid form is submitted; a failed check leaves the screen open with its
			// toast.
			if (validateInputs()) {
				submitChange();
			}
			break;
		case R.id.change_pwd_btn_cancel:
			finish();
			break;

		default:
			break;
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.change_pwd_activity);
		oldPasswordEdit = (EditText) findViewById(R.id.change_pwd_et_old_password);
		newPasswordEdit = (EditText) findViewById(R.id.change_pwd_et_new_password);
		confirmPasswordEdit = (EditText) findViewById(R.id.change_pwd_et_confirm_password);
		confirmButton = (Button) findViewById(R.id.change_pwd_btn_confirm);
		cancelButton = (Button) findViewById(R.id.change_pwd_btn_cancel);
		confirmButton.setOnClickListener(this);
		cancelButton.setOnClickListener(this);
		// Runs after the views are wired and must happen before any confirm click, since
		// checkNewPassword reads the mode.
		readStrongPasswordMode();
	}
}
