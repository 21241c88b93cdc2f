/*
 * Upload selection screen opened by the picture home, file home and camera pop-up flows, with
 * intent extras choosing its layout. A single captured photo is previewed and preselected. Picture
 * mode shows the passed path list in a grid. File mode browses folders starting at fileDir,
 * listing each one on a new thread with DirectoryListTask as the path bar moves. Chosen paths
 * collect in one list shared with the select-all, clear and upload listeners, and uploads go to
 * destDir.
 */
package com.talletia.ispace.ui;

import android.app.ProgressDialog;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.Button;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.zhejiang.mobile.R;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.talletia.ispace.model.FileInfo;
import com.talletia.ispace.task.worker.DirectoryListTask;
import com.talletia.ispace.ui.adapter.FileGridAdapter2;
import com.talletia.ispace.ui.adapter.UploadListener;
import com.talletia.ispace.ui.adapter.UploadPicAdapter;
import com.talletia.mspice.ui.ABinderActivity;
import com.talletia.mspice.view.MyHorizontalScrollView;
import com.talletia.mspice.view.TextChangeListener;

import java.util.ArrayList;
import java.util.List;

/**
 * 提交上传文件/图片的界面
 * 
 */
public class UploadActivity extends ABinderActivity implements UploadListener,
		TextChangeListener {
	String tag = UploadActivity.class.getSimpleName();
	private ImageView selectAllButton, cancelButton;
	private Button okButton;
	private RelativeLayout toSpaceLayout;
	private LinearLayout onePicLayout, listLayout;
	private MyHorizontalScrollView pathScroll;
	UploadPicAdapter picAdapter;
	FileGridAdapter2 fileAdapter;

	private GridView uploadGrid;
	TextView selectCountText;
	String destDir;
	private TextView destText;
	// 路径列表
	List<String> pathList = new ArrayList<String>();
	ProgressDialog progressDialog;
	private ImageView onePicView;

	/**
	 * Paths chosen for upload. The UploadListener methods here, the select-all and clear listeners
	 * and the upload button all read or replace this list.
	 */
	List<String> selected = new ArrayList<String>();

	boolean isPicMode = false;

	// 存放当前列表中的文件/文件夹
	List<FileInfo> files = new ArrayList<FileInfo>();

	private boolean isSinglePic = false; // 默认为false
	private String filePath;
	private String fileDir;

	/**
	 * MSG_FIRST is the code given to every DirectoryListTask. The upload task is built with 2, the
	 * value of MSG_SECOND.
	 */
	private final int MSG_FIRST = 1;
	private final int MSG_SECOND = 2;
	Handler handler6 = new UploadHandler(this);

	private ArrayList<Object> wrapStrings(List<String> raw) {
		ArrayList<Object> wrapped = new ArrayList<Object>();
		for (String s : raw) {
			wrapped.add(s);
		}
		return wrapped;
	}

	// 获取传递过来的参数
	private void readIntent() {
		// Without extras every field keeps its default. With extras, a missing "list" leaves
		// pathList null, which the counters check for.
		Bundle bundle = this.getIntent().getExtras();
		if (bundle != null) {
			pathList = (ArrayList<String>) bundle.getSerializable("list");
			isPicMode = bundle.getBoolean("ispic");
			destDir = bundle.getString("dir");
			isSinglePic = bundle.getBoolean("isOnePic");
			filePath = bundle.getString("filepath");
			fileDir = bundle.getString("file_dir");
		}
	}

	/**
	 * Static same-package bridge to the private wrapFiles, and the raw List is passed on
	 * unchecked.
	 */
	static ArrayList wrapFilesOf(UploadActivity activity, List list) {
		return activity.wrapFiles(list);
	}

	private ArrayList<Object> wrapFiles(List<FileInfo> raw) {
		ArrayList<Object> wrapped = new ArrayList<Object>();
		for (FileInfo f : raw) {
			wrapped.add(f);
		}
		return wrapped;
	}

	private void initContent() {
		readIntent();

		// Single photo: the captured file is shown and preselected, so upload works without a tap.
		if (isSinglePic) {
			onePicLayout.setVisibility(View.VISIBLE);
			listLayout.setVisibility(View.GONE);

			DisplayImageOptions options = new DisplayImageOptions.Builder()
					.cacheInMemory(true).cacheOnDisc(true)
					.bitmapConfig(Bitmap.Config.RGB_565)
					.showStubImage(R.drawable.black)
					.showImageOnFail(R.drawable.black)
					.showImageForEmptyUri(R.drawable.black).build();

			ImageLoader.getInstance().displayImage("file://" + filePath,
					onePicView, options);

			selected.add(filePath);

		} else {
			onePicLayout.setVisibility(View.GONE);
			listLayout.setVisibility(View.VISIBLE);

			// The counter starts at zero of the passed count, for example "0/12" for twelve paths.
			if (!isSinglePic) {
				if (pathList != null) {
					selectCountText.setText("0" + "/" + pathList.size());
				}
			}

			if (isPicMode) {
				pathScroll.setVisibility(View.GONE);

				picAdapter = new UploadPicAdapter(this, this);
				uploadGrid.setAdapter(picAdapter);
				picAdapter.setData(wrapStrings(pathList));
			} else {
				pathScroll.setVisibility(View.VISIBLE);
				pathScroll.setPathListener(this);
				// head is the whole fileDir, and the root label is the text after its last slash.
				// So "/sdcard/Download" gives "Download", and a trailing slash gives an empty
				// label.
				String head = fileDir
						.substring(0, fileDir.length());
				String headLabel = head.substring(head.lastIndexOf("/") + 1);
				pathScroll.setRoot(fileDir, headLabel);
				fileAdapter = new FileGridAdapter2(this, this);
				uploadGrid.setAdapter(fileAdapter);
				// The first listing runs on a new thread, handed handler6 and MSG_FIRST.
				DirectoryListTask task = new DirectoryListTask(this, handler6,
						fileDir, MSG_FIRST);
				new Thread(task).start();
			}

			// Clear and select-all get listeners only in the list layout.
			cancelButton.setOnClickListener(new ClearSelectionListener(this));

			destText.setText(titleForDir(destDir));
			selectAllButton.setOnClickListener(new SelectAllListener(this));

		}

		initProgressDialog();
		toSpaceLayout.setOnClickListener(new EmptyClickListener(this));

		okButton.setOnClickListener(new UploadClickListener(this));

	}

	private void findViews() {
		selectCountText = (TextView) findViewById(R.id.select_num_tx);
		selectAllButton = (ImageView) findViewById(R.id.select_all_btn);
		cancelButton = (ImageView) findViewById(R.id.cancel_Btn);
		pathScroll = (MyHorizontalScrollView) findViewById(R.id.activity_space_list_index);
		uploadGrid = (GridView) findViewById(R.id.upload_grid_view);
		destText = (TextView) findViewById(R.id.dest_dirctor);
		okButton = (Button) findViewById(R.id.ok_btn);
		toSpaceLayout = (RelativeLayout) findViewById(R.id.to_space_layout);
		onePicLayout = (LinearLayout) findViewById(R.id.upload_one_picture_layout);
		listLayout = (LinearLayout) findViewById(R.id.upload_list_layout);
		onePicView = (ImageView) findViewById(R.id.upload_one_pic_show);
	}

	private void initProgressDialog() {
		progressDialog = new ProgressDialog(this);
		progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
		progressDialog.setMessage(getResources().getString(R.string.wait));
		progressDialog.setIndeterminate(true);
		progressDialog.setCancelable(false);
	}

	/**
	 * Exactly "/webdav/" shows the root string. Otherwise the home label is joined to the rest
	 * after that prefix, so "/webdav/docs/" gives home + "/docs/". dir must be non-null and at
	 * least eight characters long, or substring throws.
	 */
	private String titleForDir(String dir) {
		String title = "";
		if (dir.equals("/webdav/")) {
			title = getResources().getString(R.string.root_drect);
		} else {
			String length = dir.substring("/webdav/".length());
			String head = getResources().getString(R.string.home_page_index);
			title = head + "/" + length;
		}
		return title;
	}

	final void dismissProgress() {
		if (null != progressDialog) {
			progressDialog.cancel();
		}
	}

	/**
	 * Same work as onPathChanged in the reverse order: list the path on a new thread, then move
	 * the path bar.
	 */
	@Override
	public void onTextChanged(String path) {
		DirectoryListTask task = new DirectoryListTask(this, handler6, path,
				MSG_FIRST);
		new Thread(task).start();
		pathScroll.navigateTo(path);
	}

	@Override
	public boolean isSelected(String filePath) {
		return selected.contains(filePath);
	}

	/**
	 * Adds or removes the path, then refreshes the counter against pathList in picture mode or
	 * files otherwise, so 3 of 10 gives "3/10"; files counts folders too. The + 0 keeps the sum
	 * numeric before concatenation.
	 */
	@Override
	public void toggleSelection(String filePath) {
		if (selected.contains(filePath)) {
			selected.remove(filePath);
		} else {
			selected.add(filePath);
		}

		if (isPicMode && pathList != null) {
			selectCountText.setText(selected.size() + 0 + "/" + pathList.size());
		} else if (files != null) {
			selectCountText.setText(selected.size() + 0 + "/" + files.size());
		}
	}

	// 打开一个具体的目录
	@Override
	public void onPathChanged(String dir) {
		pathScroll.navigateTo(dir);
		DirectoryListTask task = new DirectoryListTask(this, handler6, dir,
				MSG_FIRST);
		new Thread(task).start();
	}

	/**
	 * findViews must run before initContent, which uses the views it finds.
	 */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_upload);
		findViews();
		initContent();
	}

}
