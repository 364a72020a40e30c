package com.renlelor.pack.mypage;

/**
 * Writes the notification switch value to the adapter's settings off the UI thread.
 */
final class NotificationRunnable implements Runnable {
    private final boolean checked;
    final ItemCheckListener parent;

    NotificationRunnable(ItemCheckListener paramItemCheckListener, boolean paramBoolean) {
        this.parent = paramItemCheckListener;
        this.checked = paramBoolean;
    }

    @Override
    public final void run() {
        this.parent.adapter.settings.setNotification(this.checked);
    }
}
