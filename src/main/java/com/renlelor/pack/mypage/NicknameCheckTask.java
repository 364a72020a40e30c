/*
 * Checks whether the nickname typed on the profile screen may be used. onPreExecute reads and
 * screens the text on the UI thread, then either cancels the task or lets it go on. doInBackground
 * asks the server through checkNickname, which returns a ContentValues holding ResultCode and
 * ErrMsg, and onPostExecute shows ErrMsg as a toast. An accepted nickname is written to the
 * activity's checkedNickname, both on the server path and on the unchanged-nickname shortcut.
 */
package com.renlelor.pack.mypage;

import android.content.ContentValues;
import android.content.Context;
import android.text.TextUtils;
import android.widget.Toast;

import com.renlelor.android.common.dialog.DialogAsyncTask;
import com.renlelor.android.common.net.HttpClient;
import com.renlelor.pack.R;

import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

import org.json.JSONException;
import org.json.JSONObject;

final class NicknameCheckTask extends DialogAsyncTask {
    /**
     * Set in onPreExecute and read by checkNickname on the background thread; it is null until
     * then.
     */
    private String nickname = null;
    final ProfileActivity activity;

    NicknameCheckTask(ProfileActivity activity, Context context) {
        super(context);
        this.activity = activity;
    }

    /**
     * ResultCode is 1 on success and -1 on every failure; ErrMsg holds a string resource id on
     * every path.
     */
    private ContentValues checkNickname() {
        String encodedNickname;
        ContentValues values = new ContentValues();
        String response;
        try {
            // Percent-encodes the nickname for the query string, so that "a&b" becomes "a%26b" and
            // cannot start a new parameter.
            encodedNickname = URLEncoder.encode(this.nickname, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
            values.put("ResultCode", -1);
            values.put("ErrMsg", R.string.profile_encode_error_nickname);
            return values;
        }
        String url = "https://service.example/SearchNick.action?nickname=";
        url = url + encodedNickname;
        try {
            response = new HttpClient(url).get();
            if (response == null) {
                values.put("ResultCode", -1);
                values.put("ErrMsg", R.string.result_network_error);
            } else {
                // Trims the body and strips CRLF pairs before parsing.
                response = response.trim().replace("\r\n", "");
                JSONObject jsonObj = new JSONObject(response);
                // Any nonzero RESULT is reported as a duplicate nickname.
                if (jsonObj.getInt("RESULT") != 0) {
                    values.put("ResultCode", -1);
                    values.put("ErrMsg", R.string.profile_duplicate_nickname);
                } else {
                    this.activity.checkedNickname = this.nickname;
                    values.put("ResultCode", 1);
                    values.put("ErrMsg", R.string.profile_check_ok_nickname);
                }
            }
        } catch (IOException | JSONException e) {
            // I/O and JSON failures both report the network error message.
            values.put("ResultCode", -1);
            values.put("ErrMsg", R.string.result_network_error);
        }
        return values;
    }

    @Override
    protected final Object doInBackground(Object... params) {
        return checkNickname();
    }

    @Override
    protected final void onPostExecute(Object result) {
        ContentValues values = (ContentValues) result;
        super.onPostExecute(values);
        // getAsInteger is unboxed here, so ErrMsg must be present; checkNickname sets it on every
        // path.
        int msg = values.getAsInteger("ErrMsg");
        // Both known codes show the same long toast; any other code shows nothing.
        switch (values.getAsInteger("ResultCode")) {
            case -1:
                Toast.makeText(this.context, msg, Toast.LENGTH_LONG).show();
                break;
            case 1:
                Toast.makeText(this.context, msg, Toast.LENGTH_LONG).show();
                break;
            default:
                break;
        }
    }

    @Override
    protected final void onPreExecute() {
        // The EditText is read here because this runs on the UI thread, unlike doInBackground.
        this.nickname = this.activity.nicknameEdit.getText().toString();
        if (TextUtils.isEmpty(this.nickname)) {
            Toast.makeText(this.context, R.string.profile_empty_nickname, Toast.LENGTH_SHORT).show();
        } else {
            // The (?s) flag lets the dot cross line breaks, so the pattern matches any text
            // holding CR or LF. For example, "ab cd" and "ab\ncd" are both refused.
            if ((this.nickname.indexOf(' ') >= 0) || (this.nickname.matches("(?s).*\r\n.*|.*\r.*|.*\n.*"))) {
                Toast.makeText(this.context, R.string.profile_include_whitespace, Toast.LENGTH_SHORT).show();
            } else {
                String storedNickname = this.activity.profilePrefs.getNickname();

                // A new or changed nickname goes on to the server, and only this path calls
                // super.onPreExecute.
                if (TextUtils.isEmpty(storedNickname) || !this.nickname.equals(storedNickname)) {
                    super.onPreExecute();
                    return;
                }
                // Unchanged nickname: accept it without asking the server.
                this.activity.checkedNickname = this.nickname;
                Toast.makeText(this.context, R.string.profile_not_change_nickname, Toast.LENGTH_SHORT).show();
            }
        }
        // Every path that does not return above cancels the task, so per AsyncTask, onPostExecute
        // is not called.
        cancel(true);
    }
}
