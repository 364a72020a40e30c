/*
 * Row that MyPageItemClickListener turns into an AlertDialog using the getters below. The public
 * constructor fixes the row text and the dialog text to the partnership strings, and passes null
 * as the negative listener. As a result, the dialog it describes shows only a confirm button,
 * which runs the listener supplied by the caller.
 */
package com.renlelor.pack.mypage;

import android.content.DialogInterface;

import com.renlelor.pack.R;

/**
 * Row that opens an AlertDialog. The dialog's title is dialogTitleRes, separate from the list row's
 * title.
 */
final class MyPageDialogItem extends MyPageItem {
	private final DialogInterface.OnClickListener negativeListener;
	private final DialogInterface.OnClickListener positiveListener;
	private final int dialogTitleRes;
	private final int messageRes;

	/**
	 * Only the confirm action can vary; titles, messages and the missing cancel button are fixed.
	 */
	MyPageDialogItem(DialogInterface.OnClickListener positiveListener) {
		this(R.string.my_page_partnership, R.string.my_page_partnership_detail,
				R.string.partnership_dialog_title, R.string.partnership_dialog_msg,
				positiveListener, null);
	}

	private MyPageDialogItem(int titleRes, int detailRes, int dialogTitleRes,
			int messageRes, DialogInterface.OnClickListener positiveListener,
			DialogInterface.OnClickListener negativeListener) {
		super(titleRes, detailRes);
		this.dialogTitleRes = dialogTitleRes;
		this.messageRes = messageRes;
		this.positiveListener = positiveListener;
		this.negativeListener = negativeListener;
	}

	/**
	 * Shared stateless instance that MyPageAdapter passes as the confirm action, so confirming
	 * just closes the dialog.
	 */
	public static final DialogInterface.OnClickListener dismissListener = new DismissClickListener();
	
	public final int getMessageRes() {
		return this.messageRes;
	}

	public final int getTitleRes() {
		return this.dialogTitleRes;
	}

	/**
	 * Null means MyPageItemClickListener adds no cancel button.
	 */
	public final DialogInterface.OnClickListener getNegativeListener() {
		return this.negativeListener;
	}

	public final DialogInterface.OnClickListener getPositiveListener() {
		return this.positiveListener;
	}
}
