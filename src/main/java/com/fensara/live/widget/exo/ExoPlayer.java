/*
 * Wrapper around a SimpleExoPlayer that holds the url list and play settings and serves as the
 * player's event listener, turning state changes and errors into VideoListener calls.
 * ExoVideoView.play creates the wrapper, builds the player and media source from its fields, and
 * registers it on that player. If no listener is set, events are dropped.
 */
package com.fensara.live.widget.exo;

import android.content.Context;

import com.google.android.exoplayer2.ExoPlaybackException;
import com.google.android.exoplayer2.Player;
import com.google.android.exoplayer2.SimpleExoPlayer;
import com.google.android.exoplayer2.ui.PlayerView;
import com.google.android.exoplayer2.upstream.DefaultDataSourceFactory;

import java.util.ArrayList;

public class ExoPlayer implements Player.EventListener {

    public Context context;
    public ArrayList<String> urls;
    public boolean loop;
    public int repeatCount;
    public boolean playWhenReady;
    public SimpleExoPlayer player;
    /**
     * @apiNote 接口实现
     */
    public VideoListener listener;


    public PlayerView playerView;
    public DefaultDataSourceFactory dataSourceFactory;

    public ExoPlayer(Context context, ArrayList<String> urls, boolean playWhenReady, PlayerView playerView) {
        this.context = context;
        this.urls = urls;
        // Looping is off and the repeat count is zero for every instance built by this
        // constructor.
        this.loop = false;
        this.repeatCount = 0;
        this.playWhenReady = playWhenReady;
        this.playerView = playerView;
    }


    @Override
    public final void onPlayerStateChanged(boolean playWhenReady, int playbackState) {
        // Only ready, buffering and ended are forwarded; STATE_IDLE produces no callback.
        switch (playbackState) {
            case Player.STATE_READY:
                if (listener != null) {
                    listener.onReady();
                }
                break;
            case Player.STATE_BUFFERING:
                if (listener != null) {
                    listener.onBuffering();
                }
                break;
            case Player.STATE_ENDED:
                if (listener != null) {
                    listener.onEnded();
                }
                break;
        }
    }

    @Override
    public final void onPlayerError(ExoPlaybackException error) {
        int type = error.type;
        String message = error.getMessage();
        String realType;
        // The cases follow ExoPlaybackException's type constants: 0 source, 1 renderer, 2
        // unexpected, 3 remote, 4 out of memory. Any other value is reported as the text "null",
        // not a null reference.
        switch (error.type) {
            case 0:
                realType = "source";
                break;
            case 1:
                realType = "render";
                break;
            case 2:
                realType = "unexpected";
                break;
            case 3:
                realType = "remote";
                break;
            case 4:
                realType = "oom";
                break;
            default:
                realType = "null";
                break;
        }
        if (listener != null) {
            listener.onError(realType, message);
        }
    }
}
