/*
 * Submits a draw for this installation in the background and animates the result on the draw
 * screen. onPreExecute disables the draw button, and doInBackground posts the installation id and
 * returns the reply or null. onPostExecute toasts the server message, then either shows the
 * incomplete dialog on a nonzero RESULT, or schedules the complete dialog, plays a coin sound and
 * spins one wheel slot per digit of the lottery number. ResultDialogClickListener,
 * ShowCompleteDialogTask and ReleasePlayerListener call back into this task.
 */
package com.renlelor.pack;

import android.app.AlertDialog.Builder;
import android.app.Dialog;
import android.content.Context;
import android.media.MediaPlayer;
import android.os.Handler;
import android.text.TextUtils;
import android.widget.Toast;

import com.renlelor.android.common.InstallationId;
import com.renlelor.android.common.net.HttpClient;
import com.renlelor.android.common.dialog.DialogAsyncTask;

import java.io.IOException;
import java.net.MalformedURLException;
import java.util.ArrayList;
import java.util.List;

import org.apache.http.message.BasicNameValuePair;
import org.json.JSONException;
import org.json.JSONObject;

final class DrawLotteryTask extends DialogAsyncTask {
    final DrawLotteryActivity activity;

    DrawLotteryTask(final DrawLotteryActivity activity, final Context context) {
        super(context);
        this.activity = activity;
    }

    /**
     * Returns the response body, or null when the URL is malformed or the post throws an
     * IOException.
     */
    private String requestDraw() {
        final List nvps = new ArrayList();
        final String id = InstallationId.getInstallationId(this.context);
        nvps.add(new BasicNameValuePair("drawer", id));
        try {
            final HttpClient client = new HttpClient("https://server.example/InsertLotteryDrawer.action");
            return client.post(nvps);
        }
        catch (MalformedURLException e) {

        }
        catch (IOException e) {

        }
        return null;
    }

    final void showResultDialog(final int title, final int message) {
        final Builder builder = new Builder(this.activity);
        // The dialog cannot be closed by back press; its single button goes through
        // ResultDialogClickListener, which dismisses it and finishes the activity.
        builder.setTitle(title).setIcon(R.drawable.ic_launcher).setMessage(message).setPositiveButton(R.string.msg_confirm, new ResultDialogClickListener(this)).setCancelable(false);
        final Dialog dialog = builder.create();
        dialog.show();
    }

    protected final Object doInBackground(final Object... params) {
        return this.requestDraw();
    }

    protected final void onPostExecute(final Object result) {
        final String response = (String)result;
        super.onPostExecute(response);
        if (response != null) {
            final String res = response.trim().replace("\r\n", "");
            try {
                final JSONObject json = new JSONObject(res);
                final String message = json.getString("message");
                // The server message is toasted before RESULT is checked, so it appears for both
                // outcomes.
                Toast.makeText(this.context, message, Toast.LENGTH_LONG).show();
                if (json.getInt("RESULT") != 0) {
                    this.showResultDialog(R.string.lotter_incomplete_title, R.string.lotter_incomplete_content);
                    return;
                }
                final Handler handler = DrawLotteryActivity.handler;
                // Posted on DrawLotteryActivity's shared static handler, so the complete dialog
                // appears 4000 ms later; it is queued even when LOTTERY_NO turns out empty.
                handler.postDelayed(new ShowCompleteDialogTask(this), 4000L);
                final String strLottery = json.getString("LOTTERY_NO");
                if (TextUtils.isEmpty(strLottery))
                    return;
                // The loop runs over the seven slots, not over the string length, so LOTTERY_NO
                // needs at least seven characters, each a decimal digit.
                final int strlen = LotteryIssuanceFragment.slotIds.length;
                final MediaPlayer player = MediaPlayer.create(this.context, R.raw.coindrop);
                player.start();
                // The player releases itself once the sound finishes.
                player.setOnCompletionListener(new ReleasePlayerListener(this));
                // one digit of the lottery number per slot
                int len = 0;
                while (len < strlen) {
                    // For example, LOTTERY_NO "4071235" scrolls slot_1 by 4, slot_2 by 0, slot_3
                    // by 7, and so on.
                    String strNumber = strLottery.substring(len, len + 1);
                    int number = Integer.parseInt(strNumber);
                    final int slotId = LotteryIssuanceFragment.slotIds[len];
                    this.activity.wheelPicker.scrollBy(slotId, number);
                    ++len;
                }
                // Re-enables the button that onPreExecute disabled, once every slot has been
                // scrolled.
                this.activity.drawButton.setEnabled(true);
            }
            catch (JSONException e) {
                
            }
            return;
        }
        // Reached only when doInBackground returned null.
        Toast.makeText(this.context, R.string.receive_data_fail, Toast.LENGTH_LONG).show();
    }

    protected final void onPreExecute() {
        super.onPreExecute();
        this.activity.drawButton.setEnabled(false);
    }
}
