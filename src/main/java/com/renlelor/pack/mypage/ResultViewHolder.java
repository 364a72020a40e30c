/*
 * Caches the four TextViews of one lottery result row, so LotteryResultAdapter can fill recycled
 * rows without looking them up again.
 */
package com.renlelor.pack.mypage;

import android.widget.TextView;

final class ResultViewHolder {
	final LotteryResultAdapter adapter;
	
	TextView dateView;
	TextView numberView;
	TextView roundView;
	TextView stateView;
	
	ResultViewHolder(LotteryResultAdapter adapter) {
		this.adapter = adapter;
	}

}
