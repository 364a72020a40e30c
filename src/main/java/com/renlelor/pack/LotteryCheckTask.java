/*
 * Asks the server whether a lottery check is pending and, if so, shows a dialog with the server
 * message. Its confirm button leads to the draw screen through LotteryCheckDialogListener. The
 * request runs in the background, and the reply is handled on the UI thread.
 */
package com.renlelor.pack;

import android.app.AlertDialog;
import android.content.Context;

import java.io.IOException;

import org.json.JSONException;
import org.json.JSONObject;

import com.renlelor.android.common.dialog.DialogAsyncTask;
import com.renlelor.android.common.net.HttpClient;

final class LotteryCheckTask extends DialogAsyncTask {

    /**
     * 당첨 확인 요청 작업을 생성한다.
     * 
     * @param context
     *            Context
     */
    protected LotteryCheckTask(final RecommendAppFragment fragment, final Context context) {
        super(context);
        this.fragment = fragment;
    }

    /**
     * 서버의 당첨 정보를 요청한다.
     * 
     * @return JSON 문자열
     */
    private static String requestCheck() {
        try {
            return new HttpClient("https://appserver.example/GetLotteryCheck.action").get();
        } catch (final IOException e) {
            return null;
        }
    }

    /**
     * 서버로부터 요청 응답한 것을 처리하는 메소드이다.
     * RESULT가 0이면 안내 다이얼로그를 보여준다.
     * 
     * @param result
     *            요청 응답으로 받은 JSON 문자열
     * @return 다이얼로그를 보여주었으면 true
     */
    private boolean showCheckDialog(final String result) {
        // The dialog appears only when the reply parses and RESULT is 0. A null reply, any other
        // code, or a JSON error returns false silently, and the JSON error is only logged.
        if (result != null) {
            final JSONObject jo;
            try {
                jo = new JSONObject(result.trim().replace("\r\n", ""));
                if (jo.getInt("RESULT") == 0) {
                    final AlertDialog.Builder builder = new AlertDialog.Builder(context);
                    builder.setIcon(R.drawable.ic_launcher).setTitle(R.string.select_lotter).setMessage(jo.getString("message")).setPositiveButton(R.string.msg_confirm, new LotteryCheckDialogListener(this));

                    final AlertDialog dialog = builder.create();
                    dialog.show();
                    return true;
                }
            } catch (final JSONException e) {
                e.printStackTrace();
            }
        }
        return false;
    }

    @Override
    protected final Object doInBackground(final Object... params) {
        return requestCheck();
    }

    @Override
    protected final void onPostExecute(final Object result) {
        final String jsonText = (String) result;
        super.onPostExecute(jsonText);

        // The boolean result is not used here. A missing dialog is not reported to the user.
        showCheckDialog(jsonText);
    }

    /**
     * Package-visible so LotteryCheckDialogListener can start the draw screen from this fragment.
     */
    final RecommendAppFragment fragment;

}
