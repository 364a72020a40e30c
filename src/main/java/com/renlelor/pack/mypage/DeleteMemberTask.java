/*
 * Deletes this installation's member record on the server in the background, and on success clears
 * the local profile and signals ProfileActivity. Toasts raised on the worker thread are posted
 * through runOnUiThread, because Toast must be shown on the UI thread.
 */
package com.renlelor.pack.mypage;

import android.content.Context;

import java.io.IOException;

import org.json.JSONException;
import org.json.JSONObject;

import com.renlelor.android.common.InstallationId;
import com.renlelor.android.common.dialog.DialogAsyncTask;
import com.renlelor.android.common.net.HttpClient;

final class DeleteMemberTask extends DialogAsyncTask
{
	final ProfileActivity profileActivity;
	
	DeleteMemberTask(ProfileActivity profileActivity, Context context)
	{
		super(context);
		this.profileActivity = profileActivity;
	}

	/**
	 * Returns true only when the response parses and RESULT is 0. The server's message is toasted
	 * for every parsed response, whether or not it succeeded. A null body, a network failure or
	 * malformed JSON yields false.
	 */
	private boolean deleteMember()
	{
		boolean isSuccess = false;
		
		String url = "";
		url = "https://server.example";
		url += "/DelMember.action?uid=" + InstallationId.getInstallationId(this.context);
		
		String responseBody = null;
		
		try
		{
			final HttpClient client = new HttpClient(url);
			responseBody = client.get();
			
			if(responseBody != null)
			{
				responseBody = responseBody.trim().replace("\r\n", "");
				
				final JSONObject json = new JSONObject(responseBody);
				
				final int result = json.getInt("RESULT");
				
				final String message = json.getString("message");
				profileActivity.runOnUiThread(new ToastMessageRunnable(this, message));
				
				if(result == 0)
				{
					isSuccess = true;
				}
			}
		}
		catch (final IOException e)
		{
			profileActivity.runOnUiThread(new NetworkErrorToastRunnable(this));
		}
		catch (final JSONException e)
		{
			profileActivity.runOnUiThread(new NetworkErrorToastRunnable(this));
		}
		
		return isSuccess;
	}
	
	@Override protected final Object doInBackground(Object... params)
	{
		if(this.deleteMember())
		{
			this.profileActivity.profilePrefs.clearProfile();
			
			ProfileActivity.onProfileChanged(this.profileActivity);
		}
		
		return null;
	}
}
