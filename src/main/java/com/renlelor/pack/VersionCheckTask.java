/*
 * Asks the server in the background which app versions are current and shows an update prompt when
 * this install is older. checkVersion posts the installation id, reads the version fields,
 * message, package name and an optional attendance message, and compares the versions with this
 * package's versionCode. onPostExecute opens a dialog for UPDATE or UPDATE_FORCE, whose buttons
 * read packageName and activity through UpdateNowClickListener and LaterClickListener. packageName
 * and message are written on the background thread and read after it finishes.
 */
package com.renlelor.pack;

import android.app.Activity;
import android.app.AlertDialog.Builder;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager.NameNotFoundException;
import android.os.AsyncTask;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.renlelor.android.common.InstallationId;
import com.renlelor.android.common.net.HttpClient;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import org.apache.http.message.BasicNameValuePair;
import org.json.JSONException;
import org.json.JSONObject;

public final class VersionCheckTask extends AsyncTask {

    final Activity activity;
    /**
     * Set from the reply's packagename; UpdateNowClickListener falls back to the activity's own
     * package when it is empty.
     */
    String              packageName;

    private String              message;

    VersionCheckTask(final Activity activity) {
        this.activity = activity;
    }

    private UpdateState checkVersion() {
        String response = null;
        final List nvps = new ArrayList();
        nvps.add(new BasicNameValuePair("uid", InstallationId.getInstallationId(this.activity)));
        try {
            response = new HttpClient("https://server.example/CommonCheck.action").post(nvps);
        } catch (final IOException e) {
            e.printStackTrace();
        }
        // A failed or empty request reports NONE, so no dialog is shown.
        if (TextUtils.isEmpty(response))
            return UpdateState.NONE;
        try {
            final JSONObject json = new JSONObject(response);
            final int version = json.getInt("version");
            // optInt gives 0 when minimumVersion is missing, and 0 cannot exceed a versionCode of
            // 0 or more.
            final int minimumVersion = json.optInt("minimumVersion");
            this.message = json.optString("message");
            this.packageName = json.optString("packagename");
            final String messageAttendance = json.optString("messageAttendance");
            if (!TextUtils.isEmpty(messageAttendance)) {
                // The toast view is inflated here, off the UI thread, and is only shown through
                // runOnUiThread.
                final View view = LayoutInflater.from(this.activity).inflate(R.layout.toast_message, (ViewGroup) null);
                final TextView textView = (TextView) view.findViewById(R.id.text);
                this.activity.runOnUiThread(new ShowMessageToastTask(this, textView, messageAttendance, view));
            }
            // Stays 0 if this package's info cannot be found, which makes any positive server
            // version look newer.
            int versionCode = 0;
            try {
                final PackageInfo pi = this.activity.getPackageManager().getPackageInfo(this.activity.getPackageName(), 0);
                versionCode = pi.versionCode;
            } catch (NameNotFoundException e) {
                e.printStackTrace();
            }
            // The forced case is checked first. For example, with versionCode 5: minimumVersion 6
            // and version 8 give UPDATE_FORCE, minimumVersion 4 and version 8 give UPDATE, and
            // version 5 gives NONE.
            if (minimumVersion > versionCode)
                return UpdateState.UPDATE_FORCE;
            if (version > versionCode)
                return UpdateState.UPDATE;
        } catch (final JSONException e) {
            e.printStackTrace();
        }
        return UpdateState.NONE;
    }

    protected final Object doInBackground(final Object... params) {
        return this.checkVersion();
    }

    protected final void onPostExecute(final Object result) {
        // NONE matches no case and shows nothing.
        switch ((UpdateState) result) {
            case UPDATE:
            case UPDATE_FORCE: {
                final Builder builder = new Builder(this.activity);
                switch ((UpdateState) result) {
                    case UPDATE: {
                        // Only the optional update gets a later button.
                        builder.setNegativeButton(R.string.msg_update_later, new LaterClickListener(this)).setCancelable(true);
                        break;
                    }
                    case UPDATE_FORCE: {
                        builder.setCancelable(false);
                        break;
                    }
                }
                final String message = !TextUtils.isEmpty(this.message) ? this.message : this.activity.getString(R.string.msg_update);
                // This setCancelable(false) replaces the true set for UPDATE, so back press closes
                // neither dialog; for an optional update the later button is the only way out
                // besides updating.
                builder.setMessage(message).setCancelable(false).setIcon(R.drawable.ic_launcher)
                        .setPositiveButton(R.string.msg_update_now, new UpdateNowClickListener(this)).create()
                        .show();
                break;
            }
        }
    }
}
