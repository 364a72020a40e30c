/*
 * My-page row that opens an activity when tapped; the two-argument constructor builds the promote
 * row with its own detail text color.
 */
package com.renlelor.pack.mypage;

final class MyPageActivityItem extends MyPageItem {
	final Class activityClass;
	
	MyPageActivityItem(int titleRes, int descriptionRes, Class activityClass) {
		super(titleRes, descriptionRes);
		this.activityClass = activityClass;
	}

	MyPageActivityItem(Class activityClass, int color) {
		super(color);
		this.activityClass = activityClass;
	}
}
