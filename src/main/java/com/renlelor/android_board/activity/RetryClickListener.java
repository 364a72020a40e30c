package com.renlelor.android_board.activity;

import android.view.View;

/**
 * Restarts loading of the article when the retry view is tapped.
 */
final class RetryClickListener implements View.OnClickListener {
	final ArticleActivity parent;
	
	RetryClickListener(final ArticleActivity parent) {
		this.parent = parent;
	}

	@Override
	public void onClick(View v) {
		ArticleActivity.retryLoad(parent);
	}
}
