/*
 * Plays a fixed 150 ms beep on the music stream, or does nothing where no ToneGenerator could be
 * made.
 */
package com.selratro.qrscan.util;

import android.content.Context;
import android.media.AudioManager;
import android.media.ToneGenerator;

/**
 * The short beep played when a code is read.
 */
public class BeepPlayer {

    private static final int DURATION_MS = 150;

    private ToneGenerator toneGenerator;

    public BeepPlayer(Context context) {
        try {
            // Volume 80 on ToneGenerator's 0 to 100 scale.
            toneGenerator = new ToneGenerator(AudioManager.STREAM_MUSIC, 80);
        } catch (RuntimeException e) {
            // no audio output: scan silently
            toneGenerator = null;
        }
    }

    public void play() {
        if (toneGenerator != null) {
            toneGenerator.startTone(ToneGenerator.TONE_PROP_BEEP, DURATION_MS);
        }
    }

    /**
     * Returns the tone length, so a caller can wait for the beep to end.
     */
    public long getDuration() {
        return DURATION_MS;
    }

    public void release() {
        if (toneGenerator != null) {
            toneGenerator.release();
            // Cleared so that play after release does nothing.
            toneGenerator = null;
        }
    }
}
