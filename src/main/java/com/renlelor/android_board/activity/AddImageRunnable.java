/*
 * Finishes an attachment on the UI thread after CopyImageTask: a null bitmap shows a failure
 * toast, otherwise the thumbnail joins the now visible attach strip and its file path is recorded.
 */
package com.renlelor.android_board.activity;

import android.graphics.Bitmap;
import android.view.View;
import android.widget.ImageView;
import android.widget.Toast;

import com.renlelor.pack.R;

final class AddImageRunnable implements Runnable {
	final CopyImageTask copyTask;
	private final Bitmap bitmap;
	private final ImageView view;
	
	AddImageRunnable(final CopyImageTask copyTask, final Bitmap bitmap, final ImageView view) {
		this.copyTask = copyTask;
		this.bitmap = bitmap;
		this.view = view;
	}
	
	@Override
	public void run() {
		if(bitmap == null) {
			Toast.makeText(copyTask.activity.getApplicationContext(), R.string.board_attach_fail, Toast.LENGTH_LONG).show();
		} else {
			copyTask.activity.attachImageLayout.addView(view);
			copyTask.activity.attachImageLayout.setVisibility(View.VISIBLE);
			
			view.setImageBitmap(bitmap);
			
			copyTask.activity.attachedImages.add(copyTask.activity.currentImageFile.getPath());
			
			// Clearing it means a later picker result ends in a failure toast unless the attach
			// dialog names a new file first.
			copyTask.activity.currentImageFile = null;
		}
	}
}
