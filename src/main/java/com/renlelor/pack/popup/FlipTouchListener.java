/*
 * Passes every touch on the view to a GestureDetector and returns its answer as whether the event
 * was consumed.
 */
package com.renlelor.pack.popup;

import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;

final class FlipTouchListener implements View.OnTouchListener {

	private final GestureDetector detector;

	FlipTouchListener(GestureDetector detector) {
		this.detector = detector;
	}

	@Override
	public final boolean onTouch(View v, MotionEvent event) {
		return detector.onTouchEvent(event);
	}

}
