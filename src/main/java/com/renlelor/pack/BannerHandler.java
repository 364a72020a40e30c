/*
 * Drives the banner flipper's rotation and keeps its page indicators in step. The handler holds
 * only weak references, so it does not keep the flipper or the banner list alive. Each rotation
 * schedules the next one 5 seconds later.
 */
package com.renlelor.pack;

import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ViewFlipper;

import java.lang.ref.WeakReference;
import java.util.List;

/** Rotates the banner flipper: message 1 shows the next banner and reschedules itself, message 2 stops the rotation. */
final class BannerHandler extends Handler {
	/**
	 * Weak, so a queued message does not keep the flipper alive; once it is collected, the next
	 * message 1 ends the rotation.
	 */
	private final WeakReference flipperRef;
	/**
	 * The banner views in display order; they are matched against the flipper's current child to
	 * find which indicator to light.
	 */
	private final WeakReference listRef;

	BannerHandler(final ViewFlipper flipper, final List list) {
		super();

		this.flipperRef = new WeakReference(flipper);
		this.listRef = new WeakReference(list);
	}

	@Override
	public final void handleMessage(Message message) {
		switch (message.what) {
		case 1:
			ViewFlipper flipper = (ViewFlipper) this.flipperRef.get();

			if (flipper != null) {
				// Rotation reschedules only when the flipper has children and both references
				// still resolve; otherwise no further message 1 is posted.
				if (flipper.getChildCount() != 0) {
					List list = (List) this.listRef.get();
					if (list != null) {
						flipper.showNext();

						// The indicator row is stored as the flipper's tag by
						// PopupListFragment.initListView.
						LinearLayout indicatorLayout = (LinearLayout) flipper.getTag();
						int index = list.indexOf(flipper.getCurrentView());

						// With 3 banners and the second one now showing, index is 1, so indicator
						// 1 is selected and 0 and 2 are cleared; a view missing from the list
						// gives -1 and leaves the indicators unchanged.
						if (index >= 0) {
							for (int i = 0; i < indicatorLayout.getChildCount(); ++i) {
								View child = indicatorLayout.getChildAt(i);

								child.setSelected(i == index);
							}
						}
						sendEmptyMessageDelayed(1, 5000L);
					}
				}
			}
			break;
		case 2:
			// Drops every pending rotation message, so the chain stops until a new message 1
			// arrives.
			this.removeMessages(1);
			break;
		}
	}
}
