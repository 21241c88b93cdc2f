/*
 * Screen for the barcode scanner app. If the scanner package is installed, openScanner launches
 * its login activity directly; if not, it hands the local APK to the package installer.
 * downloadApk streams the APK over HTTP into a file under external storage and drives
 * progressButton from 0 to 100. onResume uses the same installed and downloaded checks to style
 * progressButton as either a download button or an open button. Clicks go to
 * AddAppBackClickListener and AddAppScanClickListener.
 */
package com.talletia.mspice.ui;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.view.Window;
import android.widget.ImageButton;
import android.widget.TextView;

import com.zhejiang.mobile.R;
import com.talletia.mspice.view.ProgressButton;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

public class AddAppActivity extends ABinderActivity{

    public static final String SCANNER_PACKAGE = "com.talletia.barcodescanner";
    public static final String SCANNER_APP_NAME = "ZTE_BarcodeScanner";
    /**
     * Computed once when the class loads, from the external storage root.
     */
    public static final String STORE_DIR = Environment.getExternalStorageDirectory().getAbsolutePath()
            + "/ZTE/ZTEStore/";
    
    private ImageButton backButton;
    private TextView titleView;
    private TextView timesView;
    private TextView sizeView;
    /**
     * The file name has no extension; downloadApk, installApk and isApkDownloaded all use this
     * same path.
     */
    private String apkPath = STORE_DIR + SCANNER_APP_NAME;
    
    /**
     * The expected download size, used for the size label, the progress percentage and the
     * threshold for a complete download.
     */
    private static int apkSizeKb = 3003;
    
    ProgressButton progressButton;

    private void onFinish() {
        backButton = (ImageButton) findViewById(R.id.title_left_btn);
        titleView = (TextView) findViewById(R.id.title_tv);
        titleView.setText(getResources().getString(R.string.addapp_setting));

        timesView = (TextView) findViewById(R.id.scantracking_texttimes);
        
        sizeView = (TextView) findViewById(R.id.scantracking_appsize);
        // Integer division: 3003 / 1000 = 3, so the label reads "3M".
        sizeView.setText(apkSizeKb / 1000 + "M");
        progressButton = (ProgressButton) findViewById(R.id.scantracking_view);
    }
    
    static boolean isPackageInstalled(Context context, String packageName) {
        boolean installed =false;
         try{
             // getPackageInfo throws when the package is absent; any exception here counts as not
             // installed.
             context.getPackageManager().getPackageInfo(packageName, 0);
             installed =true;
         }catch(Exception e){
             installed =false;
         }
         return installed;
     }
    
    
    private void setListeners() {
        backButton.setOnClickListener(new AddAppBackClickListener(this));
        progressButton.setOnClickListener(new AddAppScanClickListener(this));
    }

    @Override
    public void onComponentAttached(ComponentName name) {
    }

    @Override
    public void onComponentDetached(ComponentName name) {
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.activity_addapp);

        onFinish();
        setListeners();
    }

    final void openScanner() {
        if (!isPackageInstalled(this, SCANNER_PACKAGE)) {
            // installApk starts the installer only if the file exists, so with no downloaded file
            // this branch does nothing.
            installApk();
        } else {
            Intent intent = new Intent(Intent.ACTION_MAIN);
            intent.addCategory(Intent.CATEGORY_LAUNCHER);
            // Explicit component: the scanner's login activity, launched as the main launcher
            // entry.
            intent.setComponent(new ComponentName(SCANNER_PACKAGE, "com.talletia.ui.activity.BSLoginActivity"));
            startActivity(intent);
        }
    }

    final void installApk() {
        File file = new File(apkPath);
        if (file.exists()) {
            Intent intent = new Intent(Intent.ACTION_VIEW);
            intent.setDataAndType(Uri.parse("file://" + file.toString()),"application/vnd.android.package-archive");
            startActivity(intent);
        }
    }
    
    final void downloadApk() {
        String urlStr = "http://203.0.113.10:8080/app/" + SCANNER_APP_NAME + ".apk";
        InputStream in = null;
        OutputStream out = null;
        int currentSize = 0;
        
        // The directory is created only when external storage is mounted; otherwise the
        // FileOutputStream below can fail and the catch handles it.
        if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
            File destDir = new File(STORE_DIR);
            if (!destDir.exists()) {
                destDir.mkdirs();
            }
        }
        if (apkPath == null || apkPath == "") {
            return;
        }
        
        HttpURLConnection conn = null;
        try {
            URL url = new URL(urlStr);
            conn = (HttpURLConnection) url.openConnection();
            in = conn.getInputStream();

            byte[] temp =new byte[1024];
            out = new FileOutputStream(apkPath);

            progressButton.setProgress(0);
            // Reads 1 KB chunks until read returns 0 or -1 at end of stream.
            while (in != null) {
                int size = in.read(temp);
                if (size > 0) {
                    out.write(temp, 0, size);
                    currentSize += size;
                    // Percent of expected size: after 1,501,500 bytes, 150,150,000 / 3003 =
                    // 50,000, then / 1000 = 50.
                    progressButton.setProgress(currentSize * 100 / apkSizeKb / 1000);
                } else {
                    break;
                }
            }

            // Forced to 100 once the stream ends, whatever the byte count reached.
            progressButton.setProgress(100);

            conn.disconnect();
            out.close();
            in.close();
            
        } catch (Exception e) {
            e.printStackTrace();
            // Any failure deletes the partial file, so isApkDownloaded will not count it.
            new File(apkPath).delete();
        } finally {
            // Streams may already be closed above; closing again is wrapped so errors are ignored.
            try { if (out != null) out.close(); } catch (Exception e) { }
            try { if (in != null) in.close(); } catch (Exception e) { }
            if (conn != null) conn.disconnect();
        }
    }
    
    static boolean isApkDownloaded() {
        File f = new File(STORE_DIR + SCANNER_APP_NAME);
        boolean ret = false;
        // Complete means over three quarters of the expected size: 3003 * 1000 * 3 / 4 = 2,252,250
        // bytes, computed in long.
        if ( f.exists() && f.length() > (apkSizeKb * 1000L * 3 / 4 )) {
            ret = true;
        } else {
            ret = false;
        }
        return ret;
    }

    @Override
    protected void onResume() {
        
        // Download look only when the app is neither installed nor downloaded; otherwise the open
        // look, which also sets a progress color.
        if (!isPackageInstalled(this, SCANNER_PACKAGE) && ! isApkDownloaded()) {
            progressButton.setOuterColor(getResources().getColor(R.color.scan_download));
            progressButton.setInnerColor(getResources().getColor(R.color.text_white));
            progressButton.setLabel(getResources().getString(R.string.scan_download_button));
            progressButton.setLabelColor(getResources().getColor(R.color.scan_download));
        } else {
            progressButton.setOuterColor(getResources().getColor(R.color.scan_open));
            progressButton.setInnerColor(getResources().getColor(R.color.text_white));
            progressButton.setProgressColor(getResources().getColor(R.color.text_white));
            progressButton.setLabel(getResources().getString(R.string.scan_open_button));
            progressButton.setLabelColor(getResources().getColor(R.color.scan_open));
        }
        super.onResume();
        
    }
}
