/*
 * Removes an attached image once the user confirms: it deletes the cached file named by the view's
 * tag, drops that path from attachedImages, removes the thumbnail, and hides the strip when no
 * images remain.
 */
package com.renlelor.android_board.activity;

import android.content.DialogInterface;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.ImageView;
import android.widget.Toast;

import java.io.File;

final class RemoveImageDialogListener implements DialogInterface.OnClickListener {
	final AttachImageLongClickListener parent;
	private final View view;

	RemoveImageDialogListener(final AttachImageLongClickListener parent, final View view) {
		this.parent = parent;
		this.view = view;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		ImageView imageViewCell = (ImageView)view;
		String filePath = (String)imageViewCell.getTag();
		File file = new File(filePath);
		
		// The file is deleted and unlisted before the view goes, so onDestroy and the two-image
		// limit no longer count it.
		file.delete();
		parent.activity.attachedImages.remove(filePath);
		
		// 리스트에서 제거
		parent.activity.attachImageLayout.removeView(view);
		
		if(parent.activity.attachedImages.size() <= 0) {
			parent.activity.attachImageLayout.setVisibility(View.GONE);
		}
		
		// 이미지 헤제
		if(imageViewCell != null) {
			// The thumbnail's bitmap is recycled and detached to free its pixel memory right away
			// instead of waiting for collection.
			Drawable drawable = imageViewCell.getDrawable();
			if(drawable != null) {
				if(drawable instanceof BitmapDrawable) {
					Bitmap bitmap = ((BitmapDrawable)drawable).getBitmap();
					if(bitmap != null) {
						bitmap.recycle();
					}
				}
				drawable.setCallback(null);
				imageViewCell.setImageBitmap(null);
			}
		}
		
		Toast.makeText(parent.activity, "목록에서 삭제 되었습니다", Toast.LENGTH_SHORT).show();
	}

}
