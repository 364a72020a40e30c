/*
 * Shows a long toast with a custom view whose text view receives the attendance message. It is
 * posted to the UI thread because VersionCheckTask builds the view and the message on its
 * background thread.
 */
package com.renlelor.pack;

import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

final class ShowMessageToastTask implements Runnable {
    final VersionCheckTask task;
    private final TextView          textView;
    private final String            messageAttendance;
    private final View              view;

    ShowMessageToastTask(final VersionCheckTask task, final TextView textView, final String message, final View view) {
        this.task = task;
        this.textView = textView;
        this.messageAttendance = message;
        this.view = view;
    }

    @Override
    public final void run() {
        final Toast toast = new Toast(this.task.activity);
        this.textView.setText(this.messageAttendance);
        toast.setView(this.view);
        toast.setDuration(Toast.LENGTH_LONG);
        toast.show();
    }
}
