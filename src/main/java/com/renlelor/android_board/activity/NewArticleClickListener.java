/*
 * Handles the new-article screen's send, attach and back buttons. Sending needs a non-empty title
 * and body, focusing the first empty field, then stores both on the activity and starts
 * ArticleUploadThread with it.
 */
package com.renlelor.android_board.activity;

import android.app.AlertDialog;
import android.os.Environment;
import android.text.TextUtils;
import android.view.View;
import android.widget.Toast;

import com.renlelor.pack.R;

final class NewArticleClickListener implements View.OnClickListener {
	final NewArticleActivity activity;
	
	NewArticleClickListener(final NewArticleActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View view) {
		switch(view.getId()) {
			case R.id.sendArticleButton : {
				String title = activity.titleEditText.getText().toString();
				String body = activity.bodyEditText.getText().toString();
				if(TextUtils.isEmpty(title)) {
					Toast.makeText(activity, "제목을 입력해 주세요", Toast.LENGTH_SHORT).show();
					activity.titleEditText.requestFocus();
					
					return;
				} else if(TextUtils.isEmpty(body)) {
					Toast.makeText(activity, "본문을 입력해 주세요", Toast.LENGTH_SHORT).show();
					activity.bodyEditText.requestFocus();
					
					return;
				}
				
				activity.title = title;
				activity.body = body;
				new ArticleUploadThread(activity).start();
				
				break;
			}
			
			case R.id.attachButton : {
				// Blocks a third image: with two attached, size 2 > 1 shows the limit toast; with
				// zero or one the attach dialog may open.
				if(activity.attachedImages.size() > 1) {
					Toast.makeText(activity, 
							"첨부 이미지는 2개를 초과 할 수 없습니다.", Toast.LENGTH_LONG).show();
				} else {
					// Attaching is offered only while external storage is mounted; otherwise a
					// toast asks to leave removable-disk mode.
					if(Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
						AlertDialog.Builder attachImageDialog = new AlertDialog.Builder(activity);
						// All three buttons share activity.attachDialogListener, which picks
						// camera or album by button index; the negative button starts nothing.
						attachImageDialog.setTitle("업로드할 이미지 선택")
								.setPositiveButton("촬영", activity.attachDialogListener)
								.setNeutralButton("앨범", activity.attachDialogListener)
								.setNegativeButton("취소", activity.attachDialogListener)
								.show();
					} else {
						Toast.makeText(activity, 
								"이미지 첨부를 할 수 없습니다.\n이동식 디스크 모드를 해제해 주세요.", Toast.LENGTH_LONG).show();
					}
				}
				
				break;
			}
			
			case R.id.backButton : {
				activity.finish();
				break;
			}
		}
	}
}
