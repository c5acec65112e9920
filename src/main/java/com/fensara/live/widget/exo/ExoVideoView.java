/*
 * PlayerView that plays urls through the ExoPlayer wrapper. play builds the media source and
 * SimpleExoPlayer, links them to this view, and registers the wrapper as listener so that state
 * changes and errors reach the VideoListener. release stops and frees the underlying player.
 */
package com.fensara.live.widget.exo;

import android.content.Context;
import android.net.Uri;

import com.google.android.exoplayer2.SimpleExoPlayer;
import com.google.android.exoplayer2.source.ConcatenatingMediaSource;
import com.google.android.exoplayer2.source.ProgressiveMediaSource;
import com.google.android.exoplayer2.source.LoopingMediaSource;
import com.google.android.exoplayer2.source.MediaSource;
import com.google.android.exoplayer2.trackselection.AdaptiveTrackSelection;
import com.google.android.exoplayer2.trackselection.DefaultTrackSelector;
import com.google.android.exoplayer2.ui.AspectRatioFrameLayout;
import com.google.android.exoplayer2.ui.PlayerView;
import com.google.android.exoplayer2.upstream.DefaultBandwidthMeter;
import com.google.android.exoplayer2.upstream.DefaultDataSourceFactory;
import com.google.android.exoplayer2.util.Util;

import java.util.ArrayList;

public class ExoVideoView extends PlayerView {
    public ExoPlayer player;
    public VideoListener videoListener;

    public ExoVideoView(Context context) {
        super(context);
        // Hides the on-screen controls; RESIZE_MODE_ZOOM fills the view at the video's aspect
        // ratio and crops what overflows.
        setUseController(false);
        setResizeMode(AspectRatioFrameLayout.RESIZE_MODE_ZOOM);
    }

    /**
     * The listener is copied into the player during play, so a listener set afterwards affects
     * only later play calls.
     */
    public void setVideoListener(VideoListener videoListener) {
        this.videoListener = videoListener;
    }

    /**
     * Every call builds a new player for a single url; a player made by an earlier call is
     * released first.
     */
    public final void play(String url) {
        Context ctx = getContext();
        if (ctx == null) {
            throw new IllegalStateException("Context is null.");
        }
        ExoPlayerBuilder builder = new ExoPlayerBuilder(ctx);
        builder.videoView = this;
        builder.context = getContext();
        if (builder.urls == null) {
            builder.urls = new ArrayList<>();
        }
        builder.urls.add(url);

        if (builder.urls.size() == 0) {
            throw new IllegalStateException("Play url is empty..");
        }
        release();
        player = new ExoPlayer(builder.context, builder.urls, builder.playWhenReady, builder.videoView);
        player.listener = videoListener;
        // 初始化适配
        DefaultBandwidthMeter bandwidthMeter = new DefaultBandwidthMeter();
        AdaptiveTrackSelection.Factory adaptiveTrackSelectionFactory = new AdaptiveTrackSelection.Factory();
        DefaultTrackSelector trackSelector = new DefaultTrackSelector(adaptiveTrackSelectionFactory);
        // 创建DataSourceFactory
        player.dataSourceFactory = new DefaultDataSourceFactory(player.context, Util.getUserAgent(player.context, "videochat"));
        MediaSource mediaSource = null;
        // 根据url数量，创建一个或多个媒体分源
        MediaSource[] sources = new MediaSource[player.urls.size()];
        for (int i = 0; i < player.urls.size(); i++) {
            Uri uri = Uri.parse(player.urls.get(i));
            sources[i] = new ProgressiveMediaSource.Factory(player.dataSourceFactory).createMediaSource(uri);
        }

        if (sources.length == 1) {
            mediaSource = sources[0];// 如果只有1个分源，使用单分源方式
        } else if (sources.length > 1) {
            mediaSource = new ConcatenatingMediaSource(sources);// 如果有多个分源，使用合并方式加载所有分源
        }

        // 是否循环播放
        if (player.loop) {
            mediaSource = new LoopingMediaSource(mediaSource, player.repeatCount);
        }

        player.player = new SimpleExoPlayer.Builder(player.context).setTrackSelector(trackSelector).build();
        // 关联播放器和视图
        if (player.playerView != null) {
            player.playerView.setPlayer(player.player);
        }
        // Registered before prepare so the first buffering and ready changes reach the wrapper.
        player.player.addListener(player);
        player.player.prepare(mediaSource);
        // With playWhenReady true, which is the ExoPlayerBuilder default, playback starts as soon
        // as enough is buffered.
        player.player.setPlayWhenReady(player.playWhenReady);
    }

    public final void release() {
        if (player != null && player.player != null) {
            // The listener is removed before stop so the shutdown raises no callbacks; clearing
            // the field makes a second release do nothing until play builds a new player.
            player.player.removeListener(player);
            player.player.stop();
            player.player.release();
            player.player = null;
        }
    }
}
