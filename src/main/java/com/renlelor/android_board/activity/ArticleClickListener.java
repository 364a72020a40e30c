/*
 * Dispatches taps on the article screen by view id and changes ArticleActivity state directly: it
 * retries loading, opens or closes the comment writer, tracks which comment's reply box is open,
 * and sends or deletes comments. Network work goes through ArticleTask behind a spinner dialog
 * kept in parent.progressDialog, and reply deletion first asks for confirmation through
 * DeleteReplyDialogListener.
 */
package com.renlelor.android_board.activity;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.text.TextUtils;
import android.view.View;
import android.widget.Toast;
import android.widget.ToggleButton;

import com.renlelor.android_board.comment.CommentItem;
import com.renlelor.pack.R;

final class ArticleClickListener implements View.OnClickListener {
	final ArticleActivity parent;
	
	ArticleClickListener(final ArticleActivity parent) {
		this.parent = parent;
	}

	@Override
	public void onClick(View v) {
		AlertDialog.Builder alertDialog;
		
		switch(v.getId()) {
			case R.id.articleReconnectButton : {
				// Retrying removes the reconnect banner and replaces any spinner still showing, so
				// only one dialog stays referenced.
				parent.headerLayout.removeView(parent.reconnectLayout);
				
				// Show load dialog
				if(parent.progressDialog != null){
					parent.progressDialog.dismiss();
					parent.progressDialog = null;
				}
				
				parent.progressDialog = new ProgressDialog(parent);
				parent.progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
				parent.progressDialog.setTitle("로드중입니다.");
				parent.progressDialog.setMessage("잠시만 기다려 주세요.");
				parent.progressDialog.show();
				
				new ArticleTask(parent, RequestType.GET_ARTICLE, parent).execute();
				break;
			}
			
			case R.id.commentWriteOpenButton : {
				// A selectedPosition of -1 means no comment is expanded; otherwise that item is
				// collapsed before the writer toggles.
				if(parent.selectedPosition != -1) {
					((CommentItem)parent.comments.get(parent.selectedPosition)).expanded = false;
					parent.commentAdapter.notifyDataSetChanged();
				}
				
				// When isNewComment is set the button hides the writer; otherwise it opens it with
				// false, where a comment's toggle passes true.
				if(parent.isNewComment) {
					parent.hideCommentWrite();
				} else {
					ArticleActivity.showCommentWrite(parent, false);
				}
				
				break;
			}
			
			case R.id.commentSendImageButton : {
				// Check empty
				if(TextUtils.isEmpty(parent.commentEditText.getText().toString())) {
					Toast.makeText(parent, "댓글을 입력해주세요", Toast.LENGTH_SHORT).show();
					return;
				}
				
				parent.progressDialog = new ProgressDialog(parent);
				parent.progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
				parent.progressDialog.setTitle("댓글 등록중입니다.");
				parent.progressDialog.setMessage("잠시만 기다려 주세요.");
				parent.progressDialog.show();
				
				new ArticleTask(parent, RequestType.REPLY, parent).execute();
				break;
			}
			
			case R.id.commentInCommentWriteToggleButton : {
				ToggleButton toggleButton = (ToggleButton)v;
				// Each toggle's tag carries its comment's list position, e.g. tapping row 3 while
				// row 1 is open collapses row 1 and makes 3 the selection.
				int position = (Integer)toggleButton.getTag();
				
				// Other comment selected
				if(parent.selectedPosition != -1 && parent.selectedPosition != position) {
					// Previous hide
					((CommentItem)parent.comments.get(parent.selectedPosition)).expanded = false;
				}
				
				parent.selectedPosition = position;
				if(toggleButton.isChecked()) {
					((CommentItem)parent.comments.get(parent.selectedPosition)).expanded = true;
					ArticleActivity.showCommentWrite(parent, true);
				} else {
					((CommentItem)parent.comments.get(parent.selectedPosition)).expanded = false;
					parent.hideCommentWrite();
				}
				parent.commentAdapter.notifyDataSetChanged();
				break;
			}
			
			case R.id.buttonDeleteReply : {
				// Cleared here and set from the button's tag only if the user confirms in
				// DeleteReplyDialogListener.
				parent.selectedCommentPosition = -1;
				
				// Show delete popup
				alertDialog = new AlertDialog.Builder(parent);
				alertDialog.setIcon(R.drawable.ic_launcher)
						.setMessage(R.string.article_delete_confirm)
						.setPositiveButton(R.string.msg_yes, new DeleteReplyDialogListener(this, v))
						.setNegativeButton(R.string.msg_no, null);
				alertDialog.show();
				break;
			}
		}
		
	}
}
