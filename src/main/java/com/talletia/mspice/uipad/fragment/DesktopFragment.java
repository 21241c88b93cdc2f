/*
 * Shows the user's desktop cards in a GalleryView with a row of index points, and reacts to the
 * card actions DesktopAdapter reports through DesktopActionListener. onActivityCreated loads
 * AppConfig, reads the user name and builds the adapter; showCards then fills the adapter and
 * restores the default card stored for that user. Per-user and per-card flags live in the config
 * store under keys built from a prefix, userName and sometimes the position. Fast-mode and restart
 * actions can first show a popup confirmation over a mask view, whose listener classes read and
 * write this fragment's package fields.
 */
package com.talletia.mspice.uipad.fragment;

import android.os.Bundle;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;

import cn.feng.skin.manager.base.BaseFragment;
import cn.feng.skin.manager.entity.DynamicAttr;

import com.zhejiang.mobile.R;
import com.talletia.mspice.AppConfig;
import com.talletia.mspice.adapter.DesktopActionListener;
import com.talletia.mspice.adapter.DesktopAdapter;
import com.talletia.mspice.bean.DesktopItem;
import com.talletia.mspice.uipad.MainPadActivity;
import com.talletia.mspice.view.GalleryView;
import com.talletia.mspice.view.IndexPointView4Desk;

import java.util.ArrayList;
import java.util.List;

public class DesktopFragment extends BaseFragment implements
        DesktopActionListener
{

    private static final String TAG = DesktopFragment.class.getSimpleName();
    @Override
    public void onGoClick(int position)
    {
        // The card's stored fast flag is copied into the global appIsOpenSpeed key and committed
        // before the device loads; with userName "u" and position 2 the key read is "fast_u2",
        // defaulting to false.
        prefs.getConfigStore().putBoolean("appIsOpenSpeed", prefs.getConfigStore().getBoolean("fast_"+userName+position, false));
        prefs.getConfigStore().commit();
        ((MainPadActivity) getActivity()).loadDevice(position);
    }

    public void onCardBound(View viewContainer, int index)
    {

    }


    /**
     * Uses adapter, indexView and gallery set in onActivityCreated, so it must be called after
     * that; with the fragment detached it returns at once.
     */
    public void showCards(List<DesktopItem> items)
    {
        if(getActivity()==null)
        {
            return;
        }
        // Index points are added only for two or more cards, one per card; a single card or a null
        // list hides the row while keeping its space.
        if (items != null && items.size() > 1)
        {
            for (int i = 0; i < items.size(); i++)
            {
                ImageView pointView = new ImageView(getActivity());
                LinearLayout.LayoutParams layoutparams = new LinearLayout.LayoutParams(android.view.ViewGroup.LayoutParams.WRAP_CONTENT,
                        android.view.ViewGroup.LayoutParams.WRAP_CONTENT);
                if (i != 0)
                {
                    // Every point after the first gets a 24-pixel left margin, so three cards give
                    // margins 0, 24 and 24.
                    layoutparams.leftMargin = 24;
                }
                pointView.setBackgroundDrawable(getResources()
                        .getDrawable(R.drawable.point));
                List<DynamicAttr> viewAttrs = new ArrayList<DynamicAttr>();
                viewAttrs.add(new DynamicAttr("background", R.drawable.point));
                // The point drawable is also recorded through dynamicAddView for the skin base
                // fragment.
                dynamicAddView(pointView, viewAttrs);
                indexView.addView(pointView, layoutparams);
            }

        } else
        {
            indexView.setVisibility(View.INVISIBLE);
        }
        adapter.setItems(items);
        // Restores the stored default card, or 0 when none is stored or it is beyond the new list.
        // This runs after setItems so the position refers to the new items.
        selected = getSavedSelection();
        if (items == null || selected >= items.size())
        {
            selected = 0;
        }
        // Both the adapter and the gallery get the same index, so the highlighted default and the
        // displayed card agree.
        adapter.setSelectedPosition(selected);
        gallery.setSelection(selected);
    }

    @Override
    public void onDefaultClick(int position)
    {
        // Clicking the current default does nothing; otherwise the choice is committed under
        // "dfchoose_" plus userName, the key getSavedSelection reads, and the adapter is redrawn.
        if(position!=selected)
        {
            selected=position;
            Log.e(TAG,"dfchoose ="+selected);
            prefs.getConfigStore().putInt("dfchoose_"+userName, position);
            prefs.getConfigStore().commit();
            adapter.setSelectedPosition(position);
            adapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onFastClick(int position)
    {
        Boolean fast=prefs.getConfigStore().getBoolean("fast_"+userName+position, false);
        // remember is reloaded from storage here, so the popup and DesktopCheckListener start from
        // the stored value.
        remember=prefs.getConfigStore().getBoolean("remember_"+userName, false);
        // The popup opens only when neither flag is set, e.g. fast=false and remember=false show
        // it, while remember=true or fast=true toggle the card at once.
        if (!remember&&!fast)
        {
            showFastConfirm(position);
        } else
        {
            adapter.toggleFastMode(position);
        }
    }

    @Override
    public void onRestartClick(int position)
    {
        Boolean isClick=prefs.getConfigStore().getBoolean("restart_"+userName+position, false);
            // With the stored restart flag true the click is ignored; otherwise the confirmation
            // popup is shown.
            if(!isClick)
            {
                showRestartConfirm(position);
            }
    }

    private void initViews()
    {
        // Views are found through the activity's view tree, so these ids must be present there by
        // the time onActivityCreated runs.
        indexView = (IndexPointView4Desk) getActivity().findViewById(R.id.index);
        gallery = (GalleryView) getActivity().findViewById(R.id.gv_desktopcard);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState)
    {
        super.onActivityCreated(savedInstanceState);
        // prefs and userName are set before the adapter exists, since every key used by the click
        // handlers includes userName; with no stored name it is the empty string.
        prefs = new AppConfig();
        prefs.setBaseUrl(prefs.getAppSimpleName());
        userName = prefs.getConfigStore().getString("irai_name", "");
        initViews();
        bindListener();
        adapter = new DesktopAdapter(getActivity(), DesktopFragment.this);
        gallery.setAdapter(adapter);
    }

    private void bindListener()
    {
        gallery.setOnItemSelectedListener(new DesktopItemSelectedListener(this));
    }

    private int getSavedSelection()
    {
        return prefs.getConfigStore().getInt("dfchoose_"+userName, 0);
    }

    private void showFastConfirm(final int position)
    {
        // bottomView anchors the popup, and middleView is a mask shown behind it and hidden again
        // by each popup listener.
        final View bottomView =  getActivity().findViewById(R.id.left_ll);
        final View middleView =  getActivity().findViewById(R.id.main_bg_ll);
        View infoView = LayoutInflater.from(getActivity()).inflate(
                R.layout.layout_fast_confirm, null);
        final PopupWindow popupWindow = new PopupWindow(infoView,ViewGroup.LayoutParams.WRAP_CONTENT,ViewGroup.LayoutParams.WRAP_CONTENT,true);
        // The popup is built focusable and then made non-focusable, and outside touches are not
        // delivered to it, so the listeners attached below are what close it.
        popupWindow.setFocusable(false);
        popupWindow.setOutsideTouchable(false);
        popupWindow.setBackgroundDrawable(getActivity().getResources().getDrawable(R.drawable.desktop_bg_rectangle));
        ((Button)infoView.findViewById(R.id.fast_ok_bt)).setOnClickListener(new FastConfirmOkListener(this, position, popupWindow, middleView));
        ((ImageView)infoView.findViewById(R.id.fast_title_iv)).setOnClickListener(new FastConfirmTitleListener(this, popupWindow, middleView));
        LinearLayout fastrl=((LinearLayout)infoView.findViewById(R.id.fast_tips_rl));
        // tipsImage is stored on the fragment so DesktopCheckListener can change the image of the
        // popup now shown.
        tipsImage = (ImageView)infoView.findViewById(R.id.fast_tips_iv);
        fastrl.setOnClickListener(new DesktopCheckListener(this));
        popupWindow.showAtLocation(bottomView, Gravity.CENTER, 0, 0);
        middleView.setVisibility(View.VISIBLE);

    }
    private void showRestartConfirm(final int position)
    {
        // Same popup setup as showFastConfirm with an extra close button; only the OK listener
        // receives the card position.
        final View bottomView =  getActivity().findViewById(R.id.left_ll);
        final View middleView =  getActivity().findViewById(R.id.main_bg_ll);
        View infoView = LayoutInflater.from(getActivity()).inflate(
                R.layout.layout_restart_confirm, null);
        final PopupWindow popupWindow = new PopupWindow(infoView,ViewGroup.LayoutParams.WRAP_CONTENT,ViewGroup.LayoutParams.WRAP_CONTENT,true);
        popupWindow.setFocusable(false);
        popupWindow.setOutsideTouchable(false);
        popupWindow.setBackgroundDrawable(getActivity().getResources().getDrawable(R.drawable.desktop_bg_rectangle));
        ((Button)infoView.findViewById(R.id.restart_ok_bt)).setOnClickListener(new RestartConfirmOkListener(this, position, popupWindow, middleView));
        ((ImageView)infoView.findViewById(R.id.restart_title_iv)).setOnClickListener(new RestartConfirmTitleListener(this, popupWindow, middleView));
        ((Button)infoView.findViewById(R.id.restart_close_bt)).setOnClickListener(new RestartConfirmCloseListener(this, popupWindow, middleView));
        popupWindow.showAtLocation(bottomView, Gravity.CENTER, 0, 0);
        middleView.setVisibility(View.VISIBLE);

    }

    /**
     * Index of the default card, restored from storage in showCards and changed by onDefaultClick.
     */
    private int selected;
    private GalleryView gallery;
    DesktopAdapter adapter;
    IndexPointView4Desk indexView;
    AppConfig prefs;
    ImageView tipsImage;
    /**
     * Whether fast mode should skip the popup: loaded in onFastClick, flipped by
     * DesktopCheckListener and written by FastConfirmOkListener only when true.
     */
    boolean remember=false;
    /**
     * User name read in onActivityCreated and part of every per-user key.
     */
    String userName;
    public DesktopFragment()
    {

    }

    public View onCreateView(LayoutInflater inflater, ViewGroup container,
            Bundle savedInstanceState)
    {
        return inflater.inflate(R.layout.fragment_desktop, container, false);
    }

    public void onDestroy()
    {
        super.onDestroy();
    }

    public void onPause()
    {
        super.onPause();
    }

    public void onResume()
    {
        super.onResume();

    }

}
