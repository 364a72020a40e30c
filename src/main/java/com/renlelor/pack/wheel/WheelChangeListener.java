package com.renlelor.pack.wheel;

final class WheelChangeListener implements kankan.wheel.widget.b {

	final WheelPicker picker;

	WheelChangeListener(WheelPicker wheelPicker) {
		this.picker = wheelPicker;
	}
}
