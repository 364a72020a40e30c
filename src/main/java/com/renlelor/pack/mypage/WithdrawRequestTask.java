/*
 * Sends a withdrawal request in the background and reports the outcome in a toast. The caller
 * passes at least five strings in this order: memo, bank name, account number, account owner and
 * total amount. These are posted as form fields, with the installation id as uid. Back on the UI
 * thread, the server's "message" is shown when the reply parses; otherwise a fixed failure string
 * is shown.
 */
package com.renlelor.pack.mypage;

import android.content.Context;
import android.text.TextUtils;
import android.widget.Toast;

import com.renlelor.android.common.InstallationId;
import com.renlelor.android.common.dialog.DialogAsyncTask;
import com.renlelor.android.common.net.HttpClient;
import com.renlelor.pack.R;

import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;
import org.json.JSONException;
import org.json.JSONObject;

final class WithdrawRequestTask extends DialogAsyncTask {
	final WithdrawRequestActivity activity;
	
	protected WithdrawRequestTask(WithdrawRequestActivity activity, Context context) {
		super(context);
		this.activity = activity;
	}

	/**
	 * Fewer than five params throws ArrayIndexOutOfBoundsException here.
	 */
	private String submitWithdraw(String... params) {
    	String memo = params[0];
    	String bankName = params[1];
    	String accountNumber = params[2];
    	String accountOwner = params[3];
    	String totalAmount = params[4];
    	try {
			// Only the memo is URL-encoded before being added as a pair; if UTF-8 were
			// unsupported, the memo would be sent unencoded.
			memo = URLEncoder.encode(memo, "UTF-8");
		} catch (UnsupportedEncodingException exception) {
			exception.printStackTrace();
		}
    	
		List<NameValuePair> nameValuePairs = new ArrayList<NameValuePair>();
        nameValuePairs.add(new BasicNameValuePair("bankname", bankName));
        nameValuePairs.add(new BasicNameValuePair("bank_no", accountNumber));
        nameValuePairs.add(new BasicNameValuePair("bank_owner", accountOwner));
        nameValuePairs.add(new BasicNameValuePair("bank_txt", memo));
        nameValuePairs.add(new BasicNameValuePair("bank_price", totalAmount));
        // The installation id ties the request to this device's install.
        nameValuePairs.add(new BasicNameValuePair("uid", InstallationId.getInstallationId(context)));
        
        String result = null;
        try {
			// Stays null if the POST throws IOException, which onPostExecute reports as a failure.
			result = new HttpClient("https://app.example/InsertLotteryBank.action").post(nameValuePairs);
		} catch (IOException exception) {
			exception.printStackTrace();
		}
        
        return result;
    }

	@Override
	protected final Object doInBackground(Object... params) {
		// The runtime array must really be a String[], or this cast throws ClassCastException.
		return submitWithdraw((String[]) params);
	}

	@Override
	protected final void onPostExecute(Object result) {
		String response = (String) result;
		// Called first, so the base class's post step runs before any toast appears.
		super.onPostExecute(response);
		
		// A null or empty body, or one that is not the expected JSON, shows the generic failure toast.
		if (TextUtils.isEmpty(response))
			Toast.makeText(context, R.string.withdraw_request_fail, Toast.LENGTH_LONG).show();
		else {
			try {
				JSONObject jsonObject = new JSONObject(response);
				// RESULT must exist and be an integer, or the catch shows the failure toast; the
				// server message is shown whatever RESULT's value is.
				jsonObject.getInt("RESULT");
				// A reply without a string "message" also ends in the catch and the generic
				// failure toast.
				String messageText = jsonObject.getString("message");
				Toast.makeText(context, messageText, Toast.LENGTH_LONG).show();
			} catch (JSONException exception) {
				exception.printStackTrace();
				Toast.makeText(context, R.string.withdraw_request_fail, Toast.LENGTH_LONG).show();
			}
		}
	}

}
