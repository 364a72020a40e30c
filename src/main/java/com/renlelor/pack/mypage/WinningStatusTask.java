/*
 * Loads this installation's lottery status and fills WinningStatusActivity's views with it. The
 * request URL carries the installation id as uid, and doInBackground returns the cleaned body.
 * onPostExecute parses every required field before touching any view. So a null response, a
 * nonzero RESULT or a missing required field all leave the screen unchanged. On success, the
 * winner list is rebuilt with three rows, and a row without a number gets a button that starts
 * ThirdWinnersTask.
 */
package com.renlelor.pack.mypage;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.renlelor.android.common.InstallationId;
import com.renlelor.android.common.dialog.DialogAsyncTask;
import com.renlelor.android.common.net.HttpClient;
import com.renlelor.pack.R;

import java.io.IOException;
import java.text.NumberFormat;

import org.json.JSONException;
import org.json.JSONObject;

final class WinningStatusTask extends DialogAsyncTask {
	final WinningStatusActivity activity;
	
	WinningStatusTask(WinningStatusActivity activity, Context context) {
		super(context);
		this.activity = activity;
	}
	
    /**
     * Fetches the status JSON for this installation's uid. It returns null on an IOException or a
     * null response.
     */
    private String fetchStatus() {
        String url = new StringBuffer()
			.append("https://app.example")
        	.append("/SearchLotteryInfo.action?uid=")
        	.append(InstallationId.getInstallationId(context))
        	.toString();
        
        String httpResponse = null;
        try {
        	httpResponse = new HttpClient(url).get();
        	// Trims the body and strips CRLF pairs only when a body came back; a null body is
        	// returned as null.
        	if (httpResponse != null)
        		httpResponse = httpResponse.trim().replace("\r\n", "");
        } catch (IOException exception) {
        	exception.printStackTrace();
        }
        
        return httpResponse;
    }

	@Override
	protected final Object doInBackground(Object... args) {
		return this.fetchStatus();
	}

	@Override
	protected final void onPostExecute(Object result) {
		String response = (String) result;
		super.onPostExecute(response);
		
		try {
			if (response == null)
				return;
			
			JSONObject jsonObject = new JSONObject(response);
			// RESULT 0 is the only value that updates the screen; any other value returns before
			// any view changes.
			if (jsonObject.getInt("RESULT") != 0)
				return;
			
			String nowThTxt = String.format("제 %s차 추첨", jsonObject.getString("NOW_TH"));
			// The LOTTERY_CNT text is shown three times below: in the current date, previous date
			// and odds views.
			String nowDateText = jsonObject.getString("LOTTERY_CNT");
			
			String beforeThTxt = String.format("제 %s차 당첨금 공지", jsonObject.getString("BEFORE_LOTTERY_TH"));
			
			// optString yields "" when the key is absent, so a missing MY_LOTTERY_CNT blanks that
			// field instead of aborting the update.
			String myLotteryCnt = jsonObject.optString("MY_LOTTERY_CNT");
			
			// Uses the default locale's grouping, so 1234567 becomes "1,234,567" in an English
			// locale.
			NumberFormat formatter = NumberFormat.getNumberInstance();
			
			Integer giftprice = Integer.valueOf(jsonObject.getInt("GIFT_PRICE"));
			String donationText = formatter.format(giftprice);
			
			Long beforePrice = Long.valueOf(jsonObject.getLong("BEFORE_LOTTERY_PRICE"));
			// For example, a BEFORE_LOTTERY_PRICE of 1500000 becomes "1,500,000" followed by the
			// point string.
			String prizeMoneyText =
				new StringBuilder(String.valueOf(formatter.format(beforePrice)))
				.append(activity.getString(R.string.point)).toString();
			
			String[] lotteryNicks = new String[] {
					jsonObject.getString("BEFORE_LOTTERY_NICK"),
					jsonObject.getString("BEFORE_LOTTERY_NICK_2TH"),
					jsonObject.getString("BEFORE_LOTTERY_NICK_3TH")
				};
			
			// The third number is always empty, so the third-place row takes the more-button
			// branch below and shows only its nickname.
			String[] lotteryNumbers = new String[] {
					jsonObject.getString("BEFORE_LOTTERY_NO"),
					jsonObject.getString("BEFORE_LOTTERY_NO_2TH"),
					""
				};
			
			String[] lotteryPrices = new String[] {
					new StringBuilder(String.valueOf(formatter.format(Long.valueOf(jsonObject.getLong("BEFORE_LOTTERY_PRICE_1TH"))))).append(activity.getString(R.string.point)).toString(),
					new StringBuilder(String.valueOf(formatter.format(Long.valueOf(jsonObject.getLong("BEFORE_LOTTERY_PRICE_2TH"))))).append(activity.getString(R.string.point)).toString(),
					new StringBuilder(String.valueOf(formatter.format(Long.valueOf(jsonObject.getLong("BEFORE_LOTTERY_PRICE_3TH"))))).append(activity.getString(R.string.point)).toString()
				};
			
			// Cleared first so that running the task again replaces the three rows instead of
			// stacking a second set.
			activity.prizeWinnerList.removeAllViews();
			
			activity.currentThView.setText(nowThTxt);
			activity.currentDateView.setText(nowDateText);
			
			activity.beforeThView.setText(beforeThTxt);
			activity.beforeDateView.setText(nowDateText);
			
			activity.oddsView.setText(nowDateText);
			activity.myOddsView.setText(myLotteryCnt);
			activity.donationView.setText(donationText);
			activity.prizeMoneyView.setText(prizeMoneyText);
			
			View[] winnerViews = new View[3];
			LayoutInflater inflater = activity.getLayoutInflater();
			
			// Row 0, first place, gets one color, and rows 1 and 2 share the other.
			for (int i = 0; i < winnerViews.length; ++i) {
				int color;
				switch (i) {
				case 0:
					color = Color.parseColor("#22851e");
					break;
				default:
					color = Color.parseColor("#82ab81");
					break;
				}
				
				winnerViews[i] = inflater.inflate(R.layout.winner_list_cell, null);
				TextView textViewTh = (TextView) winnerViews[i].findViewById(R.id.textViewTh);
				textViewTh.setTextColor(color);
				// Index 0 is labelled "1등", 1 is "2등" and 2 is "3등".
				textViewTh.setText(new StringBuilder(String.valueOf(i + 1)).append("등").toString());
				TextView textViewNick = (TextView) winnerViews[i].findViewById(R.id.textViewNick);
				textViewNick.setTextColor(color);
				
				// With a number "A12" and nickname "star" the row shows "A12 / star"; an empty
				// number falls to the else branch.
				if (!TextUtils.isEmpty(lotteryNumbers[i])) {
					StringBuffer buffer = new StringBuffer()
						.append(lotteryNumbers[i]).append(" / ").append(lotteryNicks[i]);
					
					textViewNick.setText(buffer.toString());
				} else {
					// Rows without a number get a button that lists all third-place winners
					View btnMore = winnerViews[i].findViewById(R.id.buttonMore);
					btnMore.setVisibility(View.VISIBLE);
					// The listener keeps this task, so the third-winner request reuses this task's
					// activity and context.
					btnMore.setOnClickListener(new MoreWinnersClickListener(this));
					
					textViewNick.setText(lotteryNicks[i]);
				}
				
				TextView textViewMoney = (TextView) winnerViews[i].findViewById(R.id.textViewMoney);
				textViewMoney.setTextColor(color);
				textViewMoney.setText(lotteryPrices[i]);
				
				// Rows are appended in rank order, first place on top.
				activity.prizeWinnerList.addView(winnerViews[i]);
			}
		} catch (JSONException exception) {
			exception.printStackTrace();
		}
	}

}
