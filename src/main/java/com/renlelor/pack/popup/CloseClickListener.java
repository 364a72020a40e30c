/*
 * Closes the popup on click and returns RESULT_CANCELED with the starting Intent, which lets the
 * caller tell this apart from the OK result.
 */
package com.renlelor.pack.popup;

import android.app.Activity;
import android.view.View;

final class CloseClickListener implements View.OnClickListener {

	final PopupActivity activity;

	CloseClickListener(PopupActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(View v) {
		activity.setResult(Activity.RESULT_CANCELED, activity.getIntent());
		activity.finish();
	}

}
