/*
 * Clears ExitGuard's pending-exit flag when message 100 arrives, which ExitGuard sends two seconds
 * after a first exit press.
 */
package com.renlelor.android.common;

import android.os.Handler;
import android.os.Message;

final class ExitTimerHandler extends Handler {

    @Override
    public final void handleMessage(Message msg) {
        switch (msg.what) {
            case 100:
                ExitGuard.exitPending = false;
                break;
        }
    }
}
