/*
 * On OK, takes the popup currently shown in the flipper, reports it to the server on a new thread
 * and returns it to the caller as the Parcelable extra data.
 */
package com.renlelor.pack.popup;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.ViewFlipper;

import java.util.List;

final class OkClickListener implements View.OnClickListener {

	final PopupActivity activity;
	private final List popups;
	private final ViewFlipper flipper;

	OkClickListener(PopupActivity activity, List popups, ViewFlipper flipper) {
		this.activity = activity;
		this.popups = popups;
		this.flipper = flipper;
	}

	@Override
	public final void onClick(View v) {
		// Flipper child index equals list index because PopupActivity adds exactly one page per
		// popup, in list order.
		AbstractPopup popup = (AbstractPopup) popups
				.get(flipper.indexOfChild(flipper.getCurrentView()));
		new Thread(new InsertPopupTask(this, popup)).start();
		activity.setResult(
				Activity.RESULT_OK,
				new Intent().putExtra("data", popup));
		activity.finish();
	}

}
