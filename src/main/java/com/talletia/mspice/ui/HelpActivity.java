/*
 * Shows a four-page swipeable guide with a page indicator and a close button. onCreate inflates
 * the layout, bindViews looks up the views, and setupPages builds four GuidePage fragments into a
 * FragmentListPagerAdapter and wires the listeners. bindViews must run first because setupPages
 * uses the fields it sets. Only the fourth page gets a button and an EnterAppListener.
 * onAttachFragment casts each attached fragment to GuidePage and gives it a new EnterAppListener.
 */
package com.talletia.mspice.ui;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.view.ViewPager;
import android.widget.ImageButton;

import com.zhejiang.mobile.R;
import com.talletia.mspice.adapter.FragmentListPagerAdapter;
import com.talletia.mspice.view.IndexPointView;
import com.talletia.rdp.view.GuidePage;

public class HelpActivity extends FragmentActivity {
	
	private ViewPager viewPager;

	private ImageButton closeButton;
	
	IndexPointView indexPoint;
	
	/**
	 * Pages appear in the order of the addFragment calls, so page4, the one with the button, is
	 * always last.
	 */
	private void setupPages(){
		GuidePage page1 = new GuidePage();
		page1.setPage(R.drawable.open01, false, null);
		GuidePage page2 = new GuidePage();
		page2.setPage(R.drawable.open02, false, null);
		GuidePage page3 = new GuidePage();
		page3.setPage(R.drawable.open03, false, null);
		GuidePage page4 = new GuidePage();
		page4.setPage(R.drawable.open04, true, new EnterAppListener(this));
		page4.setButtonText(R.string.continue_use);
		
		FragmentListPagerAdapter pageAdapter = new FragmentListPagerAdapter(this.getSupportFragmentManager());
		pageAdapter.addFragment(page1);
		pageAdapter.addFragment(page2);
		pageAdapter.addFragment(page3);
		pageAdapter.addFragment(page4);
		
		viewPager.setAdapter(pageAdapter);
		viewPager.setOnPageChangeListener(new HelpPageChangeListener(this));
		
		// The indicator starts at 0 to match the pager's first page.
		indexPoint.setCurrentPoint(0);
		
		closeButton.setOnClickListener(new CloseClickListener(this));
	}
	
	
	private void bindViews(){
		viewPager = (ViewPager)findViewById(R.id.help);
		
		indexPoint = (IndexPointView) findViewById(R.id.index);
		
		closeButton = (ImageButton)findViewById(R.id.help_close);
		
	}
		
	@Override
	public void onAttachFragment(Fragment fragment) {
		super.onAttachFragment(fragment);
		// A page that the system rebuilds after a restore comes back without its listener.
		((GuidePage) fragment).setListener(new EnterAppListener(this));
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.help_activity_layout);
		
		bindViews();
		
		setupPages();
		
	}

}
