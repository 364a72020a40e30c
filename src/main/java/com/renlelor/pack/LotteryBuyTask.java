/*
 * Buys a lottery draw for this installation and shows the outcome. The installation id is posted
 * in the background, the JSON reply is parsed on the UI thread, and doResult runs when the reply
 * parses. On success it decodes the drawn digits, plays a coin sound if the ringer is in normal
 * mode, turns the fragment's wheel slots, and reloads the issuance and lottery list. Every parsed
 * reply ends with the server message as a toast and a price refresh through PriceManager.
 */
package com.renlelor.pack;

import android.content.Context;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.widget.Toast;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;
import org.json.JSONException;
import org.json.JSONObject;

import com.renlelor.android.common.InstallationId;
import com.renlelor.android.common.dialog.DialogAsyncTask;
import com.renlelor.android.common.net.HttpClient;

final class LotteryBuyTask extends DialogAsyncTask {

    /**
     * 추첨 구매작업 생성자 2급 접근제한자이다.
     * 
     * @param context
     *            Context
     */
    LotteryBuyTask(final LotteryIssuanceFragment fragment, final Context context) {
        super(context);
        this.fragment = fragment;
    }

    /**
     * 추첨 구매작업에 POST 방식으로 요청을 전달한다.
     * 
     * @return 응답 문자열, 에러는 null
     */
    private String insertLottery() {
        final List<NameValuePair> params = new ArrayList<NameValuePair>();
        params.add(new BasicNameValuePair("uid", InstallationId.getInstallationId(context)));

        try {
            return new HttpClient("https://appserver.example/InsertLottery.action").post(params);
        } catch (final IOException e) {
            return null;
        }
    }

    /**
     * 서버에서 응답이 오면 결과를 처리하는 콜백 메소드이다.
     * 
     * @param jo
     *            JSON 객체 결과
     * @param resultCode
     *            결과 코드
     * @param message
     *            결과 메시지
     */
    private void doResult(final JSONObject jo, final int resultCode, final String message) {
        // RESULT 0 is the only success case. Any other code just shows the server message.
        switch (resultCode) {
        case 0:
            final String tokens;
            try {
                tokens = jo.getString("LOTTERYNO");
            } catch (final JSONException e) {
                Toast.makeText(context, fragment.getString(R.string.json_parse_fail), Toast.LENGTH_LONG).show();
                return;
            }
            // Each character of LOTTERYNO is parsed as its own digit. For example "4071" becomes
            // {4, 0, 7, 1}, and numbers[i] is the scroll amount for slot i.
            final int[] numbers = new int[tokens.length()];
            for (int i = 0; i < tokens.length(); ++i) {
                final String subject = tokens.substring(i, i + 1);
                final int parseNumber = Integer.parseInt(subject);
                numbers[i] = parseNumber;
            }
            final AudioManager audioManager = (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);

            final int ringerMode = audioManager.getRingerMode();
            if (ringerMode == AudioManager.RINGER_MODE_NORMAL) {
                // The player is released by PlayerReleaseListener when playback completes, so
                // nothing here keeps a reference to it.
                final MediaPlayer player = MediaPlayer.create(context, R.raw.coindrop);
                player.start();
                player.setOnCompletionListener(new PlayerReleaseListener());
            }
            for (int i = 0; i < LotteryIssuanceFragment.slotIds.length; ++i) {
                fragment.wheelPicker.scrollBy(LotteryIssuanceFragment.slotIds[i], numbers[i]);
            }
            // Both tasks reload from the server, so the issuance view and the purchase history
            // show the new draw.
            new LoadIssuanceTask(fragment, context).execute();
            new LotteryListTask(fragment, context).execute();
            break;
        default:
            Toast.makeText(context, message, Toast.LENGTH_LONG).show();
            break;
        }
        // Runs after the switch for every result code, so the message toast and the price refresh
        // follow both success and failure.
        Toast.makeText(context, message, Toast.LENGTH_LONG).show();
        PriceManager.getInstance(context).refreshPrice();
    }

    @Override
    protected final Object doInBackground(final Object... params) {
        return insertLottery();
    }

    @Override
    protected final void onPostExecute(final Object result) {
        final String jsonText = (String) result;
        // The base class's post-execute step runs before any early return below.
        super.onPostExecute(jsonText);
        if (jsonText == null) {
            Toast.makeText(context, R.string.result_network_error, Toast.LENGTH_LONG).show();

            return;
        }

        final JSONObject jo;
        final int resultCode;
        final String message;
        try {
            // Surrounding whitespace and CRLF pairs are stripped before parsing. A missing RESULT
            // or message key lands in the catch and shows the parse-failure toast.
            jo = new JSONObject(jsonText.trim().replace("\r\n", ""));
            resultCode = jo.getInt("RESULT");
            message = jo.getString("message");
        } catch (final JSONException e) {
            e.printStackTrace();
            Toast.makeText(context, fragment.getString(R.string.json_parse_fail), Toast.LENGTH_LONG).show();
            return;
        }
        doResult(jo, resultCode, message);
    }

    private final LotteryIssuanceFragment fragment;

}
