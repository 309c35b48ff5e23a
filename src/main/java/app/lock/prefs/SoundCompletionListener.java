/*
 * Stops and releases the player once playback completes, so it cannot be reused.
 */
package app.lock.prefs;

import android.media.MediaPlayer;

public class SoundCompletionListener implements MediaPlayer.OnCompletionListener {

    @Override
    public void onCompletion(MediaPlayer player) {

        player.stop();
        player.release();

    }
}
