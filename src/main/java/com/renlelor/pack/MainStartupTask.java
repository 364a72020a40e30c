/*
 * Runs the main screen's startup work in the background, then binds the winnings view to the price
 * manager. On the first runs it downloads the sequence numbers already issued to this installation
 * into LotteryStore and checks the member status, and each step is gated by a one-time flag in the
 * activity settings. It then reports an EXECUTE event to the server without waiting on its
 * outcome. The UI thread afterward registers the winnings TextView with PriceManager and requests
 * a fresh price.
 */
package com.renlelor.pack;

import android.content.Context;
import android.widget.TextView;

import com.renlelor.pack.install.LotteryStore;
import com.renlelor.pack.mypage.MemberStatus;
import com.renlelor.pack.mypage.ProfileActivity;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import com.renlelor.android.common.InstallationId;
import com.renlelor.android.common.dialog.DialogAsyncTask;
import com.renlelor.android.common.net.HttpClient;

final class MainStartupTask extends DialogAsyncTask {

    /**
     * 시작 작업 생성자 2급 접근제한자이다.
     * 
     * @param context
     *            Context
     */
    MainStartupTask(final MainActivity activity, final Context context) {
        super(context);
        this.activity = activity;
    }

    @Override
    protected final Void doInBackground(final Object... params) {
        // The download flag is set only after the whole listdata array is stored. A null reply, an
        // IO error or a JSON error leaves it unset, so the download is retried on the next
        // startup.
        if (!activity.settings.isDownloadInit()) {
            final List<NameValuePair> downParams = new ArrayList<NameValuePair>();
            downParams.add(new BasicNameValuePair("uid", InstallationId.getInstallationId(context)));
            try {
                final String downText = new HttpClient("https://appserver.example/GetDownload.action").post(downParams);

                if (downText != null) {
                    final JSONObject downJson = new JSONObject(downText);
                    final JSONArray list = downJson.getJSONArray("listdata");

                    final LotteryStore store = LotteryStore.getInstance(context);
                    for (int i = 0; i < list.length(); ++i) {
                        final JSONObject downItem = list.getJSONObject(i);
                        store.insertSeq(downItem.getString("SEQ"));
                    }
                    activity.settings.setDownloadInit();
                }
            } catch (final JSONException e) {
                e.printStackTrace();
            } catch (final IOException e) {
                e.printStackTrace();
            }
        }
        if (!activity.settings.isCheckInit()) {
            final MemberStatus status = ProfileActivity.getMemberStatus(context);

            // Only NEW marks the check as done. GET_FAIL shows the data error toast and leaves the
            // flag unset for another try, and every other status does nothing this time.
            switch (status) {
            case NEW:
                activity.settings.setCheckInit();

                break;
            case GET_FAIL:
                // Toasts need the UI thread, and doInBackground does not run on it, so the toast
                // is posted to the activity.
                activity.runOnUiThread(new DataErrorToast(this));

                break;
            default:
                break;
            }
        }
        try {
            // Sends the EXECUTE code (99) as the type parameter. The reply and any IOException are
            // ignored.
            new HttpClient(new StringBuilder("https://appserver.example").append("/InsertInfo.action").append("?type=").append(RequestType.EXECUTE.getCode()).toString()).get();
        } catch (final IOException e) {
        }

        return null;
    }

    @Override
    protected final void onPostExecute(final Object result) {
        super.onPostExecute((Void) result);
        // The view is looked up here on the UI thread. Registering it before refreshPrice means
        // the fetched price is written into it.
        activity.winningsView = (TextView) activity.findViewById(R.id.textViewCumulativeWinnings);
        activity.priceManager.addView(activity.winningsView);
        activity.priceManager.refreshPrice();
    }

    private final MainActivity activity;

    
}
