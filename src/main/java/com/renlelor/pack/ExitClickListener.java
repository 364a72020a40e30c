/*
 * Closes the intro activity when the dialog button it is attached to is pressed, whatever button
 * index arrives.
 */
package com.renlelor.pack;

import android.content.DialogInterface;

final class ExitClickListener implements DialogInterface.OnClickListener {
    final IntroActivity activity;

    ExitClickListener(final IntroActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(final DialogInterface dialog, final int which) {
        this.activity.finish();
    }
}
