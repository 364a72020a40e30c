/*
 * Closes the remove-attachment confirmation without changes when the user declines, leaving the
 * image attached.
 */
package com.renlelor.android_board.activity;

import android.content.DialogInterface;

final class CancelDialogListener implements DialogInterface.OnClickListener {
	final AttachImageLongClickListener parent;
	
	CancelDialogListener(final AttachImageLongClickListener parent) {
		this.parent = parent;
	}

	@Override
	public void onClick(DialogInterface dialog, int id) {
		dialog.cancel();
	}
}
