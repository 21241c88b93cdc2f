/*
 * Collects a message and two button labels with their listeners through chained setters, then
 * createDialog builds a title-less CustomDialog whose content is the message above a row of the
 * two buttons. Each button passes its click to its listener along with the built dialog and
 * BUTTON_POSITIVE or BUTTON_NEGATIVE. The setters must run before createDialog, since it reads the
 * fields only then.
 */
package com.talletia.rdp.view;

import android.content.Context;
import android.content.DialogInterface;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * Builds a CustomDialog with a message and a positive and a negative button.
 */
public class DialogBuilder {

	private Context context;
	private String message;
	private String positiveText;
	private String negativeText;
	private DialogInterface.OnClickListener positiveListener;
	private DialogInterface.OnClickListener negativeListener;
	/**
	 * The dialog from the latest createDialog call; null before the first one, and each call
	 * replaces it.
	 */
	private CustomDialog dialog;

	public DialogBuilder(Context context) {
		this.context = context;
	}

	public DialogBuilder setMessage(String message) {
		this.message = message;
		return this;
	}

	public DialogBuilder setPositiveButton(String text, DialogInterface.OnClickListener listener) {
		positiveText = text;
		positiveListener = listener;
		return this;
	}

	public DialogBuilder setNegativeButton(String text, DialogInterface.OnClickListener listener) {
		negativeText = text;
		negativeListener = listener;
		return this;
	}

	public CustomDialog getDialog() {
		return dialog;
	}

	public CustomDialog createDialog() {
		dialog = new CustomDialog(context);
		// A window feature must be requested before setContentView, which is why this comes first.
		dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
		LinearLayout layout = new LinearLayout(context);
		layout.setOrientation(LinearLayout.VERTICAL);
		TextView text = new TextView(context);
		text.setText(message);
		layout.addView(text);
		LinearLayout buttons = new LinearLayout(context);
		buttons.addView(button(positiveText, positiveListener, DialogInterface.BUTTON_POSITIVE));
		buttons.addView(button(negativeText, negativeListener, DialogInterface.BUTTON_NEGATIVE));
		layout.addView(buttons);
		dialog.setContentView(layout);
		return dialog;
	}

	public CustomDialog createRemoteDialog() {
		return createDialog();
	}

	private Button button(String label, final DialogInterface.OnClickListener listener, final int which) {
		Button button = new Button(context);
		button.setText(label);
		button.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// No code here dismisses the dialog on a click; a button given a null listener
				// does nothing.
				if (listener != null) {
					listener.onClick(dialog, which);
				}
			}
		});
		return button;
	}
}
