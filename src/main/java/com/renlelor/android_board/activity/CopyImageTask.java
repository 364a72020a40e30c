/*
 * Runs on a background thread started by NewArticleActivity.onActivityResult to bring a camera or
 * album image into activity.currentImageFile, decode a screen-scaled bitmap from it, and hand the
 * bitmap with a freshly inflated thumbnail to AddImageRunnable on the UI thread. The thumbnail's
 * tag holds the file path, which RemoveImageDialogListener later uses to delete the file.
 */
package com.renlelor.android_board.activity;

import android.content.Intent;
import android.graphics.Bitmap;
import android.view.LayoutInflater;
import android.widget.ImageView;

import com.renlelor.android.common.io.IoUtils;
import com.renlelor.pack.R;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.channels.FileChannel;

final class CopyImageTask implements Runnable {
	final NewArticleActivity activity;
	private final int requestCode;
	private final Intent data;
	
	CopyImageTask(final NewArticleActivity activity, final int requestCode, final Intent data) {
		this.activity = activity;
		this.requestCode = requestCode;
		this.data = data;
	}
	
	@Override
	public void run() {
		switch(requestCode) {
			case 1 : {
				// Request code 1 is the album picker; if the picker did not write into the target
				// file, the chosen image is copied there from its media store path. Camera
				// results, code 0, go straight to decoding.
				if(!activity.currentImageFile.exists()) {
					if(data == null) {
						// A null bitmap makes AddImageRunnable show the failure toast on the UI thread.
						activity.runOnUiThread(new AddImageRunnable(this, null, null));
						return;
					}
					
					// 선택한 이미지를 캐시 폴더로 복사
					try {
						File src = new File(activity.getPathFromUri(data.getData()));
						
						FileInputStream inputStream = new FileInputStream(src);
						FileOutputStream outStream;
						try {
							outStream = new FileOutputStream(activity.currentImageFile);
						} catch (FileNotFoundException e) {
							IoUtils.close(inputStream);
							throw e;
						}
						FileChannel inFileChannel = inputStream.getChannel();
						FileChannel outFileChannel = outStream.getChannel();
						try {
							// The channel is asked to copy src.length() bytes starting at offset
							// zero.
							inFileChannel.transferTo(0, src.length(), outFileChannel);
						} finally {
							IoUtils.close(inFileChannel);
							IoUtils.close(outFileChannel);
							IoUtils.close(inputStream);
							IoUtils.close(outStream);
						}
					} catch (FileNotFoundException e) {
						// Copy errors are only logged; decoding still runs, and a missing or
						// unreadable file decodes to null, so AddImageRunnable shows the failure
						// toast.
						e.printStackTrace();
					} catch (IOException e) {
						e.printStackTrace();
					}
				}
				
				break;
			}
		}
		
		// 이미지 필터뷰에 올리기.
		final LayoutInflater inflater = LayoutInflater.from(activity.getApplicationContext());
		final ImageView imageView = (ImageView)inflater.inflate(R.layout.customcell_new_article_attach_image, null);
		imageView.setTag(activity.currentImageFile.getPath());
		imageView.setOnLongClickListener(activity.imageLongClickListener);
		
		Bitmap bitmap = NewArticleActivity.decodeScaledBitmap(activity, activity.currentImageFile.getPath());
		
		activity.runOnUiThread(new AddImageRunnable(this, bitmap, imageView));
	}
}
