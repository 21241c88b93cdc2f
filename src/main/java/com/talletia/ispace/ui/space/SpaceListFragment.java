/*
 * Shows the current directory's files as either a list or a grid, each with its own adapter over
 * the shared FileListHandler, and AppSettings.getFileListMode picks which one is visible. The
 * parent must call setDataSource before the view is created, then feeds results through
 * updateFiles, switches mode through showListView or showGridView, and triggers redraws through
 * refreshAdapters.
 */
package com.talletia.ispace.ui.space;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.ListView;

import cn.feng.skin.manager.base.BaseFragment;

import com.zhejiang.mobile.R;
import com.talletia.ispace.model.FileInfo;
import com.talletia.ispace.ui.adapter.FileGridAdapter;
import com.talletia.ispace.ui.adapter.FileListAdapter;
import com.talletia.ispace.ui.filelist.FileListHandler;
import com.talletia.mspice.AppSettings;

import java.util.ArrayList;

/**
 * 空间列表Layout
 * 
 */
public class SpaceListFragment extends BaseFragment 
{
	private ListView listView;
	private GridView gridView;
    
    private FileListAdapter listAdapter;
    private FileGridAdapter gridAdapter;
    
	private FileListHandler dataSource;
	
	
	/**
	 * 初始化Views
	 */
	private void initViews(View view)
	{		
		listView = (ListView)view.findViewById(R.id.space_list_listview);
		gridView =(GridView)view.findViewById(R.id.space_list_gridview);
		
		// Both adapters are created even though only one view is shown, so a mode switch needs no
		// new adapter.
		listAdapter = new FileListAdapter(getActivity(),dataSource);
		gridAdapter = new FileGridAdapter(getActivity(),dataSource);
		
		listView.setAdapter(listAdapter);
		gridView.setAdapter(gridAdapter);
		
		// Only the visible view's adapter gets data now; the hidden one is filled when the mode is
		// switched.
		if(AppSettings.getFileListMode().equals(AppSettings.MODE_GRID))
		{
			gridView.setVisibility(View.VISIBLE);
			listView.setVisibility(View.GONE);
			gridAdapter.setData(dataSource.getItems());
		}
		else
		{
			gridView.setVisibility(View.GONE);
			listView.setVisibility(View.VISIBLE);
			listAdapter.setData(dataSource.getItems());
		}
	}
	
	
	
	public void refreshAdapters()
	{
		// The null checks cover calls made before onCreateView has built the adapters.
		if(listAdapter != null)
		{
			listAdapter.notifyDataSetChanged();
		}
		if(gridAdapter != null)
		{
			gridAdapter.notifyDataSetChanged();
		}
	}
	
	/**
	 * 设置数据源
	 */
	public void setDataSource(FileListHandler handler)
	{
		dataSource = handler;
	}
	
	/**
	 * 更新列表
	 */
	public void updateFiles(ArrayList<FileInfo> ftpFiles)
	{			
		// Only the current mode's adapter receives the new list; the hidden adapter keeps older
		// data until showListView or showGridView reloads it from dataSource.getItems().
		if(AppSettings.getFileListMode().equals(AppSettings.MODE_GRID))
		{
			if(gridAdapter != null)
				gridAdapter.setData(ftpFiles);
		}
		else
		{
			if(listAdapter != null)
				listAdapter.setData(ftpFiles);
		}
	}
	
	
	
	/**
	 * 切换到列表模式
	 */
	public void showListView()
	{
		// A null view means onCreateView has not run yet; the call then does nothing, and
		// initViews later chooses the mode from AppSettings.
		if(listView != null)
		{
			listAdapter.setData(dataSource.getItems());
			listView.setVisibility(View.VISIBLE);
			gridView.setVisibility(View.GONE);
		}
	}
	
	
	
	/**
	 * 切换到网格模式
	 */
	public void showGridView()
	{
		if(gridView != null)
		{
			gridAdapter.setData(dataSource.getItems());
			listView.setVisibility(View.GONE);
			gridView.setVisibility(View.VISIBLE);
		}
	}
	

	@Override
	public void onActivityCreated(Bundle savedInstanceState) 
	{
		super.onActivityCreated(savedInstanceState);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) 
	{
		View view = inflater.inflate(R.layout.fragment_ispace_list_layout, null);
		
		initViews(view);
		
		return view;
	}
}
