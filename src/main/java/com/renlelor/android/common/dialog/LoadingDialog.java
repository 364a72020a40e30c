/*
 * Builds and immediately shows a dialog that holds only a ProgressBar and uses the
 * MiscIds.progressdialog theme. The private constructor means show is the only way to get one.
 */
package com.renlelor.android.common.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import com.renlelor.android.common.MiscIds;

public final class LoadingDialog extends Dialog
{
	private LoadingDialog(Context context)
	{
		super(context, MiscIds.progressdialog);
	}

	public static LoadingDialog show(Context context, CharSequence title)
	{
		LoadingDialog dialog = new LoadingDialog(context);
		dialog.setTitle(title);
		// The back key cancels it, and with no cancel listener that only closes the dialog.
		dialog.setCancelable(true);
		dialog.setOnCancelListener(null);
		dialog.addContentView(new ProgressBar(context), new ViewGroup.LayoutParams(
				ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));

		dialog.show();
		return dialog;
	}
}
