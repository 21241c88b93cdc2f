/*
 * Shows the user's apps in a list backed by AppGridAdapter, with one button that opens the
 * application control screen and one that opens the download screen. onCreateView inflates the
 * layout, wires the buttons and installs the adapter. Each onResume registers a fresh
 * DownloadHandler wrapping this fragment on the shared AppStoreManager and asks it to load items.
 * onItemsReady is the ResultCallback method that takes a result code and list, toggles the
 * empty-state layout and hands the list to the adapter.
 */
package com.talletia.mspice.uipad.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.ListView;

import cn.feng.skin.manager.base.BaseFragment;

import com.zhejiang.mobile.R;
import com.talletia.mspice.AppStoreManager;
import com.talletia.mspice.adapter.AppGridAdapter;
import com.talletia.mspice.adapter.item.AddAppItem;
import com.talletia.mspice.adapter.item.AppItem;
import com.talletia.mspice.ui.callback.DownloadHandler;
import com.talletia.mspice.ui.callback.ResultCallback;

import java.util.ArrayList;

public class AppsFragment extends BaseFragment implements ResultCallback
{
    private ImageButton addAppButton;

    private AppGridAdapter adapter;

    private DownloadHandler callback;

    private ListView gridView;

    private LinearLayout noDataLayout;

    private ImageButton managerButton;

    private void initList()
    {
        adapter = new AppGridAdapter(getActivity(), this);
        gridView.setAdapter(adapter);
    }

    private void initViews(View rootView)
    {
        managerButton = (ImageButton)rootView.findViewById(R.id.manager_iv);
        gridView = (ListView)rootView.findViewById(R.id.grid_view);
        noDataLayout = (LinearLayout)rootView.findViewById(R.id.nodata_layout);
        addAppButton = (ImageButton)rootView.findViewById(R.id.add_app_btn);
        managerButton.setOnClickListener(new AppControlClickListener(this));
        addAppButton.setOnClickListener(new AppDownloadClickListener(this));
        // The empty-state layout starts hidden until a successful result says the list is empty.
        noDataLayout.setVisibility(View.GONE);
    }

    @Override
    public void onItemsReady(int ajaxCode, ArrayList<AppItem> apps)
    {
        // Results with a non-zero code are ignored, leaving the current list and the empty-state
        // visibility unchanged.
        if(ajaxCode == 0)
        {
            if((apps != null) && (apps.size() != 0))
            {
                noDataLayout.setVisibility(View.GONE);

                // When the manager reports the list is not complete, an AddAppItem tile is
                // appended last, e.g. three apps become four rows with the add tile at index 3.
                if(!AppStoreManager.getInstance().isListComplete(apps))
                    apps.add(new AddAppItem(R.drawable.add_app_bg, null));
            }
            else
            {
                noDataLayout.setVisibility(View.VISIBLE);
            }
            // A null or empty list is still passed to the adapter after the empty-state layout is
            // shown.
            adapter.setData(apps);
        }
    }

    public View onCreateView(LayoutInflater inflater, ViewGroup container,
            Bundle savedInstanceState)
    {
        View root = inflater.inflate(R.layout.fragment_apps, container, false);
        initViews(root);
        // initList needs gridView, which initViews looks up, so it must run second.
        initList();
        return root;
    }

    public void onResume()
    {
        super.onResume();

        // The handler is created and registered before the load starts, and this happens again on
        // every resume.
        callback = new DownloadHandler(this);
        AppStoreManager.getInstance().setCallback(callback);
        AppStoreManager.getInstance().loadItemsWithContext(
                0, getActivity());

    }
}
