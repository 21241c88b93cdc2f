/*
 * Builds an address entry row: an EditText that can be typed into or filled from a horizontal list
 * of choices loaded from ipConfig/IRAIIPConfig.xml through IraiConfigSource. Callers set a default
 * with setDefaultIp and then call initView, which inflates the layout, fills the list and adds the
 * result to this group; getIp reads the trimmed text back. The select button and the scrolling
 * list swap visibility: opening the list clears the text and hides the button, and picking an
 * entry writes its value and brings the button back. A clear button at the end of the list empties
 * the text.
 */
package com.talletia.mspice.view;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.EditText;
import android.widget.HorizontalScrollView;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zhejiang.mobile.R;
import com.talletia.mspice.bean.NameValuePair;
import com.talletia.mspice.config.IraiConfigSource;

import java.util.List;

public class IRAIViewGroup extends LinearLayout {

	/**
	 * Copied into ipEdit by buildIpButtons, so it must be set before initView; a later change is
	 * not shown until the list is rebuilt.
	 */
	String defaultIp;
	EditText ipEdit;
	ImageButton selectButton;
	HorizontalScrollView ipScrollView;
	private LinearLayout ipListLayout;
	/**
	 * Reloaded on every buildIpButtons call; initView checks it afterwards to decide whether the
	 * select button is shown, so an empty list leaves only manual entry.
	 */
	private List<NameValuePair> ipConfigs;
	private boolean initialized = false;

	public IRAIViewGroup(Context context) {
		super(context);
	}

	public IRAIViewGroup(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public IRAIViewGroup(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

	public void initView() {
		initialized = true;
		// Inflated without a parent and attached only at the end by addView, after every child has
		// been looked up and wired.
		View layout = inflate(getContext(), R.layout.vpn_edit_layout, null);
		selectButton = (ImageButton) layout.findViewById(R.id.vpn_select_bt);
		ipScrollView = (HorizontalScrollView) layout
				.findViewById(R.id.horizontalScrollView);
		ipListLayout = (LinearLayout) layout.findViewById(R.id.vpnList);
		ipEdit = (EditText) layout.findViewById(R.id.vpnip_et);

		// The list starts hidden; only the select button or showIpList reveals it.
		ipScrollView.setVisibility(GONE);
		// Must run before the size check below, because this call is what fills ipConfigs.
		buildIpButtons();

		if (null != ipConfigs && ipConfigs.size() > 0) {
			selectButton.setVisibility(VISIBLE);
			selectButton.setOnClickListener(new OnClickListener() {

				@Override
				public void onClick(View v) {
					// The field is emptied and made non-clickable while the list is open; picking
					// an entry reverses both and brings the select button back.
					ipEdit.setText("");
					ipEdit.setClickable(false);
					ipScrollView.setVisibility(VISIBLE);
					selectButton.setVisibility(GONE);

				}
			});
		} else {
			selectButton.setVisibility(GONE);
		}

		addView(layout);
	}

	private void buildIpButtons() {
		IraiConfigSource configLoader = new IraiConfigSource(getContext(),
				"ipConfig/IRAIIPConfig.xml");
		ipConfigs = (List) configLoader.load();

		// Drops views from an earlier build so a second call does not duplicate the entries or the
		// clear button.
		ipListLayout.removeAllViews();
		ipEdit.setText(defaultIp);
		for (final NameValuePair ipItem : ipConfigs) {
			TextView ipText = new TextView(getContext());
			ipText.setGravity(Gravity.CENTER);
			ipText.setPadding(10, 10, 10, 10);
			ipText.setBackgroundResource(R.drawable.vpn_textview_bg);
			ipText.setTextColor(getContext().getResources().getColor(
					R.color.text_back));
			ipText.setText(ipItem.getName());
			ipText.setTextSize(16);
			// The tag holds the value written into the field on click, while the label shows the
			// name, so the two can differ.
			ipText.setTag(ipItem.getValue());
			ipText.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {

					ipEdit.setText((String) v.getTag());
					ipEdit.setClickable(true);
					ipScrollView.setVisibility(GONE);
					selectButton.setVisibility(VISIBLE);

				}
			});
			// Width is 60 dp converted to pixels, e.g. 120 px at a density of 2.0; -2 is
			// WRAP_CONTENT for the height.
			LayoutParams params = new LayoutParams(
					(int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP,
							60, getResources().getDisplayMetrics()), -2);
			params.rightMargin = 20;
			params.leftMargin = 10;
			params.gravity = Gravity.CENTER_VERTICAL;
			ipListLayout.addView(ipText, params);
		}

		// add clear button
		ImageButton clearBut = new ImageButton(getContext());
		clearBut.setBackgroundResource(R.drawable.delet_bg);
		// A 20 dp square, e.g. 40 by 40 px at density 2.0, placed after every entry.
		LayoutParams butParam = new LayoutParams(
				(int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP,
						20, getResources().getDisplayMetrics()),
				(int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP,
						20, getResources().getDisplayMetrics()));
		butParam.rightMargin = 20;
		butParam.leftMargin = 10;
		butParam.gravity = Gravity.CENTER_VERTICAL;
		clearBut.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				// Only empties the text; the list stays open and the field's clickability is
				// unchanged.
				ipEdit.setText("");

			}

		});
		ipListLayout.addView(clearBut, butParam);

	}

	public void setDefaultIp(String ip) {
		this.defaultIp = ip;
	}

	public String getIp() {
		// Needs initView to have run, since ipEdit is assigned there; an all-blank entry returns
		// an empty string.
		return ipEdit.getText().toString().trim();
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		super.onMeasure(widthMeasureSpec, heightMeasureSpec);
	}

	@Override
	protected void onLayout(boolean changed, int l, int t, int r, int b) {
		super.onLayout(changed, l, t, r, b);
	}

	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);

	}

	/**
	 * Does the same as a click on the select button, for callers that open the list directly.
	 */
	protected void showIpList() {
		ipEdit.setText("");
		ipEdit.setClickable(false);
		ipScrollView.setVisibility(VISIBLE);
		selectButton.setVisibility(GONE);

	}
}
