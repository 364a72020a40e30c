package com.renlelor.pack;

import android.media.MediaPlayer;

/**
 * Frees a MediaPlayer once playback completes, so callers need not keep the player.
 */
final class PlayerReleaseListener implements MediaPlayer.OnCompletionListener {

    /**
     * 미디어 재생 종료 콜백 메소드이다.
     * 
     * @param mp
     *            MediaPlayer
     */
    @Override
    public final void onCompletion(final MediaPlayer mp) {
        mp.release();
    }

    PlayerReleaseListener() {
        super();
    }

}
