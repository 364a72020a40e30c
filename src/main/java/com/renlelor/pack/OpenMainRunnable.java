/*
 * Opens MainActivity and then finishes the intro activity, so pressing back from the main screen
 * does not return to the intro.
 */
package com.renlelor.pack;

import android.content.Intent;

final class OpenMainRunnable implements Runnable {
    final IntroActivity activity;

    OpenMainRunnable(final IntroActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void run() {
        this.activity.startActivity(new Intent(this.activity.getApplicationContext(), MainActivity.class));
        this.activity.finish();
    }
}
