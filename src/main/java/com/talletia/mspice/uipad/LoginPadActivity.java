/*
 * Drives the pad login screen: getHandler binds the views and builds the domain popup, and
 * onFinish uses those fields to set density, attach listeners and start the animations.
 * initHandler moves the logo and shows or hides the bottom images and network row as the window's
 * visible height changes. The two animation methods share one lazily built ValueAnimator and post
 * delayed messages to loginHandler, which initBinder creates. The user name popup is opened by
 * resetLoginState and closed by hideNameList or the Back key, and each of these rotates the
 * triangle button.
 */
package com.talletia.mspice.uipad;

import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Rect;
import android.graphics.drawable.AnimationDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;

import com.zhejiang.mobile.R;
import com.talletia.mspice.bean.IpInfoBean;
import com.talletia.mspice.ui.BaseLoginActivity;
import com.talletia.mspice.util.AnimUtil;
import com.talletia.mspice.view.LoginViewGroup;
import com.talletia.mspice.view.MyEditTextView;
import com.talletia.mspice.view.OptionsPopupWindow;
import com.talletia.mspice.view.PopWindowButton;

import java.util.List;

public class LoginPadActivity extends BaseLoginActivity {

    final static String TAG71 = LoginPadActivity.class.getSimpleName();

    private View unionDomainView;
    PopupWindow unionDomainPopup;
    Spinner domainSpinner;
    private Button confirmButton;

    WindowManager windowManager;
    WindowManager.LayoutParams windowParams;

    List<IpInfoBean> ipInfoList;
    String[] ipNames;

    private RelativeLayout loginUserLayout;

    //名称列表popup
    OptionsPopupWindow nameListPopup;

    LoginViewGroup loginGroup;

    float density;

    LinearLayout loginContentLayout;
    private LinearLayout netCheckLayout;//网络
    ImageView smallPersonImage;//小人图标
    private ImageView logoImage;//LOGO
    TextView netSpeedText;//网速
    private ImageView logBottomImage1;
    private ImageView logBottomImage2;
    MyEditTextView nameEdit;//用户名
    MyEditTextView passwordEdit;//密码
    private ImageView nameListButton;//图标：列表按钮

    private FrameLayout rootLayout;//根
    private View placeholderView;

    /**
     * Read from the logo's layout params in getHandler, and restored by initHandler when the
     * visible frame reaches past the 81% threshold.
     */
    private int logoTopMargin;//logo的上边距
    private int keyboardHeight;//键盘高度
    boolean keyboardVisible = true;//键盘是否可视，默认可视

    private ValueAnimator animator;
    private Handler handler10;
    boolean loginPending2 = false;
    String netTypeLabel = "";
    String netQualityLabel = "";

    private PopWindowButton settingsButton;

    private InputMethodManager inputMethodManager;
    private SettingPopupWindow loginTask;
    private int pendingLeftMargin;
    private int pendingTopMargin;

    /**
     * 根据可见区域判断键盘是否显示，并调整logo位置和各控件的可见性
     */
    final void initHandler() {
        // The visible frame's bottom is compared with 81% of the root layout's height. For a root
        // 1000 px tall the threshold is 810: a bottom of 900 gives an offset of 100 and restores
        // the logo margin and bottom images, while a bottom of 500 takes the else branch with an
        // offset of -500 and collapses them.
        Rect localRect = new Rect();
        rootLayout.getWindowVisibleDisplayFrame(localRect);
        int w = rootLayout.getHeight();
        int h = (int) (w * 0.81);

        if(localRect.bottom > h){

            int i = w - localRect.bottom;
            // With keyboardHeight at its initial 0, a frame bottom equal to the root height
            // (offset 0) changes nothing.
            if (keyboardHeight != i) {
                LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                        LinearLayout.LayoutParams.MATCH_PARENT,
                        LinearLayout.LayoutParams.WRAP_CONTENT);

                params.topMargin = logoTopMargin;

                logoImage.setLayoutParams(params);
                keyboardVisible = true;
                logBottomImage1.setVisibility(View.VISIBLE);
                logBottomImage2.setVisibility(View.VISIBLE);
                netCheckLayout.setVisibility(View.VISIBLE);
            }

        } else {

            int i = localRect.bottom - w;
            if (keyboardHeight != i) {
                LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                        LinearLayout.LayoutParams.MATCH_PARENT,
                        LinearLayout.LayoutParams.WRAP_CONTENT);

                // A zero top margin moves the logo up. GONE on the network row also frees its
                // space, whereas INVISIBLE on the bottom images keeps theirs.
                params.topMargin = -0;
                logoImage.setLayoutParams(params);
                keyboardVisible = false;
                logBottomImage1.setVisibility(View.INVISIBLE);
                logBottomImage2.setVisibility(View.INVISIBLE);
                netCheckLayout.setVisibility(View.GONE);
            }

        }

    }

    /**
     * 正向播放动画，并延迟发送消息4
     */
    final void startLoadingAnimation() {
        // loadConfig must come first because the animator is created lazily and would be null on
        // the first call.
        loadConfig();
        animator.start();
        // Message 4 reaches loginHandler 5300 ms after the start, well after the 1000 ms animation
        // has ended.
        loginHandler.sendEmptyMessageDelayed(4, 5300);
    }

    /**
     * 反向播放动画，并延迟发送消息3
     */
    final void refreshUserList() {
        //动画
        loadConfig();
        // reverse on an animator that is not running plays it from its end value, 24, back to 0.
        animator.reverse();
        loginHandler.sendEmptyMessageDelayed(3, 5300);
    }

    /**
     * 初始化animator
     */
    private void loadConfig() {
        // The animator is built once and then reused, so both animation methods drive the same
        // animator and the same AnimationUpdateListener.
        if (animator == null) {
            animator = ValueAnimator.ofFloat(0.0F, 24);
            animator.setDuration(1000L);
            animator.addUpdateListener(new AnimationUpdateListener(this));
        }
    }

    /**
     * 底部图片的位移动画
     */
    private void registerConnectListener() {

        // Offsets are in dp scaled by density, so onFinish must set density before this runs; at
        // density 2 the images move 56 px down and 50 px up.
        ObjectAnimator animator1 = AnimUtil.translateY(logBottomImage1, 0f, 28*density);
        ObjectAnimator animator2 = AnimUtil.translateY(logBottomImage2, 0f, -25*density);

        animator1.start();
        animator2.start();
    }

    //旋转三角按钮并显示下拉列表
    final void resetLoginState() {
        // Rotating from 0 to 180 flips the triangle, and hideNameList runs the opposite rotation,
        // so the two must stay paired to keep the icon in step with the popup.
        ObjectAnimator animator = AnimUtil.rotate(0, 180);
        animator.setTarget(nameListButton);
        animator.start();

        // The popup is anchored below the user row and given the row's width.
        nameListPopup.showBelow(loginUserLayout,loginUserLayout.getWidth(),0);

    }

    /**
     * 隐藏用户名列表
     */
    final void hideNameList() {
        ObjectAnimator animator = AnimUtil.rotate(180, 0);
        animator.setTarget(nameListButton);
        animator.start();
        nameListPopup.hide();
    }

    /**
     * 隐藏键盘
     */
    final void hideKeyboard() {
        try {
            // inputMethodManager is only set in onFinish, so a call before that throws a
            // NullPointerException, which is swallowed here.
            inputMethodManager.hideSoftInputFromWindow(rootLayout.getWindowToken(), 0);
        } catch (NullPointerException localNullPointerException) {
        }
    }

    private void setConfirmClickListener() {
        // confirmButton lives in the domain popup view built in getHandler, so getHandler must
        // have run first.
        confirmButton.setOnClickListener(new LoginCityClickListener(this));
    }

    /**
     * 获取页面组件
     */
    @Override
    public void getHandler() {
        loginContentLayout = (LinearLayout) findViewById(R.id.login_content_layout);//登陆界面的widget
        netCheckLayout = (LinearLayout) findViewById(R.id.net_check1);//网络widget
        smallPersonImage = (ImageView) findViewById(R.id.small_person);//小人图
        netSpeedText = (TextView) findViewById(R.id.netSpeed);//网速
        nameEdit = (MyEditTextView) findViewById(R.id.name_edit);//登录名
        passwordEdit = (MyEditTextView) findViewById(R.id.password_edit);//密码
        passwordEdit.setPasswordMode(true);//密码框隐藏
        nameListButton = (ImageView) findViewById(R.id.login_name_list_btn);//三角按钮
        loginGroup = (LoginViewGroup) findViewById(R.id.login);//登录按钮

        logBottomImage1 = (ImageView) findViewById(R.id.logbot1);
        logBottomImage2 = (ImageView) findViewById(R.id.logbot2);
        logoImage = (ImageView) findViewById(R.id.logo);//logo图
        loginUserLayout = (RelativeLayout) findViewById(R.id.login_user);//登录账号相关widget
        rootLayout = (FrameLayout) findViewById(R.id.listMainPageMainRelativeLayout);
        // Captured once from the layout XML so that initHandler can restore the logo's original
        // margin after setting it to zero.
        logoTopMargin = ((LinearLayout.LayoutParams) logoImage.getLayoutParams()).topMargin;//logoTopMargin为logo的上边距

        settingsButton = (PopWindowButton) findViewById(R.id.seeting_btn);//设置按钮

        //下拉选择的地域
        unionDomainView = LayoutInflater.from(this).inflate(R.layout.popupwindow_uniondomain, null);
        // The final true makes the popup focusable.
        unionDomainPopup = new PopupWindow(unionDomainView, LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT, true);

        domainSpinner=(Spinner)unionDomainView.findViewById(R.id.union_domain_spinner);
        confirmButton=(Button)unionDomainView.findViewById(R.id.union_domain_confirm_button);//确定按钮
    }

    //开始login
    @Override
    public void startLogin(String name, String password) {
        super.startLogin(name, password);
        // The keyboard is hidden only after the base class has begun the login.
        hideKeyboard();
    }

    @Override
    public void onFinish() {
        // density is set before registerConnectListener, which scales its offsets by it.
        density = getResources().getDisplayMetrics().density;
        registerConnectListener();
        loginGroup.setOnClickListener(new LoginClickListener(this));
        nameListButton.setOnClickListener(new LoginSubmitListener(this));
        rootLayout.getViewTreeObserver().addOnGlobalLayoutListener(new LoginLayoutListener(this));// 键盘输入法隐藏监测
        // Pre-fills the saved user name; each edit field gets a callback that holds the other
        // field.
        nameEdit.setText(getSavedUserName());
        nameEdit.setCallback(new LoginPadClickListener(this, passwordEdit));
        passwordEdit.setCallback(new LoginPadClickListener(this, nameEdit));
        // netHandler and domainList come from the base class; refreshOnResume later reloads the
        // same list into this popup.
        nameListPopup = new OptionsPopupWindow(this, netHandler);
        nameListPopup.setItems(domainList);
        inputMethodManager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);

        smallPersonImage = (ImageView) findViewById(R.id.small_person);
        // The cast requires the view's background to be an AnimationDrawable; otherwise this
        // throws a ClassCastException.
        AnimationDrawable loginNetStatus = (AnimationDrawable) smallPersonImage.getBackground();
        loginNetStatus.start();
        netCheckLayout.setVisibility(View.VISIBLE);
        settingsButton.setOnClickListener(new SettingClickListener(this));
        // Plays the shared animator backwards and posts message 3 to loginHandler after 5300 ms.
        refreshUserList();

        setConfirmClickListener();//确定按钮监听事件


    }

    /**
     * 初始化Handler
     */
    @Override
    public void initBinder() {
        // startLoadingAnimation and refreshUserList post their delayed messages to this handler.
        loginHandler = new LoginHandler(this);
    }

    /**
     * 刷新下拉列表
     */
    @Override
    public void refreshOnResume() {
        // The popup is created in onFinish, so it may still be null when this runs.
        if (nameListPopup != null) {
            nameListPopup.setItems(domainList);
        }
    }

    /**
     * onCreate
     *
     * @param savedInstanceState
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The soft keyboard is kept hidden when the window opens, and the layout is set before
        // super.onCreate runs.
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
        setContentView(R.layout.activity_login);

        super.onCreate(savedInstanceState);
    }

    /**
     * 键盘监听
     *
     * @param keyCode
     * @param event
     * @return
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {

        switch (keyCode) {
            case KeyEvent.KEYCODE_BACK:
                // Back while the name list is showing only closes the list and consumes the key;
                // in every other case the key goes to the base class.
                if (nameListPopup.isShowing()) {
                    hideNameList();
                    return true;
                }
        }
        return super.onKeyDown(keyCode, event);
    }

    //显示键盘
    private void showKeyboard(View paramView) {
        try {
            // Unlike in hideKeyboard, a NullPointerException here is printed rather than silently
            // dropped.
            inputMethodManager.showSoftInput(paramView, 0);
        } catch (NullPointerException localNullPointerException) {
            localNullPointerException.printStackTrace();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
    }


}
