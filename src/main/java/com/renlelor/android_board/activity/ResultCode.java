/*
 * Success and failure outcomes ArticleTask reports for each request type.
 */
package com.renlelor.android_board.activity;

public enum ResultCode {
	GET_SUCCESS,
	GET_FAIL,
	REPLY_SUCCESS,
	REPLY_FAIL,
	ARTICLE_DELETE_SUCCESS,
	ARTICLE_DELETE_FAIL,
	REPLY_DELETE_SUCCESS,
	REPLY_DELETE_FAIL
}
