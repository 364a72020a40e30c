package com.renlelor.pack;

import android.view.View;

final class CancelClickListener implements View.OnClickListener {
    final EventActivity activity;

    CancelClickListener(final EventActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(final View v) {
        // 0 matches Activity.RESULT_CANCELED.
        this.activity.setResult(0, this.activity.getIntent());
        this.activity.finish();
    }
}
