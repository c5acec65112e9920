/*
 * Defines one contract for players. A caller registers a Callback, starts playback from a URL for
 * a room, and can mute, preview or destroy the player. The Callback receives the video view and
 * events for first frame, buffering, resume, loading, remote join, error and stop.
 */
package com.fensara.live.biz.live.stream.player;

import android.view.View;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * 播放器统一接口
 */
public interface PlayerDelegate {

    /**
     * The annotation allows null here.
     */
    void setCallback(@Nullable Callback callback);

    void startPlay(@NotNull String url, @NotNull String roomId);

    void setMuted(boolean muted);

    void destroy();

    void startPreview();

    interface Callback {
        void setDefaultVideoView(@Nullable View view);

        void onFirstFrame();

        void onError(@Nullable String error);

        void onPlayerStopped();

        void onBuffering();

        void onResumed();

        void onLoadingStart();

        void onRemoteUserJoined();
    }
}
