/*
 * Opens ImageViewerActivity for a tapped image, passing the view's tag string as the "ImageUrl"
 * extra; taps on views that are not ImageViews are ignored.
 */
package com.renlelor.android_board.activity;

import android.content.Intent;
import android.view.View;
import android.widget.ImageView;

final class ImageClickListener implements View.OnClickListener {
	final ArticleActivity parent;
	
	ImageClickListener(final ArticleActivity parent) {
		this.parent = parent;
	}

	// Image click
	@Override
	public void onClick(View v) {
		if(v instanceof ImageView) {
			Intent intent = new Intent(parent.getApplicationContext(), ImageViewerActivity.class);
			intent.putExtra("ImageUrl", (String)v.getTag());
			parent.startActivity(intent);
		}
	}
}
