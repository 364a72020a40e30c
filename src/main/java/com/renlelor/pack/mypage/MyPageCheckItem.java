/*
 * Toggle row; MyPageAdapter sets its CheckBox from the checked flag on every bind.
 */
package com.renlelor.pack.mypage;

final class MyPageCheckItem extends MyPageItem {
	boolean checked;
	
	MyPageCheckItem(int titleRes, int descriptionRes, boolean checked) {
		super(titleRes, descriptionRes);
		this.checked = checked;
	}
}
