/*
 * Pad settings screen: a ListView of four SettingItem rows beside a FrameLayout, whose content
 * showSettingItem replaces with a view built by a BaseFragmentView. onCreate binds the views, then
 * setupViews runs initItems. initItems creates the four page objects, the adapter and the config
 * and account helpers, shows feedbackFragment and selects row 0. Back opens the gesture or login
 * pad screen and then finishes all activities through MyApplication.
 */
package com.talletia.mspice.uipad;

import android.content.ComponentName;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.KeyEvent;
import android.view.Window;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ListView;

import com.zhejiang.mobile.R;
import com.talletia.mspice.AppConfig;
import com.talletia.mspice.AscriptionManager;
import com.talletia.mspice.MyApplication;
import com.talletia.mspice.adapter.SectionAdapter;
import com.talletia.mspice.adapter.SettingItem;

import java.util.ArrayList;
import java.util.List;

/**
 * 制定设置页面
 */
public class SettingPadActivity extends ABinderFragmentActivity {
    private ListView settingList;//设置条目
    private ImageButton closeButton;//关闭按钮
    private FrameLayout contentView;

    private Fragment currentFragment;
    SuggestFragment safetyFragment;
    SecuritySettingFragment feedbackFragment;
    HelpFragment aboutFragment;
    AboutUsFragment helpFragment;

    SectionAdapter settingAdapter;

    private FragmentManager fragmentManager;
    private FragmentTransaction fragmentTransaction;

    private AppConfig prefsManager;
    private String userName;
    private String ipAddress;
    private String serverInfo;
    private AscriptionManager accountManager;

    private boolean gestureOpen= false;//手势是否启用

    /**
     * 进行fragment切换
     *
     * @param destination
     * @param index
     */
    private void switchFragment(Fragment destination,int index){

        // Nothing happens when destination is already current. The first switch adds the fragment
        // without a tag; later switches hide the current one and either add the destination,
        // tagged with its index as a string, or show it if it is already added.
        if(destination==null||!destination.equals(currentFragment)){

            fragmentManager=getSupportFragmentManager();
            fragmentTransaction=fragmentManager.beginTransaction();

            if(currentFragment!=null){
                if(!destination.isAdded()){
                    fragmentTransaction.hide(currentFragment).add(R.id.content_view,destination,Integer.toString(index));
                }else {

                    fragmentTransaction.hide(currentFragment).show(destination);
                }

            }else {

                fragmentTransaction.add(R.id.content_view,destination);
            }

            currentFragment=destination;
            // Every switch is pushed onto the back stack before the commit.
            fragmentTransaction.addToBackStack(null);
            fragmentTransaction.commit();

        }
    }


    /**
     * for show one fragment for setting page
     *
     * @param fragment
     */
    void showSettingItem(BaseFragmentView fragment) {
        // The old children are removed first so that only one page's view is in the frame;
        // createView is called again on every switch.
        contentView.removeAllViews();
        contentView.addView(fragment.createView());
    }

    /**
     * 绑定View
     */
    private void bindViews() {
        settingList = (ListView) findViewById(R.id.setting_index);//设置条目
        closeButton = (ImageButton) findViewById(R.id.setting_close_btn);//退出按钮
        contentView = (FrameLayout) findViewById(R.id.content_view);//填充的内容
    }

    /**
     * setup view
     */
    private void setupViews() {
        // initItems must run before setAdapter because it creates settingAdapter.
        initItems();//初始化条目
        settingList.setAdapter(settingAdapter);//条目list添加到主容器
        closeButton.setOnClickListener(new SettingPadLogoutClickListener(this));//关闭按钮设置监听
    }

    /**
     * 实例化元素
     */
    private void initItems() {

        // startNextActivity reads through these helpers, so they must exist before Back is
        // pressed.
        prefsManager=new AppConfig();
        prefsManager.setBaseUrl(prefsManager.getAppSimpleName());
        accountManager=new AscriptionManager();
        helpFragment = new AboutUsFragment(this);
        safetyFragment =new SuggestFragment(this);
        feedbackFragment =new SecuritySettingFragment(this);
        aboutFragment = new HelpFragment(this);
        List<SettingItem> items = new ArrayList<>();
        // Rows appear in this order, each with its own click listener and the shared pad row
        // layout.
        SettingItem itemZeroth = new SettingItem(this, R.string.safe_setting, R.drawable.iconhelp01, new SettingPadPageOneClickListener(this), R.layout.pad_setting_item_layout);//安全设置
        SettingItem itemOneth = new SettingItem(this, R.string.help_setting, R.drawable.iconhelp03, new SettingPadPageTwoClickListener(this), R.layout.pad_setting_item_layout);//帮助
        SettingItem itemTwoth = new SettingItem(this, R.string.feedback_setting, R.drawable.iconhelp04, new SettingPadPageThreeClickListener(this), R.layout.pad_setting_item_layout);//意见反馈
        SettingItem itemThree = new SettingItem(this, R.string.about_us_setting, R.drawable.iconhelp05, new SettingPadPageFourClickListener(this), R.layout.pad_setting_item_layout);//关于我们
        items.add(itemZeroth);
        items.add(itemOneth);
        items.add(itemTwoth);
        items.add(itemThree);
        settingAdapter = new SectionAdapter();
        this.settingAdapter.setItems(items);
        // feedbackFragment is the page shown at start, with row 0 marked as selected.
        showSettingItem(feedbackFragment);
        settingAdapter.setSelectedPosition(0);
    }

    /**
     * No action is taken when the service is bound or unbound.
     */
    @Override
    public void onServiceBound(ComponentName name) {

    }

    @Override
    public void onServiceUnbound(ComponentName name) {

    }

    /**
     * 设置Activity，初始化
     *
     * @param icicle
     */
    @Override
    protected void onCreate(Bundle icicle) {
        super.onCreate(icicle);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.setting_pad_activity);
        // bindViews must run first, because setupViews uses the list and close button and
        // initItems fills contentView.
        bindViews();
        setupViews();
    }

    public void startNextActivity(){
        //判断进入登录页面还是手势密码
        Intent intent;
        // Unlike MainPadActivity.getHandler, this always picks the pad screens; the gesture screen
        // is chosen only when the flag is on and serverInfo is non-empty.
        gestureOpen= prefsManager.getConfigStore().getBoolean("appIsOpenGesture",false);//手势是否启用
        userName= prefsManager.getConfigStore().getString("irai_name","");
        ipAddress= prefsManager.getConfigStore().getString("idAddress","");
        serverInfo=accountManager.getAlternateValue(userName,ipAddress);

        if(gestureOpen&&!serverInfo.equals("")){
            intent=new Intent(this,GestureVerifyPadActivity.class);
        }else {
            intent=new Intent(this,LoginPadActivity.class);
        }

        startActivity(intent);

    }

    //处理按键事件
    @Override
    public boolean onKeyDown(int i,KeyEvent paramKeyEvent){
        // Back is consumed: it opens the next screen, then finishes all activities. Other keys go
        // on to the default handling.
        switch (i){

            case KeyEvent.KEYCODE_BACK:
                startNextActivity();
                MyApplication.finishAllActivities();
                break;
            default:
                return super.onKeyDown(i, paramKeyEvent);
        }
        return true;
    }
}
