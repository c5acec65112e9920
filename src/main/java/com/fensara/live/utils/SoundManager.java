package com.fensara.live.utils;

import android.content.Context;
import android.media.MediaPlayer;

public class SoundManager {
    public static final SoundManager getInstance() {
        return Holder.instance;
    }

    public MediaPlayer mediaPlayer;

    public static String basePath = "";
    /**
     * Built once at class load from basePath, so later basePath changes do not affect it.
     */
    public static String giftSoundPath = basePath + "/gift.mp3";

    /** Plays the sound file at path on the shared player; a file that cannot be played is skipped. */
    public void play(Context context, String path) {
        try {
            if (mediaPlayer != null) {
                mediaPlayer.release();
            }
            mediaPlayer = new MediaPlayer();
            mediaPlayer.setDataSource(path);
            mediaPlayer.prepare();
            mediaPlayer.start();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static class Holder {
        public static SoundManager instance = new SoundManager();
    }
}
