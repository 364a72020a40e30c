/*
 * Shows a LoadingDialog while a background task runs: onPreExecute opens it on the UI thread, and
 * onPostExecute or onCancelled closes it through dismissDialog. Subclasses overriding these
 * callbacks must call super to keep the dialog handling.
 */
package com.renlelor.android.common.dialog;

import android.content.Context;
import android.os.AsyncTask;

public abstract class DialogAsyncTask extends AsyncTask
{
	public final Context context;
	
	private LoadingDialog	progressDialog	= null;

	public DialogAsyncTask(Context context)
	{
		this.context = context;
	}

	private void dismissDialog()
	{
		if (progressDialog != null && progressDialog.isShowing())
		{
			// An IllegalArgumentException from dismiss is ignored, and the reference is still
			// cleared afterwards.
			try
			{
				progressDialog.dismiss();
			}
			catch (IllegalArgumentException e)
			{
			}
			progressDialog = null;
		}
	}

	@Override
	protected void onCancelled()
	{
		dismissDialog();

		super.onCancelled();
	}

	@Override
	protected void onPostExecute(Object params)
	{
		super.onPostExecute(params);

		dismissDialog();
	}

	@Override
	protected void onPreExecute()
	{
		super.onPreExecute();

		if (progressDialog == null)
		{
			progressDialog = LoadingDialog.show(context, "");
		}
	}
}
