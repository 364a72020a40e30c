package com.renlelor.android_board.activity;

import android.view.View;

/**
 * Asks to confirm deleting the article when its delete button is tapped.
 */
final class DeleteArticleClickListener implements View.OnClickListener {
	final ArticleActivity parent;
	
	DeleteArticleClickListener(final ArticleActivity parent) {
		this.parent = parent;
	}

	@Override
	public void onClick(View v) {
		// Only opens the confirmation; the article stays until the user confirms there.
		ArticleActivity.showDeleteDialog(parent);
	}
}
