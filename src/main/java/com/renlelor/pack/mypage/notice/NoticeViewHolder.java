/*
 * Caches the five TextViews of one notice row; BoardListAdapter fills it on first inflate and
 * reads it back from the view tag afterwards.
 */
package com.renlelor.pack.mypage.notice;

import android.widget.TextView;

final class NoticeViewHolder {
	TextView blankView;
	TextView titleView;
	TextView writerView;
	TextView countView;
	TextView dateView;
	final BoardListAdapter adapter;

	NoticeViewHolder(BoardListAdapter adapter) {
		this.adapter = adapter;
	}
}
