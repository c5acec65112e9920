package com.fensara.live.biz.liv.video.mvp;

import com.google.android.exoplayer2.SimpleExoPlayer;
import com.fensara.live.app.stat.StatHelper;
import com.fensara.live.strings.StringsHelper;
import com.fensara.live.utils.LogUtil;
import com.fensara.live.utils.ToastUtils;
import com.fensara.live.utils.logger.ClientEventLog;
import com.fensara.live.utils.logger.LogType;
import com.fensara.live.widget.exo.ExoPlayer;
import com.fensara.live.widget.exo.VideoListener;

/**
 * Routes player events to the presenter and handles end of playback and errors.
 */
class VideoPlayerView$1 implements VideoListener {
    public final VideoPlayerView view;

    public VideoPlayerView$1(VideoPlayerView video_player_view) {
        view = video_player_view;
    }

    @Override
    public final void onReady() {
        view.presenter.onVideoReady();
    }

    @Override
    public final void onBuffering() {

    }

    @Override
    public final void onEnded() {
        // Shows the play button, and isEnded makes the next touch start playback again.
        view.playButton.setVisibility(0);
        view.isEnded = true;
        ExoPlayer exoPlayer = view.exoVideoView.exoPlayer;
        if (exoPlayer != null) {
            SimpleExoPlayer player = exoPlayer.player;
            if (player != null) {
                player.setPlayWhenReady(false);
            }
        }
        // The player is released at the end, so a replay must call play again rather than resume.
        view.exoVideoView.release();
    }

    @Override
    public final void onError(String error, String msg) {
        LogUtil.getInstance().debug("VideoPlayerView", (new StringBuilder()).append("type:").append(error).append("---").append("detail:").append(msg).toString());
        ClientEventLog clienteventlog = new ClientEventLog();
        clienteventlog.setEvent("video_error");
        clienteventlog.setExtData(error);
        clienteventlog.setExtData1(msg);
        clienteventlog.setExtData2(view.videoId);
        StatHelper.getInstance().report(LogType.ClientEvent, clienteventlog);
        // The first error replays the same url once; later errors only show a toast, since retried
        // is never reset here.
        if (!view.retried)
        {
            view.retried = true;
            view.exoVideoView.release();
            view.exoVideoView.play(view.videoUrl);
            return;
        } else
        {
            ToastUtils.show((new StringBuilder()).append(error).append("_error,").append(StringsHelper.get("please_try_again")).toString());
            return;
        }
    }
}
