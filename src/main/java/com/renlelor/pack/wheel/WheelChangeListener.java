/*
 * Change listener that WheelPicker attaches to each wheel it sets up, keeping a reference back to
 * that picker.
 */
package com.renlelor.pack.wheel;

import kankan.wheel.widget.OnWheelChangedListener;

final class WheelChangeListener implements OnWheelChangedListener {

	final WheelPicker picker;

	WheelChangeListener(WheelPicker wheelPicker) {
		this.picker = wheelPicker;
	}
}
