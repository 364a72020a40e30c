/*
 * On click, reports RESULT_OK to the caller and closes the activity, mirroring CancelClickListener
 * apart from the result code.
 */
package com.renlelor.pack;

import android.app.Activity;
import android.view.View;

final class ConfirmClickListener implements View.OnClickListener {
    final EventActivity activity;

    ConfirmClickListener(final EventActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(final View v) {
        // The incoming intent is returned as-is.
        this.activity.setResult(Activity.RESULT_OK, this.activity.getIntent());
        this.activity.finish();
    }
}
