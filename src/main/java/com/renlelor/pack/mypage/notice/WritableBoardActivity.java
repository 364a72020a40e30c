/*
 * Base for boards that users can post to. It builds a write listener for each board name and
 * handles the article screens' results by request code.
 */
package com.renlelor.pack.mypage.notice;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.renlelor.android_board.comment.ArticleKind;

public abstract class WritableBoardActivity extends BaseBoardActivity {
    protected View.OnClickListener writeListener;

    @Override
    final void setBoardName(String boardName) {
        super.setBoardName(boardName);
        this.writeListener = new WriteClickListener(this, boardName);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // requestCode must be an ArticleKind ordinal, as the callers in this package set it; a
        // larger value throws on the array index.
        ArticleKind kind = ArticleKind.values()[requestCode];
        switch (kind) {
            case ARTICLE:
                // A RESULT_OK from the article screen removes the row at the position it sent
                // back.
                if (resultCode == Activity.RESULT_OK) {
                    // Falls back to -1 when the result carries no Position.
                    int position = data.getIntExtra("Position", -1);
                    this.adapter.removeItem(position);
                    this.adapter.notifyDataSetChanged();
                }
                break;
            case NEW_ARTICLE:
                // Result code 1 from the new-article screen resets the list: with adapter null and
                // page 1, the next ListLoadTask builds a fresh adapter from the first page.
                if (resultCode == 1) {
                    this.adapter = null;
                    this.page = 1;
                    loadNextPage();
                }
            default:
                break;
        }
    }
}
