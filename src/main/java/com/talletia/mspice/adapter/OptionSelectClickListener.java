/*
 * Reports a tap on an option's text by sending the adapter's handler a message with what
 * MSG_OPTION_SELECT and obj the option string at the position captured at bind time.
 */
package com.talletia.mspice.adapter;

import android.os.Message;
import android.view.View;

class OptionSelectClickListener implements View.OnClickListener {

    final OptionListAdapter adapter;
    final int position;

    OptionSelectClickListener(OptionListAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View view) {
        Message message = new Message();
        message.what = OptionListAdapter.MSG_OPTION_SELECT;
        message.obj = adapter.options.get(position);
        adapter.handler.sendMessage(message);
    }
}
