/*
 * Frees the MediaPlayer once playback completes, so the player that DrawLotteryTask creates for
 * each draw is not kept.
 */
package com.renlelor.pack;

import android.media.MediaPlayer;
import android.media.MediaPlayer.OnCompletionListener;

final class ReleasePlayerListener implements OnCompletionListener {
    final DrawLotteryTask task;

    ReleasePlayerListener(final DrawLotteryTask task) {
        this.task = task;
    }

    @Override
    public final void onCompletion(final MediaPlayer player) {
        player.release();
    }
}
