package com.renlelor.android_board.comment;

/**
 * One row of the comment list: a comment (normal) or a reply to the comment above it.
 */
public final class CommentItem {

	public final String writer;
	public final String date;
	public final String content;
	/**
	 * False marks a reply, which belongs to the nearest comment above it in the list.
	 */
	public final boolean normal;
	public final int seq;
	/** Whether the reply toggle of this comment is open. */
	public boolean expanded;

	public CommentItem(String writer, String date, String content, boolean normal, int seq) {
		this.writer = writer;
		this.date = date;
		this.content = content;
		this.normal = normal;
		this.seq = seq;
	}
}
