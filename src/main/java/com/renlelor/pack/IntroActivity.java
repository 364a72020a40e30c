/*
 * Start screen that checks for a network connection and a SIM before moving on.
 */
package com.renlelor.pack;

import android.app.Activity;
import android.app.AlertDialog;
import android.os.Bundle;
import android.os.Handler;

import com.renlelor.android.common.Telephony;
import com.renlelor.android.common.net.NetworkType;
import com.renlelor.android.common.net.NetworkUtils;

/**
 * 시작 화면이다. 네트워크와 유심이 있으면 메인 화면을 연다.
 */
public class IntroActivity extends Activity {

    @Override
    public void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.intro_activity);

        // With no network or no SIM, a dialog is shown that cannot be cancelled and leaves only
        // its exit button.
        if (NetworkUtils.getNetworkType(this) == NetworkType.NONE || !Telephony.hasSim(this)) {
            new AlertDialog.Builder(this).setIcon(R.drawable.ic_launcher).setMessage(R.string.intro_no_network)
                    .setCancelable(false).setPositiveButton(R.string.msg_confirm, new ExitClickListener(this)).show();
        } else {
            // Otherwise OpenMainRunnable runs on the main thread after 1500 ms.
            new Handler().postDelayed(new OpenMainRunnable(this), 1500);
        }
    }
}
