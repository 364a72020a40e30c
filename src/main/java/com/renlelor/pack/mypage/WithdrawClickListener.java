/*
 * Button listener bound to one WithdrawRequestActivity, which it hands as the argument to the
 * static submitWithdrawRequest.
 */
package com.renlelor.pack.mypage;

import android.view.View;

/**
 * Forwards clicks to the activity's submitWithdrawRequest.
 */
final class WithdrawClickListener implements View.OnClickListener {
	final WithdrawRequestActivity activity;
	
	WithdrawClickListener(WithdrawRequestActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public final void onClick(View view) {
		WithdrawRequestActivity.submitWithdrawRequest(activity);
	}
}
