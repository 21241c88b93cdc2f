/*
 * Shows the splash screen with a language-dependent background and a version line, then starts a
 * progress bar and a background thread that is given an intent for RemoteDeskActivity. onCreate
 * records the versionCode in AppConfig and goes straight to that start path, hiding the guide
 * pager and its page indicator. setupGuidePages holds the first-run path, which shows four guide
 * pages while the "isfirstenter" flag allows it. updateVersionPrefs resets the stored resolution
 * when the installed versionCode rises. Guide pages report completion through GuideDoneListener,
 * and onAttachFragment attaches one again to pages the system recreates.
 */
package com.talletia.rdp.activity;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.SharedPreferences.Editor;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.os.Handler;
import android.preference.PreferenceManager;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.Window;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.zhejiang.mobile.R;
import com.talletia.mspice.adapter.FragmentListPagerAdapter;
import com.talletia.mspice.view.IndexPointView;
import com.talletia.rdp.util.AppConfig;
import com.talletia.rdp.util.LanguageUtils;
import com.talletia.rdp.view.GuidePage;

public class WelcomeActivity extends FragmentActivity {
	private static final String TAG = "WelcomeActivity";
	private static final int PAGE_FIRST = 0;
	private static final int PAGE_SECOND = 1;
	
	static int SPLASH_DELAY = 20;
	int pageIndex ;

	Handler progressHandler;
	
	ViewPager pager;
	IndexPointView indexView;
	

	private TextView noteView;
	// show App version
	private TextView versionView;
	private String versionText;
	private RelativeLayout rootLayout;

	
	/**
	 * Copies the installed versionCode into the static AppConfig.versionCode; on failure the stack
	 * trace is printed and the field keeps its prior value.
	 */
	private void recordVersionCode(){
		// get the version info from apk
		try {
			int currentVersion = this.getPackageManager().getPackageInfo(this.getPackageName(), 0).versionCode;
			AppConfig.versionCode = currentVersion ;
		} catch (final Exception ex) {
			ex.printStackTrace();
		}
	}
	
	// Hide the guide pages and start directly.
	private void hideGuideAndStart(){
		pager.setVisibility(View.GONE);
		indexView.setVisibility(View.GONE);
		
		startRemoteDesk();
	}
	
	/**
	 * Resets the horizontal bar to 0 of 100 and hands the RemoteDeskActivity intent to a new
	 * thread. ProgressHandler is constructed on the calling main thread, so it is bound to the
	 * main looper. It is stored in progressHandler before the thread starts.
	 */
	final void startRemoteDesk() {
		Intent intent = new Intent(WelcomeActivity.this, com.talletia.rdp.activity.RemoteDeskActivity.class);

		ProgressBar progress = (ProgressBar) findViewById(R.id.progress_horizontal);
		progress.setMax(100);
		progress.setProgress(0);
		progressHandler = new ProgressHandler(this,progress);
		Thread progressThread = new Thread(new ProgressRunnable(this,intent));
		progressThread.start();
	}
	
	@Override
	public void onAttachFragment(Fragment fragment) {
		super.onAttachFragment(fragment);
		// A page that the system rebuilds after a restore comes back without its listener.
		((GuidePage) fragment).setListener(new GuideDoneListener(this,
				getSharedPreferences(getPackageName(), Context.MODE_PRIVATE)));
	}

	/**
	 * Reads "isfirstenter" (true when absent) from the package-named preferences; false takes the
	 * same path as hideGuideAndStart. Otherwise four pages are added in order, and only the last
	 * is marked final and given the done listener, which holds the same preferences object.
	 */
	void setupGuidePages(){
		final SharedPreferences spf = WelcomeActivity.this
				.getSharedPreferences(WelcomeActivity.this.getPackageName(), Context.MODE_PRIVATE);
		boolean isFirstEnter =spf.getBoolean("isfirstenter", true);
		if(isFirstEnter == false){
			pager.setVisibility(View.GONE);
			indexView.setVisibility(View.GONE);
			
			startRemoteDesk();
		} else{
			pager.setVisibility(View.VISIBLE);
			indexView.setVisibility(View.VISIBLE);
			
			GuidePage guidePage1 = new GuidePage();
			guidePage1.setPage(R.drawable.open01, false, null);
			GuidePage guidePage2 = new GuidePage();
			guidePage2.setPage(R.drawable.open02, false, null);
			GuidePage guidePage3 = new GuidePage();
			guidePage3.setPage(R.drawable.open03, false, null);
			GuidePage guidePage4 = new GuidePage();
			guidePage4.setPage(R.drawable.open04, true, new GuideDoneListener(this,spf));
			
			FragmentListPagerAdapter adapter = new FragmentListPagerAdapter(getSupportFragmentManager());
			adapter.addFragment(guidePage1);
			adapter.addFragment(guidePage2);
			adapter.addFragment(guidePage3);
			adapter.addFragment(guidePage4);
			
			pager.setAdapter(adapter);
			pager.setOnPageChangeListener(new GuidePageChangeListener(this));

			// Starts the indicator on the first point, matching the pager's initial position.
			indexView.setCurrentPoint(0);
		}
	}

	/**
	 * Compares the installed versionCode with "VERSION_KEY" in the default preferences, which
	 * reads 0 when absent, so a fresh install with a positive code counts as an upgrade. On an
	 * upgrade the "resolution" string in "zte_remote" is reset to "100" before the new code is
	 * recorded. If the process stops between the two commits, the reset repeats on the next run.
	 * Equal or lower codes change nothing.
	 */
	void updateVersionPrefs(){
		try {
			final int currentVersion = this.getPackageManager().getPackageInfo(this.getPackageName(), 0).versionCode;
			final SharedPreferences appPreferences = PreferenceManager.getDefaultSharedPreferences(this);
			final int lastVersion = appPreferences.getInt("VERSION_KEY", 0);
			if (currentVersion > lastVersion) {
				SharedPreferences settings = getSharedPreferences("zte_remote", Context.MODE_PRIVATE);
				Editor editor = settings.edit();
				editor.putString("resolution", "100");//set default.
				editor.commit();
				
				final Editor prefsEditor = appPreferences.edit(); 
				prefsEditor.putInt("VERSION_KEY", currentVersion);
				prefsEditor.commit();
			} 
		} catch (final PackageManager.NameNotFoundException ex) {
			ex.printStackTrace();
		}
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.welcome);
		
        noteView = (TextView) findViewById(R.id.welcomeActivity_note);

        versionView = (TextView) findViewById(R.id.welcom_version);
        rootLayout = (RelativeLayout) findViewById(R.id.widget31);
		
        if(LanguageUtils.isChinese(this)){
        	rootLayout.setBackgroundResource(R.drawable.open);
        } else{
        	rootLayout.setBackgroundResource(R.drawable.open_en);
        }
        
		//Version information
		try {
			versionText = this.getPackageManager().getPackageInfo(this.getPackageName(), 0).versionName 
					+ "_" +this.getPackageManager().getPackageInfo(this.getPackageName(), 0).versionCode;	
		} catch (PackageManager.NameNotFoundException e) {
			e.printStackTrace();
		}
		// The version line is the localized label followed by versionName, an underscore and
		// versionCode.
		versionView.setText(getResources().getString(R.string.version) + versionText);

		pager = (ViewPager) findViewById(R.id.help);
		indexView = (IndexPointView) findViewById(R.id.index);
		
		recordVersionCode();
		
		LanguageUtils.applyLanguage(this);


		// Goes straight to the progress start; the guide pager and indicator are hidden rather
		// than filled.
		hideGuideAndStart();
	}
}
