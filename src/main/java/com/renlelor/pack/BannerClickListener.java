/*
 * Opens the popup behind the banner the user taps. A click anywhere on the banner flipper reads
 * the currently shown child's tag as an AbstractPopup and passes it to the fragment's showPopup.
 */
package com.renlelor.pack;

import android.view.View;
import android.widget.ViewFlipper;

import com.renlelor.pack.popup.AbstractPopup;

final class BannerClickListener implements View.OnClickListener {
	final PopupListFragment fragment;

	BannerClickListener(final PopupListFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public final void onClick(View view) {
		ViewFlipper flipper = this.fragment.bannerFlipper;
		// Each banner child must carry its AbstractPopup as its tag; a missing tag passes null on
		// to showPopup.
		AbstractPopup popup = (AbstractPopup) flipper.getCurrentView().getTag();

		this.fragment.showPopup(popup);
	}
}
