package com.renlelor.pack;

import android.view.View;
import android.widget.ViewFlipper;

import com.renlelor.pack.popup.AbstractPopup;

final class BannerClickListener implements View.OnClickListener {
	final PopupListFragment activity;

	BannerClickListener(final PopupListFragment activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(View view) {
		ViewFlipper flipper = this.activity.bannerFlipper;
		// Each banner view carries its popup in its tag; an empty flipper would throw here.
		AbstractPopup popup = (AbstractPopup) flipper.getCurrentView().getTag();

		this.activity.showPopup(popup);
	}
}
