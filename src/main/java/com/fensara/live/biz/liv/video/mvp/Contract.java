/*
 * Pairs the video player view and presenter: the view plays a video by id, and the presenter
 * handles back, report and ready events.
 */
package com.fensara.live.biz.liv.video.mvp;

import com.fensara.live.base.mvp.Mvp;

public interface Contract {
	interface View extends Mvp.View {
		void setVideoUrl(String videoId);

		void onDestroy();
	}

	interface Presenter extends Mvp.Presenter {
		void showReportDialog();

		void onBackClick();

		void onVideoReady();
	}
}
