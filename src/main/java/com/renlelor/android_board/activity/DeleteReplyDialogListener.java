/*
 * On confirming a reply deletion, records which comment to delete, shows a spinner and starts a
 * DELETE_REPLY ArticleTask for the activity that owns the clicked list.
 */
package com.renlelor.android_board.activity;

import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.view.View;

final class DeleteReplyDialogListener implements DialogInterface.OnClickListener {
	private final View view;
	final ArticleClickListener parent;
	
	DeleteReplyDialogListener(final ArticleClickListener parent, final View view) {
		this.parent = parent;
		this.view = view;
	}
	
	@Override
	public void onClick(DialogInterface dialog, int which) {
		dialog.dismiss();
		
		// The delete button's tag holds the comment position; it replaces the -1 set when the
		// dialog opened, so a position is only chosen on confirm.
		parent.parent.selectedCommentPosition = (Integer)view.getTag();
		
		// Show load dialog
		parent.parent.progressDialog = new ProgressDialog(parent.parent);
		parent.parent.progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
		parent.parent.progressDialog.setTitle("댓글 삭제중입니다.");
		parent.parent.progressDialog.setMessage("잠시만 기다려 주세요.");
		parent.parent.progressDialog.show();
		
		new ArticleTask(parent.parent, RequestType.DELETE_REPLY, parent.parent).execute();
	}
}
