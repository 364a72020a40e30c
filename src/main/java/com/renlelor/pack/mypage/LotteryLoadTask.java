/*
 * Loads the user's lottery entries for LotteryResultActivity in two background requests keyed by
 * the installation id: a POST for the entry count and a GET for up to 100 entries on page 1.
 * doInBackground stores the count in a field. onPostExecute reads that field and fills the
 * activity's count label and list adapter on the UI thread. Failures are printed and fall back to
 * defaults instead of aborting the task.
 */
package com.renlelor.pack.mypage;

import android.content.Context;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import com.renlelor.android.common.InstallationId;
import com.renlelor.android.common.dialog.DialogAsyncTask;
import com.renlelor.android.common.net.HttpClient;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

final class LotteryLoadTask extends DialogAsyncTask
{
	final LotteryResultActivity activity;
	
	LotteryLoadTask(LotteryResultActivity activity, Context context)
	{
		super(context);
		this.activity = activity;
	}

	/**
	 * Written on the worker thread and read in onPostExecute. The value -1 means the count could
	 * not be fetched, and it is shown as an empty label.
	 */
	private int lotteryCount = -1;
	
	/**
	 * Returns MyLotteryCount only when the response parses and RESULT is 0. A null body, a
	 * non-zero RESULT, or an IO or JSON error leaves the result at -1.
	 */
	private int fetchLotteryCount()
	{
		int lotteryCount = -1;
		
		final List<NameValuePair> params = new ArrayList<NameValuePair>();
		final String uid = InstallationId.getInstallationId(this.context);
		params.add(new BasicNameValuePair("uid", uid));
		
		String url = "";
		
		String responseBody = null;
		try
		{
			url = "https://server.example";
			url += "/SearchMyLotteryCount.action";
			
			final HttpClient client = new HttpClient(url);
			responseBody = client.post(params);
			
			if(responseBody != null)
			{
				responseBody = responseBody.trim().replace("\r\n", "");
				
				final JSONObject json = new JSONObject(responseBody);
				
				final int result = json.getInt("RESULT");
				
				if(result == 0)
				{
					lotteryCount = json.getInt("MyLotteryCount");
				}
			}
		}
		catch (final JSONException e)
		{
			e.printStackTrace();
		}
		catch (final IOException e)
		{
			e.printStackTrace();
		}
		
		return lotteryCount;
	}
	
	/**
	 * Builds one LotteryResultItem per listdata element. If any element lacks a field,
	 * JSONException drops the whole list, so the result is either complete or empty, never
	 * partial.
	 */
	private List<LotteryResultItem> fetchLotteryList()
	{
		final String uid = InstallationId.getInstallationId(this.context);
		
		String url = "";
		url = "https://server.example";
		url += "/SearchMyLotteryList.action?listcount=100";
		url += "&page=1";
		url += "&uid=" + uid;
		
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
				
				if(result == 0)
				{
					final JSONArray listData = json.getJSONArray("listdata");
					
					final List<LotteryResultItem> lotteryList = new ArrayList<LotteryResultItem>();
					for(int i = 0; i < listData.length(); i++)
					{
						final JSONObject jsonObject = listData.getJSONObject(i);
						
						lotteryList.add(new LotteryResultItem(this.activity,
								jsonObject.getString("EDATE"),
								jsonObject.getInt("LOTTERY_WIN"),
								jsonObject.getString("TH"),
								jsonObject.getString("LOTTERY_NO")));
					}
					
					return lotteryList;
				}
			}
		}
		catch (final JSONException e)
		{
			e.printStackTrace();
		}
		catch (final IOException e)
		{
			e.printStackTrace();
		}
		
		// This shared empty list is immutable, so callers must not add to it.
		return Collections.emptyList();
	}
	
	@Override protected final Object doInBackground(Object... params)
	{
		lotteryCount = this.fetchLotteryCount();
		
		return fetchLotteryList();
	}
	
	@SuppressWarnings("unchecked")
	@Override protected final void onPostExecute(Object result)
	{
		final List<LotteryResultItem> lotteryList = (List<LotteryResultItem>)result;
		super.onPostExecute(lotteryList);
		
		// List update
		this.activity.lotteryNumberView.setText((lotteryCount != -1) ? String.valueOf(lotteryCount) : "");
		
		this.activity.listView.setAdapter(new LotteryResultAdapter(this.activity, this.context, lotteryList));
	}
}
