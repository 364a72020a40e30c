/*
 * Caches the views of one normal comment row, so getView can refill a recycled row without
 * repeating its findViewById lookups.
 */
package com.renlelor.android_board.comment;

import android.widget.Button;
import android.widget.TextView;
import android.widget.ToggleButton;

final class CommentHolder
{
	final CommentListAdapter adapter;

	ToggleButton replyToggle;
	TextView writerView;
	TextView dateView;
	TextView contentView;
	Button deleteButton;

	CommentHolder(CommentListAdapter adapter)
	{
		this.adapter = adapter;
	}
}
