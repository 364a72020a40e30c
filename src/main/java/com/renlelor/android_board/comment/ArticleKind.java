/*
 * Two constants tagging an article as ARTICLE or NEW_ARTICLE.
 */
package com.renlelor.android_board.comment;

public enum ArticleKind {
	ARTICLE,
	NEW_ARTICLE
}
