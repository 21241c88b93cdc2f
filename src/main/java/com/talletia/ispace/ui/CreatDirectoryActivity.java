/*
 * Lets the user name a new folder and sends WebDAV requests about it off the main thread. onCreate
 * must call initViews before initListeners, because the listeners go on the buttons that initViews
 * looks up. initListeners also builds the progress dialog and handler2 before any request can be
 * sent. checkExists and createDirectory each wrap an action in a TaskKey with its own request
 * code, run it through RequestRunnable on a new thread, and deliver the outcome to handler2.
 */
package com.talletia.ispace.ui;

import android.app.ProgressDialog;
import android.os.Bundle;
import android.os.Handler;
import android.view.KeyEvent;
import android.widget.EditText;
import android.widget.TextView;

import com.zhejiang.mobile.R;
import com.talletia.ispace.WebDavManager;
import com.talletia.ispace.core.TaskKey;
import com.talletia.ispace.dav.RequestRunnable;
import com.talletia.ispace.dav.action.CreateDirAction;
import com.talletia.ispace.dav.action.ExistsAction;
import com.talletia.mspice.ui.ABinderActivity;

public class CreatDirectoryActivity extends ABinderActivity {

    private String TAG2 = CreatDirectoryActivity.class.getSimpleName();
    /**
     * Target folder from the "dir" intent extra; stays null when the intent carries no extras.
     */
    String dir;
    /**
     * Set by checkExists before its request starts, so the name is still held while the check
     * runs.
     */
    String pendingName;
    private TextView cancelButton;
    private TextView okButton;
    EditText nameEdit;

    /**
     * Both requests report to the same handler2, so these codes (1 for creation, 2 for the
     * existence check) are what tell their results apart.
     */
    private final int createRequestCode = 1;
    private final int existsRequestCode = 2;
    private Handler handler2;

    private void initViews() {
        cancelButton = (TextView) findViewById(R.id.cancle_btn);
        okButton = (TextView) findViewById(R.id.ok_btn);
        nameEdit = (EditText) findViewById(R.id.edit_view);
    }

    ProgressDialog progressDialog;

    void createDirectory(String path) {
        TaskKey key = new TaskKey("CreatDirReq", TAG2, createRequestCode);
        CreateDirAction action = new CreateDirAction(WebDavManager
                .getInstance().getSardine(), key);
        action.setPath(path);
        // Each call starts its own thread, so calling twice runs two independent requests.
        RequestRunnable runnable = new RequestRunnable(action, handler2);
        new Thread(runnable).start();
    }

    private void initListeners() {
        // The dialog and handler must exist before the buttons are wired, since a click can start
        // a request that reports to handler2.
        this.initProgressDialog();
        handler2 = new CreateDirectoryHandler(this);
        Bundle data = getIntent().getExtras();
        if (data != null) {
            dir = data.getString("dir");
        }

        cancelButton.setOnClickListener(new CancelClickListener(this));
        okButton.setOnClickListener(new ConfirmCreateListener(this));
    }

    void checkExists(String name) {
        // Recorded before the thread starts, so the value is in place before any result can
        // arrive.
        pendingName = name;
        TaskKey key = new TaskKey("IsExistsReq", TAG2, existsRequestCode);
        ExistsAction action = new ExistsAction(WebDavManager.getInstance()
                .getSardine(), key);
        action.setPath(name);
        RequestRunnable runnable = new RequestRunnable(action, handler2);
        new Thread(runnable).start();
    }

    private void initProgressDialog() {
        progressDialog = new ProgressDialog(this);
        progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
        progressDialog.setMessage(getResources().getString(
                R.string.operate_creating_prompt));
        progressDialog.setIndeterminate(true);
        progressDialog.setCancelable(false);
    }

    /**
     * Package-private so other code in the package can close the spinner; the null check covers
     * calls before initProgressDialog has run.
     */
    final void dismissProgress() {
        if (progressDialog != null) {
            progressDialog.cancel();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_space_create_file);
        initViews();
        initListeners();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // With no dialog built yet, Back goes straight to the superclass.
        if (keyCode == KeyEvent.KEYCODE_BACK && progressDialog != null) {
            // Back is ignored while the creating dialog is visible, so the screen stays until
            // dismissProgress closes it.
            if (progressDialog.isShowing()) {
                return true;
            }
            // Otherwise the activity finishes and the key event is still passed on to the
            // superclass.
            finish();
        }
        return super.onKeyDown(keyCode, event);
    }

}
