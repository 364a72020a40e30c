/*
 * Tracks whether a wheel is moving by setting the picker's scrolling flag when a scroll starts and
 * clearing it when the scroll ends.
 */
package com.renlelor.pack.wheel;

import kankan.wheel.widget.OnWheelScrollListener;

final class WheelScrollListener implements OnWheelScrollListener {

	final WheelPicker picker;

	WheelScrollListener(WheelPicker wheelPicker) {
		this.picker =  wheelPicker;
	}

	// Scrolling finished
	@Override
	public final void onScrollingFinished() {
		this.picker.scrolling = false;
	}

	// Scrolling started
	@Override
	public final void onScrollingStarted() {
		this.picker.scrolling = true;
	}
}
