package com.talletia.rdp.adapter;

import android.content.Context;
import android.os.Handler;

import java.util.ArrayList;

/**
 * Stored user names. A tap on a row sends what 0 with "selIndex", a tap on its delete mark what 1 with "delIndex".
 */
public class UserNameListAdapter extends AddressListAdapter {

	public UserNameListAdapter(Context context, Handler handler, ArrayList<String> list) {
		super(context, handler, list);
		selectWhat = 0;
		deleteWhat = 1;
	}
}
