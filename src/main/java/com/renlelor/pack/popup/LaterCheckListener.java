/*
 * Saves today's date under PopupTime in the Popup preferences when the box is checked and removes
 * it when unchecked; PopupActivity.isShownToday compares that string with today's date.
 */
package com.renlelor.pack.popup;

import android.content.Context;
import android.content.SharedPreferences;
import android.widget.CompoundButton;

import java.text.DateFormat;
import java.util.Date;

final class LaterCheckListener implements
		CompoundButton.OnCheckedChangeListener {

	final PopupActivity activity;

	LaterCheckListener(PopupActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onCheckedChanged(CompoundButton buttonView,
			boolean isChecked) {
		if (isChecked) {
			// MEDIUM date format has no time of day, so the stored value equals today's string for
			// the whole day. It has to match the format isShownToday uses.
			DateFormat df = DateFormat.getDateInstance(DateFormat.MEDIUM);
			SharedPreferences.Editor editor = activity.getSharedPreferences(
					"Popup", Context.MODE_PRIVATE).edit();
			editor.putString("PopupTime", df.format(new Date()));
			// commit writes synchronously, so the value is in place before anything reads it back.
			editor.commit();
		} else {
			SharedPreferences.Editor editor = activity.getSharedPreferences(
					"Popup", Context.MODE_PRIVATE).edit();
			editor.remove("PopupTime");
			editor.commit();
		}
	}

}
