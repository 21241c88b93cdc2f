/*
 * Reports a delete click for one option row by sending the adapter's handler a message whose what
 * is MSG_OPTION_DELETE and whose obj is the option string at the position captured when the row
 * was bound.
 */
package com.talletia.mspice.adapter;

import android.os.Bundle;
import android.os.Message;
import android.view.View;

class OptionDeleteClickListener implements View.OnClickListener {

    final OptionListAdapter adapter;
    final int position;

    OptionDeleteClickListener(OptionListAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View view) {
        Message message = new Message();
        Bundle bundle = new Bundle();
        message.what = OptionListAdapter.MSG_OPTION_DELETE;
        message.obj = adapter.options.get(position);
        adapter.handler.sendMessage(message);
    }
}
