/*
 * Shows the user's cloud desktops as cards in a horizontal gallery above a row of index dots. It
 * handles the per-card actions the adapter reports: choosing a default, opening, toggling
 * acceleration and restarting. Flags live in a config store under keys built from the value stored
 * as irai_name, so each such value keeps its own default card, acceleration and remember flags.
 * onActivityCreated must run before setCards, because it builds the views, config and adapter that
 * setCards uses. The confirmation popups dim the screen and shrink the main view, and the popup
 * click listeners in this package undo both.
 */
package com.talletia.mspice.ui.fragment;

import android.os.Bundle;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import cn.feng.skin.manager.base.BaseFragment;
import cn.feng.skin.manager.entity.DynamicAttr;

import com.zhejiang.mobile.R;
import com.talletia.mspice.AppConfig;
import com.talletia.mspice.adapter.DesktopAdapter2;
import com.talletia.mspice.adapter.OnItemActionListener;
import com.talletia.mspice.bean.DesktopItem;
import com.talletia.mspice.ui.MainActivity;
import com.talletia.mspice.view.GalleryView;
import com.talletia.mspice.view.IndexPointView4Desk;

import java.util.ArrayList;
import java.util.List;

public class DesktopFragment extends BaseFragment implements OnItemActionListener {

    private static final String TAG = DesktopFragment.class.getSimpleName();

    public DesktopFragment() {

    }

    /**
     * Check icon of the popup shown most recently. FastTipsClickListener swaps its drawable when
     * the remember option is toggled.
     */
    ImageView tipsIcon;

    /**
     * Dot row under the gallery, one dot per card. GallerySelectListener highlights the dot for
     * the selected card.
     */
    IndexPointView4Desk indexPoint;

    private GalleryView gallery;

    private TextView titleView;

    private ImageView titleIcon;

    private ImageButton leftButton;

    DesktopAdapter2 adapter;

    /**
     * Index of the default card, kept equal to the adapter's highlight and to the stored dfchoose_
     * value.
     */
    private int selectedIndex;

    /**
     * Shared with the popup listeners, which write flags through its config store.
     */
    AppConfig settings;

    String iraiName;

    /**
     * Whether the acceleration popup is skipped. onFastClick loads it, the tips toggle flips it,
     * and FastOkClickListener saves it only when it is true.
     */
    boolean rememberChoice = false;

    private void initViews() {
        // These views are found through the activity, which sees them only once the fragment's
        // view is attached. That is why this runs from onActivityCreated.
        indexPoint = (IndexPointView4Desk)getActivity().findViewById(R.id.index);
        gallery = (GalleryView) getActivity().findViewById(R.id.gv_desktopcard);

        //获取标题控件
        leftButton = (ImageButton) getActivity().findViewById(R.id.title_left_btn);
        titleView = (TextView) getActivity().findViewById(R.id.title_tv);

        leftButton.setVisibility(View.GONE);
        titleView.setText(getResources().getString(R.string.cloud_desktop));
    }

    private void initGallery() {

        gallery.setOnItemSelectedListener(new GallerySelectListener(this));
    }

    private int loadSelectedIndex() {
        // Returns 0 when nothing was stored. For example, with iraiName u1 the key is dfchoose_u1.
        return settings.getConfigStore().getInt("dfchoose_" + iraiName, 0);
    }


    /**
     * Shown only when acceleration is off and no choice was remembered. The OK button toggles
     * acceleration through the adapter, and the close icon only dismisses.
     */
    private void showFastConfirm(final int position) {
        final View mainView = getActivity().findViewById(R.id.main_rl);
        final View bottomView = getActivity().findViewById(R.id.bottom_rl);
        final View bgView = getActivity().findViewById(R.id.main_bg_ll);

        View popView = LayoutInflater.from(getActivity()).inflate(R.layout.layout_fast_confirm, null);

        final PopupWindow popupWindow = new PopupWindow(popView, LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT, true);
        // Not focusable and not touchable outside, so touches outside it do not dismiss it; only
        // its own buttons close it.
        popupWindow.setFocusable(false);
        popupWindow.setOutsideTouchable(false);
        popupWindow.setBackgroundDrawable(getActivity().getResources().getDrawable(R.drawable.desktop_bg_rectangle));

        Button okButton = (Button)popView.findViewById(R.id.fast_ok_bt);
        ImageView closeView =  (ImageView)popView.findViewById(R.id.fast_title_iv);



        okButton.setOnClickListener(new FastOkClickListener(this, position, popupWindow, mainView, bgView));
        closeView.setOnClickListener(new FastCloseClickListener(this, popupWindow, mainView, bgView));

        LinearLayout tips = (LinearLayout)popView.findViewById(R.id.fast_tips_rl);
        tipsIcon = (ImageView)popView.findViewById(R.id.fast_tips_iv);

        tips.setOnClickListener(new FastTipsClickListener(this));

        // Anchored at the bottom bar. The visible background and the 0.9 scale set below are
        // reverted by whichever popup button is pressed.
        popupWindow.showAtLocation(bottomView, Gravity.BOTTOM, 0, 0);
        bgView.setVisibility(View.VISIBLE);

        mainView.setScaleX(0.9f);
        mainView.setScaleY(0.9f);
    }

    /**
     * Same build-and-show sequence as showFastConfirm. Here OK restarts the desktop, while the
     * title icon and the close button only dismiss.
     */
    private void showRestartConfirm(final int position) {
        final View mainView = getActivity().findViewById(R.id.main_rl);
        View bottomView = getActivity().findViewById(R.id.bottom_rl);
        final View bgView = getActivity().findViewById(R.id.main_bg_ll);

        View popView = LayoutInflater.from(getActivity()).inflate(R.layout.layout_restart_confirm, null);

        final PopupWindow popupWindow = new PopupWindow(popView, LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT, true);
        popupWindow.setFocusable(false);
        popupWindow.setOutsideTouchable(false);
        popupWindow.setBackgroundDrawable(getActivity().getResources().getDrawable(R.drawable.desktop_bg_rectangle));

        Button okButton = (Button)popView.findViewById(R.id.restart_ok_bt);
        ImageView closeView = (ImageView)popView.findViewById(R.id.restart_title_iv);
        Button closeButton = (Button)popView.findViewById(R.id.restart_close_bt);

        okButton.setOnClickListener(new RestartOkClickListener(this, position, popupWindow, mainView, bgView));
        closeView.setOnClickListener(new RestartTitleClickListener(this, popupWindow, mainView, bgView));
        closeButton.setOnClickListener(new RestartCloseClickListener(this, popupWindow, mainView, bgView));

        popupWindow.showAtLocation(bottomView, Gravity.BOTTOM, 0, 0);
        bgView.setVisibility(View.VISIBLE);

        mainView.setScaleX(0.9f);
        mainView.setScaleY(0.9f);
    }


    /**
     * Does nothing while the fragment is detached, since every step needs the activity or its
     * resources.
     */
    public void setCards(List<DesktopItem> cards){
        if (getActivity() != null) {
            // Dots are added only for two or more cards; with zero or one card the row is hidden.
            // Three cards give three dots, and the second and third get a 24-pixel left margin.
            if (cards != null  && cards.size() > 1){
                for (int i = 0; i < cards.size(); i++) {
                    ImageView point = new ImageView(getActivity());
                    LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                            LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                    if (i != 0){
                        params.leftMargin = 24;
                    }
                    point.setBackgroundDrawable(getResources().getDrawable(R.drawable.point));
                    List<DynamicAttr> dynamicAttrs = new ArrayList<>();
                    dynamicAttrs.add(new DynamicAttr("background",R.drawable.point));
                    // Registers the dot's background through dynamicAddView, so skin changes can
                    // reapply the point drawable.
                    dynamicAddView(point,dynamicAttrs);
                    indexPoint.addView(point, params);
                }

            }else {
                indexPoint.setVisibility(View.GONE);
            }

            adapter.setItems(cards);
            // The stored default desktop is both highlighted and scrolled to, or 0 when it is beyond
            // the new list.
            selectedIndex = loadSelectedIndex();
            // Example: a stored index of 3 with a two-card list gives 3 >= 2, so the selection
            // falls back to card 0.
            if (cards == null || selectedIndex >= cards.size()) {
                selectedIndex = 0;
            }

            adapter.setSelectedIndex(selectedIndex);
            // Scrolls the gallery to the default card as well as highlighting it in the adapter.
            gallery.setSelection(selectedIndex);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View convertView = inflater.inflate(R.layout.fragment_desktop, container, false);
        return convertView;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        // The base URL is set from the app's simple name before anything is read. Every config key
        // in this fragment is then built from iraiName.
        settings = new AppConfig();
        settings.setBaseUrl(settings.getAppSimpleName());
        iraiName = settings.getConfigStore().getString("irai_name", "");

        initViews();
        initGallery();
        // The adapter reports card actions back through this fragment's OnItemActionListener
        // methods.
        adapter = new DesktopAdapter2(getActivity(), this);
        gallery.setAdapter(adapter);
    }

    @Override
    public void onDefaultClick(int position) {
        // Clicking the card that is already default does nothing. Otherwise the new index is saved
        // under dfchoose_ plus iraiName, and the adapter redraws its highlight.
        if (position != selectedIndex) {
            selectedIndex = position;
            Log.e(TAG, "dfchoose =" + selectedIndex);

            settings.getConfigStore().putInt("dfchoose_" + iraiName , selectedIndex);
            settings.getConfigStore().commit();

            adapter.setSelectedIndex(selectedIndex);
            adapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onGoClick(int position) {
        // remember whether the chosen desktop was accelerated before opening it
        settings.getConfigStore().putBoolean("appIsOpenSpeed", settings.getConfigStore().getBoolean("fast_" + iraiName + position, false));
        // Committed before openDesk is called. The hosting activity must be MainActivity for the
        // cast below.
        settings.getConfigStore().commit();
        ((MainActivity) getActivity()).openDesk(position);
    }

    @Override
    public void onFastClick(int position) {
        // Per-desktop keys join iraiName and position with no separator, for example fast_u12 for
        // iraiName u1 and position 2.
        Boolean isOpenSpeed = settings.getConfigStore().getBoolean("fast_" + iraiName + position, false);

        rememberChoice = settings.getConfigStore().getBoolean("remember_" + iraiName, false);
        // The popup is skipped when a remembered choice exists or acceleration is already on, so
        // turning it off never asks. Otherwise the popup's OK button performs the toggle.
        if (rememberChoice || isOpenSpeed) {
            adapter.toggleFast(position);
        } else {
            showFastConfirm(position);
        }
    }

    @Override
    public void onRestartClick(int position) {
        // A restart is offered only while the restart_ key for this card is unset or false. When
        // it is true, the click is ignored.
        Boolean isRestart = settings.getConfigStore().getBoolean("restart_" + iraiName + position, false);
        if (!isRestart) {
            showRestartConfirm(position);
        }
    }


    public void onItemBound(View itemView, int position) {

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();

    }


}
