/*
 * Opens the new-article screen for the board name given at construction. It uses NEW_ARTICLE's
 * ordinal as the request code, so WritableBoardActivity reloads the list when that screen returns
 * result code 1.
 */
package com.renlelor.pack.mypage.notice;

import android.content.Intent;
import android.view.View;

import com.renlelor.android_board.activity.NewArticleActivity;
import com.renlelor.android_board.comment.ArticleKind;

final class WriteClickListener implements View.OnClickListener {
    final WritableBoardActivity activity;
    private final String boardName;

    WriteClickListener(WritableBoardActivity activity, String boardName) {
        this.activity = activity;
        this.boardName = boardName;
    }

    @Override
    public final void onClick(View view) {
        Intent intent = new Intent(this.activity.getApplicationContext(), NewArticleActivity.class);
        // BoardName tells the new-article screen which board to post to.
        intent.putExtra("BoardName", this.boardName);
        this.activity.startActivityForResult(intent, ArticleKind.NEW_ARTICLE.ordinal());
    }
}
