/*
 * Fetches the full list of third-place winners in the background and shows it in a scrolling
 * AlertDialog. doInBackground returns the cleaned response string. onPostExecute first runs
 * DialogAsyncTask's own post step, then inflates one row for each entry of the "listdata" array. A
 * null response shows nothing. A JSON error stops adding rows, but the dialog still opens with
 * whatever rows were already built.
 */
package com.renlelor.pack.mypage;

import android.app.AlertDialog;
import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.renlelor.android.common.dialog.DialogAsyncTask;
import com.renlelor.android.common.net.HttpClient;
import com.renlelor.pack.R;

import java.io.IOException;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

final class ThirdWinnersTask extends DialogAsyncTask {
	final WinningStatusActivity activity;
	
	ThirdWinnersTask(WinningStatusActivity activity, Context context) {
		super(context);
		this.activity = activity;
	}
	
    /**
     * Returns null when the GET throws IOException; otherwise it returns the body with surrounding
     * whitespace trimmed and every CRLF pair removed.
     */
    private static String fetchThirdWinners() {
    	String httpResult = null;
		try {
	        httpResult = new HttpClient("https://app.example/GetLottery_3th.action").get();
		} catch (IOException e) {
			e.printStackTrace();
		}
		
        if (httpResult != null)
        	httpResult = httpResult.trim().replace("\r\n", "");
        
        return httpResult;
    }

	@Override
	protected final Object doInBackground(Object... params) {
		return fetchThirdWinners();
	}

	@Override
	protected final void onPostExecute(Object result) {
		String response = (String) result;
		// Called before the null check, so the base class's post-execute step runs even when the
		// request failed.
		super.onPostExecute(response);
		
		if (response == null)
			return;
		
		// fillViewport stretches the inner layout to the scroll view's height when there are only
		// a few rows.
		ScrollView scrollView = new ScrollView(context);
		scrollView.setFillViewport(true);
		
		LinearLayout linearLayout = new LinearLayout(context);
		scrollView.addView(linearLayout);
		linearLayout.setOrientation(LinearLayout.VERTICAL);
		linearLayout.setBackgroundColor(Color.WHITE);
		
		LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		
		try {
			JSONObject object = new JSONObject(response);
			JSONArray array = object.getJSONArray("listdata");
			// Every element needs all three string fields; a missing one throws JSONException,
			// which ends the loop but keeps the rows already added.
			for (int i = 0; i < array.length(); ++i) {
				JSONObject obj = array.getJSONObject(i);
				
				String priceText = obj.getString("LOTTERY_PRICE_3TH");
				String nickText = obj.getString("LOTTERY_NICK_3TH");
				String numberText = obj.getString("LOTTERY_NO_3TH");
				
				View item = inflater.inflate(R.layout.winner_3rd_cell, null);
				
				TextView nickNumberView = (TextView) item.findViewById(R.id.textViewNick);
				StringBuffer buffer = new StringBuffer();
				// For example, number "A12" and nickname "star" become "A12/star", with no spaces
				// around the slash.
				buffer.append(numberText).append("/").append(nickText);
				
				nickNumberView.setText(buffer.toString());
				
				TextView prizeView = (TextView) item.findViewById(R.id.textViewMoney);
				// A price of "5000" shows as "5000원", without thousands grouping.
				prizeView.setText(new StringBuilder(String.valueOf(priceText)).append("원").toString());
				
				linearLayout.addView(item);
			}
		} catch (JSONException exception) {
			exception.printStackTrace();
		}
		
		AlertDialog.Builder builder = new AlertDialog.Builder(context);
		builder.setView(scrollView);
		// The confirm button has no listener of its own; the dialog's default button handling
		// closes it.
		builder.setPositiveButton(R.string.msg_confirm, null);
		builder.setTitle("3등 당첨자");
		builder.create().show();
	}

}
