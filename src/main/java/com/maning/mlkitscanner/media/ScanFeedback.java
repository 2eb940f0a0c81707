/*
 * Gives the beep and vibration that follow a scan. The constructor prepares a MediaPlayer for the
 * bundled beep sound and looks up the vibrator. playFeedback then fires whichever of the two is
 * enabled, and both flags start off until they are set. The player is shared state guarded by the
 * object's lock: close releases it, and a player error rebuilds it by calling close and then
 * initialize.
 */
package com.maning.mlkitscanner.media;

import android.content.Context;
import android.content.res.AssetFileDescriptor;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.os.Vibrator;

import com.maning.mlkitscanner.R;

import java.io.Closeable;

public final class ScanFeedback implements MediaPlayer.OnErrorListener, Closeable {

    private final Context context;

    private boolean vibrateEnabled;
    private boolean beepEnabled;
    private MediaPlayer player;
    private Vibrator vibrator;

    public ScanFeedback(Context context) {
        this.context = context;
        this.player = null;
        initialize();
    }

    /**
     * Returns a prepared, non-looping player on the music stream. If any step throws, the player
     * is released and null is returned, which playFeedback treats as no sound.
     */
    private MediaPlayer createPlayer(Context context) {
        MediaPlayer mediaPlayer = new MediaPlayer();
        try {
            AssetFileDescriptor file = context.getResources().openRawResourceFd(R.raw.mn_scan_beep);
            mediaPlayer.setDataSource(file.getFileDescriptor(), file.getStartOffset(), file.getLength());
            // The descriptor can be closed once setDataSource has taken its offset and length.
            file.close();
            mediaPlayer.setOnErrorListener(this);
            mediaPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);
            mediaPlayer.setLooping(false);
            mediaPlayer.prepare();
            return mediaPlayer;
        } catch (Exception e) {
            mediaPlayer.release();
            return null;
        }
    }

    private synchronized void initialize() {
        // Only null members are filled in, so a call after close recreates just the player and
        // keeps the existing vibrator.
        if (player == null) {
            player = createPlayer(context);
        }
        if (vibrator == null) {
            vibrator = (Vibrator) context.getSystemService(Context.VIBRATOR_SERVICE);
        }
    }

    @Override
    public synchronized void close() {
        try {
            if (player != null) {
                player.release();
                player = null;
            }
        } catch (Exception ignored) {

        }

    }

    public synchronized void playFeedback() {
        // A null player, from a failed creation or after close, silently skips the beep.
        if (beepEnabled && player != null) {
            player.start();
        }
        if (vibrateEnabled) {
            // A fixed 200 ms pulse.
            vibrator.vibrate(200L);
        }
    }

    public void setBeepEnabled(boolean on) {
        beepEnabled = on;
    }

    public void setVibrateEnabled(boolean on) {
        vibrateEnabled = on;
    }

    @Override
    public synchronized boolean onError(MediaPlayer mp, int i, int i1) {
        close();
        initialize();
        return true;
    }
}
