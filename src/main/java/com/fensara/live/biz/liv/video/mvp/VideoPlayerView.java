/*
 * Full-screen video player view for an MVP screen. It inflates the layout, places an ExoVideoView
 * in the container, and sends back, report and ready events to the presenter, which must be set
 * through setPresenter first. setVideoUrl maps the id to a PreloadManager proxy URL and plays it.
 * A playback error is logged and retried once, the end of a video shows the play button, and a tap
 * plays, pauses or replays.
 */
package com.fensara.live.biz.liv.video.mvp;

import android.view.MotionEvent;
import com.fensara.live.app.stat.StatHelper;
import com.fensara.live.strings.StringsHelper;
import com.fensara.live.utils.LogUtil;
import com.fensara.live.utils.ToastUtils;
import com.fensara.live.utils.logger.ClientEventLog;
import com.fensara.live.utils.logger.LogType;
import com.fensara.live.widget.exo.VideoListener;
import com.google.android.exoplayer2.SimpleExoPlayer;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;

import com.google.android.exoplayer2.BasePlayer;
import com.google.android.exoplayer2.Player;
import com.mingu.live.R;
import com.galderen.base.device.StatusBarHelper;
import com.fensara.live.base.image.DrawableMachine;
import com.fensara.live.base.mvp.Mvp;
import com.fensara.live.base.preload.PreloadManager;
import com.fensara.live.widget.exo.ExoPlayer;
import com.fensara.live.widget.exo.ExoVideoView;

public class VideoPlayerView extends FrameLayout implements Contract.View {

	/**
	 * Set when playback ends and the player has been released; the next tap clears it and replays
	 * from videoUrl.
	 */
	public boolean isEnded;
	/**
	 * Allows a single automatic replay after an error in the life of this view; later errors only
	 * show a toast.
	 */
	public boolean retried;
	/**
	 * The raw id given to setVideoUrl; error events carry it as extra data.
	 */
	public String videoId;
	/**
	 * The proxy URL that plays, retries and replays all use.
	 */
	public String videoUrl;

	public ImageView backButton;
	public ImageView playButton;
	public ImageView reportButton;
	public FrameLayout videoContainer;

	public ExoVideoView exoVideoView;
	public Contract.Presenter presenter;

	public VideoPlayerView(@NonNull Context context) {
		super(context);
		retried = false;
		LayoutInflater inflater = LayoutInflater.from(getContext());
		View contentView = inflater.inflate(R.layout._activity_video_player, this);
		backButton = contentView.findViewById(R.id.iv_back);
		playButton = contentView.findViewById(R.id.iv_video_play);
		reportButton = contentView.findViewById(R.id.iv_report);
		videoContainer = contentView.findViewById(R.id.frame_video_view);

		DrawableMachine.showImage(this.backButton, "_ic_back_detail.png");
		DrawableMachine.showImage(this.playButton, "_ic_video_play_icon.png");
		DrawableMachine.showImage(this.reportButton, "_report_btn.png");

		exoVideoView = new ExoVideoView(getContext());
		videoContainer.addView(exoVideoView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);

		// These callbacks reach presenter without a null check, so setPresenter must run before
		// onReady fires.
		exoVideoView.setVideoListener(new VideoListener() {

		    @Override
		    public final void onReady() {
		        VideoPlayerView.this.presenter.onVideoReady();
		    }

		    @Override
		    public final void onBuffering() {

		    }

		    // Stops auto-play and releases the player. The play button and isEnded let the touch
		    // listener restart from videoUrl.
		    @Override
		    public final void onEnded() {
		        VideoPlayerView.this.playButton.setVisibility(View.VISIBLE);
		        VideoPlayerView.this.isEnded = true;
		        ExoPlayer exoPlayer = VideoPlayerView.this.exoVideoView.player;
		        if (exoPlayer != null) {
		            SimpleExoPlayer player = exoPlayer.player;
		            if (player != null) {
		                player.setPlayWhenReady(false);
		            }
		        }
		        VideoPlayerView.this.exoVideoView.release();
		    }

		    // Each error is logged and sent as a video_error client event with the type, the
		    // detail and videoId, before the choice to retry.
		    @Override
		    public final void onError(String error, String msg) {
		        LogUtil.getInstance().debug("VideoPlayerView", (new StringBuilder()).append("type:").append(error).append("---").append("detail:").append(msg).toString());
		        ClientEventLog eventLog = new ClientEventLog();
		        eventLog.setEvent("video_error");
		        eventLog.setExtData(error);
		        eventLog.setExtData1(msg);
		        eventLog.setExtData2(VideoPlayerView.this.videoId);
		        StatHelper.getInstance().log(LogType.ClientEvent, eventLog);
		        if (!VideoPlayerView.this.retried)
		        {
		            VideoPlayerView.this.retried = true;
		            VideoPlayerView.this.exoVideoView.release();
		            VideoPlayerView.this.exoVideoView.play(VideoPlayerView.this.videoUrl);
		            return;
		        } else
		        {
		            // The toast text is the error type, then "_error,", then the localized
		            // please_try_again string.
		            ToastUtils.show((new StringBuilder()).append(error).append("_error,").append(StringsHelper.get("please_try_again")).toString());
		            return;
		        }
		    }
		});

		// Acts on taps over the video.
		exoVideoView.setOnTouchListener(new View.OnTouchListener() {

		    @Override
		    public final boolean onTouch(View view, MotionEvent event) {
		        // Only ACTION_DOWN is handled, so one tap toggles once.
		        switch (event.getAction()) {
		            default:
		                return false;

		            case MotionEvent.ACTION_DOWN:
		                break;
		        }
		        // After the end the player has been released, so a tap must start a new play
		        // rather than resume.
		        if (VideoPlayerView.this.isEnded) {
		            VideoPlayerView.this.isEnded = false;
		            VideoPlayerView.this.playButton.setVisibility(View.GONE);
		            VideoPlayerView.this.exoVideoView.play(VideoPlayerView.this.videoUrl);
		            return false;
		        }
		        ExoPlayer exoPlayer = VideoPlayerView.this.exoVideoView.player;
		        SimpleExoPlayer player;
		        // Pauses only when the player is neither idle nor ended and is set to play; every
		        // other case resumes.
		        if (exoPlayer != null && (player = exoPlayer.player) != null && player.getPlaybackState() != Player.STATE_ENDED && exoPlayer.player.getPlaybackState() != Player.STATE_IDLE && exoPlayer.player.getPlayWhenReady()) {
		            // A playing video pauses and shows the play button. A paused one resumes and
		            // hides it, and with no player the button is only hidden.
		            VideoPlayerView.this.playButton.setVisibility(View.VISIBLE);
		            ExoPlayer pausingPlayer = VideoPlayerView.this.exoVideoView.player;
		            if (pausingPlayer != null && pausingPlayer.player != null) {
		                pausingPlayer.player.setPlayWhenReady(false);
		                return false;
		            }
		        } else {
		            VideoPlayerView.this.playButton.setVisibility(View.GONE);
		            ExoPlayer resumingPlayer = VideoPlayerView.this.exoVideoView.player;
		            if (resumingPlayer != null && resumingPlayer.player != null) {
		                resumingPlayer.player.setPlayWhenReady(true);
		                return false;
		            }
		        }
		        // Every path returns false, so the touch is never consumed here.
		        return false;
		    }
		});

		// Move the top buttons below the status bar
		ViewGroup.MarginLayoutParams backParams = (ViewGroup.MarginLayoutParams) backButton.getLayoutParams();
		// The status bar height is added to the layout's own top margin. Applying it a second time
		// would add it twice.
		backParams.topMargin = StatusBarHelper.getStatusBarHeight(getContext()) + backParams.topMargin;
		ViewGroup.MarginLayoutParams reportParams = (ViewGroup.MarginLayoutParams) reportButton.getLayoutParams();
		reportParams.topMargin = StatusBarHelper.getStatusBarHeight(getContext()) + reportParams.topMargin;

		backButton.setOnClickListener(new VideoPlayerClickListener(this, 0));
		reportButton.setOnClickListener(new VideoPlayerClickListener(this, 1));
		// Moves both buttons to the front of their parent's drawing order, so they stay visible
		// over their siblings.
		reportButton.bringToFront();
		backButton.bringToFront();
		// The back arrow flips in right-to-left layouts.
		backButton.getDrawable().setAutoMirrored(true);
	}

	/**
	 * Throws ClassCastException when the presenter does not implement Contract.Presenter.
	 */
	public void setPresenter(Mvp.Presenter presenter) {
		this.presenter = (Contract.Presenter) presenter;
	}

	@Override
	public final void setVideoUrl(String videoId) {
		this.videoId = videoId;

		Context context = getContext();
		// Double-checked locking, so that concurrent callers create only one PreloadManager, built
		// from the application context.
		if (PreloadManager.instance == null) {
			synchronized (PreloadManager.class) {
				if (PreloadManager.instance == null) {
					PreloadManager.instance = new PreloadManager(context.getApplicationContext());
				}
			}
		}
		// Plays through the cache server's proxy URL for the id, not a direct address.
		videoUrl = PreloadManager.instance.cacheServer.getProxyUrl(videoId);

		exoVideoView.play(videoUrl);
	}

	/**
	 * Stops the player and then releases the view's player; every step checks for null, so a
	 * second call causes no error.
	 */
	@Override
	public final void onDestroy() {
		if (exoVideoView != null) {
			ExoPlayer exoPlayer = exoVideoView.player;
			if (exoPlayer != null) {
				BasePlayer player = exoPlayer.player;
				if (player != null) {
					player.stop();
				}
			}
			exoVideoView.release();
		}
	}

	@Override
	public final void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		int width = getDefaultSize(0, heightMeasureSpec);
		int height = getDefaultSize(0, widthMeasureSpec);
		super.onMeasure(widthMeasureSpec, heightMeasureSpec);
	}
}
