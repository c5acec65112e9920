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

    /**
     * Events from the player back to its owner; an owner overrides only those it handles.
     */
    interface Callback {
        default void setDefaultVideoView(@Nullable View view) {}

        default void onPreviewStarted() {}

        default void onPlayerReady() {}

        default void onMuteChanged(int type, boolean isMute) {}

        default void onPlayStarted() {}

        default void onVideoSizeChanged(int width, int height) {}

        default void onPlayCompleted() {}

        default void onError(int code, @NotNull String msg) {}

        default void onMessage(@NotNull String msg) {}

        default void onProgress(int retryCount, int networkQuality) {}

        default void onFirstFrameRendered() {}

        default void onStop() {}

        default void onLoadingChanged(int isLoading) {}

        default void onResume() {}

        default void onJoinChannelSuccess(@NotNull String channel, int uid, int elapsed) {}

        default void onConnectionStateChanged(int state, int reason) {}

        default void onRemoteVideoStateChanged(int uid, int state) {}

        default void onUserJoined(int uid, @Nullable String userAccount) {}

        default void onUserOffline(int uid) {}

        default void onTrackStatusChanged(int status) {}
    }
}
