/*
 * Caches a reply row's views. Unlike CommentHolder, it has no reply toggle.
 */
package com.renlelor.android_board.comment;

import android.widget.Button;
import android.widget.TextView;

final class ReplyHolder
{
	final CommentListAdapter adapter;

	TextView writerView;
	TextView dateView;
	TextView contentView;
	Button deleteButton;
	
	ReplyHolder(CommentListAdapter adapter) {
		this.adapter = adapter;
	}
}
