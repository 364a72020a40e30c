/*
 * Base for my-page rows, holding title and detail string resources plus a detail text color, where
 * -1 means the adapter's default gray.
 */
package com.renlelor.pack.mypage;

import com.renlelor.pack.R;

abstract class MyPageItem {
	int color;
	final int detailRes;
	final int titleRes;
	
	MyPageItem(int color) {
		// The color-only constructor always produces the promote row's title and detail text.
		this(R.string.my_page_promote, R.string.my_page_promote_detail);
		this.color = color;
	}
	
	MyPageItem(int titleRes, int descriptionRes) {
		this.color = -1;
		this.titleRes = titleRes;
		this.detailRes = descriptionRes;
	}
}
