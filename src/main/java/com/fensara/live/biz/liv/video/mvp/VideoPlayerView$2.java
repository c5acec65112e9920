package com.fensara.live.biz.liv.video.mvp;

import android.view.MotionEvent;
import android.view.View;

import com.google.android.exoplayer2.SimpleExoPlayer;
import com.fensara.live.widget.exo.ExoPlayer;

/**
 * Touch handler toggling pause and resume, and restarting after the end; it never consumes the
 * event.
 */
class VideoPlayerView$2 implements View.OnTouchListener {
    public final VideoPlayerView playerView;

    public VideoPlayerView$2(VideoPlayerView video_player_view) {
        playerView = video_player_view;
    }

    @Override
    public final boolean onTouch(View view, MotionEvent motionevent) {
        // Only ACTION_DOWN (0) is handled, so one tap toggles once.
        switch (motionevent.getAction()) {
            default:
                return false;

            case 0:
                break;
        }
        // After the end the player was released, so this starts a fresh play rather than resuming.
        if (playerView.isEnded) {
            playerView.isEnded = false;
            playerView.playButton.setVisibility(8);
            playerView.exoVideoView.play(playerView.videoUrl);
            return false;
        }
        ExoPlayer exoPlayer = playerView.exoVideoView.exoPlayer;
        SimpleExoPlayer player;
        // Pauses only when the player is neither idle (1) nor ended (4) and is set to play; every
        // other case resumes.
        if (exoPlayer != null && (player = exoPlayer.player) != null && player.getPlaybackState() != 4 && exoPlayer.player.getPlaybackState() != 1 && exoPlayer.player.getPlayWhenReady()) {
            VideoPlayerView videoplayerview = playerView;
            videoplayerview.playButton.setVisibility(0);
            ExoPlayer pausingPlayer = videoplayerview.exoVideoView.exoPlayer;
            if (pausingPlayer != null && pausingPlayer.player != null) {
                pausingPlayer.player.setPlayWhenReady(false);
                return false;
            }
        } else {
            VideoPlayerView videoplayerview1 = playerView;
            videoplayerview1.playButton.setVisibility(8);
            ExoPlayer resumingPlayer = videoplayerview1.exoVideoView.exoPlayer;
            if (resumingPlayer != null && resumingPlayer.player != null) {
                resumingPlayer.player.setPlayWhenReady(true);
                return false;
            }
        }
        return false;
    }
}
