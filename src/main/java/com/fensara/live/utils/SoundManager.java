package com.fensara.live.utils;

import android.content.Context;
import android.media.MediaPlayer;
import android.net.Uri;

import java.io.File;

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

    /**
     * Plays the sound file at path on the shared player, releasing the one it played before. A file
     * that cannot be played leaves no player.
     */
    public final void play(Context context, String path) {
        if (mediaPlayer != null) {
            mediaPlayer.release();
        }
        mediaPlayer = MediaPlayer.create(context, Uri.fromFile(new File(path)));
        if (mediaPlayer != null) {
            mediaPlayer.start();
        }
    }

    public static class Holder {
        public static SoundManager instance = new SoundManager();
    }
}
