package com.renlelor.pack;

import android.view.View;

final class ConfirmClickListener implements View.OnClickListener {
    final EventActivity activity;

    ConfirmClickListener(final EventActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(final View v) {
        // -1 matches Activity.RESULT_OK; the incoming intent is returned as-is.
        this.activity.setResult(-1, this.activity.getIntent());
        this.activity.finish();
    }
}
