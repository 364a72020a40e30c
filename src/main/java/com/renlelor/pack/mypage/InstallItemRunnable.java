/*
 * Background job that saves the visible-install-item setting through the adapter's settings
 * object, which it reaches through the listener that created it.
 */
package com.renlelor.pack.mypage;

final class InstallItemRunnable implements Runnable {
    private final boolean checked;
    final ItemCheckListener parent;

    InstallItemRunnable(ItemCheckListener parent, boolean checked) {
        this.parent = parent;
        this.checked = checked;
    }

    @Override
    public final void run() {
        this.parent.adapter.settings.setVisibleInstallItem(this.checked);
    }
}
