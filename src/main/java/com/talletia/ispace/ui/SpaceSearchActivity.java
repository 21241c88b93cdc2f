/*
 * Search screen for the remote space: it loads saved keys from AppSettings into a history list,
 * runs each search as a SearchTask on a new thread using WebDavManager's Sardine client, and hands
 * the task handler5, a SpaceSearchHandler. History is rewritten to settings as one comma-joined
 * string whenever a key is added or removed.
 */
package com.talletia.ispace.ui;

import android.app.ProgressDialog;
import android.os.Bundle;
import android.os.Handler;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageButton;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.zhejiang.mobile.R;
import com.talletia.ispace.DownloadHelper;
import com.talletia.ispace.WebDavManager;
import com.talletia.ispace.dav.SearchTask;
import com.talletia.ispace.model.FileInfo;
import com.talletia.ispace.ui.adapter.HistoryAdapter;
import com.talletia.ispace.ui.adapter.HistoryListener;
import com.talletia.mspice.AppSettings;
import com.talletia.mspice.ui.ABinderActivity;

import java.util.ArrayList;

public class SpaceSearchActivity extends ABinderActivity implements
		HistoryListener {
	private ImageButton backButton, searchButton;
	EditText keyInput;
	TextView indexText;
	private ListView historyList;
	private GridView resultGrid;
	RelativeLayout progressLayout;

	private HistoryAdapter historyAdapter;
	SpaceSearchAdapter resultAdapter;
	private ArrayList<String> history;

	SearchTask searchTask;
	ArrayList<FileInfo> results = new ArrayList<FileInfo>();
	DownloadHelper serviceClient;

	/**
	 * MSG_FIRST and MSG_SECOND are given to each task as its result and done codes. MSG_THIRD is
	 * the cancel code used when a newer search replaces a running one.
	 */
	private final int MSG_FIRST = 1;
	private final int MSG_SECOND = 2;
	private final int MSG_THIRD = 3;
	boolean exiting = false;

	private ProgressDialog progressDialog;

	Handler handler5 = new SpaceSearchHandler(this);

	private void initAdapters() {
		initProgressDialog();
		historyAdapter = new HistoryAdapter(this, this);
		this.history = new ArrayList<String>();
		// Split drops trailing empty strings and the check skips inner ones, so "b,,a," loads as
		// [b, a].
		String[] h = AppSettings.getSearchHistory().split(",");
		for (String s : h) {
			if (s != null && !"".equals(s)) {
				history.add(s);
			}
		}
		historyAdapter.setData(history);
		historyList.setAdapter(historyAdapter);

		resultAdapter = new SpaceSearchAdapter(this, this);
		resultGrid.setAdapter(resultAdapter);

		searchButton.setOnClickListener(new SpaceSearchClickListener(this));
		backButton.setOnClickListener(new SpaceSearchBackClickListener(this));
	}

	private void findViews() {
		backButton = (ImageButton) findViewById(R.id.activity_search_back);
		keyInput = (EditText) findViewById(R.id.activity_search_key);
		historyList = (ListView) findViewById(R.id.activity_search_history_list);
		indexText = (TextView) findViewById(R.id.activity_search_index);
		resultGrid = (GridView) findViewById(R.id.space_list_gridview);
		searchButton = (ImageButton) findViewById(R.id.activity_search_btn);
		progressLayout = (RelativeLayout) findViewById(R.id.search_progress);
		progressLayout.setVisibility(View.GONE);
	}

	/**
	 * Prepends each key with a comma, so the order reverses and a trailing comma stays: [a, b]
	 * gives "b,a,".
	 */
	private String joinHistory() {
		String his = "";
		for (String s : history) {
			his = s + "," + his;
		}
		return his;
	}

	/**
	 * A running task is cancelled and queued MSG_FIRST and MSG_SECOND messages are dropped first,
	 * so an old search cannot add to the new results.
	 */
	final void search(String key) {
		if (searchTask != null && !searchTask.isFinished()) {
			searchTask.cancel(MSG_THIRD);
		}
		handler5.removeMessages(MSG_FIRST);
		handler5.removeMessages(MSG_SECOND);
		results.clear();
		results = new ArrayList<FileInfo>();
		searchTask = new SearchTask(WebDavManager.getInstance()
				.getSardine(), key, handler5);
		searchTask.setResultWhat(MSG_FIRST);
		searchTask.setDoneWhat(MSG_SECOND);
		new Thread(searchTask).start();
		// The spinner overlay replaces the history list while the search runs. A key already in
		// history is not added again or moved.
		progressLayout.setVisibility(View.VISIBLE);
		historyList.setVisibility(View.GONE);
		if (!history.contains(key)) {
			history.add(key);
			AppSettings.saveSearchHistory(joinHistory());
		}
	}

	private void initProgressDialog() {
		progressDialog = new ProgressDialog(this);
		progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
		progressDialog.setMessage(getResources().getString(
				R.string.operate_opening_prompt));
		progressDialog.setIndeterminate(true);
		progressDialog.setCancelable(false);
	}

	private void dismissProgress() {
		if (null != progressDialog) {
			progressDialog.cancel();
		}
	}

	/**
	 * Removes the key, saves the rest and rebinds the list. An absent key still rewrites the same
	 * string.
	 */
	@Override
	public void onRemove(String name) {
		if (history != null) {
			history.remove(name);
		}
		AppSettings.saveSearchHistory(joinHistory());
		historyAdapter.setData(history);
	}

	/**
	 * Opening a history entry reruns its key, which search does not add to history again.
	 */
	@Override
	public void onOpen(String key) {
		search(key);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_search);
		findViews();
		initAdapters();
	}

	/**
	 * Back finishes at once only when no task is running. Otherwise the task is cancelled with
	 * MSG_SECOND, not MSG_THIRD, this method does not finish the screen, and the key event still
	 * goes on to the default handling.
	 */
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			exiting = true;
			// no search started yet: nothing to cancel
			if (searchTask == null || searchTask.isFinished()) {
				finish();
			} else {
				searchTask.cancel(MSG_SECOND);
			}
		}
		return super.onKeyDown(keyCode, event);
	}

}
