/*
 * Android service that binds nothing, since onBind returns null; the public static IMediaPlayer
 * field holds one player shared across the process.
 */
package com.fensara.live.biz.live.ijkplayer.services;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

import androidx.annotation.Nullable;

import tv.danmaku.ijk.media.player.IMediaPlayer;

public class MediaPlayerService extends Service {
    public static IMediaPlayer mediaPlayer = null;

    @Nullable
    @Override
    public final IBinder onBind(Intent intent) {
        return null;
    }
}
