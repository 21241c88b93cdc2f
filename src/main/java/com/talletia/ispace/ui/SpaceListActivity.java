/*
 * Shows the contents of a WebDAV folder, or of a file category when the "isFormType" extra is
 * true. The contents appear as a list or grid according to AppSettings, with a breadcrumb bar, a
 * bottom action bar and a top overflow menu. FileListHandler is both the data source for the two
 * adapters and the Handler returned by getHandler. Work reports back through the FileViewCallback
 * methods: setItems pushes listings, and onProgress dispatches integer codes that drive the
 * spinner, dialog, selection header and bottom bar. setMessage keeps the breadcrumb and
 * dataManager on the same path and closes the screen when given the "/webdav/" root.
 */
package com.talletia.ispace.ui;

import android.app.ProgressDialog;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.widget.GridView;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.zhejiang.mobile.R;
import com.talletia.ispace.FileViewCallback;
import com.talletia.ispace.OperationType;
import com.talletia.ispace.model.FileInfo;
import com.talletia.ispace.ui.action.BottomMenuAction;
import com.talletia.ispace.ui.action.NamedMenuAction;
import com.talletia.ispace.ui.action.TopMenuAction;
import com.talletia.ispace.ui.adapter.BottomBarAdapter;
import com.talletia.ispace.ui.adapter.FileGridAdapter;
import com.talletia.ispace.ui.adapter.FileListAdapter;
import com.talletia.ispace.ui.adapter.TopMenuAdapter;
import com.talletia.ispace.ui.filelist.FileListHandler;
import com.talletia.ispace.ui.popup.OrderPopup;
import com.talletia.mspice.AppSettings;
import com.talletia.mspice.ui.ABinderActivity;
import com.talletia.mspice.util.AnimUtil;
import com.talletia.mspice.view.MyHorizontalScrollView;
import com.talletia.mspice.view.MyLinearLayout;
import com.talletia.mspice.view.TextChangeListener;

import java.util.ArrayList;
import java.util.List;

public class SpaceListActivity extends ABinderActivity implements FileViewCallback{
    private static String TAG3 = SpaceListActivity.class.getSimpleName();
    private ImageButton backButton;
    MyHorizontalScrollView indexScroll;
    private TextChangeListener scrollListener;

    private TextView homeIndexText;
    private ImageButton menuButton;
    private ImageButton searchButton;
    private ListView listView;
    private GridView gridView;
    private MyLinearLayout bottomLayout;
    private RelativeLayout progressLayout;
    private RelativeLayout selectTitleLayout;
    private RelativeLayout titleLayout;
    private TextView selectNumText;

    private ImageView cancelBtn;
    private ImageView selectAllBtn;

    /**
     * True when a category is shown rather than a folder. It is set once from the intent and read
     * by the menu, the bottom bar, progress codes 61 and 63, and Back handling, all of which drop
     * folder-only actions.
     */
    boolean isFormType;

    private RelativeLayout rootView;

    private FileListAdapter listAdapter;
    private FileGridAdapter gridAdapter;
    private BottomBarAdapter bottomAdapter;

    private PopupWindow moreMenu;
    private TopMenuAdapter moreMenuAdapter;
    private ArrayList<NamedMenuAction> moreMenuItems;
    private OrderPopup popupHelper;

    FileListHandler dataManager;
    private ProgressDialog progressDialog;

    /**
     * Expects a trailing slash: it drops the last character and keeps everything up to the last
     * remaining "/". For example, "/webdav/a/b/" becomes "/webdav/a/b", whose last slash is at
     * index 9, giving "/webdav/a/".
     */
    String getParentDir(String currentDir) {
        String allDir = currentDir.substring(0, currentDir.length() - 1);
        int right = allDir.lastIndexOf("/");
        return (allDir.substring(0, right + 1));
    }

    private void initViews() {
        backButton = (ImageButton) findViewById(R.id.activity_space_list_back);
        homeIndexText = (TextView) findViewById(R.id.activity_space_list_home_page_index);
        menuButton = (ImageButton) findViewById(R.id.activity_space_list_menu_layout);
        searchButton = (ImageButton) findViewById(R.id.activity_space_list_search_btn);
        indexScroll = (MyHorizontalScrollView) findViewById(R.id.activity_space_list_index);
        listView = (ListView) findViewById(R.id.space_list_listview);
        gridView = (GridView) findViewById(R.id.space_list_gridview);
        progressLayout = (RelativeLayout) findViewById(R.id.fragment_progress);
        bottomLayout = (MyLinearLayout) findViewById(R.id.activity_space_list_linear_bottom_layout);
        progressLayout.setVisibility(View.VISIBLE);
        selectTitleLayout = (RelativeLayout) findViewById(R.id.activity_space_list_select_title_layout);
        titleLayout = (RelativeLayout) findViewById(R.id.activity_space_list_title);
        selectNumText = (TextView) findViewById(R.id.select_num_tx);
        selectAllBtn = (ImageView) findViewById(R.id.select_all_btn);
        cancelBtn = (ImageView) findViewById(R.id.cancel_Btn);
        selectTitleLayout.setVisibility(View.GONE);
        rootView = (RelativeLayout) findViewById(R.id.root_view_1);

        backButton.setOnClickListener(new SpaceListBackClickListener(this));
        homeIndexText.setOnClickListener(new SpaceListFinishClickListener(this));
        selectAllBtn.setOnClickListener(new SpaceListSelectAllClickListener(this));
        cancelBtn.setOnClickListener(new SpaceListDeselectClickListener(this));
        menuButton.setOnClickListener(new SpaceListRefreshClickListener(this));
        // The breadcrumb root is "/webdav/", the same path that setMessage treats as leaving this
        // screen.
        indexScroll.setRoot("/webdav/",
                getResources().getString(R.string.home_page_index));
        searchButton.setOnClickListener(new SpaceListSearchClickListener(this));
    }

    private void showProgress(String msg) {
        if (progressDialog != null) {
            progressDialog.setMessage(msg);
            progressDialog.show();
        }
    }

    /**
     * Order matters here: isFormType must be read before initMoreMenu builds its items, and
     * bottomLayout must be populated before updateBottomBar hands actions to bottomAdapter. With
     * no extras the views start on an empty list.
     */
    private void initData() {

        dataManager = new FileListHandler(this);

        listAdapter = new FileListAdapter(this, dataManager);
        gridAdapter = new FileGridAdapter(this, dataManager);
        listView.setAdapter(listAdapter);
        gridView.setAdapter(gridAdapter);

        Bundle data = getIntent().getExtras();
        ArrayList<FileInfo> initData = new ArrayList<FileInfo>();
        if (data != null) {
            isFormType = data.getBoolean("isFormType");
            String dir = data.getString("dir");
            if (!isFormType) {
                dataManager.navigateTo(dir);
                initData = dataManager.getItems();
                indexScroll.navigateTo(dir);
            } else {
                // Category mode calls loadByTime and takes the list for the category named by dir.
                // The breadcrumb gets a built path, e.g. dir "music" becomes "/webdav/music/".
                dataManager.loadByTime();
                initData = (ArrayList<FileInfo>) dataManager
                        .getListForCategory(dir);
                indexScroll.navigateTo("/webdav/" + dir + "/");
            }
        }

        // && binds tighter than ||, so the spinner hides when items are already present or the
        // server reports ready. Otherwise it stays up until updateList or progress code 3 hides
        // it.
        if (initData != null && initData.size() > 0
                || dataManager.isServerReady()) {
            progressLayout.setVisibility(View.GONE);
        }

        // Only the adapter for the current mode gets the initial list; the other adapter receives
        // items when progress code 74 or 75 switches layout.
        if (AppSettings.getFileListMode().equals(AppSettings.MODE_GRID)) {
            gridView.setVisibility(View.VISIBLE);
            listView.setVisibility(View.GONE);
            gridAdapter.setData(initData);
        } else {
            gridView.setVisibility(View.GONE);
            listView.setVisibility(View.VISIBLE);
            listAdapter.setData(initData);
        }

        scrollListener = new SpaceListCallbackListener(this);
        indexScroll.setPathListener(scrollListener);
        bottomAdapter = new BottomBarAdapter(this);
        bottomLayout.populate(bottomAdapter);
        updateBottomBar();
        this.initProgressDialog();
        initMoreMenu();
        popupHelper = new OrderPopup(this, dataManager);
    }

    /**
     * Both adapters are refreshed whichever is visible, since both were built on dataManager.
     */
    final void notifyAdapters() {
        if (listAdapter != null) {
            listAdapter.notifyDataSetChanged();
        }

        if (gridAdapter != null) {
            gridAdapter.notifyDataSetChanged();
        }
    }

    private void updateBottomBar() {
        // The paste bar appears only in folder mode, with no load running, a pending COPY or MOVE,
        // and at least one selected file. Any other state falls back to the default bar, which
        // also clears the selection.
        OperationType opType = dataManager.getSelectedFilter();
        ArrayList<FileInfo> selected = dataManager.getFileItems();
        if (!this.isFormType && !dataManager.isLoading() && opType != null
                && (OperationType.COPY.equals(opType) || OperationType.MOVE.equals(opType))
                && selected != null && selected.size() > 0) {
            this.showPasteBar();
            bottomLayout.setVisibility(View.VISIBLE);
        } else {
            this.showDownloadBar();
        }
    }

    private void showDownloadBar() {
        // Clears any pending operation and reloads dataManager before offering download, cut
        // (MOVE), copy and delete (DELE), in that order.
        dataManager.setSelection((OperationType)null, null);
        dataManager.reload();
        BottomMenuAction download;
        BottomMenuAction delete;
        BottomMenuAction cut;
        BottomMenuAction copy;

        List<NamedMenuAction> actions = new ArrayList<NamedMenuAction>();
        download = new BottomMenuAction(dataManager, this,
                getResources().getString(R.string.bottom_download),
                OperationType.DOWNLOAD);
        cut = new BottomMenuAction(dataManager, this, getResources()
                .getString(R.string.bottom_cut), OperationType.MOVE);
        copy = new BottomMenuAction(dataManager, this,
                getResources().getString(R.string.bottom_copy), OperationType.COPY);
        delete = new BottomMenuAction(dataManager, this, getResources()
                .getString(R.string.bottom_delete),
                OperationType.DELE);

        actions.add(download);
        actions.add(cut);
        actions.add(copy);
        actions.add(delete);
        bottomAdapter.setItems(actions);
    }

    private void showPasteBar() {
        List<NamedMenuAction> actions = new ArrayList<NamedMenuAction>();
        BottomMenuAction pasterAction;
        BottomMenuAction createAction;
        BottomMenuAction cancleAction;
        // The three paste-bar actions are built with a null operation type and differ only by
        // their labels.
        pasterAction = new BottomMenuAction(dataManager, this, getResources()
                .getString(R.string.bottom_past), null);
        createAction = new BottomMenuAction(dataManager, this, getResources()
                .getString(R.string.bottom_create), null);
        cancleAction = new BottomMenuAction(dataManager, this, getResources()
                .getString(R.string.bottom_cancle), null);
        actions.add(pasterAction);
        actions.add(createAction);
        actions.add(cancleAction);
        bottomAdapter.setItems(actions);
    }

    private void initProgressDialog() {
        progressDialog = new ProgressDialog(this);
        progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
        // This is only the initial message; showProgress replaces it before each display.
        progressDialog.setMessage(getResources().getString(
                R.string.operate_deleting_prompt));
        progressDialog.setIndeterminate(true);
        progressDialog.setCancelable(false);
    }

    private void dismissProgress() {
        if (progressDialog != null) {
            progressDialog.cancel();
        }
    }

    private void showSelectMode() {
        // Slides the normal title down by its own height and the selection header in from above.
        // The counter then starts at zero, e.g. "0/12" for twelve items.
        AnimUtil.translateY(titleLayout, 0f, titleLayout.getHeight()).start();
        AnimUtil.translateY(selectTitleLayout, -titleLayout.getHeight(), 0f)
                .start();
        selectTitleLayout.setVisibility(View.VISIBLE);
        if (dataManager.getItems() != null) {
            selectNumText.setText("0/" + dataManager.getItems().size());
        }
    }

    private void hideSelectMode() {
        // Builds the same two translations again and calls reverse on them; the header's
        // visibility flag is left as it is.
        AnimUtil.translateY(titleLayout, 0f, titleLayout.getHeight()).reverse();
        AnimUtil.translateY(selectTitleLayout, -titleLayout.getHeight(), 0f)
                .reverse();
    }

    private void initMoreMenu() {
        View v = LayoutInflater.from(this).inflate(
                R.layout.popwindow_more_menu, null);
        ListView lv = (ListView) v.findViewById(R.id.list_view);
        moreMenuAdapter = new TopMenuAdapter(this);
        lv.setAdapter(moreMenuAdapter);
        moreMenuItems = buildMoreMenuItems();
        moreMenuAdapter.setData(moreMenuItems);
        // The width is 130dp converted to pixels: at density 2.0 that is 260px.
        moreMenu = new PopupWindow(v, (int) (130 * getResources()
                .getDisplayMetrics().density), LayoutParams.WRAP_CONTENT);
        moreMenu.setOutsideTouchable(true);
        // A background drawable is set alongside outside-touchable, so a touch outside the popup
        // can dismiss it.
        moreMenu.setBackgroundDrawable(new BitmapDrawable());
    }

    final void showMoreMenu() {
        // Right-aligns the menu 9dp in from the screen edge and places it 24dp below the menu
        // button. With a 1080px screen at density 3.0 and a 390px menu, x = 1080 - 27 - 390 = 663.
        int x = this.getWindowManager().getDefaultDisplay().getWidth()
                - (int) (9 * getResources().getDisplayMetrics().density)
                - moreMenu.getWidth();
        int y = menuButton.getBottom()
                + (int) (24 * getResources().getDisplayMetrics().density);
        moreMenu.showAtLocation(rootView, Gravity.NO_GRAVITY, x, y);
    }

    private ArrayList<NamedMenuAction> buildMoreMenuItems() {
        ArrayList<NamedMenuAction> items = new ArrayList<NamedMenuAction>();
        NamedMenuAction upload = new TopMenuAction(this, dataManager,
                getResources().getString(R.string.more_upload));
        NamedMenuAction create_Folder = new TopMenuAction(this, dataManager,
                getResources().getString(R.string.new_director));
        NamedMenuAction gridShow = new TopMenuAction(this, dataManager,
                getResources().getString(R.string.more_show_list));
        NamedMenuAction listShow = new TopMenuAction(this, dataManager,
                getResources().getString(R.string.more_show_grid));
        NamedMenuAction order = new TopMenuAction(this, dataManager,
                getResources().getString(R.string.more_show_order_by));
        NamedMenuAction refresh = new TopMenuAction(this, dataManager,
                getResources().getString(R.string.more_refush));

        // Folder mode gets upload and new folder first and refresh last, five entries in all.
        // Category mode gets only the layout toggle and ordering.
        if (!isFormType) {
            items.add(upload);
            items.add(create_Folder);
        }
        // The toggle offers the other layout: in grid mode it carries the more_show_list label,
        // otherwise more_show_grid.
        if (AppSettings.getFileListMode().equals(AppSettings.MODE_GRID)) {
            items.add(gridShow);
        } else {
            items.add(listShow);
        }
        items.add(order);
        if (!isFormType) {
            items.add(refresh);
        }

        return items;
    }

    @Override
    public void setItems(ArrayList<FileInfo> list) {
        // New listings go through updateList, which also hides the spinner.
        updateList(list);
    }

    @Override
    public void onStart(int mode) {
        // nothing
    }

    @Override
    public void onFinish() {
        // nothing
    }
    

    @Override
    public Handler getHandler() {
        // FileListHandler is itself the Handler that background work posts to.
        return dataManager;
    }

    @Override
    public void onProgress(int prog) {
        // Dispatches on the integer code; codes not listed below are ignored, and selectedSize is
        // used only by code 73.
        int selectedSize = 0;
        if (prog == 3) {
            // Code 3 only hides the spinner.
            progressLayout.setVisibility(View.GONE);
        } else if (prog == 71) {
            // Code 71 picks the bottom bar for the current selection state, enters selection mode
            // and shows the bar.
            this.updateBottomBar();
            showSelectMode();
            bottomLayout.setVisibility(View.VISIBLE);
        } else if (prog == 65) {
            // Code 65 closes the dialog, resets dataManager and requests the current path again
            // with the spinner showing; the breadcrumb is not touched.
            dismissProgress();
            dataManager.reload();
            progressLayout.setVisibility(View.VISIBLE);
            dataManager.navigateTo(dataManager.getCurrentPath());
        } else if (prog == 73) {
            // Code 73 updates the "selected/total" counter, e.g. 3 of 12 gives "3/12". A null
            // selection counts as 0, and a null item list leaves the text unchanged.
            if (dataManager.getFileItems() != null) {
                selectedSize = dataManager.getFileItems().size();
            }
            if (dataManager.getItems() != null) {
                selectNumText.setText(selectedSize + "/"
                        + dataManager.getItems().size());
            }
        } else if (prog == 72) {
            // Code 72 only leaves selection mode.
            hideSelectMode();

        } else if (prog == 74) {
            // Codes 74 and 75 switch layout. The newly shown adapter gets the current items, and
            // the menu is rebuilt so its toggle label flips.
            listAdapter.setData(dataManager.getItems());
            moreMenuItems = buildMoreMenuItems();
            moreMenuAdapter.setData(moreMenuItems);
            listView.setVisibility(View.VISIBLE);
            gridView.setVisibility(View.GONE);
        } else if (prog == 75) {
            gridAdapter.setData(dataManager.getItems());
            moreMenuItems = buildMoreMenuItems();
            moreMenuAdapter.setData(moreMenuItems);
            listView.setVisibility(View.GONE);
            gridView.setVisibility(View.VISIBLE);
        } else if (prog == 9) {
            // Code 9 closes the overflow menu if it is open.
            if (moreMenu != null && moreMenu.isShowing()) {
                moreMenu.dismiss();
            }
        } else if (prog == 76) {
            // Code 76 opens the upload screen for the current path with request code 2;
            // onActivityResult answers a result of 2 by reloading this folder.
            Intent intent = new Intent();
            Bundle data = new Bundle();
            data.putString("dir", dataManager.getCurrentPath());
            intent.putExtras(data);
            intent.setClass(this, UploadPopWindowActivity.class);
            this.startActivityForResult(intent, 2);
        } else if (prog == 101) {
            progressLayout.setVisibility(View.VISIBLE);
        } else if (prog == 77) {
            // Code 77 shows the ordering popup anchored on the root view.
            popupHelper.showAt(rootView);
        } else if (prog == 67) {
            dismissProgress();
        } else if (prog == 66) {
            // Codes 66 and 67 open and close the dialog with the opening prompt. The dialog is not
            // cancelable, so it stays up until a code that calls dismissProgress arrives.
            showProgress(this.getResources()
                    .getString(R.string.operate_opening_prompt));
        } else if (prog == 62) {
            // Codes 62 and 68 do the same work: close the dialog, reset dataManager, and go
            // through setMessage so the breadcrumb refreshes too.
            dismissProgress();
            dataManager.reload();
            this.setMessage(dataManager.getCurrentPath());
        } else if (prog == 68) {
            dismissProgress();
            dataManager.reload();
            this.setMessage(dataManager.getCurrentPath());
        } else if (prog == 63 || prog == 61) {
            // Codes 63 and 61 leave selection mode. In folder mode the paste bar is offered next;
            // in category mode the bar is hidden.
            if (isFormType) {
                bottomLayout.setVisibility(View.GONE);
            } else {
                this.showPasteBar();
            }

            this.notifyAdapters();
            hideSelectMode();
        } else if (prog == 621) {
            // Code 621 hides the bar and dataManager's loading state and leaves selection mode
            // without showing a dialog.
            bottomLayout.setVisibility(View.GONE);
            dataManager.hideLoading();
            this.notifyAdapters();
            hideSelectMode();
        } else if (prog == 651) {
            // Code 651 shows the deleting dialog and tears down the selection UI; the dialog stays
            // until a code that calls dismissProgress arrives.
            showProgress(this.getResources().getString(
                    R.string.operate_deleting_prompt));
            bottomLayout.setVisibility(View.GONE);
            dataManager.hideLoading();
            hideSelectMode();
            this.notifyAdapters();
        } else if (prog == 681) {
            // Code 681 shows the pasting dialog and hides the bar but keeps selection mode.
            showProgress(this.getResources().getString(
                    R.string.operate_pasting_prompt));
            bottomLayout.setVisibility(View.GONE);
        } else if (prog == 69) {
            bottomLayout.setVisibility(View.GONE);
            this.notifyAdapters();
        } else if (prog == 51) {
            // Code 51 reloads the current folder through setMessage.
            setMessage(dataManager.getCurrentPath());
        }
    }

    @Override
    public void setMessage(String dir) {
        // Going to "/webdav/" closes the screen instead of listing it. Any other path updates the
        // breadcrumb, shows the spinner and asks dataManager to load it.
        if ("/webdav/".equals(dir)) {
            this.finish();
        } else {
            indexScroll.navigateTo(dir);
            progressLayout.setVisibility(View.VISIBLE);
            dataManager.navigateTo(dir);
        }
    }

    public void updateList(ArrayList<FileInfo> list) {
        // Only the adapter for the current mode receives the list; the null checks cover calls
        // made before initData has built the adapters.
        progressLayout.setVisibility(View.GONE);
        if (AppSettings.getFileListMode().equals(AppSettings.MODE_GRID)) {
            if (gridAdapter != null) {
                gridAdapter.setData(list);
            }
        } else {
            if (listAdapter != null) {
                listAdapter.setData(list);
            }
        }

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Request 1 with result 1 navigates to the "dir" returned in the result extras.
        if (requestCode == 1 && resultCode == 1) {
            setMessage(data.getExtras().getString("dir"));
        }
        // back from upload
        if (requestCode == 2 && resultCode == 2) {
            // The upload screen (request 2) returning 2 reloads the current folder.
            setMessage(dataManager.getCurrentPath());
        }

        // Request 3 with result 3 closes this screen as well.
        if (requestCode == 3 && resultCode == 3) {
            finish();
        }

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.acitivty_space_file_list);
        initViews();
        initData();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back is always consumed here. Each press undoes one layer, checked in this order: a
        // running load, a visible bottom bar, open popups, then the folder level.
        boolean result = true;
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (dataManager.isLoading()) {
                // A running load is abandoned: the loading state is hidden, dataManager is reset
                // and the pending operation is cleared.
                dataManager.hideLoading();
                dataManager.reload();
                dataManager.setSelection((OperationType)null,
                        null);
                bottomLayout.setVisibility(View.GONE);
                this.notifyAdapters();
            } else if (bottomLayout.isShown()) {
                bottomLayout.setVisibility(View.GONE);
            } else if (dataManager.getSelectedFilter() == null
                    && (dataManager.getFileItems() == null || dataManager
                            .getFileItems().size() <= 0)) {
                // With nothing selected, open popups close first, then category mode exits, then
                // folder mode moves up one level. For example, "/webdav/a/" goes to "/webdav/",
                // where setMessage closes the screen.
                if (moreMenu != null && moreMenu.isShowing()) {
                    moreMenu.dismiss();
                } else if (popupHelper != null && popupHelper.isShowing()) {
                    popupHelper.dismiss();
                } else if (isFormType || indexScroll == null) {
                    this.finish();
                } else {
                    String currentDir = this.indexScroll.getCurrentPath();
                    String parentDir = this.getParentDir(currentDir);
                    if (parentDir != null) {
                        this.setMessage(parentDir);
                    }
                }

            } else {
                // Otherwise a selection or operation is pending: clear it, hide the bar and
                // redraw.
                dataManager.reload();
                dataManager
                        .setSelection((OperationType)null, null);
                bottomLayout.setVisibility(View.GONE);
                this.notifyAdapters();
            }

        } else {
            result = super.onKeyDown(keyCode, event);
        }
        return result;
    }

    
}
