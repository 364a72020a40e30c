package com.renlelor.pack;

import android.content.Context;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

/**
 * Shows the server's attendance message in a custom toast layout; must run on the UI thread.
 */
final class ShowMessageToastTask implements Runnable {
    final VersionCheckTask outer;
    private final TextView          textView;
    private final String            messageAttendance;
    private final View              view;

    ShowMessageToastTask(final VersionCheckTask activity, final TextView textView, final String message, final View view) {
        this.outer = activity;
        this.textView = textView;
        this.messageAttendance = message;
        this.view = view;
    }

    @Override
    public final void run() {
        final Toast toast = new Toast((Context) this.outer.activity);
        this.textView.setText((CharSequence) this.messageAttendance);
        toast.setView(this.view);
        // 1 matches Toast.LENGTH_LONG.
        toast.setDuration(1);
        toast.show();
    }
}
