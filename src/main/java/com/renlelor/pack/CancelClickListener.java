/*
 * On click, returns the activity's own incoming intent with RESULT_CANCELED to the caller and
 * closes the activity.
 */
package com.renlelor.pack;

import android.app.Activity;
import android.view.View;

final class CancelClickListener implements View.OnClickListener {
    final EventActivity activity;

    CancelClickListener(final EventActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(final View v) {
        this.activity.setResult(Activity.RESULT_CANCELED, this.activity.getIntent());
        this.activity.finish();
    }
}
