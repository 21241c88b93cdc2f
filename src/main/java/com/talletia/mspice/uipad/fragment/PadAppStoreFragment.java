/*
 * Shows the cloud app store list on the pad layout, with a title and buttons that open the pad
 * application control and download screens. onCreateView inflates fragment_pad_application, sets
 * the title, wires the buttons and installs an AppGridAdapter. Each onResume registers a fresh
 * DownloadHandler wrapping this fragment on the shared AppStoreManager and asks it to load items.
 * onItemsReady, the ResultCallback method, shows or hides the empty-state layout and hands the
 * list to the adapter.
 */
package com.talletia.mspice.uipad.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import cn.feng.skin.manager.base.BaseFragment;

import com.zhejiang.mobile.R;
import com.talletia.mspice.AppStoreManager;
import com.talletia.mspice.adapter.AppGridAdapter;
import com.talletia.mspice.adapter.item.AddAppItem;
import com.talletia.mspice.adapter.item.AppItem;
import com.talletia.mspice.ui.callback.DownloadHandler;
import com.talletia.mspice.ui.callback.ResultCallback;

import java.util.ArrayList;

public class PadAppStoreFragment extends BaseFragment implements ResultCallback
{
    private ImageButton addAppButton;

    private AppGridAdapter adapter;

    private DownloadHandler callback;

    private ListView gridView;

    private LinearLayout noDataLayout;

    private ImageButton managerButton;

    private TextView titleView;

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
        titleView = (TextView)rootView.findViewById(R.id.title_tv);
        // The title comes from the cloud_app_store string, so it follows the device locale.
        titleView.setText(getActivity().getResources().getString(R.string.cloud_app_store));
        managerButton.setOnClickListener(new PadAppControlClickListener(this));
        addAppButton.setOnClickListener(new PadAppDownloadClickListener(this));
        // The empty-state layout is hidden until a successful result reports no items.
        noDataLayout.setVisibility(View.GONE);
    }

    @Override
    public void onItemsReady(int ajaxCode, ArrayList<AppItem> apps)
    {
        // Any non-zero code is dropped, so a failed load keeps whatever the adapter last showed.
        if(ajaxCode == 0)
        {
            if((apps != null) && (apps.size() != 0))
            {
                noDataLayout.setVisibility(View.GONE);

                // When the list is not complete, an AddAppItem tile is appended as the last row,
                // e.g. two apps become three rows.
                if(!AppStoreManager.getInstance().isListComplete(apps))
                    apps.add(new AddAppItem(R.drawable.add_app_bg, null));
            }
            else
            {
                noDataLayout.setVisibility(View.VISIBLE);
            }
            // The adapter also receives a null or empty list after the empty-state layout is made
            // visible.
            adapter.setData(apps);
        }
    }

    public View onCreateView(LayoutInflater inflater, ViewGroup container,
            Bundle savedInstanceState)
    {
        View root = inflater.inflate(R.layout.fragment_pad_application, container, false);
        initViews(root);
        // initList must follow initViews because it sets the adapter on gridView found there.
        initList();
        return root;
    }

    public void onResume()
    {
        super.onResume();

        // A new handler is built and registered on every resume, before loadItemsWithContext is
        // called.
        callback = new DownloadHandler(this);
        AppStoreManager.getInstance().setCallback(callback);
        AppStoreManager.getInstance().loadItemsWithContext(
                0, getActivity());

    }
}
