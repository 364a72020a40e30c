/*
 * Starts a new DrawLotteryTask on each click, passing the activity both as the task's owner and as
 * the Context its base class takes.
 */
package com.renlelor.pack;

import android.view.View;

final class DrawLotteryClickListener implements View.OnClickListener {
    final DrawLotteryActivity activity;

    DrawLotteryClickListener(final DrawLotteryActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(final View v) {
        new DrawLotteryTask(this.activity, this.activity).execute();
    }
}
