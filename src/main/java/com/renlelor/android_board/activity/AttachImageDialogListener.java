/*
 * Handles the attach dialog's buttons: it hides the keyboard, names a new timestamped JPEG in the
 * image cache directory as activity.currentImageFile, then launches the camera for the positive
 * button or the image picker for the neutral one, each asked to write into that file. The request
 * codes 0 and 1 tell CopyImageTask which source the result came from.
 */
package com.renlelor.android_board.activity;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.provider.MediaStore;
import android.view.inputmethod.InputMethodManager;

import java.io.File;

final class AttachImageDialogListener implements DialogInterface.OnClickListener {
	final NewArticleActivity activity;
	
	AttachImageDialogListener(final NewArticleActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		InputMethodManager manager = (InputMethodManager)activity.getSystemService(Context.INPUT_METHOD_SERVICE);
		manager.hideSoftInputFromWindow(activity.titleEditText.getWindowToken(), 0);
		
		String fileName = "IMG_" + String.valueOf(System.currentTimeMillis()) + ".jpg";
		// This runs for every button, including the negative one, which leaves a file named but
		// starts nothing.
		activity.currentImageFile = new File(activity.imageCacheDir.getPath(), fileName);
		
		switch(which) {
			case DialogInterface.BUTTON_POSITIVE : {
				Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
				intent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(activity.currentImageFile));
				intent.putExtra("outputX", 1024);
				intent.putExtra("scale", true);
				activity.startActivityForResult(intent, 0);
				
				break;
			}
			
			case DialogInterface.BUTTON_NEUTRAL : {
				Intent intent = new Intent(Intent.ACTION_PICK);
				intent.setType("vnd.android.cursor.dir/image");
				// Crop used setting 
				intent.putExtra("outputX", 1024);
				intent.putExtra("scale", true);
				intent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(activity.currentImageFile));
				intent.putExtra("outputFormat", Bitmap.CompressFormat.JPEG.toString());
				activity.startActivityForResult(intent, 1);
				
				break;
			}
		}
	}
}
