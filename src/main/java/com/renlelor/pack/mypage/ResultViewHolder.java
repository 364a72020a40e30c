package com.renlelor.pack.mypage;

import android.widget.TextView;

/**
 * Caches one lottery result cell's text views in the view tag.
 */
final class ResultViewHolder {
	final LotteryResultAdapter adapter;
	
	TextView dateView;
	TextView numberView;
	TextView roundView;
	TextView stateView;
	
	private ResultViewHolder(LotteryResultAdapter adapter) {
		this.adapter = adapter;
	}

	// The byte argument only marks the package-visible entry to the private constructor.
	ResultViewHolder(LotteryResultAdapter adapter, byte marker) {
		this(adapter);
	}

}
