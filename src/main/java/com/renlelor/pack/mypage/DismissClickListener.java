/*
 * Dialog button listener that closes whichever dialog it is attached to, for any button.
 */
package com.renlelor.pack.mypage;

import android.content.DialogInterface;

final class DismissClickListener implements DialogInterface.OnClickListener {
	@Override
	public final void onClick(DialogInterface dialog, int which) {
		dialog.dismiss();
	}
}
