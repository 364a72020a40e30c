/*
 * Places the promotion message on the system clipboard, using the parent PromoteRunnable's
 * activity for both the clipboard service and the string resources. On Honeycomb or later it sets
 * a plain-text clip labelled with the app name. Older platforms get the text through the legacy
 * text clipboard, which takes no label.
 */
package com.renlelor.pack.mypage;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;

import com.renlelor.android.common.PlatformUtils;
import com.renlelor.pack.R;

final class ClipboardCopyRunnable implements Runnable
{
	final PromoteRunnable parent;

	ClipboardCopyRunnable(PromoteRunnable parent)
	{
		this.parent = parent;
	}

	@SuppressWarnings("deprecation")
	public final void run()
	{
		if(PlatformUtils.isHoneycombOrLater())
		{
			final ClipboardManager cm = (ClipboardManager)this.parent.activity.getSystemService(Context.CLIPBOARD_SERVICE);
			final ClipData clip = ClipData.newPlainText(this.parent.activity.getString(R.string.app_name), this.parent.activity.getString(R.string.PromoteMessage));
			cm.setPrimaryClip(clip);
		}
		else
		{
			final android.text.ClipboardManager clipboard = (android.text.ClipboardManager)this.parent.activity.getSystemService(Context.CLIPBOARD_SERVICE);
			clipboard.setText(this.parent.activity.getString(R.string.PromoteMessage));
		}
	}
}
