/*
 * Fetches the current issuance details for this installation and phone number in the background
 * and fills the issuance fragment's header views with them. doInBackground posts uid and hphone
 * and returns the reply, or null on failure. onPostExecute parses the JSON; on a null reply, a
 * nonzero RESULT or any parse error it shows a toast and stops. Otherwise it writes the round,
 * date, count and nickname into the fragment's views.
 */
package com.renlelor.pack;

import android.content.Context;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;
import android.widget.Toast;

import com.renlelor.android.common.InstallationId;
import com.renlelor.android.common.Telephony;
import com.renlelor.android.common.net.HttpClient;
import com.renlelor.android.common.dialog.DialogAsyncTask;

import java.io.IOException;
import java.net.MalformedURLException;
import java.util.ArrayList;
import java.util.List;

import org.apache.http.message.BasicNameValuePair;
import org.json.JSONException;
import org.json.JSONObject;

final class LoadIssuanceTask extends DialogAsyncTask{
	final LotteryIssuanceFragment fragment;

	protected LoadIssuanceTask(LotteryIssuanceFragment fragment, Context context) {
		super(context);
		this.fragment = fragment;
	}
	
	/**
	 * Returns the raw reply, or null after printing the stack trace of a malformed URL or an
	 * IOException.
	 */
	private String requestIssuance() {
		final List nvps = new ArrayList();
        final String id = InstallationId.getInstallationId(this.context);
        
        nvps.add(new BasicNameValuePair("uid", id));
        
        String phone = Telephony.getPhoneNumber(this.context);
        nvps.add(new BasicNameValuePair("hphone", phone));
        try {
            final HttpClient client = new HttpClient("https://server.example/GetLottery.action");
            return client.post(nvps);
        }
        catch (MalformedURLException e){
        	e.printStackTrace();
        }
        catch (IOException e) {
        	e.printStackTrace();
        }
        return null;
    }

    protected final Object doInBackground(final Object... params) {
        return requestIssuance();
    }

    protected final void onPostExecute(final Object result) {
        final String res = (String)result;
        super.onPostExecute(res);
        if (res == null) {
            Toast.makeText(this.context, R.string.receive_data_fail, Toast.LENGTH_LONG).show();
        }
        else {
            final String response = res.trim().replace("\r\n", "");
            
            // Declared outside the try so the view updates below run only once every field has
            // parsed; a missing key jumps to the catch and returns before any view changes.
            int th;
        	String lotteryDay;
        	int lotteryCount;
        	String nickname;
        	
            try {
                final JSONObject json = new JSONObject(response);
                int resultCode = json.getInt("RESULT");
                // A nonzero RESULT gets its own user-data toast, distinct from the toast for a
                // failed request or parse.
                if (resultCode != 0) {
                    Toast.makeText(this.context, R.string.json_user_data_error, Toast.LENGTH_LONG).show();
                    return;
                }
                
                th = json.getInt("TH");
                lotteryDay = json.getString("LOTTERYDAY");
                lotteryCount = json.getInt("LOTTERYCOUNTS");
                nickname = json.getString("NICKNAME");
            }catch (final JSONException e) {
                Toast.makeText(this.context, R.string.receive_data_fail, Toast.LENGTH_LONG).show();
                return;
            }
            String strTH = fragment.getString(R.string.lottery_issuance_th_base, th);
            String strDate = strTH + fragment.getString(R.string.lottery_issuance_held_msg, lotteryDay);
            SpannableStringBuilder style = new SpannableStringBuilder(strDate);
            // Colors just the lotteryDay text. For example, if lotteryDay has length 10 and starts
            // at index 8 of the joined string, the span covers 8 to 18, and it is exclusive at
            // both ends so text inserted at the edges stays uncolored.
            style.setSpan(new ForegroundColorSpan(fragment.getResources().getColor(R.color.lottery_issuance_date)), strDate.indexOf(lotteryDay), strDate.indexOf(lotteryDay) + lotteryDay.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            fragment.dateView.setText(style);
            // The button label reuses the same round prefix as the date line.
            fragment.getLotteryButton.setText(strTH+ fragment.getString(R.string.lottery_issuance_btn));
            // LOTTERYCOUNTS is shown as plain decimal text.
            fragment.lotteryNumberView.setText(String.valueOf(lotteryCount));
            fragment.nicknameView.setText(nickname);
        }
    }
	
}
