/*
 * Caches a group row's title TextView in the view tag so reused rows skip the lookup.
 */
package com.renlelor.pack.mypage.notice;

import android.widget.TextView;

final class BoardGroupHolder {
	TextView titleView;
	final BoardExpandableAdapter adapter;

	BoardGroupHolder(BoardExpandableAdapter adapter) {
		this.adapter = adapter;
	}
}
