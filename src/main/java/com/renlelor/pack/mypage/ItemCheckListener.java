/*
 * Reacts to a check box toggle on one My Page item. It picks a save job by the item's title
 * resource, starts it on a new thread, and then records the new state in the item and at its
 * position in the adapter's list.
 */
package com.renlelor.pack.mypage;

import android.widget.CompoundButton;

import com.renlelor.pack.R;

final class ItemCheckListener implements CompoundButton.OnCheckedChangeListener {
    final MyPageAdapter adapter;
    private final MyPageCheckItem item;
    private final int position;

    ItemCheckListener(MyPageAdapter adapter, MyPageCheckItem item, int position) {
        this.adapter = adapter;
        this.item = item;
        this.position = position;
    }

    @Override
    public final void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        Runnable saveSetting;
        // Only the notification and visible-install-item titles are saved; any other title returns
        // here and leaves the item unchanged.
        switch (this.item.titleRes) {
            case R.string.my_page_notification:
                saveSetting = new NotificationRunnable(this, isChecked);
                break;
            case R.string.my_page_visible_install_item:
                saveSetting = new InstallItemRunnable(this, isChecked);
                break;
            default:
                return;
        }
        // The settings write runs off the UI thread, and nothing waits for it to finish.
        new Thread(saveSetting).start();
        this.item.checked = isChecked;
        this.adapter.items.set(this.position, this.item);
    }
}
