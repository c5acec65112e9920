package com.fensara.live.utils;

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

    public static class Holder {
        public static SoundManager instance = new SoundManager();
    }
}
