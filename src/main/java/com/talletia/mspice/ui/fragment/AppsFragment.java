/*
 * Shows the installed apps in a list and reloads them each time the fragment resumes. On resume it
 * registers a DownloadHandler built around this fragment with the shared AppStoreManager and asks
 * it to load items. Results come back through onItemsReady, which switches an empty-state layout
 * on or off and hands the list to the adapter. Two header buttons open the application info
 * screen, one for managing apps and one for downloading them.
 */
package com.talletia.mspice.ui.fragment;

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

public class AppsFragment extends BaseFragment implements ResultCallback {

    private AppGridAdapter adapter;

    private ListView listView;

    private DownloadHandler appsListener;

    private ImageButton managerButton;

    private LinearLayout noDataLayout;

    private ImageButton addAppButton;

    public AppsFragment() {

    }

    private void initAdapter() {
        // The adapter takes this fragment as its callback. It must exist before onItemsReady can
        // deliver data, which is why onCreateView runs this right after initViews.
        adapter = new AppGridAdapter(getActivity(), this);
        listView.setAdapter(adapter);
    }

    private void initViews(View view) {
        managerButton = (ImageButton) view.findViewById(R.id.manager_iv);
        listView = (ListView) view.findViewById(R.id.grid_view);
        noDataLayout = (LinearLayout) view.findViewById(R.id.nodata_layout);
        addAppButton = (ImageButton) view.findViewById(R.id.add_app_btn);

        managerButton.setOnClickListener(new ManagerClickListener(this));
        addAppButton.setOnClickListener(new DownloadClickListener(this));
        // Hidden at first and shown only after a successful load returns a null or empty list.
        noDataLayout.setVisibility(View.GONE);
    }

    @Override
    public void onItemsReady(int status, ArrayList<AppItem> result) {
        // Only status 0 touches the view. Any other status leaves the current list and empty-state
        // layout as they were.
        if (status == 0) {
            if (result == null || result.size() == 0) {
                noDataLayout.setVisibility(View.VISIBLE);
            } else {
                noDataLayout.setVisibility(View.GONE);

                // append the "add app" entry unless the list is already complete
                if (!AppStoreManager.getInstance().isListComplete(result)){
                    result.add(new AddAppItem(R.drawable.add_app_bg, null));
                }
            }
            // A null or empty result is still passed on, so the adapter drops any items it showed
            // before.
            adapter.setData(result);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View convertView = inflater.inflate(R.layout.fragment_apps, container, false);
        initViews(convertView);
        initAdapter();
        return convertView;
    }

    @Override
    public void onResume() {
        super.onResume();
        // A fresh handler is registered on every resume and replaces the manager's previous
        // callback. The load with argument 0 is requested only after that, so its result reaches
        // this fragment.
        appsListener = new DownloadHandler(AppsFragment.this);
        AppStoreManager.getInstance().setCallback(appsListener);
        AppStoreManager.getInstance().loadItemsWithContext(0, getActivity());

    }
}
