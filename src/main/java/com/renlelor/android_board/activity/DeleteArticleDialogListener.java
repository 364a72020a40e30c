/*
 * On confirming article deletion, closes the dialog, shows a spinner stored in
 * parent.progressDialog and starts a DELETE_ARTICLE ArticleTask, whose result and server message
 * reach ArticleActivity.onRequestResult.
 */
package com.renlelor.android_board.activity;

import android.app.ProgressDialog;
import android.content.DialogInterface;

final class DeleteArticleDialogListener implements DialogInterface.OnClickListener {
	final ArticleActivity parent;
	
	DeleteArticleDialogListener(final ArticleActivity parent) {
		this.parent = parent;
	}
	
	@Override
	public void onClick(DialogInterface dialog, int which) {
		dialog.dismiss();
		
		// Show load dialog
		parent.progressDialog = new ProgressDialog(parent);
		parent.progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
		parent.progressDialog.setTitle("삭제중입니다.");
		parent.progressDialog.setMessage("잠시만 기다려 주세요.");
		parent.progressDialog.show();
		
		new ArticleTask(parent, RequestType.DELETE_ARTICLE, parent).execute();
	}
}
