/*
 * Hosts a two-page pager, with file types at position 0 and the file list at position 1, plus a
 * bottom tab selector, two title-bar popups, and overlays for progress, error and empty states. A
 * single FileListHandler, dataModel, is built with this fragment as its argument and shared by the
 * list fragment, both popups, the sort actions, the paste popup and the click listeners. The
 * FileViewCallback methods (onProgress, setItems, setMessage, onStart) turn incoming events into
 * view changes. Click listeners are bound only when setFileList receives a usable device list. The
 * loaded flag decides whether an empty result or a failure shows the load-error page or another
 * state page.
 */
package com.talletia.ispace.ui.space;

import android.app.ProgressDialog;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.view.ViewPager;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.feng.skin.manager.base.BaseFragment;

import com.zhejiang.mobile.R;
import com.talletia.ispace.FileViewCallback;
import com.talletia.ispace.OperationType;
import com.talletia.ispace.ui.SpaceListActivity;
import com.talletia.ispace.ui.UploadPopWindowActivity;
import com.talletia.ispace.ui.action.NamedMenuAction;
import com.talletia.ispace.ui.action.TopMenuAction;
import com.talletia.ispace.ui.adapter.MachineListAdapter;
import com.talletia.ispace.ui.adapter.TopMenuAdapter;
import com.talletia.ispace.ui.filelist.FileListHandler;
import com.talletia.ispace.ui.popup.OrderPopup;
import com.talletia.mspice.AppConfig;
import com.talletia.mspice.AppSettings;
import com.talletia.mspice.adapter.FragmentListPagerAdapter;
import com.talletia.mspice.bean.DesktopItem;
import com.talletia.mspice.ui.MainActivity;
import com.talletia.mspice.util.AnimUtil;
import com.talletia.mspice.view.selectorview.MyIndexLinearlayout;
import com.talletia.mspice.view.selectorview.SelectorListener;
import com.talletia.ispace.model.FileInfo;

import java.util.ArrayList;
import java.util.List;

/**
 * 主页面Layout
 * 
 */
public class SpaceFileFragment extends BaseFragment implements FileViewCallback
{
	private RelativeLayout titleLayout;
	private TextView pathText;
	private ImageView moreButtonIcon;
	 /*是否已成功加载过内容*/
    private boolean loaded = false;
    
	private RelativeLayout ipLayout;//左侧更多Layout
	private ImageButton searchButton; //搜索按钮
	private EditText searchInput;
	private ImageButton menuButton;  //顶部排序和更多按钮
	
	private PopupWindow moreMenu;
	private MachineListAdapter moreMenuAdapter; //左侧更多Adapter
	
	private PopupWindow sortMenu;//右侧排序Menu
	private TopMenuAdapter sortMenuAdapter;//右侧排序Adapter
	
	private RelativeLayout rootLayout;//根布局
	
	
	private MyIndexLinearlayout indexLayout; //	底部tab页
	
	
	/*ViewPager完成文件类型，文件列表页之间的滑动*/
	ViewPager contentPager;
	private RelativeLayout progressLayout;
	/** 进度条 */
	private ProgressDialog progressDialog;
	private TextView selectNumText;//记录选中文件数量的TextView
	private ImageView cancelButton;//取消操作按钮
	private ImageView selectAllButton;//全选按钮
	private RelativeLayout selectTitleLayout; //多选模式下的title
	private RelativeLayout searchShowLayout; //搜索框Layout
	
	/*错误页面*/
	private RelativeLayout errorLayout;
	private ImageView errorIcon;
	private TextView errorText;
	

	private SpaceListFragment listFragment;
	private FileTypeFragment typeFragment;
	
	private FragmentListPagerAdapter fragmentAdapter;	
	/**
	 * Assigned only in setFileList's non-error branch; onStart indexes it by position, so onStart
	 * needs it set and the position in range.
	 */
	private List<DesktopItem> fileList;//pc列表
	
	private SelectorListener indexListener;
	/**
	 * Package-private so the listener classes in this package can reach it; created in initData
	 * and handed to every collaborator, so they all see the same state.
	 */
	FileListHandler dataModel;
	/**
	 * Created in initData; getSavedTabIndex reads its config store.
	 */
	private AppConfig settings;
	private OrderPopup pasteHelper;	
	
	
	/**
	 * Must run before initData, which uses contentPager and indexLayout. The screen starts with
	 * the progress overlay shown, the selection title and error page hidden, and both title
	 * buttons disabled until showContent or showEmptyState enables them.
	 */
	private void bindViews(View view)
	{
		titleLayout = (RelativeLayout)view.findViewById(R.id.fragment_file_title_layout);
		pathText = (TextView)titleLayout.findViewById(R.id.space_ip_tv);//ip 地址
		moreButtonIcon = (ImageView)titleLayout.findViewById(R.id.space_more);//右箭头
		ipLayout = (RelativeLayout)titleLayout.findViewById(R.id.space_ip_layout);//左侧更多
		menuButton = (ImageButton)titleLayout.findViewById(R.id.search_menu_layout);//右侧更多
		searchButton = (ImageButton)titleLayout.findViewById(R.id.search_btn);//搜索按钮
		searchInput =(EditText)titleLayout.findViewById(R.id.search_input);
		
		indexLayout = (MyIndexLinearlayout)view.findViewById(R.id.fragment_file_index_layout);//底部tab
		contentPager = (ViewPager)view.findViewById(R.id.content_view_page);
		
		progressLayout = (RelativeLayout)view.findViewById(R.id.fragment_progress);
		progressLayout.setVisibility(View.VISIBLE);
		
		selectTitleLayout = (RelativeLayout)view.findViewById(R.id.activity_space_list_select_title_layout);		
		searchShowLayout = (RelativeLayout)view.findViewById(R.id.search_show_layout);		
		selectNumText = (TextView)view.findViewById(R.id.select_num_tx);	
		
		selectAllButton = (ImageView)view.findViewById(R.id.select_all_btn);
		cancelButton = (ImageView)view.findViewById(R.id.cancel_Btn);
		selectTitleLayout.setVisibility(View.GONE);
		
		rootLayout = (RelativeLayout)view.findViewById(R.id.fragment_root_layout);
		
		errorLayout = (RelativeLayout)view.findViewById(R.id.error_layout);
		errorIcon = (ImageView)view.findViewById(R.id.error_iv);
		errorText = (TextView)view.findViewById(R.id.error_tv);
		errorLayout.setVisibility(View.GONE);
		
		
		searchButton.setEnabled(false);
		menuButton.setEnabled(false);
		
	}
	
	
	
	/***********
     * 更新进度窗口
     * ********/
    private void showProgress(String desc)
    {
        // Does nothing if called before initProgressDialog has created the dialog.
        if (progressDialog != null)
        {
            progressDialog.setMessage(desc);

            progressDialog.show();
        }
    }
    
    /*索引页面滑动 ---- */
    final void selectPage(int index)
    {
    	// Only marks the tab; the pager moves through PageSelectListener once that listener is
    	// attached.
    	indexLayout.setCurrentIndex(index);
    }
    
   

	

    /**
     * Order matters: dataModel must exist before setDataSource, initMoreMenu, initSortMenu and the
     * OrderPopup, which all take it.
     */
    private void initData()
    {
    	settings = new AppConfig();
		settings.setBaseUrl(settings.getAppSimpleName());  
		
		
		dataModel = new FileListHandler(this);		
    	
    	listFragment = new SpaceListFragment();
    	listFragment.setDataSource(dataModel);   	
    	typeFragment = new FileTypeFragment();    	
    	
		fragmentAdapter = new FragmentListPagerAdapter(getActivity().getSupportFragmentManager());//fragmentAdapter 默认位置为0		
		// Adapter positions are fixed by insertion order (typeFragment 0, listFragment 1), and the
		// tab indexes and PageSelectListener rely on them.
		fragmentAdapter.addFragment(typeFragment);
		fragmentAdapter.addFragment(listFragment);//默认位置为1
		// A limit of 1 keeps the neighbouring page alive, so with only two pages both fragments
		// keep their views.
		contentPager.setOffscreenPageLimit(1);		
		contentPager.setOnPageChangeListener(new ContentPageChangeListener(this));
		// Filled once MainActivity's pager has added this page: that pager measures a page while
		// it adds it, inside its fragment transaction, where this pager's own cannot run.
		contentPager.post(new ContentPagerStarter(contentPager, fragmentAdapter));
		// Runs before indexListener is attached below, so this call cannot move contentPager
		// through PageSelectListener.
		selectPage(1);
		

		indexListener = new PageSelectListener(this);
		indexLayout.setSelectorListener(indexListener);
		
		initMoreMenu();
		initSortMenu();
		
		initProgressDialog();
    	
		pasteHelper = new OrderPopup(this.getActivity(),dataModel);
    	
    }

    /**
     * Called from setFileList; each call installs new listener objects that replace the earlier
     * ones. The select-all button gets PasteClickListener and the cancel button gets
     * ClearClickListener.
     */
    private void bindClickListeners()
    {
    	ipLayout.setOnClickListener(new MoreMenuClickListener(this));    	
    	selectAllButton.setOnClickListener(new PasteClickListener(this));
		cancelButton.setOnClickListener(new ClearClickListener(this));		
		menuButton.setOnClickListener(new SortMenuClickListener(this));
		searchButton.setOnClickListener(new SearchClickListener(this));
		
    }
    
	
	
	/**
	 * 刷新Adapter
	 */
	final void refreshFragments()
	{		
		// Only notifies the adapters of a change; no data is reloaded here.
		if(listFragment != null)
			listFragment.refreshAdapters();
		
	}
	
	
    /**
     * Two-step lookup: a stored name picks the key for the tab index, so a name "lab" reads the
     * int under "dfchoose_lab", and a missing entry gives 0.
     */
    private int getSavedTabIndex()
    {
     // 获取配置记录的KEY  
        String key = settings.getConfigStore().getString("irai_name", "");  
        // 获取记录的选中位置  
        String keyValue = "dfchoose_" + key;  
        return settings.getConfigStore().getInt(keyValue, 0);
    }
    
    
    
    /**
     * 左侧更多菜单
     */
    private void  initMoreMenu()
    {
    	View moreMenuView = LayoutInflater.from(getActivity()).inflate(R.layout.popwindow_more_menu, null);
    	ListView listView1 = (ListView)moreMenuView.findViewById(R.id.list_view);   	
    	
    	moreMenuAdapter = new MachineListAdapter(getActivity(),dataModel);
    	listView1.setAdapter(moreMenuAdapter);
		    	
        // 180 dp converted to pixels; at density 2.0 this is 360 px wide.
        int width = (int) (180 * getResources().getDisplayMetrics().density);
		moreMenu  = new PopupWindow(moreMenuView,width,ViewGroup.LayoutParams.WRAP_CONTENT);
		// Outside-touch dismissal is paired with a background drawable, which the popup needs to
		// react to touches outside it.
		moreMenu.setOutsideTouchable(true);
		moreMenu.setBackgroundDrawable(new BitmapDrawable());	    
    }
    
    
    
    final void showMoreMenu()
    {
    	// The 20, 20 offsets are raw pixels, not dp, so the gap varies with screen density.
    	moreMenu.showAsDropDown(pathText, 20, 20);
    }
    
    
    /**
     * 多选模式
     */
    private void showSelectMode()
    {
    	//入场动效    	
    	AnimUtil.translateY(searchShowLayout, 0, searchShowLayout.getHeight()).start();
    	// Both animations use searchShowLayout's height: the search bar slides down by that height
    	// while the selection title slides in from that far above.
    	AnimUtil.translateY(selectTitleLayout, -1 * searchShowLayout.getHeight(), 0).start();
    	selectTitleLayout.setVisibility(View.VISIBLE);
    	if (dataModel.getItems() != null)
        {
    	       // The counter starts at zero selected out of the full item count, e.g. "0/12"; code
    	       // 73 later updates the first number.
    	       selectNumText.setText("0/" + dataModel.getItems().size());
        }
    }
    
    
    
    /**
     * 隐藏多选模式
     */
    private void hideSelectMode()
    {
    	//退场动效
    	AnimUtil.translateY(searchShowLayout, 0, searchShowLayout.getHeight()).reverse();
    	// reverse() on freshly built animators plays each from its end value back to its start,
    	// undoing the slides from showSelectMode.
    	AnimUtil.translateY(selectTitleLayout, -1 * searchShowLayout.getHeight(), 0).reverse();
    }
    
    
    
    /**
     * 初始化排序
     */
    private void initSortMenu()
    {
    	View sortMenuView = LayoutInflater.from(getActivity()).inflate(R.layout.popwindow_more_menu, null);
    	ListView listView = (ListView)sortMenuView.findViewById(R.id.list_view);
    	
    	sortMenuAdapter = new TopMenuAdapter(getActivity());
    	listView.setAdapter(sortMenuAdapter);
    	// The same list is rebuilt on codes 74 and 75 so that the view-mode entry stays in step.
    	sortMenuAdapter.setData(buildSortItems());
    	
    	int width = (int) (130 * getResources().getDisplayMetrics().density);
		sortMenu  = new PopupWindow(sortMenuView,width,ViewGroup.LayoutParams.WRAP_CONTENT);
		sortMenu.setOutsideTouchable(true);
		sortMenu.setBackgroundDrawable(new BitmapDrawable());		
    }
    

    final void showSortMenu()
    {
    	 // Example: a 1080 px screen at density 3 with the 130 dp popup (390 px) gives posX = 1080
    	 // - 27 - 390 = 663, so the popup ends 9 dp from the right edge.
    	 int screenWidth = getActivity().getWindowManager().getDefaultDisplay().getWidth();
         // 坐标x 
         int posX =  screenWidth - (int) (9 * getResources().getDisplayMetrics().density) - sortMenu.getWidth();
         // 坐标y
         int posY = menuButton.getBottom() + (int) (24 * getResources().getDisplayMetrics().density);
         // 显示PopupWindow  
         sortMenu.showAtLocation(rootLayout, Gravity.NO_GRAVITY, posX, posY);
    	
    }
    
    
    
    
    /**
     * 返回顶部排序菜单Items
     */
    private ArrayList<NamedMenuAction> buildSortItems() {
        // Always returns five entries. Every entry is a TopMenuAction over the same dataModel,
        // differing only by its label string.
        ArrayList<NamedMenuAction> menuItems = new ArrayList<NamedMenuAction>();

        TopMenuAction uploadMenu = new TopMenuAction(getActivity(),dataModel,getResources().getString(R.string.more_upload));
        TopMenuAction newDirectoryMenu = new TopMenuAction(getActivity(),dataModel,getResources().getString(R.string.new_director));
        TopMenuAction showListMenu = new TopMenuAction(getActivity(),dataModel,getResources().getString(R.string.more_show_list));
        TopMenuAction showGridMenu = new TopMenuAction(getActivity(),dataModel,getResources().getString(R.string.more_show_grid));
        TopMenuAction orderItemMenu = new TopMenuAction(getActivity(),dataModel,getResources().getString(R.string.more_show_order_by));
        TopMenuAction refushItemMenu = new TopMenuAction(getActivity(),dataModel,getResources().getString(R.string.more_refush));
 
        menuItems.add(uploadMenu);
        menuItems.add(newDirectoryMenu);      
        // Offers the mode that is not current, so the list must be rebuilt after the mode changes
        // for the toggle to point the right way.
        if (AppSettings.getFileListMode().equals(AppSettings.MODE_GRID))
        {
            menuItems.add(showListMenu);
        }
        else
        {
            menuItems.add(showGridMenu);
        }
        menuItems.add(orderItemMenu);
        menuItems.add(refushItemMenu);
        return menuItems;
    }
    
    
    
    /**
     * 初始化进度条
     */
    private void initProgressDialog() {
        // Not cancelable, so the back key cannot close it; only dismissProgress does.
        progressDialog = new ProgressDialog(this.getActivity());
        progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
        progressDialog.setMessage(getResources().getString(R.string.operate_deleting_prompt));
        progressDialog.setIndeterminate(true);
        progressDialog.setCancelable(false);
     }
    
    
    
    /**
     * 取消进度条
     */
    private void dismissProgress()
    {
        if (progressDialog != null)
        {
            progressDialog.cancel();
        }
    }
    
    
    
    /**
     * 显示加载准备页
     */ 
    private void showErrorState()
    {
    	//loaded 默认为false
		loaded = false;
    	// Shared by the non-content pages: this one shows icon fileinfo01 with text sapce_error_1
    	// and disables both title buttons.
    	errorLayout.setVisibility(View.VISIBLE);
    	contentPager.setVisibility(View.GONE);
		errorIcon.setVisibility(View.VISIBLE);
		errorIcon.setBackground(getResources().getDrawable(R.drawable.fileinfo01));
		errorText.setText(getResources().getString(R.string.sapce_error_1));
		searchButton.setEnabled(false);
		menuButton.setEnabled(false);
		progressLayout.setVisibility(View.GONE);
    }
    
    /**
     * 显示加载错误页
     */
    private void showLoadError()
    {
    	progressLayout.setVisibility(View.GONE);
    	// Clearing loaded here means a second empty result after this page goes to showEmptyState,
    	// not back here.
    	loaded = false;
    	errorLayout.setVisibility(View.VISIBLE);
    	contentPager.setVisibility(View.GONE);
		// Unlike the other state pages, the load-error page shows text only and hides the icon.
		errorIcon.setVisibility(View.GONE);
		errorText.setText(getResources().getString(R.string.error_3));
		searchButton.setEnabled(false);
		menuButton.setEnabled(false);
    }
    
    
    /**
     *  显示空内容页面
     */
    private void showEmptyState()
    {
    	progressLayout.setVisibility(View.GONE);
    	loaded = false;
    	errorLayout.setVisibility(View.VISIBLE);
    	contentPager.setVisibility(View.GONE);
		errorIcon.setVisibility(View.VISIBLE);
		errorIcon.setBackground(getResources().getDrawable(R.drawable.fileinfo02));
		errorText.setText(getResources().getString(R.string.error_no_data));
		// Unlike both error pages, the empty page leaves search and the menu enabled.
		searchButton.setEnabled(true);
		menuButton.setEnabled(true);
    	
    }
    
    
    /**
     * 显示加载内容页
     */
    private void showContent()
    {
    	progressLayout.setVisibility(View.GONE);
    	// The only place loaded becomes true; onStart and the other state pages reset it.
    	loaded = true;
    	errorLayout.setVisibility(View.GONE);
    	contentPager.setVisibility(View.VISIBLE);
    	searchButton.setEnabled(true);
		menuButton.setEnabled(true);
    }
    
    /*******************************************************************************************/
	@Override
	public Handler getHandler() {	
		// Hands dataModel out as the Handler, so messages sent through it are processed by the
		// FileListHandler.
		return dataModel;
	}
	@Override
	public void onProgress(int type) {		
		// The else-if chain runs at most one branch per code, and an unlisted code does nothing.
		// Calls to the host run only when it is a MainActivity; under any other host these
		// branches do only their local view work.
		int count = 0;
		
		//长按条目，进入多选模式
		if(type == 71)
		{				
			// Shows the selection title, then passes dataModel to the host's selection handler
			// before calling its onFinish.
			showSelectMode();
			if(getActivity() instanceof MainActivity)
			{
				((MainActivity)getActivity()).onSelectionChanged(dataModel);
				((MainActivity)getActivity()).onFinish();
			}
		}		
		else if(type == 65)
		{
			// Dismisses the dialog, reloads, shows the spinner and navigates again to the current
			// path, so the same directory is requested afresh.
			dismissProgress();
			dataModel.reload();
			progressLayout.setVisibility(View.VISIBLE);
			dataModel.navigateTo(dataModel.getCurrentPath());
		}		
		else if(type == 73)
		{
			// A null file-items list counts as 0, so 3 picked of 20 items shows "3/20", and null
			// picks show "0/20".
			if(dataModel.getFileItems() != null)
				count = dataModel.getFileItems().size();
			
			if(dataModel.getItems() != null)
				selectNumText.setText(count + "/" + dataModel.getItems().size());
		}		
		else if( type == 72)
		{
			hideSelectMode();
		}
		
		else if(type == 74)
		{
			if(listFragment != null)
				listFragment.showListView();
			// Rebuilt after the view switch so that the toggle entry offers the other mode.
			sortMenuAdapter.setData(buildSortItems());
		}		
		else if(type == 75)
		{
			if(listFragment != null)
				listFragment.showGridView();
			sortMenuAdapter.setData(buildSortItems());
		}
		else if(type == 9)
		{
			// Closes the sort popup only if it is open.
			if(sortMenu != null && sortMenu.isShowing())
				sortMenu.dismiss();
		}
		// 上传
		else if (type == 76) {
			Intent intent = new Intent();
			Bundle bundle = new Bundle();
			// The current path travels as "dir" to the upload screen; its result returns to the
			// host activity with request code 2.
			bundle.putString("dir", dataModel.getCurrentPath());
			intent.putExtras(bundle);
			intent.setClass(getActivity(), UploadPopWindowActivity.class);
			getActivity().startActivityForResult(intent, 2);
			
		}
		else if(type == 101)
		{
			progressLayout.setVisibility(View.VISIBLE);
		}
		
		else if(type == 77)
		{
			// Shows the paste popup over the root layout.
			pasteHelper.showAt(rootLayout);
		}
		
        else if (type == 67)
        { 
            dismissProgress();
        }
		
        else if (type == 66)
        {
            showProgress(getResources().getString(R.string.operate_opening_prompt));
        }
        
        
        else if (type == 62)
        {
           
            // Codes 62 and 68 do the same thing: close the dialog and reload.
            dismissProgress();
            dataModel.reload();
        }
        
        else if (type == 68)
        {
           
            dismissProgress();
            dataModel.reload();
        }
		
        /*取消多选模式*/
		else if( type == 621)
		{
			// Redraws first, then hides the host's bottom bar, then slides the selection title
			// out.
			refreshFragments();
			if(getActivity() instanceof MainActivity)
				((MainActivity)getActivity()).hideBottomBar();
			hideSelectMode();
		}
		
		/*多选状态下删除*/
		else if(type == 651)
		{
			// The progress dialog opened here stays up until a later code reaches a branch that
			// calls dismissProgress.
			showProgress(getResources().getString(R.string.operate_deleting_prompt));
			if(getActivity() instanceof MainActivity)
				((MainActivity)getActivity()).hideBottomBar();
			hideSelectMode();
			refreshFragments();
		}
		
		/*多选状态下粘贴*/
		else if(type == 681)
		{
			// Shows the pasting message; the selection title stays on screen in this branch.
			showProgress(getResources().getString(R.string.operate_pasting_prompt));
			if(getActivity() instanceof MainActivity)
				((MainActivity)getActivity()).hideBottomBar();
		}
		
		else if(type == 69)
		{
				
			if(getActivity() instanceof MainActivity)
				((MainActivity)getActivity()).hideBottomBar();
			
			refreshFragments();
		}
		/*粘贴或复制*/
		else if(type == 63 || type == 61)
		{
			// The host receives dataModel for its paste menu before this fragment redraws and
			// leaves selection mode.
			if (getActivity() instanceof MainActivity)
			{
				((MainActivity )getActivity()).showPasteMenu(dataModel);
			}
			refreshFragments();
			hideSelectMode();
		}
		/*跳转WebDav*/
		else if (type == 51)
        {
        	navigateToWebdav();
        }
	    else if (type == 41)
		{
		     // A failure after content was shown gives the load-error page; otherwise the error
		     // page with an icon is shown.
		     if(loaded)
		     {
		    	 showLoadError();
		     }
		     else
		     {
		    	 showErrorState();
		     }
		}
        else if (type == 42)
        {
	         // Always the load-error page, whatever loaded says.
	         showLoadError();
        }
		
		
	}
	
	
	/**
	 * 进入目录
	 */
	@Override
	public void setMessage(String message) {	
		
		// Opens a directory in SpaceListActivity with isFormType false, unlike the type grid, and
		// uses request code 4 so the host activity gets a result.
		Intent intent = new Intent();
		Bundle bundle = new Bundle();
		bundle.putString("dir", message);
		bundle.putBoolean("isFormType", false);//不是类型进行的跳转
		intent.setClass(getActivity(), SpaceListActivity.class);
		intent.putExtras(bundle);
		getActivity().startActivityForResult(intent,4);
		if(getActivity() instanceof MainActivity)
			((MainActivity)getActivity()).hideBottomBar();
		
	}
	

	@Override
	public void setItems(ArrayList<FileInfo> ftpFiles) {	
		
		// The spinner is hidden on every result, empty or not.
		progressLayout.setVisibility(View.GONE);
		
		if(ftpFiles == null || ftpFiles.size() == 0)
		{
			// Example: with loaded true, an empty list shows the load error and clears loaded, so
			// the next empty list shows the empty page.
			if(loaded)
			{
				showLoadError();
			}
			else
			{
				showEmptyState();
			}
			return;
		}
		// The pager is made visible before the list fragment receives the files.
		showContent();
		
		if(listFragment != null) {
			listFragment.updateFiles(ftpFiles);
		}
	}
	
	
    /******************************************************************************************************/
    public void setFileList(List<DesktopItem> fileList)
    {
      
        // For the four listed ids the error_2 page replaces the content, and nothing below runs:
        // no list is stored, no listeners are bound and no device is opened.
        String id = AppSettings.getIdAddress();
        if (id.equals("60001001") 
            || id.equals("60001002")
            || id.equals("60001003")
            || id.equals("60001004")){
            errorLayout.setVisibility(View.VISIBLE);
            contentPager.setVisibility(View.GONE);
    		errorIcon.setBackground(getResources().getDrawable(R.drawable.fileinfo01));
    		errorText.setText(getResources().getString(R.string.error_2));
    		progressLayout.setVisibility(View.GONE);
        }else{
            this.fileList = fileList;
            // The cast needs the caller to pass an ArrayList or null; any other List type throws
            // ClassCastException here.
            moreMenuAdapter.setData((ArrayList<DesktopItem>) fileList);
            bindClickListeners();
           
            /*保存的是 tab选中位置*/
            if (fileList != null && fileList.size() > 0)
            {
                int tabIndex = getSavedTabIndex();
                // Only an index at or past the end is reset, so a saved index of 3 with two
                // devices opens device 0.
                if (tabIndex >= fileList.size())
                    tabIndex = 0;
                pathText.setText(fileList.get(tabIndex).getVdName()); 
                if(getActivity() instanceof MainActivity)
 	            	((MainActivity)getActivity()).openDeskWithListener(tabIndex, dataModel);               
            }
        }
        	
    }
  
    /**
     * 选中设备，打开连接
     */
	@Override
	public void onStart(int position) {
 	    // Opens the chosen device through the host, shows its name, closes the device popup and
 	    // returns to the spinner with content hidden until the next result arrives.
 	    if(getActivity() instanceof MainActivity)
           ((MainActivity)getActivity()).openDeskWithListener(position, dataModel);
 	    pathText.setText(fileList.get(position).getVdName());
 	    
 	    if(moreMenu != null)
    		moreMenu.dismiss();
    	
    	progressLayout.setVisibility(View.VISIBLE);
    	errorLayout.setVisibility(View.GONE);
    	contentPager.setVisibility(View.GONE);
    	// Reset so that the first empty result after switching devices shows the empty page rather
    	// than the load error.
    	loaded = false;
	}
	
	@Override
	public void onFinish() {
		
	}

	
	public void navigateToWebdav()
	{			
        // Navigates to "/webdav/" and shows the spinner; if dataModel is null, nothing happens.
        if (dataModel != null)
        {
        	 dataModel.navigateTo("/webdav/");
             progressLayout.setVisibility(View.VISIBLE);
             errorLayout.setVisibility(View.GONE);
        }
	}
    
 	
	//没有弹窗需要关闭时返回true
	public boolean onBackPressed()
	{
	    // Closes at most one popup per press, checked in the order sort, more, paste; true means
	    // none was open and the caller may handle back itself.
	    boolean backFrom = true;
	    if (sortMenu != null && sortMenu.isShowing())
	    {
	        sortMenu.dismiss();
	        backFrom = false;
	    }
	    else if (moreMenu != null && moreMenu.isShowing())
	    {
	    	moreMenu.dismiss();
	    	backFrom = false;
	    }
	    else if(pasteHelper != null && pasteHelper.isShowing())
	    {
	    	pasteHelper.dismiss();
	    	backFrom = false;
	    }
	    return backFrom;
	}
	
	
	/*****************************************************************************************************/
	
	public void resetSearch()
    {
        // Clears loading, reloads, drops any pending selection, then redraws.
        dataModel.hideLoading();
        dataModel.reload();
        // The casts fix which setSelection overload the two nulls bind to.
        dataModel.setSelection((OperationType)null, (String)null);
        refreshFragments();
    }
	
	public void refreshFiles()
    {
        // Delegates entirely to dataModel.resetState.
        dataModel.resetState();
    }

	/*****************************************************************************************************/
	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		 // Views are bound before initData, which needs contentPager and indexLayout.
		 View view = inflater.inflate(R.layout.fragment_space_file, null);
		 
		 bindViews(view);
		 initData();
		 return view;
	}

	@Override
	public void onResume() {		
		super.onResume();
		// Hands dataModel to the host again on every resume.
		if(getActivity() instanceof MainActivity)
			((MainActivity)getActivity()).onSelectionChanged(dataModel);
	}

	
}
