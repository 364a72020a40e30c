/*
 * Shows one image filling the window: a bare ImageView becomes the content view, and ImageLoader
 * displays the URL from the "ImageUrl" intent extra.
 */
package com.renlelor.android_board.activity;

import android.app.Activity;
import android.os.Bundle;
import android.widget.ImageView;

import com.renlelor.android.common.ImageLoader;

public class ImageViewerActivity extends Activity{
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
	 super.onCreate(savedInstanceState);
	 
	 ImageView imageView = new ImageView(this);
	 setContentView(imageView);
	 
	 String imageUrl = getIntent().getStringExtra("ImageUrl");
	 
	 ImageLoader.getInstance().display(imageUrl, imageView);
	}

}
