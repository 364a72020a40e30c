/*
 * Footer tap handler that asks the board activity for its next page; if a load is already running,
 * the new one cancels itself.
 */
package com.renlelor.pack.mypage.notice;

import android.view.View;

final class LoadMoreClickListener implements View.OnClickListener {
    final BaseBoardActivity activity;

    LoadMoreClickListener(BaseBoardActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        this.activity.loadNextPage();
    }
}
