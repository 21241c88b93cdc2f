/*
 * Feedback page. createView inflates the layout, keeps the context as an Activity, finds the phone
 * and suggestion fields and wires the submit button to SuggestSubmitClickListener. That listener
 * reads phoneEdit, suggestEdit and activity from this object.
 */
package com.talletia.mspice.uipad;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.zhejiang.mobile.R;

/**
 * 意见反馈界面。
 */

public class SuggestFragment extends BaseFragmentView {
    private View rootView;
    private TextView titleView;
    private Button submitButton;
    /**
     * 电话输入框。
     */
    EditText phoneEdit;
    /**
     * 意见输入框。
     */
    EditText suggestEdit;
    /**
     * 上下文对象。
     */
    Activity activity;

    public SuggestFragment(Context context) {
        super(context);
    }

    private void initViews() {
        titleView = (TextView) rootView.findViewById(R.id.title_tv);
        titleView.setText(getContext().getResources().getString(R.string.feedback_setting));
        phoneEdit = (EditText) rootView.findViewById(R.id.etphone1);
        suggestEdit = (EditText) rootView.findViewById(R.id.etSuggest);
        submitButton = (Button) rootView.findViewById(R.id.btnsubmit);
        submitButton.setOnClickListener(new SuggestSubmitClickListener(this));
    }

    @Override
    public View createView() {
        rootView = getInflater().inflate(R.layout.fragment_suggest, null);
        // The cast requires the context to be an Activity; any other context throws
        // ClassCastException here.
        activity = (Activity) getContext();
        initViews();
        return rootView;
    }

}
