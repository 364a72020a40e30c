package com.renlelor.pack.wheel;

import android.content.Context;
import android.view.View;

import kankan.wheel.widget.WheelView;

public final class WheelPicker {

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

	private kankan.wheel.widget.c scrollListener = new WheelScrollListener(this);

	private kankan.wheel.widget.b changeListener = new WheelChangeListener(this);

	public final void initWheel(int wheelId) {
		WheelView wheel = findWheel(wheelId);
		wheel.setViewAdapter(new kankan.wheel.widget.a.c(this.context));
		wheel.setCurrentItem((int)(Math.random() * 10));
		wheel.a(changeListener);
		wheel.a(scrollListener);
		wheel.setCyclic(true);
		wheel.setEnabled(false);
	}

	public final void scrollBy(int wheelId, int lastDigit) {
		WheelView wheel = findWheel(wheelId);
		int distance = lastDigit - wheel.getCurrentItem();
		if (distance < 0)
			distance += 10;
		distance += 100;
		wheel.a(distance);
	}
}
