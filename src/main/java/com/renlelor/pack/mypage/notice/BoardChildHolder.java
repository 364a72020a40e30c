/*
 * Caches a child row's content TextView in the view tag so a reused row skips the lookup.
 */
package com.renlelor.pack.mypage.notice;

import android.widget.TextView;

final class BoardChildHolder {
	TextView contentView;
	final BoardExpandableAdapter adapter;

	BoardChildHolder(BoardExpandableAdapter adapter) {
		this.adapter = adapter;
	}
}
