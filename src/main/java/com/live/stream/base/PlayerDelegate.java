/*
 * Declares the contract a player implementation follows: it builds the view for a given stream
 * type and receives state changes. The nested Callback carries events back to its owner, such as
 * readiness, start, video size, loading, mute, errors, retries, completion and stop.
 */
package com.live.stream.base;

import android.content.Context;
import android.view.View;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * This interface defines the methods for controlling video playback
 * and managing the lifecycle of the playback session
 *
 */
public interface PlayerDelegate {
    /**
     * Can return null, in which case there is no view to attach.
     */
    @Nullable
    View createPlayerView(@NotNull Context context, int streamType);
    void onPlayerStateChanged(int state);

    interface Callback {
        void setDefaultVideoView(@Nullable View view);

        void onPlayerReady();

        void onMuteChanged(int type, boolean isMute);

        void onPlayStarted();

        void onVideoSizeChanged(int width, int height);

        void onPlayCompleted();

        void onError(int code, @NotNull String msg);

        void onMessage(@NotNull String msg);

        void onProgress(int retryCount, int networkQuality);

        void onFirstFrameRendered();

        void onStop();

        void onLoadingChanged(int isLoading);

        void onResume();
    }
}
