/*
 * On a long press of an attached thumbnail, asks whether to drop it and passes the pressed view to
 * RemoveImageDialogListener; the dialog can't be dismissed without choosing a button.
 */
package com.renlelor.android_board.activity;

import android.app.AlertDialog;
import android.view.View;

final class AttachImageLongClickListener implements View.OnLongClickListener {
	final NewArticleActivity activity;
	
	AttachImageLongClickListener(final NewArticleActivity activity) {
		this.activity = activity;
	}

	@Override
	public boolean onLongClick(final View view) {
		AlertDialog.Builder builder = new AlertDialog.Builder(activity);
		builder.setMessage("선택하신 첨부파일을 취소 하시겠습니까?")
				.setCancelable(false)
				.setPositiveButton("좋아요 ^.^", new RemoveImageDialogListener(this, view))
				.setNegativeButton("싫어요 -_-", new CancelDialogListener(this))
				.show();
		
		return false;
	}
}
