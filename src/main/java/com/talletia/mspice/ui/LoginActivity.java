/*
 * Provides the login screen on top of BaseLoginActivity by overriding its hooks: getHandler looks
 * up the views and builds the domain popup, initBinder creates a LoginHandler2, and onFinish wires
 * the listeners, prefills the fields and creates the options popup. getHandler must run before
 * onFinish, because onFinish uses the views it finds. initNetCallback switches the layout between
 * a full, weighted arrangement and a compressed one, depending on how much of the window is
 * visible. loadConfig and registerConnectListener open and close the options popup while rotating
 * the list arrow, and the back key closes an open popup.
 */
package com.talletia.mspice.ui;

import android.animation.ObjectAnimator;
import android.app.ProgressDialog;
import android.graphics.Rect;
import android.os.Bundle;
import android.util.Log;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;

import com.zhejiang.mobile.R;
import com.talletia.mspice.bean.IpInfoBean;
import com.talletia.mspice.util.AnimUtil;
import com.talletia.mspice.view.MyEditTextView;
import com.talletia.mspice.view.OptionsPopupWindow;

import java.util.List;

public class LoginActivity extends BaseLoginActivity {
    static final String TAG = LoginActivity.class.getSimpleName();
    private LinearLayout loginLayout;
    private RelativeLayout contentLayout1;
    private RelativeLayout contentLayout2;
    private RelativeLayout contentLayout3;
    private RelativeLayout contentLayout4;
    private RelativeLayout contentLayout5;
    ImageView netImage;
    ImageView contentImage1;
    TextView netText;
    private TextView netAddressName;
    MyEditTextView nameEdit;
    MyEditTextView passwordEdit;
    TextView loginButton;
    ProgressBar loadingProgressBar;
    private TextView nameLine;
    private ImageView nameListButton;
    private TextView settingButton;
    OptionsPopupWindow domainPopup;
    PopupWindow popupWindow;
    Spinner domainSpinner;
    List<IpInfoBean> domainList2;
    String domainNames[];
    private View popupView;
    private Button domainConfirmButton;
    private Animation loadAnimation;
    ProgressDialog progressDialog;

    private ViewGroup.LayoutParams contentLayout4params;
    private ViewGroup.LayoutParams contentImage1params;

    /**
     * True while the full weighted layout is applied. False after initNetCallback compresses it.
     */
    boolean layoutAdjusted = true;
    /**
     * Compared with the computed height difference, so layout params are rebuilt only when the
     * difference changes. Its default is 0.
     */
    private int lastKeyboardOffset;
    private InputMethodManager inputMethodManager;
    String netTypeLabel = "";
    String netQualityLabel = "";

    boolean needsRelogin = false;


    /**
     * Builds a non-cancelable, indeterminate spinner dialog with the logging-in message. This code
     * only creates it; it does not show it.
     */
    private void initHandler() {
        progressDialog = new ProgressDialog(this);
        progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
        progressDialog.setMessage(getResources().getString(R.string.logining));
        progressDialog.setIndeterminate(true);
        progressDialog.setCancelable(false);

    }

    @Override
    public void getHandler() {
        loginLayout = (LinearLayout) findViewById(R.id.login_layout);
        netImage = (ImageView) findViewById(R.id.net_iv);
        netText = (TextView) findViewById(R.id.net_tv);
        nameEdit = (MyEditTextView) findViewById(R.id.name_edit);
        passwordEdit = (MyEditTextView) findViewById(R.id.password_edit);
        passwordEdit.setPasswordMode(true);
        loadingProgressBar = (ProgressBar) findViewById(R.id.loading_progressbar);
        // At first the network icon is hidden and the progress bar is shown instead.
        netImage.setVisibility(View.GONE);
        loadingProgressBar.setVisibility(View.VISIBLE);
        netAddressName = (TextView) findViewById(R.id.net_address_name);
        nameLine = (TextView) findViewById(R.id.login_name_line);
        loginButton = (TextView) findViewById(R.id.login_btn);
        settingButton = (TextView) findViewById(R.id.setting_tv);
        nameListButton = (ImageView) findViewById(R.id.login_name_list_btn);
        contentLayout1 = (RelativeLayout) findViewById(R.id.padding_1);
        contentLayout2 = (RelativeLayout) findViewById(R.id.padding_2);
        contentLayout3 = (RelativeLayout) findViewById(R.id.padding_3);
        contentLayout4 = (RelativeLayout) findViewById(R.id.padding_4);
        contentLayout5 = (RelativeLayout) findViewById(R.id.padding_5);
        contentImage1 = (ImageView) findViewById(R.id.content_1);
        // The original params of layout 4 and the top image are kept so that initNetCallback can
        // restore them when the visible area grows back.
        contentLayout4params = contentLayout4.getLayoutParams();

        contentImage1params = contentImage1.getLayoutParams();
        popupView = LayoutInflater.from(this).inflate(R.layout.popupwindow_uniondomain, null);
        // The last argument makes the domain popup focusable.
        popupWindow = new PopupWindow(popupView, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        domainSpinner = (Spinner) popupView.findViewById(R.id.union_domain_spinner);
        domainConfirmButton = (Button) popupView.findViewById(R.id.union_domain_confirm_button);
    }

    @Override
    public void initBinder() {
        loginHandler = new LoginHandler2(this);
    }

    private void showKeyboard(View v) {
        // inputMethodManager is assigned only in onFinish. A call made before that reaches the
        // NullPointerException catch and just logs the trace.
        try {
            inputMethodManager.showSoftInput(v, 0);
        } catch (NullPointerException e) {
            e.printStackTrace();
        }
    }


    /**
     * 初始化监听器
     */
    @Override
    public void onFinish() {
        loginButton.setOnClickListener(new LoginClickListener(this));
        settingButton.setOnClickListener(new SettingClickListener(this));
        loginLayout.getViewTreeObserver().addOnGlobalLayoutListener(new LoginLayoutListener(this));

        LoginFirstClickListener nameTextWatcher = new LoginFirstClickListener(this);
        LoginSecondClickListener passwordTextWatcher = new LoginSecondClickListener(this);
        nameEdit.setCallback(nameTextWatcher);
        passwordEdit.setCallback(passwordTextWatcher);
        // The name field is prefilled from getSavedUserName() and the password is cleared.
        nameEdit.setText(getSavedUserName());
        passwordEdit.setText("");
        loginButton.setOnTouchListener(new LoginTouchListener(this));
        nameListButton.setOnClickListener(new LoginButtonClickListener(this));
        // From this point, the keyboard helpers stop falling into their NullPointerException
        // handlers.
        inputMethodManager = (InputMethodManager) this.getSystemService(INPUT_METHOD_SERVICE);
        // The options popup is built with the base class's netHandler and filled with its
        // domainList.
        domainPopup = new OptionsPopupWindow(LoginActivity.this, netHandler);
        domainPopup.setItems(domainList);
        initHandler();
        setConfirmListener();
    }


    /**
     * Compares the bottom of the visible frame with the layout height. Above 81% of the height,
     * the full layout returns: weight 1 for layouts 1, 2, 3 and 5, and the saved params for layout
     * 4 and the image. Otherwise layouts 1 to 5 get zero height with no weight, and the image
     * loses its top margin. For example, a height of 2000 gives a threshold of 1620, so a bottom
     * of 1500 compresses the layout and a bottom of 1900 restores it.
     */
    final void initNetCallback() {
        Rect r = new Rect();
        loginLayout.getWindowVisibleDisplayFrame(r);
        int screenHeight = loginLayout.getHeight();
        if (r.bottom > screenHeight * 0.81) {
            int heightDiff = screenHeight - r.bottom;
            if (lastKeyboardOffset != heightDiff) {
                LinearLayout.LayoutParams contentLayoutparams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 0);
                contentLayoutparams.weight = 1;
                contentLayout1.setLayoutParams(contentLayoutparams);
                contentLayout2.setLayoutParams(contentLayoutparams);
                contentLayout3.setLayoutParams(contentLayoutparams);
                contentLayout5.setLayoutParams(contentLayoutparams);
                contentLayout4.setLayoutParams(contentLayout4params);
                contentImage1.setLayoutParams(contentImage1params);
                layoutAdjusted = true;
            }
        } else {
            int heightDiff = r.bottom - screenHeight;
            if (lastKeyboardOffset != heightDiff) {
                LinearLayout.LayoutParams contentLayoutparams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 0);
                // Copies the image's current params so that only the top margin changes.
                LinearLayout.LayoutParams contentImage1paramsr = new LinearLayout.LayoutParams((LinearLayout.LayoutParams) contentImage1.getLayoutParams());
                contentImage1paramsr.topMargin = 0;
                contentLayout1.setLayoutParams(contentLayoutparams);
                contentLayout2.setLayoutParams(contentLayoutparams);
                contentLayout3.setLayoutParams(contentLayoutparams);
                contentLayout5.setLayoutParams(contentLayoutparams);
                contentLayout4.setLayoutParams(contentLayoutparams);
                contentImage1.setLayoutParams(contentImage1paramsr);
                layoutAdjusted = false;
            }
        }
    }


    @Override
    public void startLogin(String userName, String password) {
        super.startLogin(userName, password);
        refreshUserList();
    }

    final void refreshUserList() {
        try {
            // The exception handler covers the period before onFinish assigns inputMethodManager.
            inputMethodManager.hideSoftInputFromWindow(loginLayout.getWindowToken(), 0);
        } catch (NullPointerException ignore) {
        }
    }

    /**
     * Rotates the list arrow from 0 to 180 degrees and shows the options popup anchored at the
     * login layout and the name line. registerConnectListener does the reverse.
     */
    final void loadConfig() {
        ObjectAnimator animator = AnimUtil.rotation(0.0F, 180.0F);
        animator.setTarget(nameListButton);
        animator.start();
        domainPopup.showAt(loginLayout, nameLine);
    }

    final void registerConnectListener() {
        ObjectAnimator animator = AnimUtil.rotation(180.0F, 0.0F);
        animator.setTarget(nameListButton);
        animator.start();
        domainPopup.hide();
    }

    @Override
    public void refreshOnResume() {
        // The null check covers a resume that happens before onFinish has created the popup.
        if (domainPopup != null) {
            domainPopup.setItems(domainList);
        }
    }

    private void resetLoginState() {
        // Starts the rotating checking animation on the network icon.
        loadAnimation = AnimationUtils.loadAnimation(this, R.anim.net_checking_rotate);
        netImage.startAnimation(loadAnimation);
    }

    private void setConfirmListener() {
        domainConfirmButton.setOnClickListener(new CityChooseClickListener(this));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Log.e(TAG, "taskid=" + getTaskId());
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // While the options popup is open, Back closes it and consumes the event. Otherwise the
        // key goes to the default handling.
        if (keyCode == KeyEvent.KEYCODE_BACK && domainPopup.isShowing()) {
            registerConnectListener();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

}
