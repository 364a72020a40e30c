/*
 * The four requests an ArticleTask can run against ArticleActivity.
 */
package com.renlelor.android_board.activity;

public enum RequestType {
	GET_ARTICLE,
	REPLY,
	DELETE_ARTICLE,
	DELETE_REPLY
}
