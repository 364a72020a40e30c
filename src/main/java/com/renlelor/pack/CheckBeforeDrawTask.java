/*
 * Asks the server in the background whether a draw may start and writes the returned count into
 * the draw activity's button label. doInBackground performs the GET and hands the body, or null on
 * failure, to onPostExecute on the UI thread. onPostExecute parses it as JSON and shows a toast
 * instead when the request failed, the reply is malformed or its RESULT is not zero.
 */
package com.renlelor.pack;

import android.content.Context;
import android.widget.Toast;

import com.renlelor.android.common.net.HttpClient;
import com.renlelor.android.common.dialog.DialogAsyncTask;

import java.io.IOException;
import java.net.MalformedURLException;

import org.json.JSONException;
import org.json.JSONObject;

final class CheckBeforeDrawTask extends DialogAsyncTask {
    final DrawLotteryActivity activity;

    protected CheckBeforeDrawTask(final DrawLotteryActivity activity, final Context context) {
        super(context);
        this.activity = activity;
    }

    /**
     * Returns the raw response body, or null when the URL is malformed or the request throws an
     * IOException.
     */
    private static String requestCheck() {
        try {
            final HttpClient client = new HttpClient("https://server.example/BeforeGetLottery.action");
            return client.get();
        }
        catch (MalformedURLException e) {

        }
        catch (IOException e) {

        }
        return null;
    }

    protected final Object doInBackground(final Object... params) {
        return requestCheck();
    }

    protected final void onPostExecute(final Object result) {
        final String res = (String)result;
        super.onPostExecute(res);
        if (res == null) {
            Toast.makeText(this.context, R.string.receive_data_fail, Toast.LENGTH_SHORT).show();
        }
        else {
            // Strips surrounding whitespace and every CRLF pair before the text reaches the JSON
            // parser.
            final String response = res.trim().replace("\r\n", "");
            try {
                final JSONObject json = new JSONObject(response);
                final int lotteryResult = json.getInt("RESULT");
                if (lotteryResult == 0) {
                    final int count = json.getInt("TH");
                    // The TH value fills the draw_lottery_cmd format; for example TH = 3 puts 3
                    // into the label text.
                    final String text = this.activity.getString(R.string.draw_lottery_cmd, count);
                    this.activity.drawButton.setText(text);
                }
                else {
                    Toast.makeText(this.context, R.string.json_parse_fail, Toast.LENGTH_SHORT).show();
                }
            }
            catch (JSONException e) {
                Toast.makeText(this.context, R.string.json_parse_fail, Toast.LENGTH_SHORT).show();
            }
        }
    }
}
