package com.renlelor.android.common;

import android.content.Context;
import android.os.Handler;
import android.widget.Toast;

public enum ExitGuard {

    INSTANCE;

    /**
     * Handler() binds to the Looper of the thread that first loads ExitGuard, which must therefore
     * have one.
     */
    private static final Handler handler = new ExitTimerHandler();
    static boolean exitPending = false;

    // The first press shows a toast; a second press within two seconds confirms the exit.
    public static boolean handleExitPress(Context context) {
        if (exitPending) {
            return true;
        }
        exitPending = true;
        Toast.makeText(context, StringIds.msg_exit, Toast.LENGTH_SHORT).show();
        // Message 100 clears exitPending after 2000 ms, closing the window for the confirming
        // press.
        handler.sendEmptyMessageDelayed(100, 2000);
        return false;
    }
}
