/*
 * One board entry: a title for the group row and a contents list whose strings become its child
 * rows.
 */
package com.renlelor.pack.mypage.notice;

import java.util.List;

final class BoardGroup {
	final EventBoardActivity activity;
	List contents;
	String title;

	BoardGroup(EventBoardActivity activity, List contents, String title) {
		this.activity = activity;
		this.contents = contents;
		this.title = title;
	}
}
