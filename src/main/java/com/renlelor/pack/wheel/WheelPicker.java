/*
 * Sets up digit wheels inside a view and spins them to a chosen digit. initWheel gives a wheel
 * numbers, a random starting item, cyclic scrolling and the shared listeners, and turns off user
 * input. scrollBy then moves the wheel forward to the target digit after ten full turns.
 */
package com.renlelor.pack.wheel;

import android.content.Context;
import android.view.View;

import kankan.wheel.widget.OnWheelChangedListener;
import kankan.wheel.widget.OnWheelScrollListener;
import kankan.wheel.widget.WheelView;
import kankan.wheel.widget.adapters.NumericWheelAdapter;

public final class WheelPicker {

	/**
	 * Set to true and back to false by the scroll listener while a wheel is moving.
	 */
	boolean scrolling = false;

	private final Context context;

	private final View view;

	public WheelPicker(Context context, View view) {
		this.context = context;
		this.view = view;
	}

	private WheelView findWheel(int wheelId) {
		return (WheelView) view.findViewById(wheelId);
	}

	private OnWheelScrollListener scrollListener = new WheelScrollListener(this);

	private OnWheelChangedListener changeListener = new WheelChangeListener(this);

	public final void initWheel(int wheelId) {
		WheelView wheel = findWheel(wheelId);
		wheel.setViewAdapter(new NumericWheelAdapter(this.context));
		wheel.setCurrentItem((int)(Math.random() * 10));
		wheel.addChangingListener(changeListener);
		wheel.addScrollingListener(scrollListener);
		wheel.setCyclic(true);
		wheel.setEnabled(false);
	}

	/**
	 * The distance is the forward gap to lastDigit, wrapped into 0 to 9, plus 100 items. For
	 * example, going from 7 to 3 gives -4, then 6, then 106, which lands on 3 after ten full
	 * turns.
	 */
	public final void scrollBy(int wheelId, int lastDigit) {
		WheelView wheel = findWheel(wheelId);
		int distance = lastDigit - wheel.getCurrentItem();
		if (distance < 0)
			distance += 10;
		distance += 100;
		wheel.scroll(distance);
	}
}
