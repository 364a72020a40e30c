package com.renlelor.pack.wheel;

final class WheelScrollListener implements kankan.wheel.widget.c {

	final WheelPicker picker;

	WheelScrollListener(WheelPicker wheelPicker) {
		this.picker =  wheelPicker;
	}

	// Scrolling finished
	@Override
	public final void a() {
		this.picker.scrolling = false;
	}

	// Scrolling started
	@Override
	public final void b() {
		this.picker.scrolling = true;
	}
}
