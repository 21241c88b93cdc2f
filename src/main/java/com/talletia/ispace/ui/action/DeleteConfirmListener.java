/*
 * On confirmation, deletes the host's current file items in a DeleteTask on a new thread and sends
 * command 651 without waiting for it to finish.
 */
package com.talletia.ispace.ui.action;

import android.content.DialogInterface;

class DeleteConfirmListener implements DialogInterface.OnClickListener {
	DeleteConfirmListener(BottomMenuAction owner) {
		super();
		this.owner = owner;
	}
	final BottomMenuAction owner;
	@Override
	public void onClick(DialogInterface dialog, int which) {
		DeleteTask deleteTask = new DeleteTask(this,owner.host, owner.host.getFileItems(), 65);
		new Thread(deleteTask).start();
		owner.host.sendCommand(651);
	}
}
