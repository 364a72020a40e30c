package com.renlelor.pack;

import android.view.View;

final class LotteryButtonClickListener implements View.OnClickListener {
    final LotteryIssuanceFragment fragment;

    LotteryButtonClickListener(final LotteryIssuanceFragment fragment) {
    	this.fragment = fragment;
    }

    @Override
    public final void onClick(View v) {
    	// Each click starts a new purchase task.
    	new LotteryBuyTask(fragment, fragment.context).execute();
    }
}
