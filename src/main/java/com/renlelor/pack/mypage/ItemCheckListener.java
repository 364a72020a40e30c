package com.renlelor.pack.mypage;

import android.widget.CompoundButton;

import com.renlelor.pack.R;

/**
 * Reacts to a checkbox on a my-page row, choosing the work by the row's title resource; rows with
 * any other title are ignored.
 */
final class ItemCheckListener implements CompoundButton.OnCheckedChangeListener {
    final MyPageAdapter adapter;
    private final MyPageCheckItem item;
    private final int position;

    ItemCheckListener(MyPageAdapter paramMyPageAdapter, MyPageCheckItem paramMyPageCheckItem, int paramInt) {
        this.adapter = paramMyPageAdapter;
        this.item = paramMyPageCheckItem;
        this.position = paramInt;
    }

    @Override
    public final void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        Runnable Rx;
        switch (this.item.titleRes) {
            case R.string.my_page_notification:
                Rx = new NotificationRunnable(this, isChecked);
                break;
            case R.string.my_page_visible_install_item:
                Rx = new InstallItemRunnable(this, isChecked);
                break;
            default:
                return;
        }
        // The setting is written on a separate thread so the click handler never waits on it; the
        // row model is updated right after, without waiting for that write.
        Thread thread = new Thread(Rx);
        thread.start();
        this.item.checked = isChecked;
        // Stores the item back at its row position so a recycled row view shows the new checked
        // state.
        this.adapter.items.set(this.position, this.item);
    }
}
