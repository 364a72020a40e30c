/*
 * Validates the profile form, posts it to the server as a new or updated member, and on success
 * stores it locally. onPreExecute verifies the nickname check, the terms reading and the terms
 * box, and cancels the task if any of them fails. doInBackground reads the form into the gender,
 * age and region fields and returns the raw response. onPostExecute parses that response and
 * toasts the outcome. Only when RESULT is 0 does it save the profile on a new thread and signal
 * ProfileActivity.
 */
package com.renlelor.pack.mypage;

import android.content.Context;
import android.text.TextUtils;
import android.widget.Toast;

import com.renlelor.pack.R;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import com.google.android.gcm.GCMRegistrar;
import com.renlelor.android.common.InstallationId;
import com.renlelor.android.common.Telephony;
import com.renlelor.android.common.dialog.DialogAsyncTask;
import com.renlelor.android.common.net.HttpClient;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;
import org.json.JSONException;
import org.json.JSONObject;

final class ProfileSaveTask extends DialogAsyncTask
{
	final ProfileActivity profileActivity;
	
	ProfileSaveTask(ProfileActivity profileActivity, Context context)
	{
		super(context);
		this.profileActivity = profileActivity;
	}

	/**
	 * Set by submitProfile on the worker thread and read later by ProfileSaveRunnable, so they
	 * must be filled before the local save starts.
	 */
	String gender, age, region;
	
	private String submitProfile()
	{
		// Any selection other than the man button, including no selection, is sent as "F".
		this.gender = (this.profileActivity.genderRadioGroup.getCheckedRadioButtonId() == R.id.radioButtonMan) ? "M" : "F";
		this.age = (String)this.profileActivity.ageSpinner.getSelectedItem();
		if(!TextUtils.isEmpty(this.age))
		{
			// Removes the age_identifier text from the spinner label before it is sent and stored.
			this.age = this.age.replace(this.profileActivity.getString(R.string.age_identifier), "");
		}
		this.region = (String)this.profileActivity.regionSpinner.getSelectedItem();
		final String recommend = this.profileActivity.recommendEdit.getText().toString();
		
		String url = "";
		url = "https://server.example";
		
		// Any status other than NEW, including GET_FAIL, goes to the update endpoint.
		if(this.profileActivity.memberStatus == MemberStatus.NEW)
		{
			url += "/InsertMember.action";
		}
		else
		{
			url += "/UpdateMember.action";
		}
		
		final List<NameValuePair> params = new ArrayList<NameValuePair>();
		
		final String uid = InstallationId.getInstallationId(this.profileActivity);
		params.add(new BasicNameValuePair("uid", uid));
		params.add(new BasicNameValuePair("sex", gender));
		params.add(new BasicNameValuePair("old", age));
		params.add(new BasicNameValuePair("area", region));
		
		final String solekey = GCMRegistrar.getRegistrationId(this.context);
		params.add(new BasicNameValuePair("solekey", solekey));
		
		final String phone = Telephony.getPhoneNumber(this.profileActivity);
		params.add(new BasicNameValuePair("hphone", phone));
		
		final String nickname = this.profileActivity.checkedNickname;
		params.add(new BasicNameValuePair("nickname", nickname));
		
		// The recommend parameter is sent only when the field is non-empty.
		if(!TextUtils.isEmpty(recommend))
		{
			params.add(new BasicNameValuePair("recommend", recommend));
		}
		
		String responseBody = null;
		try
		{
			final HttpClient client = new HttpClient(url);
			responseBody = client.post(params);
		}
		catch (final IOException e)
		{
			e.printStackTrace();
		}
		
		// Null means no body was obtained, and onPostExecute reports it as a network error.
		return responseBody;
	}
	
	@Override protected final Object doInBackground(Object... params)
	{
		return this.submitProfile();
	}
	
	@Override protected final void onPostExecute(Object result)
	{
		final String responseBody = (String)result;
		super.onPostExecute(responseBody);
		
		if(responseBody == null)
		{
			Toast.makeText(this.context, this.profileActivity.getString(R.string.result_network_error), Toast.LENGTH_LONG).show();
		}
		else
		{
			final String json = responseBody.trim().replace("\r\n", "");
			int resultCode;
			try
			{
				final JSONObject jsonObject = new JSONObject(json);
				resultCode = jsonObject.getInt("RESULT");
				
				// RESULT가 0이면, 성공
				if(resultCode == 0)
				{
					if(this.profileActivity.memberStatus == MemberStatus.NEW)
					{
						Toast.makeText(this.context, R.string.profile_save_ok, Toast.LENGTH_LONG).show();
					}
					else
					{
						Toast.makeText(this.context, R.string.profile_modify_ok, Toast.LENGTH_LONG).show();
					}
				}
				else
				{
					Toast.makeText(this.context, jsonObject.getString("message"), Toast.LENGTH_LONG).show();
					// Returning here skips the local save, so the stored profile stays unchanged
					// when the server rejects the request.
					return;
				}
			}
			catch (final JSONException e)
			{
				Toast.makeText(this.context, R.string.json_parse_fail, Toast.LENGTH_LONG).show();
				return;
			}
			
			// 1. 로컬에 저장
			new Thread(new ProfileSaveRunnable(this)).start();
			
			ProfileActivity.onProfileChanged(this.profileActivity);
		}
	}

	@Override protected final void onPreExecute()
	{
		super.onPreExecute();
		
		final String currentNickname = this.profileActivity.nicknameEdit.getText().toString();
		
		// An empty checkedNickname, or one that differs from the current text, means the nickname
		// was edited after its check, so the check must be done again.
		if(TextUtils.isEmpty(this.profileActivity.checkedNickname) || !this.profileActivity.checkedNickname.equals(currentNickname))
		{
			Toast.makeText(this.context, R.string.profile_not_check_nickname, Toast.LENGTH_SHORT).show();
		}
		else if(!this.profileActivity.termsRead)
		{
			Toast.makeText(this.context, R.string.read_terms, Toast.LENGTH_SHORT).show();
		}
		else if(!this.profileActivity.termsCheckBox.isChecked())
		{
			Toast.makeText(this.context, R.string.check_terms, Toast.LENGTH_SHORT).show();
		}
		else
		{
			return;
		}
		
		this.cancel(true);
	}
}
