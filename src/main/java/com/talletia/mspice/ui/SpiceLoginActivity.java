/*
 * Drives the login screen, its animations and a periodic network-speed hint. onCreate hides the
 * soft keyboard, then runs initVariable, bindViews and setupViews in that order, and finally shows
 * a network-type dialog. onResume posts NetSpeedRefreshTask after 4 s, and onPause removes it.
 * Each showNetSpeed call reposts it after 10 s, but only while resumed. The init methods build
 * each animator only when its field is null, so the show, hide and reverse helpers can call them
 * every time. A back press first closes any overlay view; otherwise two presses within EXIT_TIME
 * cancel notifications and post ExitTask.
 */
package com.talletia.mspice.ui;

import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.NotificationManager;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.drawable.AnimationDrawable;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.ScrollView;
import android.widget.SimpleAdapter;
import android.widget.TextView;
import android.widget.Toast;

import com.freerdp.freerdpcore.presentation.ResizeLayout;
import com.zhejiang.mobile.R;
import com.talletia.mspice.util.InputChecker;
import com.talletia.mspice.util.NetworkUtil;
import com.talletia.rdp.adapter.AddressListAdapter;
import com.talletia.rdp.view.DynamicWeatherCloudyView;
import com.talletia.rdp.view.FlipAnimHelper;
import com.talletia.rdp.view.ImeListener;
import com.talletia.rdp.view.MyEditText;
import com.talletia.rdp.view.TouchListener;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Timer;

public class SpiceLoginActivity extends Activity implements View.OnClickListener,ImeListener, TouchListener {

	/**
	 * Time of the last back press that showed the exit hint. It starts at 0, so the first press is
	 * always far outside the window and only shows the hint.
	 */
	private long firstTime = 0;
	public final static int  REQUEST_1001=1001;
    public final static int  REQUEST_1002=1002;
    public final static int  REQUEST_1003=1003;
    
    public final static int  REQUEST_2001=2001;
    public final static int  REQUEST_2002=2002;
    public final static int  REQUEST_2003=2003;
    public final static int  REQUEST_2004=2004;
    public final static int  REQUEST_2005=2005;
    
    private final static short  REQUEST_CODE_LOGIN=10011;
	private final static String TAG = "SpiceLoginActivity";

	/**
	 * Static and recreated in initVariable. onResume and showNetSpeed post mUpdateTimeTask on it,
	 * and onPause removes it.
	 */
	private static Handler mHandler;
	private static Runnable mUpdateTimeTask;
	private static final int MODE_NORMAL = 0x1;
	private static final int MODE_ALT = 0x2;
	/**
	 * Window in milliseconds within which a second back press exits.
	 */
	private static final int EXIT_TIME = 3000;
	private static final long INTERVAL_REFRESH_SPEED = 50;
	private static final String DEFAULT_RDP_PORT="3389";
	 
	float density;
	private float widthPixels;	//宽
	private float heightPixels;	//高

	private String ipText;
	private String portText;
	
	private FrameLayout total;
	private ScrollView scrollView;
	private ResizeLayout mainContainer;
	
	ImageView logo1;
	ImageView logo2;
	
	LinearLayout loginLayout;
	LinearLayout netCheckLayout1;
	LinearLayout netCheckLayout2;

	ImageView smallPerson;
	ImageView smallPerson2;
	TextView netSpeedText;
	TextView netSpeedText2;
	
	MyEditText usernameEdit;
	MyEditText passwordEdit;
	
	private long startTime;
	private long endTime;
	private long elapsedTime;
	private Timer timer;
	private Timer timer1;
	
	private Handler handler;
    private RadioGroup radioGroup;
    private RadioButton radioButton1;
    private RadioButton radioButton2;
    private ImageView  radioImageView;
    private EditText editText_ip_address;
    private EditText editText_port;
    private TextView tv_str;
    LinearLayout optionsLayout; 
	
    ImageView usernameSelect;
	private ImageView passwordClear;
	private Button loginButton;
	private Button ipButton;
	private Button aboutButton;
	
	private DynamicWeatherCloudyView cloud1;
	private DynamicWeatherCloudyView cloud2;
	private DynamicWeatherCloudyView cloud3;
	
	private ViewGroup decorView;
	private View view_options;
	private View popwindowView;
	private ListView listView;
	
	NetSpeedHandler netSpeedHandler;
	private ValueAnimator animShow;
	private ValueAnimator logoAnim;
	AddressListAdapter listAdapter;

    private SimpleAdapter mAdapter;
    private AdapterView.OnItemClickListener itemClickListener;

    PopupWindow popupWindows;
    private ImageView img_icon_back;
    FrameLayout.LayoutParams params;
    FlipAnimHelper flipAnimHelper;
    AnimationDrawable anim;
    AnimationDrawable anim2;
    public String settings_address;
    public String settings_port;
    public String settings_userName;
    public String settings_password;
    SharedPreferences sharedPreferences;
    SharedPreferences.Editor editor;
    public String gatewayCode;
    boolean bPopupShown = false;
    boolean bPopupViewShown = false;
    View img_popupwindow_map = null;
    boolean bShown = false;
    public String quality = "100";
    private String TmpStr="";
    
    private boolean bpassHome=false;
    private boolean bSoftInputShown = true;
    private boolean bShowFocus = false;
    
	boolean text_ping_sp = true;
	boolean bSlideDownAuto = true;
	
    private ArrayList<HashMap<String, Object>> listItem = new ArrayList<HashMap<String, Object>>();
    private ArrayList<HashMap<String, Object>> listItem_ips = new ArrayList<HashMap<String, Object>>();
    private String[] weatherFrom = new String[] { "PICTURE", "NAMETAG" };
	private int[] weatherTo = new int[] {R.id.listMainPageGridItemImage, R.id.nametag };

	@Override
	public void onTouched() {
	}
	
    private boolean bAnimRunning = false;
    private boolean bstoped = false;
    private boolean bExit = false;
    ArrayList<String> lists = new ArrayList<String>();
    private boolean bResumed = false;
    private ValueAnimator radioAnim = null;
    private int colorActive = Color.parseColor("#ffa600");
    private int colorInActive= Color.parseColor("#333333");
    private ArrayList<String> mIpAddresses = new ArrayList<String>();
    private ArrayList<String> mIpAddresses_back = new ArrayList<String>();
    
    ValueAnimator popupAnim = null;
    
    /**
     * 计算视图底部相对根容器的偏移
     */
    private ViewOffset getOffset(View target){
    	// The result starts from the target's own height, so top marks its bottom edge rather than
    	// its top.
    	ViewOffset offset = new ViewOffset(this);
    	offset.left = 0;
    	offset.top = target.getHeight();  
    	// Each pass adds the current view's position within its parent, then climbs one level. It
    	// stops at the child of decorView without adding that child's own x and y. For example, a
    	// 40 px view at y=10 inside a layout attached to decorView gives top=50. The target must
    	// sit under decorView.
    	while(target.getParent() != decorView){
    		offset.left += target.getX();
    		offset.top += target.getY();
    		target = (ViewGroup)target.getParent();
    	}
    	return offset;
    }
    
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		// requestWindowFeature has to come before setContentView, because Android rejects window
		// features requested after content is added.
		getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.activity_login);
		
		// initVariable must run first because initSmallPerson reads density. bindViews must
		// precede setupViews, which uses the bound views and decorView.
		initVariable();
		bindViews();
		setupViews();
		
		//网络状况提示
		showNetWorkDialog();
		
	}
	
	/**
	 * 绑定控件
	 */
	private void bindViews(){
		// decorView is the parent of the root layout. Overlay views are added to it, and getOffset
		// stops climbing there.
		decorView = (ViewGroup) findViewById(R.id.activity_login_total_relativelayout).getParent();
		mainContainer = (ResizeLayout)findViewById(R.id.activity_login_total_relativelayout);
		total = (FrameLayout) findViewById(R.id.activity_login_framelayout);
		scrollView = (ScrollView) findViewById(R.id.activity_login_localscrollview);
		logo1 = (ImageView) findViewById(R.id.activity_login_logo1);
		logo2 = (ImageView) findViewById(R.id.activity_login_logo2);
		loginLayout = (LinearLayout)findViewById(R.id.activity_login_loginLayout);
		netCheckLayout1 = (LinearLayout)findViewById(R.id.activity_login_net_check1);
		netCheckLayout2 = (LinearLayout)findViewById(R.id.activity_login_net_check2);
		smallPerson = (ImageView) findViewById(R.id.activity_login_small_person);
		netSpeedText = (TextView) findViewById(R.id.activity_login_netSpeed);
		usernameEdit = (MyEditText) findViewById(R.id.activity_login_username);
		usernameSelect = (ImageView) findViewById(R.id.activity_login_username_select);
		passwordEdit = (MyEditText) findViewById(R.id.activity_login_password);
		passwordClear = (ImageView) findViewById(R.id.activity_login_password_clear);
		loginButton = (Button) findViewById(R.id.activity_login_logining);
		smallPerson2 = (ImageView) findViewById(R.id.activity_login_small_person2);
		netSpeedText2 = (TextView) findViewById(R.id.activity_login_netSpeed2);
		ipButton = (Button) findViewById(R.id.activity_login_ip);
		aboutButton = (Button) findViewById(R.id.activity_login_about);
	}
	
	/**
	 * 设置反应
	 */
	private void setupViews(){
		mainContainer.setOnResizeListener(new ResizeListener(this));
		scrollView.setOnTouchListener(new ScrollTouchListener(this));
		usernameSelect.setOnClickListener(new UsernameSelectClick(this));
		passwordClear.setOnClickListener(new PasswordClearClick(this));
		usernameEdit.setOnFocusChangeListener(new UsernameFocusChangeListener(this));
		passwordEdit.setOnFocusChangeListener(new PasswordFocusChangeListener(this));
		aboutButton.setOnClickListener(new AboutClickListener(this));
		ipButton.setOnClickListener(new IpButtonClickListener(this));
		usernameEdit.setImeListener(this,(ImeListener)this);
		usernameEdit.setTouchListener(this,(TouchListener)this);
		passwordEdit.setImeListener(this,(ImeListener)this);
		passwordEdit.setTouchListener(this,(TouchListener)this);
		
		loginButton.setOnClickListener(this);
		
		// initListAdapter has to run before initFlipAnim, because the flip animation targets
		// view_options, which initListAdapter inflates.
		initSmallPerson();
		initListAdapter();
		initFlipAnim();
		initCloud();
		initAnim();
		initLogoAnim();
		
	}
	
	private void initFlipAnim(){
		// Turns view_options about its X axis from -90 to 0 degrees over 650 ms.
		ObjectAnimator flipAnimator = new ObjectAnimator(); 
		flipAnimator.setDuration(650);
		flipAnimator.setPropertyName("rotationX");
		flipAnimator.setFloatValues(-90,0);
		flipAnimHelper = new FlipAnimHelper();
		// decorView must be a FrameLayout, or this cast throws.
		flipAnimHelper.setContainer((FrameLayout)decorView);
		flipAnimHelper.setTarget(view_options);
		flipAnimHelper.setAnimator(flipAnimator);
	}
	
	/**
	 * 初始化云
	 */
	private void initCloud(){
		// Three cloud views are layered on top of the frame. onResume starts them and onPause
		// stops them.
		cloud1 = new DynamicWeatherCloudyView(this,R.drawable.cloud01,550,40,100);
		cloud2 = new DynamicWeatherCloudyView(this,R.drawable.cloud02,280,80,80);
		cloud3 = new DynamicWeatherCloudyView(this,R.drawable.cloud03,140,50,60);
		total.addView(cloud1);
		total.addView(cloud2);
		total.addView(cloud3);
	}
	
	/**
	 * 初始化两个小人动画
	 */
	private void initSmallPerson(){
		// Shifts the text and figure down by 24 dp converted to pixels; for example, a density of
		// 2.0 gives 48 px.
		netSpeedText.setTranslationY(density * 24);
		smallPerson.setTranslationY(density * 24);
		// Both backgrounds must be AnimationDrawables, or the casts throw; the frame animations
		// start immediately.
		anim = (AnimationDrawable)smallPerson.getBackground();
		anim2 = (AnimationDrawable)smallPerson2.getBackground();
		anim.start();
        anim2.start();
	}
	
	/**
	 * 初始化地址列表
	 */
	private void initListAdapter(){
        // Inflated with no parent, so the options view is not attached here; flipAnimHelper shows
        // and hides it.
        view_options = (View) getLayoutInflater().inflate(R.layout.options, null);
        listView = (ListView) view_options.findViewById(R.id.list);
        listAdapter = new AddressListAdapter(this,handler,lists);
        listView.setAdapter(listAdapter);
	}
	
	private void initAnim(){
		if(animShow == null){
	    	// Runs 0 to 100 over 500 ms. animCloudShow plays it forward and hideSlide plays it
	    	// backward. The null check ensures the listeners are attached only once.
	    	animShow = ValueAnimator.ofFloat(0, 100);
	        animShow.setDuration(500);
	     	animShow.addUpdateListener(new ShowAnimUpdate(this));
	     	animShow.addListener(new ShowAnimListener(this));
		}
	}
	
	private void initLogoAnim(){
		if(logoAnim == null){
	    	// Runs 0 to 24 over 1 s. startLogoAnim plays it forward and reverseLogoAnim plays it
	    	// backward.
	    	logoAnim = ValueAnimator.ofFloat(0,24);
	        logoAnim.setDuration(1000);
	        logoAnim.addUpdateListener(new LogoAnimUpdate(this));
		}
	}
	
	//提示信息
	private void showNetWorkDialog(){
		// Types 0 and 1 share the network message, and type 2 gets the mobile message. For any
		// other value, no message or buttons are set, yet the dialog is still shown with only its
		// title.
		int iNetworkType = NetworkUtil.getNetworkType();
		AlertDialog.Builder builder = new AlertDialog.Builder(this);
		builder.setTitle(getResources().getString(R.string.upcase_config));
		switch(iNetworkType){
			case 0:
			case 1:
	            builder.setMessage(R.string.net_environment_tips)
                   .setPositiveButton(getResources().getString(R.string.upcase_yes), new NetTipConfirmListener(this))
                   .setNegativeButton(getResources().getString(R.string.upcase_cancel), new NetTipCancelListener(this));
		    	break;
		    case 2:
	            builder.setMessage(R.string.mobile_environment_tips)
                   .setPositiveButton(getResources().getString(R.string.upcase_yes), new MobileTipConfirmListener(this))
                   .setNegativeButton(getResources().getString(R.string.upcase_cancel), new MobileTipCancelListener(this));
		    	break;
		    default:
		    	break;
		}
        builder.create().show();
	}

	private void initVariable(){
		// All fields here are needed by setupViews. new Handler() binds mHandler to the looper of
		// the thread running onCreate.
		netSpeedHandler = new NetSpeedHandler(this);
		density = getResources().getDisplayMetrics().density;
		heightPixels = getResources().getDisplayMetrics().heightPixels;
		widthPixels = getResources().getDisplayMetrics().widthPixels;
		mHandler = new Handler();
		mUpdateTimeTask = new NetSpeedRefreshTask(this);
	}
	
	private void startCloud(){
		cloud1.start();
		cloud2.start();
		cloud3.start();
	}
	
	private void stopCloud(){
		cloud1.stop();
		cloud2.stop();
		cloud3.stop();
	}
	
	final void hideSlide(){
		initAnim();
		// Plays the slide animation from 100 back to 0. bShown records the state so onResume knows
		// whether to hide it.
		animShow.reverse(); 
		bShown = false;
	}

	final void animCloudShow(){
		initAnim();
        animShow.start();
        bShown = true;
	}
	
	public void reverseLogoAnim(){
		initLogoAnim();
		logoAnim.reverse();
	}
	
	public void startLogoAnim(){
		initLogoAnim();
		logoAnim.start();
	}
	
	@Override
	protected void onDestroy() {
		// Ends the whole process when the activity is destroyed.
		System.exit(0);
		super.onDestroy();
	}
	
	/**
	 * 执行样式变换的动画渐变
	 */
	public void playFlipAnim(){
		// Like dismissPopupWindow, this clears bPopupShown and restores the down arrow, but it
		// calls flipClose instead of flipOpen.
		bPopupShown = false;
		flipAnimHelper.flipClose();
		usernameSelect.setImageResource(R.drawable.list_down);
	}
	
	public void closePopupWindow(){
	    // Acts only while the list is marked shown, so repeated calls do nothing.
	    if(bPopupShown){
	        dismissPopupWindow();
	        usernameSelect.setImageResource(R.drawable.list_down);
	    }
	}
	
	/**
	 * 关闭选项列表
	 */
	public void dismissPopupWindow(){
		bPopupShown = false;
		flipAnimHelper.flipOpen();
		usernameSelect.setImageResource(R.drawable.list_down);
	}
	
	@Override
	public void onImeBack() {
		// A back key from the input method closes the address list if it is open.
		if(bPopupShown){
			dismissPopupWindow();
		}
	}
	
	public void initRadioAnim(){
		if(radioAnim == null){
			// Runs 100 to 0 over 400 ms. setRadioActive reverses it (0 to 100) when active and
			// starts it (100 to 0) otherwise.
			radioAnim = ValueAnimator.ofInt(100, 0);
			radioAnim.setDuration(400);
			radioAnim.addUpdateListener(new RadioAnimUpdate(this));
		}
	}
	
	
	
	public void initPopwindowAnim(){
		if(popupAnim == null){
			// Runs from 0 to 1 over 300 ms each time showPopupwindow adds an overlay.
			popupAnim = ValueAnimator.ofFloat(0, 1);
			popupAnim.setDuration(300);
			popupAnim.addUpdateListener(new PopupAnimUpdate(this));
		}
	}
	
	private boolean validInput(String input1,String input2){
		// Both inputs must pass. The && skips the second check when the first one fails.
		return InputChecker.isValid(input1) && InputChecker.isValid(input2);
	}
	
	@Override
	public void onClick(View view) {
	}
	
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// While showPopupwindow's overlay is in place, back removes that overlay and does not
		// count toward exiting.
		if(keyCode == KeyEvent.KEYCODE_BACK && popwindowView != null) {
			decorView.removeView(popwindowView);
			popwindowView = null;
			bPopupViewShown = false;
		} else {
		switch (keyCode) {
			case KeyEvent.KEYCODE_BACK:
				// Trace: a press at t=10000 with firstTime 0 gives 10000 ≥ 3000, so firstTime
				// becomes 10000 and the hint shows. A press at 12000 gives 2000 < 3000, so the app
				// exits.
				long secondTime = System.currentTimeMillis();
				// 3秒内第二次按返回键
				if (secondTime - firstTime < EXIT_TIME) {

					NotificationManager manager = (NotificationManager) this.getSystemService(NOTIFICATION_SERVICE);
					manager.cancelAll();

					// ExitTask runs 50 ms later on a Handler bound to the current thread.
					new Handler().postDelayed(new ExitTask(this), 50);

				} else {
					firstTime = secondTime;
					Toast.makeText(this, getString(R.string.exit_hint),
							Toast.LENGTH_LONG).show();
				}
				break;
			default:
				break;
			}
		}
		// Returns false for every key, reporting it as not handled here.
		return false;
	}
	
	@Override
	protected void onPause() {
		Log.d(TAG, "onPause");
		bResumed = false;
		// Removes any pending refresh. Setting bResumed to false also stops showNetSpeed from
		// posting another one while paused.
		mHandler.removeCallbacks(mUpdateTimeTask);
		stopCloud();
		super.onPause();
	}
	
	@Override
	protected void onResume() {
		Log.d(TAG, "OnResume");
		bResumed = true;
		// The first speed refresh after each resume runs 4 s later.
		mHandler.postDelayed(mUpdateTimeTask, 4000);
		
		passwordEdit.setText("");	//清空原来的密码
		startCloud();
		// A slide left shown when the activity paused is hidden again on return.
		if(bShown){
			hideSlide();
		}
		super.onResume();
	}
	
	
	public void showPopupwindow(View view) {
		// The view fills decorView (MATCH_PARENT both ways, centered). It is kept in popwindowView
		// so the back key can remove it.
		bPopupViewShown = true;
		popwindowView = view;
		img_popupwindow_map = view.findViewById(R.id.popwindow);
		view.setLayoutParams(new FrameLayout.LayoutParams(-1, -1, 17));
		decorView.addView(view);
		initPopwindowAnim();
		popupAnim.start();
	}
	
	public void showPopupwindow2(View view) {
		bPopupViewShown = true;
		// Wraps its content, is transparent, and closes on an outside touch;
		// PopWindowDismissListener handles the dismiss.
		popupWindows = new PopupWindow(view, -2, -2);
		popupWindows.setOutsideTouchable(true);
		popupWindows.setFocusable(true);
		popupWindows.setBackgroundDrawable(new ColorDrawable(0));
		popupWindows.setOnDismissListener(new PopWindowDismissListener(this));
	}

	void showNetSpeed(long speed) {
		String textMsg = null;
		int color;
		// Trace: -1 gives level 1 in dark red, 1500 gives level 2 in green, and 2000 or more gives
		// level 3 in yellow. Both text views get the same text and color.
		if (speed < 0) {
			textMsg = getString(R.string.net_speed_level1);
			color = Color.rgb(0xc0, 0x00, 0x00);
		} else if (speed < 2000) {
			textMsg = getString(R.string.net_speed_level2);
			color = Color.GREEN;
		} else {
			textMsg = getString(R.string.net_speed_level3);
			color = Color.YELLOW;
		}
		netSpeedText.setText(textMsg);
		netSpeedText.setTextColor(color);
		netSpeedText2.setText(textMsg);
		netSpeedText2.setTextColor(color);
		// Message 4 goes to netSpeedHandler after 2 s. The next refresh is scheduled only while
		// bResumed is true.
		netSpeedHandler.sendEmptyMessageDelayed(4, 2000);
		if(bResumed){
			mHandler.postDelayed(mUpdateTimeTask, 10000);
		}
	}
	
	
	/**
	 * true checks radioButton2, colors it active and reverses radioAnim. false checks radioButton1
	 * and plays radioAnim forward. optionsLayout is made visible either way.
	 */
	private void setRadioActive(boolean active){
		initRadioAnim();
		if(active){
			radioGroup.check(radioButton2.getId());
			radioButton2.setTextColor(colorActive);
			radioButton1.setTextColor(colorInActive);
			radioAnim.reverse();
			optionsLayout.setVisibility(View.VISIBLE);
		}
		else {
			radioGroup.check(radioButton1.getId());
			radioButton2.setTextColor(colorInActive);
			radioButton1.setTextColor(colorActive);
			radioAnim.start();
			optionsLayout.setVisibility(View.VISIBLE);
				
		}
	}
}
