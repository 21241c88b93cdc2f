/*
 * A plain Dialog subclass; DialogBuilder supplies its window and content.
 */
package com.talletia.rdp.view;

import android.app.Dialog;
import android.content.Context;

/**
 * Dialog built by DialogBuilder.
 */
public class CustomDialog extends Dialog {

	public CustomDialog(Context context) {
		super(context);
	}
}
