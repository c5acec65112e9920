package com.fensara.live.biz.liv.video.mvp;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;

import com.google.android.exoplayer2.BasePlayer;
import com.mingu.live.R;
import com.galderen.base.device.StatusBarHelper;
import com.fensara.live.base.image.DrawableMachine;
import com.fensara.live.base.mvp.Mvp;
import com.fensara.live.base.preload.PreloadManager;
import com.fensara.live.widget.exo.ExoPlayer;
import com.fensara.live.widget.exo.ExoVideoView;

/**
 * Full-screen player with back, report and tap-to-pause controls over an ExoVideoView.
 */
public class VideoPlayerView extends FrameLayout implements Contract.View {

	/**
	 * Set when playback ends, so the next touch restarts from the stored url instead of toggling
	 * pause.
	 */
	public boolean isEnded;
	/**
	 * Allows a single automatic replay after the first error.
	 */
	public boolean retried;
	public String videoId;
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

		exoVideoView.setVideoListener(new VideoPlayerView$1(this));

		exoVideoView.setOnTouchListener(new VideoPlayerView$2(this));

		// Move the top buttons below the status bar
		ViewGroup.MarginLayoutParams backParams = (ViewGroup.MarginLayoutParams) backButton.getLayoutParams();
		// Adds the status bar height to the layout margin, e.g. 20 plus 24 gives 44.
		int backTopMargin = backParams.topMargin;
		backParams.topMargin = StatusBarHelper.getStatusBarHeight(getContext()) + backTopMargin;
		ViewGroup.MarginLayoutParams reportParams = (ViewGroup.MarginLayoutParams) reportButton.getLayoutParams();
		int reportTopMargin = reportParams.topMargin;
		reportParams.topMargin = StatusBarHelper.getStatusBarHeight(getContext()) + reportTopMargin;

		backButton.setOnClickListener(new VideoPlayerClickListener(this, 0));
		reportButton.setOnClickListener(new VideoPlayerClickListener(this, 1));
		// Buttons are raised after the video view is added so it does not cover them.
		reportButton.bringToFront();
		backButton.bringToFront();
		backButton.getDrawable().setAutoMirrored(true);
	}

	/**
	 * Must be called before any button tap or video callback, since those use presenter without a
	 * null check.
	 */
	public void setPresenter(Mvp.Presenter presenter) {
		this.presenter = (Contract.Presenter) presenter;
	}

	@Override
	public final void setVideoUrl(String videoId) {
		this.videoId = videoId;

		Context context = getContext();
		// Double-checked creation so only one PreloadManager is built, using the application
		// context to avoid holding the activity.
		if (PreloadManager.instance == null) {
			synchronized (PreloadManager.class) {
				if (PreloadManager.instance == null) {
					PreloadManager.instance = new PreloadManager(context.getApplicationContext());
				}
			}
		}
		// Plays through the cache proxy, and the proxy url is kept for replays and retries.
		videoUrl = PreloadManager.instance.cacheServer.getProxyUrl(videoId);

		exoVideoView.play(videoUrl);
	}

	@Override
	public final void onDestroy() {
		// Stopping before release halts playback even if release does not.
		if (exoVideoView != null) {
			ExoPlayer exoPlayer = exoVideoView.exoPlayer;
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
