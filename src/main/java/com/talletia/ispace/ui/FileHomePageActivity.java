/*
 * Shows a directory listing in a ListView and relays a finished child screen's result back to its
 * caller. onCreate reads the "dir" extra, looks up the views, then calls loadData. loadData
 * attaches the back listener and the adapter and starts DirectoryListTask on a new thread. The
 * task reports through handler3, a FileHomeHandler built with this activity when its fields are
 * initialised.
 */
package com.talletia.ispace.ui;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.widget.ImageButton;
import android.widget.ListView;

import com.zhejiang.mobile.R;
import com.talletia.ispace.model.FileInfo;
import com.talletia.ispace.task.worker.DirectoryListTask;
import com.talletia.mspice.ui.ABinderActivity;

import java.util.ArrayList;

public class FileHomePageActivity extends ABinderActivity {
    private ImageButton backButton;
    private ListView listView;

    /**
     * onActivityResult reacts only to child screens started with REQUEST_UPLOAD.
     */
    private final int requestCode = RequestCodes.REQUEST_UPLOAD;
    /**
     * Built at field initialisation, before onCreate runs, so it already exists when loadData
     * hands it to the task.
     */
    private Handler handler3 = new FileHomeHandler(this);
    ArrayList<FileInfo> items;

    String dir;

    FileHomeAdapter adapter;

    private void loadData() {
        backButton.setOnClickListener(new BackClickListener(this));
        // The adapter is attached before the listing thread starts, so it is in place for results
        // posted to handler3.
        adapter = new FileHomeAdapter(this, this);
        listView.setAdapter(adapter);
        // The listing starts from the literal path "/" with the argument 1, whatever dir holds.
        DirectoryListTask task = new DirectoryListTask(this, handler3, "/",
                1);
        new Thread(task).start();
    }

    private void initViews() {
        backButton = (ImageButton) findViewById(R.id.activity_file_homepage_back);
        listView = (ListView) findViewById(R.id.file_homepage_listview);
    }

    private void readIntent() {
        Bundle data = getIntent().getExtras();
        if (data != null) {
            dir = data.getString("dir");
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // A child that finished with RESULT_DONE closes this screen too, and the code is forwarded
        // so the caller can close in turn.
        if (requestCode == this.requestCode
                && resultCode == RequestCodes.RESULT_DONE) {
            this.setResult(RequestCodes.RESULT_DONE);
            finish();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_file_home_page);
        readIntent();
        initViews();
        loadData();
    }
}
