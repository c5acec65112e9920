/*
 * Sends a button click on the video player to its presenter. Mode 0 calls onBackClick, and any
 * other value opens the report dialog. view.presenter must be set before the first click, because
 * it is dereferenced without a check.
 */
package com.fensara.live.biz.liv.video.mvp;

import android.view.View;

public final class VideoPlayerClickListener implements View.OnClickListener {
	// 0: back button, otherwise report button
	public final int mode;
	public final VideoPlayerView view;

	public VideoPlayerClickListener(VideoPlayerView view, int mode) {
		this.mode = mode;
		this.view = view;
	}

	@Override
	public final void onClick(View v) {
		if (mode != 0) {
			view.presenter.showReportDialog();
		} else {
			view.presenter.onBackClick();
		}
	}
}
