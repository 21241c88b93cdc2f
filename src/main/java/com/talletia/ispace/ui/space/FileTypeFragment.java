/*
 * Shows a grid of six fixed file-type names; a tap goes to FileTypeClickListener, which reads
 * typeNames to open the list screen for that type.
 */
package com.talletia.ispace.ui.space;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;

import com.zhejiang.mobile.R;
import com.talletia.ispace.FileIcons;
import com.talletia.ispace.ui.adapter.FtpTypeAdapter;

/**
 * 文件分类Fragment
 * 
 */
public class FileTypeFragment extends Fragment
{
    /** log Tag */
    private static final String TAG = FileTypeFragment.class.getSimpleName();

    private static final int DEFAULT_PAGE_SIZE = 1000;
	private GridView typeGrid;
	/**
	 * Package-private so FileTypeClickListener can map a grid position back to a name.
	 */
	String[] typeNames;
	
	private FtpTypeAdapter typeAdapter;
	
	
	private void initTypes()
	{
		// FOURTH_TYPE comes before THIRD_TYPE here, and grid positions follow this array order,
		// not the numbering in the constant names.
		typeNames = new String[]{FileIcons.FIRST_TYPE,FileIcons.SECOND_TYPE,FileIcons.FOURTH_TYPE,FileIcons.THIRD_TYPE,FileIcons.FIFTH_TYPE,FileIcons.SIXTH_TYPE};
		typeAdapter = new FtpTypeAdapter(getActivity());
		typeAdapter.setItems(typeNames);
	    typeGrid.setAdapter(typeAdapter);
	    typeGrid.setOnItemClickListener(new FileTypeClickListener(this));
	    
	}
	
	private void bindViews(View view) 
	{
		typeGrid = (GridView)view.findViewById(R.id.ftp_type_content_view);		
	}
	
	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		
		super.onActivityCreated(savedInstanceState);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.fragment_isapce_file_type,null);
		bindViews(view);
		// bindViews must run first, because initTypes sets the adapter and click listener on
		// typeGrid.
		initTypes();
		return view;
	}

	@Override
	public void onResume() {
		
		super.onResume();
	}

}
