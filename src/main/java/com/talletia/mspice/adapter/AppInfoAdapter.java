/*
 * Binds one AppItem per list row, shows its icon and title, then picks the row's controls by the
 * item's kind. Simple items show a latest-version label and clean up on long press. Downloadable
 * items show a progress bar and a button wired to a fresh DownloadProgressHelper. AppStoreManager
 * is asked whether a download for the item's host name is already running, which decides between a
 * busy label and an active update button. ListBaseAdapter drives the holder lifecycle, and the
 * Object overloads only cast and forward.
 */
package com.talletia.mspice.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.zhejiang.mobile.R;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.talletia.mspice.AppStoreManager;
import com.talletia.mspice.adapter.item.AppItem;
import com.talletia.mspice.adapter.item.AppItemDownloadable;
import com.talletia.mspice.adapter.item.AppItemSimple;
import com.talletia.mspice.data.DownloadProgressHelper;
import com.talletia.mspice.util.AppContext;

public class AppInfoAdapter extends ListBaseAdapter {

	public AppInfoAdapter(Context context) {
		super(context);
	}

	@Override
	public View createView(Context context) {
		return LayoutInflater.from(context).inflate(
				R.layout.adapter_application_app_info_item, null);
	}

	public AppInfoHolder createInfoHolder() {
		return new AppInfoHolder(this);
	}

	public void bindRow(int position, AppInfoHolder holder) {
		AppItem item = (AppItem) getItem(position);

		// Without an inner item, the icon and title keep whatever this recycled row showed before.
		if (item.getItem() != null) {
			DisplayImageOptions imageOptions = new DisplayImageOptions.Builder()
					.cacheInMemory(true).cacheOnDisc(true)
					.showImageOnFail(R.drawable.black)
					.showImageForEmptyUri(R.drawable.black).build();
			ImageLoader.getInstance().displayImage(
					((AppItem) getItem(position)).getItem().getAddress(), holder.icon,
					imageOptions);

			holder.title.setText(item.getItem().getToken());
		}
		// Items of neither kind get only icon and title, and their controls keep the state of the
		// previous binding.
		if (item instanceof AppItemSimple) {
			holder.progressBar.setVisibility(View.GONE);
			holder.downloadButton.setVisibility(View.GONE);
			holder.latestVersion.setVisibility(View.VISIBLE);
			holder.contentLayout
					.setOnLongClickListener(new AppInfoLongClickListener(this,
							item));
		} else if (item instanceof AppItemDownloadable) {
			// This branch reads getItem() without a null check, so a downloadable item must carry
			// an inner item. The bar is tagged with the host name, the same key the isDownloading
			// check uses.
			holder.progressBar.setTag(item.getItem().getHostName());
			// A new helper is made on each binding and pointed at this row's bar and button, so
			// progress reaches the views the row shows now.
			DownloadProgressHelper progress = new DownloadProgressHelper();
			progress.setProgressBar(holder.progressBar);
			progress.setTextView(holder.downloadButton);
			holder.progressBar.setVisibility(View.VISIBLE);
			holder.downloadButton.setVisibility(View.VISIBLE);
			holder.latestVersion.setVisibility(View.GONE);
			holder.contentLayout.setOnLongClickListener(null);
			if (AppStoreManager.getInstance().isDownloading(
					item.getItem().getHostName())) {
				holder.progressBar.setVisibility(View.VISIBLE);
				holder.downloadButton.setVisibility(View.VISIBLE);
				String download = AppContext.getContext().getResources()
						.getString(R.string.scan_downloading_button);
				holder.downloadButton.setText(download);
				holder.downloadButton.setTextColor(AppContext.getContext()
						.getResources().getColor(R.drawable.black));
				holder.downloadButton.setBackground(AppContext.getContext()
						.getResources()
						.getDrawable(R.color.transparent_new));
				// Passes the running download this row's new helper so the row shows its progress;
				// the button takes no clicks meanwhile.
				AppStoreManager.getInstance().downloadApp(
						item.getItem(), progress);
				holder.downloadButton.setOnClickListener(null);
			} else {
				holder.progressBar.setVisibility(View.GONE);
				holder.downloadButton.setVisibility(View.VISIBLE);
				holder.downloadButton.setText(AppContext.getContext()
						.getResources()
						.getString(R.string.update_dialog_Pbutton));
				holder.downloadButton.setTextColor(AppContext.getContext()
						.getResources()
						.getColor(R.color.appliaction_refush_color));

				holder.downloadButton.setBackground(AppContext.getContext()
						.getResources().getDrawable(R.drawable.refush_bg));
				((AppItemDownloadable) item).setProgress(progress);
				// A click runs the item's execute through AppInfoClickListener.
				holder.downloadButton
						.setOnClickListener(new AppInfoClickListener(this,
								item));
			}
		}
	}

	public void initHolder(View currentView, AppInfoHolder newHolder) {
		newHolder.icon = (ImageView) currentView.findViewById(R.id.info_icon);
		newHolder.title = (TextView) currentView.findViewById(R.id.info_text);
		newHolder.progressBar = (ProgressBar) currentView
				.findViewById(R.id.progress_bar);
		newHolder.downloadButton = (TextView) currentView
				.findViewById(R.id.download_btn);
		newHolder.latestVersion = (TextView) currentView
				.findViewById(R.id.info_lastest_version);
		newHolder.contentLayout = (RelativeLayout) currentView
				.findViewById(R.id.content_layout);
	}

	@Override
	public Object createHolder() {
		return createInfoHolder();
	}

	@Override
	public void initHolder(View currentView, Object newHolder) {
		initHolder(currentView, (AppInfoHolder) newHolder);
	}

	@Override
	public void bindRow(int position, Object newHolder) {
		bindRow(position, (AppInfoHolder) newHolder);
	}

}
