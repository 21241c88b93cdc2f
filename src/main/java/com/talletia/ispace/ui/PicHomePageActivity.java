/*
 * Scans for images on a background thread and shows them in a grid, with a progress overlay
 * visible from the start of the scan. initData reads the "dir" extra and starts ImageScanTask
 * through ThreadStarter, with handler4 as its callback target. It then shows progressLayout and
 * attaches the adapter and click listeners. initViews must run first because initData uses the
 * views it finds. When a child screen started with REQUEST_UPLOAD reports RESULT_DONE, the result
 * is forwarded and this screen closes.
 */
package com.talletia.ispace.ui;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.GridView;
import android.widget.ImageButton;
import android.widget.RelativeLayout;

import com.zhejiang.mobile.R;
import com.talletia.ispace.task.ThreadStarter;
import com.talletia.ispace.task.worker.ImageScanTask;
import com.talletia.mspice.ui.ABinderActivity;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class PicHomePageActivity extends ABinderActivity {
    private ImageButton backButton;

    PicGridAdapter adapter;
    /**
     * dirMap and pics are package-private and start empty, so the handler, adapter and listeners
     * in this package can read and fill them.
     */
    HashMap<String, List<String>> dirMap = new HashMap<String, List<String>>();
    ArrayList<String> pics = new ArrayList<String>();
    ImageScanTask picScanner;

    String dir;

    private GridView gridView;
    RelativeLayout progressLayout;

    /**
     * Created at field initialisation with this activity, so it exists before initData passes it
     * to the scanner.
     */
    private Handler handler4 = new PicHomeHandler(this);

    private void readIntent() {
        Bundle data = getIntent().getExtras();
        if (data != null) {
            dir = data.getString("dir");
        }
    }

    private void initData() {
        readIntent();
        picScanner = new ImageScanTask(this, handler4);
        // The scan thread is already running when the overlay is shown and the adapter attached,
        // so those steps happen after scanning has begun.
        new ThreadStarter(picScanner).start();
        progressLayout.setVisibility(View.VISIBLE);
        adapter = new PicGridAdapter(this, this);
        gridView.setAdapter(adapter);
        gridView.setOnItemClickListener(new PicItemClickListener(this));

        backButton.setOnClickListener(new PicBackClickListener(this));
    }

    private void initViews() {
        backButton = (ImageButton) findViewById(R.id.activity_pic_homepage_back);
        gridView = (GridView) findViewById(R.id.pic_homepage_gird_view);
        progressLayout = (RelativeLayout) findViewById(R.id.pic_homepage_progress);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Closes this screen when the child finished with RESULT_DONE, and passes the same code on
        // to the caller.
        if (requestCode == RequestCodes.REQUEST_UPLOAD && resultCode == RequestCodes.RESULT_DONE) {
            this.setResult(RequestCodes.RESULT_DONE);
            finish();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_pic_home_page);
        initViews();
        initData();
    }
}
